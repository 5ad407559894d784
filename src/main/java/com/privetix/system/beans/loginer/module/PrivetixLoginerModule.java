/*
 * Declares how each login interface is satisfied: every method takes an already built concrete
 * loginer and returns it unchanged, so the method's return type alone binds the interface to the
 * implementation. The factory classes beside it call these methods from their get methods.
 */
package com.privetix.system.beans.loginer.module;

import com.privetix.system.beans.loginer.ILoginer;
import com.privetix.system.beans.loginer.ILoginerBy3rd;
import com.privetix.system.beans.loginer.ILoginerByAndroidId;
import com.privetix.system.beans.loginer.ILoginerByToken;
import com.privetix.system.beans.loginer.impl.PrivetixLoginer;
import com.privetix.system.beans.loginer.impl.PrivetixLoginerByAndroidId;
import com.privetix.system.beans.loginer.impl.GoplayLoginerByFacebook;
import com.privetix.system.beans.loginer.impl.GoplayLoginerByToken;
import com.privetix.system.beans.loginer.impl.GoplayLoginerByTwitter;
import com.privetix.system.beans.loginer.impl.TestLoginerByGoogle;

public class PrivetixLoginerModule {

    /**
     * The injected PrivetixLoginer is the very object handed out as ILoginer.
     */
    public ILoginer provideLoginer(PrivetixLoginer loginer) {
        return loginer;
    }

    public ILoginerByAndroidId provideLoginerByAndroidId(PrivetixLoginerByAndroidId loginer) {
        return loginer;
    }
    
    /**
     * The Facebook, Twitter and Google methods all return ILoginerBy3rd and differ only in which
     * concrete class they accept.
     */
    public ILoginerBy3rd provideLoginer3rd_Facebook(GoplayLoginerByFacebook loginer) {
        return loginer;
    }

    public ILoginerBy3rd provideLoginer3rd_Twitter(GoplayLoginerByTwitter loginer) {
        return loginer;
    }

    public ILoginerBy3rd provideLoginer3rd_Google(TestLoginerByGoogle loginer) {
        return loginer;
    }
    
    public ILoginerByToken provideILoginer3rd(GoplayLoginerByToken loginer) {
        return loginer;
    }
}
