package com.privetix.coolpixel.dagger2.component;

import com.privetix.framework.beans.net.impl.RequestParamsFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Adapts the host's getRequestParamsFactory() to a Factory. A null result throws instead of
 * reaching the activities.
 */
class DaggerPaiActivityBaseComponent$7 implements Factory {
      private final PaidashiHostComponent hostComponent;
      final DaggerPaiActivityBaseComponent component;
      final DaggerPaiActivityBaseComponent.Builder builder;

      DaggerPaiActivityBaseComponent$7(DaggerPaiActivityBaseComponent component, DaggerPaiActivityBaseComponent.Builder builder) {
         this.component = component;
         this.builder = builder;
         // The host is captured once at construction and is not re-read afterwards.
         this.hostComponent = this.builder.hostComponent;
      }

      @Override
      public Object get() {
         return this.getRequestParamsFactory();
      }

      public RequestParamsFactory getRequestParamsFactory() {
         return Preconditions.checkNotNull(this.hostComponent.getRequestParamsFactory(), "Cannot return null from a non-@Nullable component method");
      }
   }
