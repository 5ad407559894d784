/*
 * A Parcelable statistics record holding a type, an event id and free-form detail. getType returns
 * 1 so code handling IReportData can tell it apart from PublishData, which returns 2.
 * DataStatisticsEvent carries it as its payload.
 */
package com.privetix.protocol.paidashi.data;

import android.os.Parcel;
import android.os.Parcelable;

public class StatisticsData implements Parcelable, IReportData {
    /**
     * These are the values meant for type; nothing here checks what is assigned to it.
     */
    public static final String TYPE_CLICK = "1";
    public static final String TYPE_SERVER_LOG = "2";

    public String type;// 1 => click, 2 => serverLog
    public String eventId;
    public String detail;

    public StatisticsData(String type, String eventId, String detail) {
        this.type = type;
        this.eventId = eventId;
        this.detail = detail;
    }

    /**
     * Reads the three strings in the same order writeToParcel writes them.
     */
    protected StatisticsData(Parcel in) {
        type = in.readString();
        eventId = in.readString();
        detail = in.readString();
    }

    public static final Creator<StatisticsData> CREATOR = new Creator<StatisticsData>() {
        @Override
        public StatisticsData createFromParcel(Parcel in) {
            return new StatisticsData(in);
        }

        @Override
        public StatisticsData[] newArray(int size) {
            return new StatisticsData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(eventId);
        dest.writeString(detail);
    }

    @Override
    public int getType() {
        // This int tag is separate from the string type field, which may itself hold "1" or "2".
        return 1;
    }
}
