package com.privetix.coolpixel.dagger2.component;

import com.privetix.framework.beans.download.IDownload;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Adapts the host's getDownload() to a Factory. A null from the host throws NullPointerException.
 */
class DaggerPaiActivityBaseComponent$3 implements Factory {
      private final PaidashiHostComponent hostComponent;
      final DaggerPaiActivityBaseComponent component;
      final DaggerPaiActivityBaseComponent.Builder builder;

      DaggerPaiActivityBaseComponent$3(DaggerPaiActivityBaseComponent component, DaggerPaiActivityBaseComponent.Builder builder) {
         this.component = component;
         this.builder = builder;
         // The host is captured once here. Later builder changes are not seen by this provider.
         this.hostComponent = this.builder.hostComponent;
      }

      @Override
      public Object get() {
         return this.getDownload();
      }

      public IDownload getDownload() {
         return Preconditions.checkNotNull(this.hostComponent.getDownload(), "Cannot return null from a non-@Nullable component method");
      }
   }
