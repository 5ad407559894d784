/*
 * Binds the ILogin interface to the injected PrivetixLoginAction by handing back the same instance
 * unchanged.
 */
package com.privetix.system.api.module;

import com.privetix.system.api.ILogin;
import com.privetix.system.api.impl.PrivetixLoginAction;

public class PrivetixLoginActionModule {
	
    public PrivetixLoginActionModule() {} 
    
	public ILogin provideLogin(PrivetixLoginAction login) {
		return login;
	}
	
}
