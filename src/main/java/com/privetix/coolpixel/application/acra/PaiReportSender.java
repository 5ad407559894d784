/*
 * Sends each ACRA crash report to two places. The stack trace goes to MobclickAgent's error
 * reporting first, and then every field of the report is written to the Android error log.
 */
package com.privetix.coolpixel.application.acra;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;

import java.util.Map;

import org.acra.ReportField;
import org.acra.collector.CrashReportData;
import org.acra.sender.ReportSender;
import org.acra.sender.ReportSenderException;

public class PaiReportSender implements ReportSender {
    @Override
    public void send(@NonNull Context context, @NonNull CrashReportData report) throws ReportSenderException {
        MobclickAgent.reportError(context, report.getProperty(ReportField.STACK_TRACE));

        // Writes one log line per report field, tagged with the field name after the
        // PaiReportSender_ prefix, so each field can be filtered on its own.
        for (Map.Entry<?, ?> entry: report.entrySet()) {
            Log.e("PaiReportSender_" + entry.getKey(), entry.getValue().toString() + "\n");
        }
    }
}
