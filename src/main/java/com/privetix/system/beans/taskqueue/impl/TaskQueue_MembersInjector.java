/*
 * Sets a TaskQueue's package-visible taskConfig field from a provider; DaggerTaskQueueComponent
 * creates one of these per component.
 */
package com.privetix.system.beans.taskqueue.impl;

import com.privetix.framework.tools.taskqueue.ITaskConfig;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TaskQueue_MembersInjector implements MembersInjector<TaskQueue> {
  private final Provider<ITaskConfig> taskConfigProvider;

  public TaskQueue_MembersInjector(Provider<ITaskConfig> taskConfigProvider) {
    assert taskConfigProvider != null;
    this.taskConfigProvider = taskConfigProvider;
  }

  public static MembersInjector<TaskQueue> create(Provider<ITaskConfig> taskConfigProvider) {
    return new TaskQueue_MembersInjector(taskConfigProvider);
  }

  @Override
  public void injectMembers(TaskQueue instance) {
    // A null instance fails with a NullPointerException before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again; with the component's scoped provider this returns the
    // same config.
    instance.taskConfig = taskConfigProvider.get();
  }
}
