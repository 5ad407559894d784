/*
 * Builds TestLoginerByGoogle objects for the graph. Each get() constructs a new object and runs
 * the members injector on it, so the Context field is set before the caller receives it.
 */
package com.privetix.system.beans.loginer.impl;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class TestLoginerByGoogle_Factory implements Factory<TestLoginerByGoogle> {
  private final MembersInjector<TestLoginerByGoogle> membersInjector;

  public TestLoginerByGoogle_Factory(
      MembersInjector<TestLoginerByGoogle> membersInjector) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public TestLoginerByGoogle get() {  
    // injectMembers fills the new object and returns that same object.
    return MembersInjectors.injectMembers(membersInjector, new TestLoginerByGoogle());
  }

  public static Factory<TestLoginerByGoogle> create(
      MembersInjector<TestLoginerByGoogle> membersInjector) {  
    return new TestLoginerByGoogle_Factory(membersInjector);
  }
}
