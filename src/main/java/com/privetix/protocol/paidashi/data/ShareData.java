/*
 * Describes one share request: a target platform code, the content, title, link, media paths and
 * type, an extra label and three origin flags. It is Parcelable, and RequestShareEvent carries it
 * as its payload. The constructor sets only the first seven fields; yesLabel and the flags keep
 * null/false until they are assigned directly, yet all eleven fields go through the parcel.
 */
package com.privetix.protocol.paidashi.data;

import android.os.Parcel;
import android.os.Parcelable;

public class ShareData implements Parcelable{
    public static final String TYPE_PHOTO = "photo";
    public static final String TYPE_VIDEO = "video";
    /**
     * Nothing here checks that platform holds one of these codes.
     */
    public static final int PLATFORM_QQ = 1;
    public static final int PLATFORM_QZONE = 2;
    public static final int PLATFORM_WEIXIN = 3;
    public static final int PLATFORM_WEIXIN_CIRCLE = 4;
    public static final int PLATFORM_SINA = 5;
    public static final int PLATFORM_TENCENT = 6;

    public int platform; //1 qq, 2 qzone, 3 weixin, 4 weixin_circle , 5 sina, 6 tencent,
    public String shareContent;
    public String title;
    public String targetUrl;
    public String videoPath;
    public String photoPath;
    public String type;
    /**
     * The constructor does not set this field; it stays null until it is assigned directly.
     */
    public String yesLabel;
    /**
     * These three flags default to false and change only by direct assignment.
     */
    public boolean fromWebFlag;
    public boolean fromSettingFlag;
    public boolean fromPhotoFlag;

    public ShareData(int platform, String shareContent, String title, String targetUrl, String videoPath, String photoPath, String type) {
        this.platform = platform;
        this.shareContent = shareContent;
        this.title = title;
        this.targetUrl = targetUrl;
        this.videoPath = videoPath;
        this.photoPath = photoPath;
        this.type = type;
    }

    /**
     * The read order must match writeToParcel field by field: one int, seven strings, then three
     * ints for the flags.
     */
    protected ShareData(Parcel in) {
        platform = in.readInt();
        shareContent = in.readString();
        title = in.readString();
        targetUrl = in.readString();
        videoPath = in.readString();
        photoPath = in.readString();
        type = in.readString();
        yesLabel = in.readString();
        // Each flag reads true only for 1, the value that writeToParcel writes for true.
        fromWebFlag = in.readInt() == 1 ? true : false;
        fromSettingFlag = in.readInt() == 1 ? true : false;
        fromPhotoFlag = in.readInt() == 1 ? true : false;
    }

    public static final Creator<ShareData> CREATOR = new Creator<ShareData>() {
        @Override
        public ShareData createFromParcel(Parcel in) {
            return new ShareData(in);
        }

        @Override
        public ShareData[] newArray(int size) {
            return new ShareData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(platform);
        dest.writeString(shareContent);
        dest.writeString(title);
        dest.writeString(targetUrl);
        dest.writeString(videoPath);
        dest.writeString(photoPath);
        dest.writeString(type);
        dest.writeString(yesLabel);
        // The flags are sent as ints, 1 for true and 0 for false, because they are written with
        // writeInt.
        dest.writeInt(fromWebFlag ? 1 : 0);
        dest.writeInt(fromSettingFlag ? 1 : 0);
        dest.writeInt(fromPhotoFlag ? 1 : 0);
    }
}
