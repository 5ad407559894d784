package com.privetix.framework.beans.msgAlert.interf;

/**
 * Handle an alert gives to its listener, so the listener can close it.
 */
public interface IViewAlert {
    void dismiss();
}
