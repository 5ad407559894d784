/*
 * Provides the two alert builders: the message builder it is given comes back unchanged, while
 * each view builder request builds a new ViewAlertBuilder bound to the given Activity.
 */
package com.privetix.framework.beans.msgAlert.module;

import android.app.Activity;

import com.privetix.framework.beans.msgAlert.IMsgAlertBuilder;
import com.privetix.framework.beans.msgAlert.IViewAlertBuilder;
import com.privetix.framework.beans.msgAlert.impl.MsgAlert;
import com.privetix.framework.beans.msgAlert.impl.ViewAlert;

public class MsgAlertBuilderModule {

    public IMsgAlertBuilder provideMsgAlertBuilder(MsgAlert.MsgAlertBuilder msgAlertBuilder) {
        return msgAlertBuilder;
    }

    public IViewAlertBuilder provideViewAlertBuilder(Activity activity) {
        return new ViewAlert.ViewAlertBuilder(activity);
    }

}
