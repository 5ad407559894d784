/*
 * Plugs a custom crash sender into ACRA: ACRA calls create to obtain a sender, and this factory
 * returns a new PaiReportSender on each call without reading the context or the configuration.
 */
package com.privetix.coolpixel.application.acra;

import android.content.Context;
import android.support.annotation.NonNull;

import org.acra.config.ACRAConfiguration;
import org.acra.sender.ReportSender;
import org.acra.sender.ReportSenderFactory;

public class PaiReportFactory implements ReportSenderFactory {
    @NonNull
    @Override
    public ReportSender create(@NonNull Context context, @NonNull ACRAConfiguration config) {
        return new PaiReportSender();
    }
}
