/*
 * Marker type for Android ID loginers; it adds nothing beyond cancellation.
 */
package com.privetix.system.beans.loginer;

import com.privetix.system.interf.ICancelable;

public interface ILoginerByAndroidId extends ICancelable{
}
