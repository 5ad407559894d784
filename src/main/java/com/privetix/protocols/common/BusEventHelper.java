/*
 * Moves BusEvent objects across class-loader and Intent boundaries. resolveEvent rebuilds an event
 * in a target loader by round-tripping it through a Parcel. When the loader cannot read it that
 * way, resolveEvent builds a new instance by class name and copies the fields over. toIntent and
 * fromIntent are a matched pair: toIntent uses Serializable, then Parcelable, then field-by-field
 * extras under fixed keys, and fromIntent reads them back in the same order. putEventData picks
 * the typed extra for the payload and sets eventDataLost when no type fits.
 */
package com.privetix.protocols.common;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.privetix.protocols.Keys;
import com.privetix.protocols.event.BusEvent;

import java.io.Serializable;

/**
 * 找不到实现类，就用原类型创建一个
 */
public class BusEventHelper {
	
	/**
	 * Returns null when the Parcel round trip fails and no listed constructor exists in loader;
	 * obj must be non-null because its class name is read.
	 */
	public static <T extends BusEvent> T resolveEvent(Object obj, ClassLoader loader) {
	
		T event = null;
		
		String clzName;
		
		if(obj instanceof Serializable) {
			event = fromSerializable((Serializable)obj, loader);
		} else if(obj instanceof Parcelable) {
			event = fromParcelable((Parcelable)obj, loader);
		}
		// A null event here means the Parcel could not resolve the class in loader, or obj is
		// neither Serializable nor Parcelable, so a new instance of the same class name is made
		// and filled through copy.
		if(null == event) {
			clzName = obj.getClass().getName();
			event = newEventByClassName(clzName, loader);
			if(null != event) {
				event.copy(obj);
			}
		}
		return event;
	}
	
	
	@SuppressWarnings("unchecked")
	public static <T extends BusEvent> T fromSerializable(Serializable obj, ClassLoader loader) {
		Parcel parcel = Parcel.obtain();
		T event = null;
		try {
			// writeValue records a type tag and the class name, so readValue resolves the class
			// through the given loader rather than the one that wrote it.
			parcel.writeValue(obj);
			parcel.setDataPosition(0);
			event = (T) parcel.readValue(loader);
		} catch (RuntimeException e) {
			// 目标类加载器里找不到该类，返回空，由调用方按类名新建
			e.printStackTrace();
		}
		// Recycling after the catch returns the Parcel to the pool whether or not readValue
		// failed.
		parcel.recycle();
		return event;
	}
	
	@SuppressWarnings("unchecked")
	public static <T extends BusEvent> T fromParcelable(Parcelable obj, ClassLoader loader) {
		// Same round trip as fromSerializable, entered with a Parcelable; writeValue tags the
		// value by its kind, so the read side needs no extra hint.
		Parcel parcel = Parcel.obtain();
		T event = null;
		try {
			parcel.writeValue(obj);
			parcel.setDataPosition(0);
			event = (T)parcel.readValue(loader);
		} catch (RuntimeException e) {
			// 目标类加载器里找不到该类，返回空，由调用方按类名新建
			e.printStackTrace();
		}
		parcel.recycle();
		return event;
	}
	
	/**
	 * 用类名来新建事件对象
	 */
	@SuppressWarnings("unchecked")
	public static <T extends BusEvent> T newEventByClassName(String clzName, ClassLoader loader) {
		// Constructors are tried in a fixed order, all with null arguments: no-arg, (String),
		// (String, String), (String, Object), (String, String, Object); the first public one that
		// exists and succeeds wins.
		T event = (T)Reflection.newInstanceFromLoader(clzName, loader);
		if(null == event) {
			Class<?>[] args = new Class<?>[]{String.class};
			// The explicit one-element array passes a single null argument, whereas a bare null
			// would become the varargs array itself.
			event = (T)Reflection.newInstanceWithArgsFromLoader(clzName, loader, args, new Object[]{null});
		}
		if(null == event) {
			Class<?>[] args = new Class<?>[]{String.class, String.class};
			event = (T)Reflection.newInstanceWithArgsFromLoader(clzName, loader, args, null, null);
		}
		if(null == event) {
			Class<?>[] args = new Class<?>[]{String.class, Object.class};
			event = (T)Reflection.newInstanceWithArgsFromLoader(clzName, loader, args, null, null);
		}
		if(null == event) {
			Class<?>[] args = new Class<?>[]{String.class, String.class, Object.class};
			event = (T)Reflection.newInstanceWithArgsFromLoader(clzName, loader, args, null, null, null);
		}
		return event;
	}
	
	
	/**
	 * 创建意图，要根据事件的具体实现类来选择创建不同的意图扩展
	 */
	@SuppressWarnings("unchecked")
	public static <T extends BusEvent> Intent toIntent(T event) {
		Intent intent = new Intent(Keys.APBusKeys.broadcastPostAction);
		// The class name is always written so that fromIntent can rebuild an event that implements
		// neither interface.
		intent.putExtra("eventClassName", event.getClass().getName());
		// Serializable is checked first, so a class implementing both interfaces travels as
		// Serializable, matching the read order in fromIntent.
		if(event instanceof Serializable) {
			intent.putExtra("eventTypeSerializable", (Serializable)event);
		} else if(event instanceof Parcelable) {
			intent.putExtra("eventTypeParcelable", (Parcelable)event);

		} else {
			// Neither interface applies, so only these fields and the payload are sent, and any
			// other state of the event is not carried.
			intent.putExtra("eventType", event.getType());
			intent.putExtra("eventToken", event.getToken());
			intent.putExtra("toDir", event.getToAddonDir());
			intent.putExtra("toAddonName", event.getToAddonName());
			
			Object eventData =  event.getData();
			
			putEventData(intent, eventData);
		}
		
		return intent;
	}
	
	
	public static <T extends BusEvent> T fromIntent(Intent intent) {
		@SuppressWarnings("unchecked")
		T event = (T) intent.getSerializableExtra("eventTypeSerializable");
		// Each getter returns null when its key is absent, which lets the next form be tried.
		if(null == event) {
			event = (T) intent.getParcelableExtra("eventTypeParcelable");
		}
		if(null == event) {
			String clz = intent.getStringExtra("eventClassName");
			// The class is resolved in BusEvent's own loader and must be a BusEvent subtype;
			// otherwise the method returns null.
			if(isBusEventClass(clz, BusEvent.class.getClassLoader())) {
				event = BusEventHelper.newEventByClassName(clz, BusEvent.class.getClassLoader());
			}
			if(null != event) {
				Bundle data = intent.getExtras();
				String eventType = data.getString("eventType");
				String eventToken = data.getString("eventToken");
				Object eventData = data.get("eventData");
				String toAddonDir = data.getString("toDir");
				String toAddonName = data.getString("toAddonName");
				// An absent flag reads as false.
				boolean eventDataLost = data.getBoolean("eventDataLost");
				
				event.setType(eventType);
				event.setToken(eventToken);
				event.setData(eventData);
				event.setToAddonDir(toAddonDir);
				event.setToAddonName(toAddonName);
				event.setLostData(eventDataLost);
			}
		}
		return event;
	}
	
