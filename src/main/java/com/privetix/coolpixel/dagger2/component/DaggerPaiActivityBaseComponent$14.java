package com.privetix.coolpixel.dagger2.component;

import com.privetix.system.beans.appshare.IAppshare;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Adapts the host's getAppshare() to a Factory. A null from the host throws instead of being
 * returned.
 */
class DaggerPaiActivityBaseComponent$14 implements Factory {
      private final PaidashiHostComponent hostComponent;
      final DaggerPaiActivityBaseComponent component;
      final DaggerPaiActivityBaseComponent.Builder builder;

      DaggerPaiActivityBaseComponent$14(DaggerPaiActivityBaseComponent component, DaggerPaiActivityBaseComponent.Builder builder) {
         this.component = component;
         this.builder = builder;
         // The host is captured once from the builder at construction.
         this.hostComponent = this.builder.hostComponent;
      }

      @Override
      public Object get() {
         return this.getAppshare();
      }

      public IAppshare getAppshare() {
         return Preconditions.checkNotNull(this.hostComponent.getAppshare(), "Cannot return null from a non-@Nullable component method");
      }
   }
