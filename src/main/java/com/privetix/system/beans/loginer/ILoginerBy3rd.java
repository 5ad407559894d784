/*
 * Marker type for third-party loginers; it adds nothing beyond cancellation.
 */
package com.privetix.system.beans.loginer;

import com.privetix.system.interf.ICancelable;

public interface ILoginerBy3rd extends ICancelable{
}