	/**
	 * 支持少量的几种数据类型，主要是意图支持的数据类型,其他类型的尽量转为该类型
	 */
	public static void putEventData(Intent intent,
			Object eventData) {
		// Order matters: Bundle, String and the boxed primitives come before the broader
		// CharSequence, Parcelable and Serializable checks, which would also match them, so each
		// value keeps its typed extra. A null payload matches no branch and is flagged as lost.
		if(eventData instanceof Bundle) {
			intent.putExtra("eventData", (Bundle)eventData);
		} else if(eventData instanceof String) {
			intent.putExtra("eventData", (String)eventData);
		} else if(eventData instanceof Integer) {
			intent.putExtra("eventData", (Integer)eventData);
		} else if(eventData instanceof Long) {
			intent.putExtra("eventData", (Long)eventData);
		} else if(eventData instanceof Boolean) {
			intent.putExtra("eventData", (Boolean)eventData);
		} else if(eventData instanceof Float) {
			intent.putExtra("eventData", (Float)eventData);
		} else if(eventData instanceof Double) {
			intent.putExtra("eventData", (Double)eventData);
		} else if(eventData instanceof Character) {
			intent.putExtra("eventData", (Character)eventData);
		} else if(eventData instanceof CharSequence) {
			intent.putExtra("eventData", (CharSequence)eventData);
		} else if(eventData instanceof Byte) {
			intent.putExtra("eventData", (Byte)eventData);
		} else if(eventData instanceof Short) {
			intent.putExtra("eventData", (Short)eventData);
		} else if(eventData instanceof Parcelable) {
			intent.putExtra("eventData", (Parcelable)eventData);
		} else if(eventData instanceof Serializable) {
			intent.putExtra("eventData", (Serializable)eventData);
		} else if(eventData instanceof String[]) {
			intent.putExtra("eventData", (String[])eventData);
		} else if(eventData instanceof Integer[]) {
			intent.putExtra("eventData", (Integer[])eventData);
		} else if(eventData instanceof Long[]) {
			intent.putExtra("eventData", (Long[])eventData);
		} else if(eventData instanceof Boolean[]) {
			intent.putExtra("eventData", (Boolean[])eventData);
		} else if(eventData instanceof Float[]) {
			intent.putExtra("eventData", (Float[])eventData);
		} else if(eventData instanceof Double[]) {
			intent.putExtra("eventData", (Double[])eventData);
		} else if(eventData instanceof Character[]) {
			intent.putExtra("eventData", (Character[])eventData);
		} else if(eventData instanceof CharSequence[]) {
			intent.putExtra("eventData", (CharSequence[])eventData);
		} else if(eventData instanceof Byte[]) {
			intent.putExtra("eventData", (Byte[])eventData);
		} else if(eventData instanceof Short[]) {
			intent.putExtra("eventData", (Short[])eventData);
		} else if(eventData instanceof Parcelable[]) {
			intent.putExtra("eventData", (Parcelable[])eventData);
		} else {
			// fromIntent passes this flag to setLostData, so the receiver can tell that the
			// payload was dropped.
			intent.putExtra("eventDataLost", true);
		}
	}
	
	private static boolean isBusEventClass(String clzName, ClassLoader loader) {
		if(null == clzName) {
			return false;
		}
		try {
			// Passing false loads the class without running its static initializers; LinkageError
			// covers classes that are found but fail to link.
			return BusEvent.class.isAssignableFrom(Class.forName(clzName, false, loader));
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (LinkageError e) {
			e.printStackTrace();
		}
		return false;
	}
	
	public static boolean isBusEvent(Object obj, ClassLoader loader) {
		try {
			// The class is re-resolved by name in loader. Its superclass chain is then compared by
			// identity with this BusEvent class, so a BusEvent loaded by another loader does not
			// match, and interfaces are not checked.
			Class<?> clzEventSuperClass = loader.loadClass(obj.getClass().getName());
			do {
				if(clzEventSuperClass == BusEvent.class) {
					return true;
				}
				clzEventSuperClass = clzEventSuperClass.getSuperclass();
			} while(null != clzEventSuperClass);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return false;
	}
}
