package com.privetix.coolpixel.dagger2.component;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Adapts the host's getContext() to a Factory. A null result throws NullPointerException instead
 * of being passed on.
 */
class DaggerPaiActivityBaseComponent$1 implements Factory {
      private final PaidashiHostComponent hostComponent;
      final DaggerPaiActivityBaseComponent component;
      final DaggerPaiActivityBaseComponent.Builder builder;

      DaggerPaiActivityBaseComponent$1(DaggerPaiActivityBaseComponent component, DaggerPaiActivityBaseComponent.Builder builder) {
         this.component = component;
         this.builder = builder;
         // The host is captured once from the builder, so any later change to the builder is
         // ignored.
         this.hostComponent = this.builder.hostComponent;
      }

      @Override
      public Object get() {
         return this.getContext();
      }

      public Context getContext() {
         return Preconditions.checkNotNull(this.hostComponent.getContext(), "Cannot return null from a non-@Nullable component method");
      }
   }
