/*
 * Starts an account and password login and returns a handle to cancel it.
 */
package com.privetix.system.api;

import com.privetix.system.interf.ICancelable;

public interface ILogin
{
	public ICancelable login(CharSequence strAccount, CharSequence strPassword);
}
