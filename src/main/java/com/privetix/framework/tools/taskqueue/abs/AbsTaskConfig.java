/*
 * Keeps a two-way mapping between integer task ids and classes, which subclasses can read.
 */
package com.privetix.framework.tools.taskqueue.abs;

import android.util.SparseArray;

import com.privetix.framework.tools.taskqueue.ITaskConfig;

import java.util.HashMap;

public abstract class AbsTaskConfig implements ITaskConfig {

	protected SparseArray<Class<? extends Object>> classesById = new SparseArray<>();
	protected HashMap<Class<? extends Object>, Integer> idsByClass = new HashMap<>();
	
	/**
	 * Repeated ids overwrite: register(1, A) then register(1, B) maps id 1 to B, while idsByClass
	 * still holds both A and B pointing to 1.
	 */
	public void register(int taskId, Class<? extends Object> clazz){
		classesById.put(taskId, clazz);
		idsByClass.put(clazz, taskId);
	}
	
}
