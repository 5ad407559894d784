package com.privetix.coolpixel.dagger2.component;

import com.privetix.system.beans.cookie.ICookieManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Adapts the host's getCookieManager(). This is consumed by the Application injector, and a null
 * from the host throws.
 */
class DaggerPaiActivityBaseComponent$11 implements Factory {
      private final PaidashiHostComponent hostComponent;
      final DaggerPaiActivityBaseComponent component;
      final DaggerPaiActivityBaseComponent.Builder builder;

      DaggerPaiActivityBaseComponent$11(DaggerPaiActivityBaseComponent component, DaggerPaiActivityBaseComponent.Builder builder) {
         this.component = component;
         this.builder = builder;
         // The host is captured once at construction and is never re-read.
         this.hostComponent = this.builder.hostComponent;
      }

      @Override
      public Object get() {
         return this.getCookieManager();
      }

      public ICookieManager getCookieManager() {
         return Preconditions.checkNotNull(this.hostComponent.getCookieManager(), "Cannot return null from a non-@Nullable component method");
      }
   }
