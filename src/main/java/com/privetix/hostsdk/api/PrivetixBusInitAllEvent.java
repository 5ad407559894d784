/*
 * Carries one addon dir's per-apk init results, with the dir kept in the base event's target
 * field. It crosses processes as a Parcelable, base fields first and then the map.
 */
package com.privetix.hostsdk.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.privetix.protocols.event.BusEvent;

import java.util.HashMap;

/**
 * 某一个插件的所有apk全部初始化之后的消息
 */
public final class PrivetixBusInitAllEvent extends BusEvent implements Parcelable {

    private HashMap<String, Boolean> mInitResults; // <apkNameString, isSucess>

    /**
     * @param addoneDirName 哪个插件的所有apk的init完成了
     */
    public PrivetixBusInitAllEvent(String addoneDirName, HashMap<String, Boolean> result) {
        // The dir lives in the base toAddonDir field, so it is parceled with the base fields.
        this.setToAddonDir(addoneDirName);
        // The map is kept by reference; _init passes its live map, so later results in the same
        // process change what this event reports.
        this.mInitResults = result;
    }

    /**
     * apk是否初始化成功
     *
     * @param apkNameString ：apk名称
     */
    public boolean isSuccess(String apkNameString) {
        // A missing map and an unknown apk name both read as false, the same as a failed init.
        if (null == mInitResults) {
            return false;
        }
        Boolean isSuccess = mInitResults.get(apkNameString);

        return isSuccess == null ? false : isSuccess.booleanValue();
    }

    /**
     * Reads must follow writeToParcel's order: base fields, then the map.
     */
    protected PrivetixBusInitAllEvent(Parcel in) {
        this.readFromParcel(in);
        this.mInitResults = in.readHashMap(PrivetixBusInitAllEvent.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeMap(mInitResults);
    }

    public static final Creator<PrivetixBusInitAllEvent> CREATOR = new Creator<PrivetixBusInitAllEvent>() {
        @Override
        public PrivetixBusInitAllEvent createFromParcel(Parcel source) {
            return new PrivetixBusInitAllEvent(source);
        }

        @Override
        public PrivetixBusInitAllEvent[] newArray(int size) {
            return new PrivetixBusInitAllEvent[size];
        }
    };
}
