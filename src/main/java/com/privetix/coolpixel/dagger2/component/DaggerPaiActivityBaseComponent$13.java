package com.privetix.coolpixel.dagger2.component;

import com.privetix.system.beans.account.IPrivetixAccount;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Adapts the host's getAccount(). Most activity injectors depend on this provider, and a null from
 * the host throws.
 */
class DaggerPaiActivityBaseComponent$13 implements Factory {
      private final PaidashiHostComponent hostComponent;
      final DaggerPaiActivityBaseComponent component;
      final DaggerPaiActivityBaseComponent.Builder builder;

      DaggerPaiActivityBaseComponent$13(DaggerPaiActivityBaseComponent component, DaggerPaiActivityBaseComponent.Builder builder) {
         this.component = component;
         this.builder = builder;
         // The host is captured once, so later builder changes are not seen here.
         this.hostComponent = this.builder.hostComponent;
      }

      @Override
      public Object get() {
         return this.getAccount();
      }

      public IPrivetixAccount getAccount() {
         return Preconditions.checkNotNull(this.hostComponent.getAccount(), "Cannot return null from a non-@Nullable component method");
      }
   }
