/*
 * A task that also holds a task list and separate pending, running, finished and cancelled lists.
 * It also has a looping flag, a progress value, and a thread-safe id counter starting at 1.
 */
package com.privetix.framework.tools.taskqueue.abs;

import com.privetix.framework.tools.taskqueue.ITaskQueue;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class AbsTaskQueue extends AbsTask implements ITaskQueue{
	
	protected boolean looping = false;
	
	private float progress = 0;
	
	private AtomicInteger idGenerator = new AtomicInteger(1);
	
	protected final ArrayList<Object> tasks = new ArrayList<>();
	private final ArrayList<Object> pendingTasks = new ArrayList<>();
	private final ArrayList<Object> runningTasks = new ArrayList<>();
	private final ArrayList<Object> finishedTasks = new ArrayList<>();
	private final ArrayList<Object> cancelledTasks = new ArrayList<>();
	
}
