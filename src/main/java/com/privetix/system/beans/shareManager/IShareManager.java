/*
 * Declares an empty callback interface nested in the share manager.
 */
package com.privetix.system.beans.shareManager;

public interface IShareManager {

	interface CallBack {
	}
}
