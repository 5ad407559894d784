package com.privetix.protocol.paidashi.data;

/**
 * Report payload carried by DataStatisticsEvent; getType tells StatisticsData (1) from PublishData (2).
 */
public interface IReportData {
    /**
     * A code other than 1 or 2 matches neither of the payload classes named above.
     */
    int getType();
}
