package com.privetix.coolpixel.dagger2.component;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Adapts the host's getSharedPreferences() to a Factory. A null from the host throws
 * NullPointerException.
 */
class DaggerPaiActivityBaseComponent$8 implements Factory {
      private final PaidashiHostComponent hostComponent;
      final DaggerPaiActivityBaseComponent component;
      final DaggerPaiActivityBaseComponent.Builder builder;

      DaggerPaiActivityBaseComponent$8(DaggerPaiActivityBaseComponent component, DaggerPaiActivityBaseComponent.Builder builder) {
         this.component = component;
         this.builder = builder;
         // The host is captured once from the builder and is not refreshed.
         this.hostComponent = this.builder.hostComponent;
      }

      @Override
      public Object get() {
         return this.getSharedPreferences();
      }

      public SharedPreferences getSharedPreferences() {
         return Preconditions.checkNotNull(this.hostComponent.getUserPrefs(), "Cannot return null from a non-@Nullable component method");
      }
   }
