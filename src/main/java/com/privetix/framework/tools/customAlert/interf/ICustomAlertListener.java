/*
 * Gets each Bundle an adapter passes to notifyListener.
 */
package com.privetix.framework.tools.customAlert.interf;

import android.os.Bundle;

/**
 * <p>CustomAlert的结果回调</p>
 */
public interface ICustomAlertListener {
	void onResult(Bundle result);
}
