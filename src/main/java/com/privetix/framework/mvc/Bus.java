/*
 * Wraps one private EventBus instance in static methods so all callers register and post on the
 * same bus, separate from EventBus's default instance.
 */
package com.privetix.framework.mvc;

import de.greenrobot.event.EventBus;

/**
 * 应用内事件总线 (订阅者使用 onEvent(X))
 */
public class Bus {
	private static final EventBus bus = new EventBus();

	public static void register(Object subscriber) {
		bus.register(subscriber);
	}

	public static void unregister(Object subscriber) {
		bus.unregister(subscriber);
	}

	public static void post(Object event) {
		bus.post(event);
	}
}
