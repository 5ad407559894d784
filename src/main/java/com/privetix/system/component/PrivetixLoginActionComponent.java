/*
 * Extends the global component with login, account and app-share objects, so it also exposes the
 * cookie manager and network pieces.
 */
package com.privetix.system.component;

import com.privetix.system.api.ILogin;
import com.privetix.system.beans.account.IPrivetixAccount;
import com.privetix.system.beans.appshare.IAppshare;

public interface PrivetixLoginActionComponent extends PrivetixGlobalComponent {

    public ILogin getLogin();

    public IPrivetixAccount getAccount();

    public IAppshare getAppshare();
}
