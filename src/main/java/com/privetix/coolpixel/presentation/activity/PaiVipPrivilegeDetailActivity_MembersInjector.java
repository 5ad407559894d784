/*
 * Dagger members injector that sets PaiVipPrivilegeDetailActivity.account from a Provider each
 * time injectMembers is called.
 */
package com.privetix.coolpixel.presentation.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaiVipPrivilegeDetailActivity_MembersInjector implements
    MembersInjector<PaiVipPrivilegeDetailActivity> {
  private final Provider<com.privetix.system.beans.account.IPrivetixAccount> accountProvider;

  public PaiVipPrivilegeDetailActivity_MembersInjector(
      Provider<com.privetix.system.beans.account.IPrivetixAccount> accountProvider) {
    // The assert runs only when assertions are enabled. Otherwise a null provider shows up as a
    // failure on the first injectMembers call.
    assert accountProvider != null;
    this.accountProvider = accountProvider;
  }

  public static MembersInjector<PaiVipPrivilegeDetailActivity> create(
      Provider<com.privetix.system.beans.account.IPrivetixAccount> accountProvider) {
    return new PaiVipPrivilegeDetailActivity_MembersInjector(accountProvider);
  }

  @Override
  public void injectMembers(PaiVipPrivilegeDetailActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called once per injection, so whether two activities share one account depends on
    // the provider's scope.
    instance.account = accountProvider.get();
  }
}
