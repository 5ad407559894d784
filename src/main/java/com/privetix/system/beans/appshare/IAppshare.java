/*
 * Declares a string key-value store: read a value by key, or write one.
 */
package com.privetix.system.beans.appshare;

public abstract interface IAppshare
{
  public abstract String readValue(String key);
  
  public abstract void writeValue(String key, String value);
}
