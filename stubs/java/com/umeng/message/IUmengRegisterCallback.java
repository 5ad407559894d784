/* Stand-in for Umeng's push SDK callback interface, called when the device is registered for push. */
package com.umeng.message;

public interface IUmengRegisterCallback {
	void onRegistered(String registrationId);
}
