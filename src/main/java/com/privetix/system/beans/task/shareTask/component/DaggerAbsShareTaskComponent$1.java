package com.privetix.system.beans.task.shareTask.component;

import com.privetix.framework.beans.net.IHttpRequestClient;
import com.privetix.framework.component.NetComponent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provider that hands out the asynchronous HTTP client of the net component captured from the
 * builder.
 */
class DaggerAbsShareTaskComponent$1 implements Factory<IHttpRequestClient> {
  final DaggerAbsShareTaskComponent component;
  final DaggerAbsShareTaskComponent.Builder builder;
  private final NetComponent netComponent;

  DaggerAbsShareTaskComponent$1(DaggerAbsShareTaskComponent component,
      DaggerAbsShareTaskComponent.Builder builder) {
    this.component = component;
            this.builder = builder;
                  // Copied at construction, so setting a different net component on the builder
                  // afterwards does not affect this provider.
                  this.netComponent = builder.netComponent;
      }

      @Override
      public IHttpRequestClient get() {
    // A null client from the net component throws NullPointerException here instead of being
    // injected.
    return Preconditions.checkNotNull(netComponent.getAsyncHttpRequestClient(), "Cannot return null from a non-@Nullable component method");
      }
      }
