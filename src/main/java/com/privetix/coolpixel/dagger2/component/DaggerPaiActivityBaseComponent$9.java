package com.privetix.coolpixel.dagger2.component;

import com.privetix.framework.beans.net.ICache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Adapts the host's getCache() to a Factory. A null from the host throws instead of being returned
 * to callers.
 */
class DaggerPaiActivityBaseComponent$9 implements Factory {
      private final PaidashiHostComponent hostComponent;
      final DaggerPaiActivityBaseComponent component;
      final DaggerPaiActivityBaseComponent.Builder builder;

      DaggerPaiActivityBaseComponent$9(DaggerPaiActivityBaseComponent component, DaggerPaiActivityBaseComponent.Builder builder) {
         this.component = component;
         this.builder = builder;
         // The host is captured once at construction time.
         this.hostComponent = this.builder.hostComponent;
      }

      @Override
      public Object get() {
         return this.getCache();
      }

      public ICache getCache() {
         return Preconditions.checkNotNull(this.hostComponent.getCache(), "Cannot return null from a non-@Nullable component method");
      }
   }
