package com.privetix.coolpixel.dagger2.component;

import com.privetix.framework.beans.net.INetStateListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Adapts the host's getNetStateListener() to a Factory. A null from the host throws
 * NullPointerException instead of being handed out.
 */
class DaggerPaiActivityBaseComponent$10 implements Factory {
      private final PaidashiHostComponent hostComponent;
      final DaggerPaiActivityBaseComponent component;
      final DaggerPaiActivityBaseComponent.Builder builder;

      DaggerPaiActivityBaseComponent$10(DaggerPaiActivityBaseComponent component, DaggerPaiActivityBaseComponent.Builder builder) {
         this.component = component;
         this.builder = builder;
         // The host is captured once from the builder, and later builder changes are ignored.
         this.hostComponent = this.builder.hostComponent;
      }

      @Override
      public Object get() {
         return this.getNetStateListener();
      }

      public INetStateListener getNetStateListener() {
         return Preconditions.checkNotNull(this.hostComponent.getNetState(), "Cannot return null from a non-@Nullable component method");
      }
   }
