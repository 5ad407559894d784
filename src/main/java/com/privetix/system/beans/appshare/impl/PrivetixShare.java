/*
 * Uses CommonInfoManager's file store with privetixCommon as the storage directory name.
 */
package com.privetix.system.beans.appshare.impl;

import javax.inject.Inject;

public class PrivetixShare
  extends CommonInfoManager
{
  @Inject
  public PrivetixShare() {}
  
  @Override
  protected String getDirName()
  {
    return "privetixCommon";
  }
}
