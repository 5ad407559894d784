/*
 * Default listener that allows every show and dismiss and ignores dismissal, so subclasses
 * override only the callbacks they need.
 */
package com.privetix.framework.beans.msgAlert.interf;

public abstract class MsgAlertListener implements IViewAlertListener {
    @Override
    public boolean canShow(IViewAlert msgAlert) {
        return true;
    }

    @Override
    public boolean canDismiss(IViewAlert msgAlert) {
        return true;
    }

    @Override
    public void onDismiss(IViewAlert msgAlert) {

    }
}
