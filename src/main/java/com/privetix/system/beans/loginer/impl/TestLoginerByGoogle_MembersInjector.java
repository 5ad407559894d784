/*
 * Sets the Context field of a TestLoginerByGoogle from its provider. The factory runs it on every
 * new instance, and it can also be applied to an instance built some other way.
 */
package com.privetix.system.beans.loginer.impl;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TestLoginerByGoogle_MembersInjector implements MembersInjector<TestLoginerByGoogle> {
  private final Provider<Context> contextProvider;

  public TestLoginerByGoogle_MembersInjector(
      Provider<Context> contextProvider) {  
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<TestLoginerByGoogle> create(
      Provider<Context> contextProvider) {  
    return new TestLoginerByGoogle_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(TestLoginerByGoogle instance) {  
    // Null is refused first, so the error names the cause instead of failing on the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.context = contextProvider.get();
  }
}
