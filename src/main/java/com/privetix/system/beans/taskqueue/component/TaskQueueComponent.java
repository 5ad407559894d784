package com.privetix.system.beans.taskqueue.component;

import com.privetix.system.beans.taskqueue.impl.TaskQueue;

import javax.inject.Singleton;

/**
 * Fills a TaskQueue's fields; its singleton scope matches the scoped config provider.
 */
@Singleton
public interface TaskQueueComponent {
    void inject(TaskQueue taskQueue);
}
