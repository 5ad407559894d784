/*
 * Holds the ITaskConfig given at construction, plus a flags field that starts at zero.
 */
package com.privetix.framework.tools.taskqueue.impl;

import com.privetix.framework.tools.taskqueue.ITaskConfig;

public class TaskBuilder {
	
	private ITaskConfig config;
	private int flags = 0;
	
	public TaskBuilder(ITaskConfig config){
		this.config = config;
	}
	
}
