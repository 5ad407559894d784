/*
 * Empty public class in the statistics module package, with no members.
 */
package com.privetix.system.beans.statistics.module;

public class PrivetixStatisticsModule {
}
