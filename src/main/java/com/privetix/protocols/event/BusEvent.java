/*
 * Carries an event on a bus: a type string, an optional token, a payload, and the directory and
 * name of a target addon. copy fills this instance from another event by calling its getters
 * through reflection, so the source only needs getters with the same names. writeToParcel and
 * readFromParcel move the same fields through a Parcel in a fixed order.
 */
package com.privetix.protocols.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.privetix.protocols.common.Reflection;

import java.io.Serializable;

public class BusEvent {
    public BusEvent(){
        this(null);
    }
    public BusEvent(String type){
        this(type, null);
    }
    public BusEvent(String type, String token){
        this(type, token, null);
    }
    public BusEvent(String type, Object data) {
        this(type, null, data);
    }
    /**
     * The shorter constructors all end here, passing null for whatever they leave out.
     */
    public BusEvent(String type, String token, Object data) {
        mType = type;
        mToken = token;
        mData = data;
    }

    public Object getData() {
        return mData;
    }

    public void setData(Object data) {
        mData = data;
    }

    public String getType() {
        return mType;
    }

    public void setType(String type) {
        mType = type;
    }

    public String getToken() {
        return mToken;
    }

    public void setToken(String token) {
        mToken = token;
    }

    public boolean isLostData() {
        return isLostData;
    }

    public void setLostData(boolean lostData) {
        isLostData = lostData;
    }

    public String getToAddonDir() {
        return toAddonDir;
    }

    public void setToAddonDir(String toAddonDir) {
        this.toAddonDir = toAddonDir;
    }

    public String getToAddonName() {
        return toAddonName;
    }

    public void setToAddonName(String toAddonName) {
        this.toAddonName = toAddonName;
    }

    /**
     * Not carried by copy, writeToParcel or readFromParcel, so a copied or unparceled event keeps
     * its own value.
     */
    private boolean isLostData;
    private String toAddonDir;
    private String toAddonName;
    private Object mData;
    private String mType;
    private String mToken;

    public void copy(Object originalBusEvent) {
        Object data = Reflection.invokeMethod(originalBusEvent, "getData");

        // Serializable or Parcelable payloads are duplicated by writing them into a Parcel and
        // reading them back, so the copy gets its own object; any other payload is shared by
        // reference with the source.
        if ((data instanceof Serializable) || (data instanceof Parcelable)) {
            // 通过 Parcel 复制一份数据
            Parcel p = Parcel.obtain();
            p.writeValue(data);
            // Reading must start at position 0, where the write began; without this rewind,
            // readValue would start after the written bytes.
            p.setDataPosition(0);
            mData = p.readValue(BusEvent.class.getClassLoader());
            p.recycle();
        } else {
            mData = data;
        }

        mType = (String) Reflection.invokeMethod(originalBusEvent, "getType");
        mToken = (String) Reflection.invokeMethod(originalBusEvent, "getToken");
        toAddonDir = (String) Reflection.invokeMethod(originalBusEvent, "getToAddonDir");
        toAddonName = (String) Reflection.invokeMethod(originalBusEvent, "getToAddonName");
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: type, token, addon dir,
     * addon name, then payload. Changing one side without the other shifts every field.
     */
    public void readFromParcel(Parcel source) {
        mType = source.readString();
        mToken = source.readString();
        this.toAddonDir = source.readString();
        this.toAddonName = source.readString();

        mData = source.readValue(BusEvent.class.getClassLoader());
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mType);
        dest.writeString(mToken);
        dest.writeString(this.toAddonDir);
        dest.writeString(this.toAddonName);

        dest.writeValue(mData);
    }
}
