/*
 * Dagger factory that creates a MsgAlertBuilder through its no-argument constructor, then fills
 * the builder's injected fields through the members injector. Each get() therefore returns a new
 * builder.
 */
package com.privetix.framework.beans.msgAlert.impl;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class MsgAlert$MsgAlertBuilder_Factory implements Factory<MsgAlert.MsgAlertBuilder> {
  private final MembersInjector<MsgAlert.MsgAlertBuilder> membersInjector;

  public MsgAlert$MsgAlertBuilder_Factory(MembersInjector<MsgAlert.MsgAlertBuilder> membersInjector) {  
    // This check runs only when Java assertions are enabled; otherwise a null injector is stored.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public MsgAlert.MsgAlertBuilder get() {  
    return MembersInjectors.injectMembers(membersInjector, new MsgAlert.MsgAlertBuilder());  
  }

  public static Factory<MsgAlert.MsgAlertBuilder> create(MembersInjector<MsgAlert.MsgAlertBuilder> membersInjector) {  
    return new MsgAlert$MsgAlertBuilder_Factory(membersInjector);
  }
}
