package com.privetix.coolpixel.dagger2.component;

import com.privetix.coolpixel.infrastructure.manager.LogServerManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Adapts the host's getLogServerManager(). Each call asks the host again, and a null from the host
 * throws NullPointerException.
 */
class DaggerPaiActivityBaseComponent$15 implements Factory {
      private final PaidashiHostComponent hostComponent;
      final DaggerPaiActivityBaseComponent component;
      final DaggerPaiActivityBaseComponent.Builder builder;

      DaggerPaiActivityBaseComponent$15(DaggerPaiActivityBaseComponent component, DaggerPaiActivityBaseComponent.Builder builder) {
         this.component = component;
         this.builder = builder;
         // The host is captured once from the builder, so later builder changes are ignored.
         this.hostComponent = this.builder.hostComponent;
      }

      @Override
      public Object get() {
         return this.getLogServerManager();
      }

      public LogServerManager getLogServerManager() {
         return Preconditions.checkNotNull(this.hostComponent.getLogServerManager(), "Cannot return null from a non-@Nullable component method");
      }
   }
