/*
 * Turns IViewAlertBuilder's fluent chain into one call that builds a two-button confirm alert and
 * shows it at once.
 */
package com.privetix.coolpixel.infrastructure.helper;

import com.privetix.framework.beans.msgAlert.IViewAlertBuilder;
import com.privetix.framework.beans.msgAlert.interf.MsgAlertListener;

/**
 * Confirm alerts through the view alert: "确定" reaches listener.canShow, "取消" listener.canDismiss.
 */
public class PopupHelper {

    public static void showConfirm(IViewAlertBuilder builder, String message, MsgAlertListener listener) {
        builder.setMessage(message)
                .setYesText("确定")
                .setNoText("取消")
                .setButtonsVisible(true, true, false)
                .setListener(listener)
                .build()
                .show();
    }

    public static void showConfirmDialog(IViewAlertBuilder builder, String message, MsgAlertListener listener) {
        // The title is set on the same builder before delegating, so it carries into the alert
        // that showConfirm builds.
        builder.setTitle("提示");
        showConfirm(builder, message, listener);
    }
}
