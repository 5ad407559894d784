package com.privetix.coolpixel.dagger2.component;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Adapts the host's getApplication() to a Factory. A null from the host throws instead of being
 * returned.
 */
class DaggerPaiActivityBaseComponent$2 implements Factory {
      private final PaidashiHostComponent hostComponent;
      final DaggerPaiActivityBaseComponent component;
      final DaggerPaiActivityBaseComponent.Builder builder;

      DaggerPaiActivityBaseComponent$2(DaggerPaiActivityBaseComponent component, DaggerPaiActivityBaseComponent.Builder builder) {
         this.component = component;
         this.builder = builder;
         // The host is captured at construction time, and the builder must already hold it.
         this.hostComponent = this.builder.hostComponent;
      }

      @Override
      public Object get() {
         return this.getApplication();
      }

      public Application getApplication() {
         return Preconditions.checkNotNull(this.hostComponent.getApplication(), "Cannot return null from a non-@Nullable component method");
      }
   }
