package com.privetix.system.beans.task.shareTask.component;

import com.privetix.framework.beans.net.impl.RequestParamsFactory;
import com.privetix.framework.component.NetComponent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provider that hands out the request parameter factory of the net component captured from the
 * builder.
 */
class DaggerAbsShareTaskComponent$2 implements Factory<RequestParamsFactory> {
  final DaggerAbsShareTaskComponent component;
  final DaggerAbsShareTaskComponent.Builder builder;
  private final NetComponent netComponent;

  DaggerAbsShareTaskComponent$2(DaggerAbsShareTaskComponent component,
      DaggerAbsShareTaskComponent.Builder builder) {
    this.component = component;
            this.builder = builder;
                  // Copied at construction, so later changes to the builder are not seen.
                  this.netComponent = builder.netComponent;
      }

      @Override
      public RequestParamsFactory get() {
    // A null factory from the net component throws NullPointerException here instead of being
    // injected.
    return Preconditions.checkNotNull(netComponent.getRequestParamsFactory(), "Cannot return null from a non-@Nullable component method");
      }
      }
