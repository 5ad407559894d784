/*
 * Carries one apk's init outcome, with its dir and apk name in the base event's target fields and
 * the outcome written to a parcel as an int after the base fields.
 */
package com.privetix.hostsdk.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.privetix.protocols.event.BusEvent;

/**
 * 当某个apk初始化完成之后 的消息
 */
public final class PrivetixBusInitSingleEvent extends BusEvent implements Parcelable {

    private boolean success = false;

    protected PrivetixBusInitSingleEvent(Parcel in) {
        this.readFromParcel(in);
        // Any non-zero int reads as true; writeToParcel writes 1 or 0 after the base fields, so
        // the read order must match.
        this.success = in.readInt() != 0;
    }

    /**
     * @param toAddonDir 哪个插件初始化结束了
     * @param toAddonName    哪个插件内的某个apk初始化完成了
     */
    public PrivetixBusInitSingleEvent(String toAddonDir, String toAddonName, boolean isSuccess) {
        this.setToAddonDir(toAddonDir);
        this.setToAddonName(toAddonName);
        this.success = isSuccess;
    }

    /**
     * @return 初始化是否成功
     */
    public boolean isSuccess() {
        return this.success;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.success ? 1 : 0);
    }

    public static final Creator<PrivetixBusInitSingleEvent> CREATOR = new Creator<PrivetixBusInitSingleEvent>() {
        @Override
        public PrivetixBusInitSingleEvent createFromParcel(Parcel source) {
            return new PrivetixBusInitSingleEvent(source);
        }

        @Override
        public PrivetixBusInitSingleEvent[] newArray(int size) {
            return new PrivetixBusInitSingleEvent[size];
        }
    };
}
