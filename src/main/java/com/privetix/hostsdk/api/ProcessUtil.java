/*
 * Finds the current process's name by matching its pid among running app processes, caching it
 * once found. isAnotherProcess treats any process whose name differs from the package name,
 * ignoring case, as a non-main process, and caches that answer for the life of the process.
 */
package com.privetix.hostsdk.api;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class ProcessUtil {

    /**
     * Stays null, and the search repeats on later calls, while no running process matches this
     * pid.
     */
    private static String sProcessName = null;
    private static boolean isAnotherProcess = false;
    /**
     * Set before the first check, so the answer from the first call, for whatever application was
     * passed, is returned on every later call.
     */
    private static boolean callIsAnotherProcess = false;

    public static String getProcessName(Context cxt) {
        if (sProcessName != null) {
            return sProcessName;
        }
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) cxt.getSystemService(Context.ACTIVITY_SERVICE);
        for (RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                // 根据进程的信息获取
                try {
                    PackageManager pm = cxt.getPackageManager();
                    // Whether this lookup succeeds or throws, processName ends up cached; the
                    // outcome only decides whether the method returns inside the loop or after it.
                    ApplicationInfo ai = pm.getApplicationInfo(appProcess.processName, PackageManager.GET_META_DATA);
                    CharSequence processName = pm.getApplicationLabel(ai);
                    sProcessName = appProcess.processName;
                    return sProcessName;
                } catch (Exception e) {
                    sProcessName = appProcess.processName;
                }
            }
        }
        return sProcessName;
    }

    public static boolean isAnotherProcess(Application application) {
        boolean result = isAnotherProcess;
        if (callIsAnotherProcess) {
            return result;
        }
        callIsAnotherProcess = true;
        String processName = getProcessName(application);
        // A null name counts as another process; for package com.example, com.example:remote gives
        // true and com.example gives false.
        if (processName != null && processName.equalsIgnoreCase(application.getPackageName())) {
            result = isAnotherProcess = false;
        } else {
            result = isAnotherProcess = true;
        }

        return result;
    }

}
