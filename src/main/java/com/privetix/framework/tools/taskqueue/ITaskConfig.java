/*
 * An empty marker type for task configurations; AbsTaskConfig implements it and TaskBuilder holds
 * one.
 */
package com.privetix.framework.tools.taskqueue;

public interface ITaskConfig {}
