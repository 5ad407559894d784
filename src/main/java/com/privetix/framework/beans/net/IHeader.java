/*
 * Describes one header as a name and value, plus validity and append checks.
 */
package com.privetix.framework.beans.net;

public interface IHeader {

	public boolean isValid();
	
	public String getName();

	public String getValue();

	public boolean isAppend();
	
	
}
