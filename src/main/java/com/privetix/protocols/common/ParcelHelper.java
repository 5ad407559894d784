/*
 * Converts a Parcelable to raw Parcel bytes and back through writeValue and readValue. The bytes
 * therefore carry the class name and must be read with the paired method, which uses this class's
 * loader. Null input gives null.
 */
package com.privetix.protocols.common;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelHelper {
	/**
	 * 将parcelable对象转为byte数组
	 */
	public final static byte[] parcelableToBytes(Parcelable parcelable) {
		if(null == parcelable) {
			return null;
		}
		
		Parcel p = Parcel.obtain();
		p.writeValue(parcelable);
		p.setDataPosition(0);
		byte[] bytes = p.marshall();
		p.recycle();
		return bytes;
	}
	
	/**
	 * 将byte数组转为parcelable对象
	 */
	public final static <T extends Parcelable> T parcelableFromBytes(byte[] parcelData) {
		if(null == parcelData) {
			return null;
		}
		
		Parcel p = Parcel.obtain();
		p.unmarshall(parcelData, 0, parcelData.length);
		p.setDataPosition(0);
		@SuppressWarnings("unchecked")
		T parcelable = (T)p.readValue(ParcelHelper.class.getClassLoader());
		p.recycle();
		return parcelable;
	}
	
}
