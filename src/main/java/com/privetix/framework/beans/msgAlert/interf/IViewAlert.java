package com.privetix.framework.beans.msgAlert.interf;

/**
 * A built alert, shown by show(); its listener receives it with each callback.
 */
public interface IViewAlert {
    void show();
}
