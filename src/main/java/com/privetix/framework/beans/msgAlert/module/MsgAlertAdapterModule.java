/*
 * Supplies the MsgAlertAdapter class object for the adapter factory to hand out.
 */
package com.privetix.framework.beans.msgAlert.module;

import com.privetix.framework.beans.msgAlert.impl.MsgAlertAdapter;

public class MsgAlertAdapterModule {


    public Class getMsgAlertAdapterClass() {
        return MsgAlertAdapter.class;
    }


}
