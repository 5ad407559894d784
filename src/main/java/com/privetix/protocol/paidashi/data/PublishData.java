/*
 * Records one published upload (bid, vid, an upload time and a phone-binding flag) as a Parcelable
 * report. getType returns 2 so code handling IReportData can tell it apart from StatisticsData,
 * which returns 1. DataStatisticsEvent carries it as its payload.
 */
package com.privetix.protocol.paidashi.data;

import android.os.Parcel;
import android.os.Parcelable;

public class PublishData implements Parcelable, IReportData{

    public int bid;
    public String vid;
    public long uploadTime;
    public boolean isBindPhone;

    public PublishData(int bid, String vid, long uploadTime, boolean isBindPhone) {
        this.bid = bid;
        this.vid = vid;
        this.uploadTime = uploadTime;
        this.isBindPhone = isBindPhone;
    }

    /**
     * The read order must match writeToParcel: an int, a string, a long, then an int for the flag.
     */
    protected PublishData(Parcel in) {
        bid = in.readInt();
        vid = in.readString();
        uploadTime = in.readLong();
        // The boolean travels as an int; only 1 reads as true, which matches the 1/0 written
        // below.
        isBindPhone = in.readInt() == 1 ? true : false;
    }

    public static final Creator<PublishData> CREATOR = new Creator<PublishData>() {
        @Override
        public PublishData createFromParcel(Parcel in) {
            return new PublishData(in);
        }

        @Override
        public PublishData[] newArray(int size) {
            return new PublishData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(bid);
        dest.writeString(vid);
        dest.writeLong(uploadTime);
        dest.writeInt(isBindPhone ? 1 : 0);
    }

    @Override
    public int getType() {
        // A fixed tag of 2 marks this payload kind for IReportData consumers.
        return 2;
    }
}
