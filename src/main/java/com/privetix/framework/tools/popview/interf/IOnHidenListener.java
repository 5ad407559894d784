/*
 * Invoked from the PopView dialog's cancel listener, so it runs on every cancel of that dialog.
 */
package com.privetix.framework.tools.popview.interf;

/**
 * <p>PopView隐藏时的回调函数</p>
 */
public interface IOnHidenListener {
	void onHiden();
}
