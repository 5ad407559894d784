package com.privetix.coolpixel.dagger2.component;

import com.privetix.system.api.ILogin;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Adapts the host's getLogin() to a Factory. A null from the host throws NullPointerException.
 */
class DaggerPaiActivityBaseComponent$12 implements Factory {
      private final PaidashiHostComponent hostComponent;
      final DaggerPaiActivityBaseComponent component;
      final DaggerPaiActivityBaseComponent.Builder builder;

      DaggerPaiActivityBaseComponent$12(DaggerPaiActivityBaseComponent component, DaggerPaiActivityBaseComponent.Builder builder) {
         this.component = component;
         this.builder = builder;
         // The host is captured once from the builder at construction time.
         this.hostComponent = this.builder.hostComponent;
      }

      @Override
      public Object get() {
         return this.getLogin();
      }

      public ILogin getLogin() {
         return Preconditions.checkNotNull(this.hostComponent.getLogin(), "Cannot return null from a non-@Nullable component method");
      }
   }
