/*
 * Wires TaskQueue instances to a task config: the builder supplies a TaskConfigModule, initialize
 * wraps its factory in a caching provider, and inject hands each TaskQueue to a members injector
 * that sets its taskConfig field. build must run before inject, since construction is what creates
 * the provider and the injector.
 */
package com.privetix.system.beans.taskqueue.component;

import com.privetix.framework.tools.taskqueue.ITaskConfig;
import com.privetix.system.beans.taskConfig.module.TaskConfigModule;
import com.privetix.system.beans.taskConfig.module.TaskConfigModule_ProvideShareTaskBuilderFactory;
import com.privetix.system.beans.taskqueue.impl.TaskQueue;
import com.privetix.system.beans.taskqueue.impl.TaskQueue_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerTaskQueueComponent implements TaskQueueComponent {
  private Provider<ITaskConfig> taskConfigProvider;

  private MembersInjector<TaskQueue> taskQueueMembersInjector;

  private DaggerTaskQueueComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // ScopedProvider keeps the first config it gets, so every TaskQueue injected through this one
    // component shares a single SuperTaskConfig, and registerTasks runs once per component.
    this.taskConfigProvider =
        ScopedProvider.create(
            TaskConfigModule_ProvideShareTaskBuilderFactory.create(builder.taskConfigModule));

    // The injector reuses the same provider, which keeps that sharing.
    this.taskQueueMembersInjector = TaskQueue_MembersInjector.create(taskConfigProvider);
  }

  @Override
  public void inject(TaskQueue taskQueue) {
    taskQueueMembersInjector.injectMembers(taskQueue);
  }

  public static final class Builder {
    private TaskConfigModule taskConfigModule;

    private Builder() {}

    public TaskQueueComponent build() {
      // When no module was set, a default one is created, so build never passes a null module on.
      if (taskConfigModule == null) {
        this.taskConfigModule = new TaskConfigModule();
      }
      return new DaggerTaskQueueComponent(this);
    }

    public Builder setTaskConfigModule(TaskConfigModule taskConfigModule) {
      // A null module is rejected here at once rather than at injection time.
      this.taskConfigModule = Preconditions.checkNotNull(taskConfigModule);
      return this;
    }
  }
}
