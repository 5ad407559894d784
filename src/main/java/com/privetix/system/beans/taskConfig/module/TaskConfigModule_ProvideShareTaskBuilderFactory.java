/*
 * Factory that produces an ITaskConfig by calling TaskConfigModule.provideTaskConfig on each get,
 * so without a caching wrapper every call yields a new, freshly registered config.
 */
package com.privetix.system.beans.taskConfig.module;

import com.privetix.framework.tools.taskqueue.ITaskConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TaskConfigModule_ProvideShareTaskBuilderFactory implements Factory<ITaskConfig> {
  private final TaskConfigModule module;

  public TaskConfigModule_ProvideShareTaskBuilderFactory(TaskConfigModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ITaskConfig get() {
    // A null from the module becomes an exception with this message instead of reaching callers.
    return Preconditions.checkNotNull(
        module.provideTaskConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ITaskConfig> create(TaskConfigModule module) {
    return new TaskConfigModule_ProvideShareTaskBuilderFactory(module);
  }
}
