/*
 * Holds the state fields of a task: a duration defaulting to 320, a speed factor of 1, a position,
 * several boolean flags, and two listener lists.
 */
package com.privetix.framework.tools.taskqueue.abs;

import java.util.ArrayList;

public abstract class AbsTask {
	
	private int duration = 320;
	private boolean running = false;
	private boolean paused = false;
	private boolean finished = false;
	
	protected int position = 0;
	
	private float speed = 1;
	
	private final ArrayList<Object> startListeners = new ArrayList<>();
	private final ArrayList<Object> endListeners = new ArrayList<>();
	
	protected boolean started = false;
	
}
