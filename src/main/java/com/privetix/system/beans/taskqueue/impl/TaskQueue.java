/*
 * Concrete task queue that, while being constructed, injects its own task config through a private
 * component and builds a TaskBuilder from it.
 */
package com.privetix.system.beans.taskqueue.impl;

import com.privetix.framework.tools.taskqueue.ITaskConfig;
import com.privetix.framework.tools.taskqueue.abs.AbsTaskQueue;
import com.privetix.framework.tools.taskqueue.impl.TaskBuilder;
import com.privetix.system.beans.taskConfig.module.TaskConfigModule;
import com.privetix.system.beans.taskqueue.component.DaggerTaskQueueComponent;
import com.privetix.system.beans.taskqueue.component.TaskQueueComponent;

import javax.inject.Inject;

/**
 * 任务队列
 */
public class TaskQueue extends AbsTaskQueue {
    @Inject
    ITaskConfig taskConfig;

    /**
     * Field initializers run after super() returns and before the constructor body, so this
     * component exists when inject is called; each TaskQueue builds its own, so queues do not
     * share a config.
     */
    private TaskQueueComponent taskQueueComponent = DaggerTaskQueueComponent.builder().setTaskConfigModule(new TaskConfigModule()).build();
    private TaskBuilder taskBuilder;

    protected TaskQueue() {
        super();
        taskQueueComponent.inject(this);
        // Must follow inject, otherwise TaskBuilder would receive a null config.
        taskBuilder = new TaskBuilder(taskConfig);
        looping = true;
    }


}
