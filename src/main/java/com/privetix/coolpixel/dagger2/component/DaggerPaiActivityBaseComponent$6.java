package com.privetix.coolpixel.dagger2.component;

import com.privetix.framework.beans.net.IHttpRequestClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Adapts the host's getSecondaryRequestClient(). It is exposed only through the component getter,
 * and a null from the host throws.
 */
class DaggerPaiActivityBaseComponent$6 implements Factory {
      private final PaidashiHostComponent hostComponent;
      final DaggerPaiActivityBaseComponent component;
      final DaggerPaiActivityBaseComponent.Builder builder;

      DaggerPaiActivityBaseComponent$6(DaggerPaiActivityBaseComponent component, DaggerPaiActivityBaseComponent.Builder builder) {
         this.component = component;
         this.builder = builder;
         // The host is captured once from the builder, so later builder changes are ignored.
         this.hostComponent = this.builder.hostComponent;
      }

      @Override
      public Object get() {
         return this.getSecondaryRequestClient();
      }

      public IHttpRequestClient getSecondaryRequestClient() {
         return Preconditions.checkNotNull(this.hostComponent.getSyncHttpRequestClient(), "Cannot return null from a non-@Nullable component method");
      }
   }
