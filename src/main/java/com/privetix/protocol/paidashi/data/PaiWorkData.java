/*
 * Carries a work to share or open: text, title, target URL, a video or photo path and its type. It
 * is Parcelable, so it can be passed between Android components, and OpenUrlEvent carries it as
 * its payload.
 */
package com.privetix.protocol.paidashi.data;

import android.os.Parcel;
import android.os.Parcelable;

public class PaiWorkData implements Parcelable{
    /**
     * These are the values meant for the type field; nothing here checks that type holds one of
     * them.
     */
    public static final String TYPE_PHOTO = "photo";
    public static final String TYPE_VIDEO = "video";
    public String shareContent;
    public String title;
    public String targetUrl;
    public String videoPath;
    public String photoPath;
    public String type;

    /**
     * The parameter order differs from the parcel order, but each field is assigned by name, so
     * the order of these assignments does not matter.
     */
    public PaiWorkData(String shareContent, String title, String targetUrl, String videoPath, String photoPath, String type) {
        this.photoPath = photoPath;
        this.shareContent = shareContent;
        this.title = title;
        this.targetUrl = targetUrl;
        this.videoPath = videoPath;
        this.type = type;
    }

    /**
     * Reads the six strings in exactly the order writeToParcel writes them; changing the order on
     * only one side would put each string into the wrong field.
     */
    protected PaiWorkData(Parcel in) {
        shareContent = in.readString();
        title = in.readString();
        targetUrl = in.readString();
        videoPath = in.readString();
        photoPath = in.readString();
        type = in.readString();
    }

    /**
     * Parcelable requires this static field; the platform uses it to rebuild single instances and
     * arrays.
     */
    public static final Creator<PaiWorkData> CREATOR = new Creator<PaiWorkData>() {
        @Override
        public PaiWorkData createFromParcel(Parcel in) {
            return new PaiWorkData(in);
        }

        @Override
        public PaiWorkData[] newArray(int size) {
            return new PaiWorkData[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(shareContent);
        dest.writeString(title);
        dest.writeString(targetUrl);
        dest.writeString(videoPath);
        dest.writeString(photoPath);
        dest.writeString(type);
    }
}
