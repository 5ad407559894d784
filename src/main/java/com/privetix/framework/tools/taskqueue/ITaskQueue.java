/*
 * An empty marker type for task queues, implemented by AbsTaskQueue.
 */
package com.privetix.framework.tools.taskqueue;

public interface ITaskQueue {}
