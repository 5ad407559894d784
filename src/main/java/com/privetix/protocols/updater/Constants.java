/*
 * Holds the server base URL and the device and app facts used to build update requests, with one
 * instance per client id kept in a static map. The app version and package name are read from an
 * APK archive at the path Utils.getDirPath gives, not from the running app. They stay "0" and null
 * when that archive can't be parsed.
 */
package com.privetix.protocols.updater;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import com.privetix.protocols.common.Utils;

import java.util.HashMap;

public class Constants {
    public final String baseUrl;

    public String appVersion = "0";
    public String packageName = null;
    public String osVersion = null;
    public String deviceModel = null;
    public String manufacturer = null;

    private static HashMap<String, Constants> instances = new HashMap<String, Constants>();

    private Constants(Context context, String clientId) {
        baseUrl = "https://app-server.example/";
        initFromPackage(context, clientId);
    }

    /**
     * The first call for a client id fixes the values; later calls return the cached instance and
     * ignore their context.
     */
    public static Constants getInstance(Context context, String clientId) {
        Constants instance = instances.get(clientId);
        if (instance == null) {
            instance = new Constants(context, clientId);
            instances.put(clientId, instance);
        }
        return instance;
    }

    private void initFromPackage(Context context, String appKey) {
        osVersion = Build.VERSION.RELEASE;
        deviceModel = Build.MODEL;
        manufacturer = Build.MANUFACTURER;

        String apkPath = Utils.getDirPath(context, appKey + ".apk", Context.MODE_PRIVATE);
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(apkPath, 0);
        if (info != null) {
            appVersion = "" + info.versionCode;
            packageName = info.packageName;
        }
    }
}
