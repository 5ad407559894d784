/*
 * A one-method contract for anything that can be stopped, such as AbsNetworkTask.
 */
package com.privetix.system.interf;

public interface ICancelable {
	void cancel();
}
