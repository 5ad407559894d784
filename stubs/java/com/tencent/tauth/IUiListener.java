/* Stand-in for the QQ sign-in SDK's answer interface: the sign-in's result, an error or a cancel. */
package com.tencent.tauth;

public interface IUiListener {
	void onComplete(Object response);

	/**
	 * Takes a message string here, whereas the QQ SDK's own listener is handed a UiError object.
	 */
	void onError(String message);

	void onCancel();
}
