package com.privetix.coolpixel.dagger2.component;

import com.privetix.framework.beans.net.IHttpRequestClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Adapts the host's getRequestClient(). This is the client used by most injectors in the
 * component, and a null from the host throws.
 */
class DaggerPaiActivityBaseComponent$5 implements Factory {
      private final PaidashiHostComponent hostComponent;
      final DaggerPaiActivityBaseComponent component;
      final DaggerPaiActivityBaseComponent.Builder builder;

      DaggerPaiActivityBaseComponent$5(DaggerPaiActivityBaseComponent component, DaggerPaiActivityBaseComponent.Builder builder) {
         this.component = component;
         this.builder = builder;
         // The host is captured once from the builder at construction time.
         this.hostComponent = this.builder.hostComponent;
      }

      @Override
      public Object get() {
         return this.getRequestClient();
      }

      public IHttpRequestClient getRequestClient() {
         return Preconditions.checkNotNull(this.hostComponent.getAsyncHttpRequestClient(), "Cannot return null from a non-@Nullable component method");
      }
   }
