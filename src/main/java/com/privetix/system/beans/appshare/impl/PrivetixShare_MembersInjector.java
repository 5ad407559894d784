/*
 * Fills PrivetixShare's context field from the Context provider. CommonInfoManager needs that
 * context before it can read or write any file.
 */
package com.privetix.system.beans.appshare.impl;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PrivetixShare_MembersInjector
  implements MembersInjector<PrivetixShare>
{
  private final Provider<Context> contextProvider;
  
  public PrivetixShare_MembersInjector(Provider<Context> contextProvider)
  {
    assert (contextProvider != null);
    this.contextProvider = contextProvider;
  }
  
  public static MembersInjector<PrivetixShare> create(Provider<Context> contextProvider)
  {
    return new PrivetixShare_MembersInjector(contextProvider);
  }
  
  @Override
  public void injectMembers(PrivetixShare share)
  {
    // A null target is rejected up front with a NullPointerException, rather than failing later on
    // the field assignment.
    if (share == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    share.context = this.contextProvider.get();
  }
}
