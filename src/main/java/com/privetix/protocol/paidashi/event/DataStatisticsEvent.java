/*
 * A bus event carrying a statistics report. Its two typed constructors attach either a
 * StatisticsData or a PublishData, and getData casts the stored payload back to their shared
 * IReportData interface.
 */
package com.privetix.protocol.paidashi.event;

import android.support.annotation.Keep;

import com.privetix.protocol.paidashi.data.IReportData;
import com.privetix.protocol.paidashi.data.PublishData;
import com.privetix.protocol.paidashi.data.StatisticsData;
import com.privetix.protocols.event.BusEvent;

@Keep()
public class DataStatisticsEvent extends BusEvent {

    /**
     * Action names for the start and the success of a publish.
     */
    public static final String PUBLISH_START = "publish_start";
    public static final String PUBLISH_SUCCESS = "publish_success";

    public DataStatisticsEvent() {
        super();
    }

    public DataStatisticsEvent(String eventType, String action, StatisticsData data) {
        super(eventType, action, data);
    }

    /**
     * The payload, StatisticsData or PublishData; IReportData.getType tells them apart.
     */
    public IReportData getData() {
        // The cast holds for any event built by the typed constructors, since both payload types
        // implement IReportData.
        return (IReportData) super.getData();
    }

    public DataStatisticsEvent(String eventType, String action, PublishData data) {
        super(eventType, action, data);
    }
}
