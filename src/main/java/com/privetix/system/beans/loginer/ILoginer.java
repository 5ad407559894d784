/*
 * Contract for a cancelable username-and-password login that reports its outcome through the
 * listener passed in.
 */
package com.privetix.system.beans.loginer;

import com.privetix.system.interf.ICancelable;
import com.privetix.system.tools.networkTask.INetWorkTaskListener;

public interface ILoginer extends ICancelable{
	void login(CharSequence userName, CharSequence password, INetWorkTaskListener listener);
}
