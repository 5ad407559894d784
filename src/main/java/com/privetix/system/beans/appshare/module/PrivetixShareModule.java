/*
 * Exposes the injected PrivetixShare as the IAppshare, returning the same instance unchanged.
 */
package com.privetix.system.beans.appshare.module;

import com.privetix.system.beans.appshare.IAppshare;
import com.privetix.system.beans.appshare.impl.PrivetixShare;

public class PrivetixShareModule
{
  public IAppshare provideAppshare(PrivetixShare appshare)
  {
    return appshare;
  }
}
