/*
 * Supplies a new, logged-out PrivetixAccount as the IPrivetixAccount each time provideAccount is
 * called.
 */
package com.privetix.system.beans.account.module;

import com.privetix.system.beans.account.IPrivetixAccount;
import com.privetix.system.beans.account.impl.PrivetixAccount;

public class PrivetixAccountModule
{
  public IPrivetixAccount provideAccount()
  {
    return new PrivetixAccount();
  }
}
