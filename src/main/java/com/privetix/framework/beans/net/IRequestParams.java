/*
 * Collects key-value request parameters and renders them as one string.
 */
package com.privetix.framework.beans.net;

public interface IRequestParams {

	public void put(String key, Object value);

	public String getParamsString();

}
