/*
 * Dagger members injector that sets MsgAlertBuilder's activity and adapterClass fields from two
 * providers. Each injectMembers call asks both providers again, so the scope of those providers
 * decides whether builders share an Activity.
 */
package com.privetix.framework.beans.msgAlert.impl;

import android.app.Activity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MsgAlert$MsgAlertBuilder_MembersInjector implements MembersInjector<MsgAlert.MsgAlertBuilder> {
  private final Provider<Activity> activityProvider;
  private final Provider<Class> classProvider;

  public MsgAlert$MsgAlertBuilder_MembersInjector(Provider<Activity> activityProvider, Provider<Class> classProvider) {  
    assert activityProvider != null;
    this.activityProvider = activityProvider;
    assert classProvider != null;
    this.classProvider = classProvider;
  }

  public static MembersInjector<MsgAlert.MsgAlertBuilder> create(Provider<Activity> activityProvider, Provider<Class> classProvider) {  
    return new MsgAlert$MsgAlertBuilder_MembersInjector(activityProvider, classProvider);
  }

  @Override
  public void injectMembers(MsgAlert.MsgAlertBuilder instance) {  
    // Fails with an explicit message instead of a bare error at the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Direct field writes need the fields to be non-private and in the same package, which is why
    // MsgAlertBuilder leaves them package-visible.
    instance.activity = activityProvider.get();
    instance.adapterClass = classProvider.get();
  }
}
