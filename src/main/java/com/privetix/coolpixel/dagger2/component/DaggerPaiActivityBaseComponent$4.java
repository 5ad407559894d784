package com.privetix.coolpixel.dagger2.component;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Adapts the host's getString() to a Factory. A null from the host throws, but an empty string
 * passes the check.
 */
class DaggerPaiActivityBaseComponent$4 implements Factory {
      private final PaidashiHostComponent hostComponent;
      final DaggerPaiActivityBaseComponent component;
      final DaggerPaiActivityBaseComponent.Builder builder;

      DaggerPaiActivityBaseComponent$4(DaggerPaiActivityBaseComponent component, DaggerPaiActivityBaseComponent.Builder builder) {
         this.component = component;
         this.builder = builder;
         // The host is captured at construction and is never re-read from the builder.
         this.hostComponent = this.builder.hostComponent;
      }

      @Override
      public Object get() {
         return this.getString();
      }

      public String getString() {
         return Preconditions.checkNotNull(this.hostComponent.getUserAgent(), "Cannot return null from a non-@Nullable component method");
      }
   }
