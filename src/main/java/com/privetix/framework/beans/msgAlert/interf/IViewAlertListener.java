/*
 * Callbacks that ask whether an alert may show or be dismissed, and report its dismissal.
 */
package com.privetix.framework.beans.msgAlert.interf;

public interface IViewAlertListener {
    boolean canShow(IViewAlert msgAlert);

    boolean canDismiss(IViewAlert msgAlert);

    void onDismiss(IViewAlert msgAlert);
}
