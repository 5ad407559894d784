package com.privetix.addonsdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

/**
 * Stand-in for the recorder add-on's dispatcher (the add-on apk is not part of this project).
 * build/resources.sh compiles stubs/addon into the asset paidashi/PaidashiAddon.apk, which the
 * host loads through PackageLoader. Like a real add-on it knows the host's types only by name:
 * it answers the ready handshake, opens its own AddonActivity in a container activity for the
 * start commands and for StartAddonActivityEevent, and hands the account of a login response back
 * to the host. It records nothing.
 */
@SuppressWarnings("deprecation")
public class Dispatcher {
    private static final String EVENTS = "com.privetix.protocol.paidashi.event.";

    private Context hostContext;
    private String[] containerActivities;
    private String addonPath;
    private Object hostListener;
    private Activity attachedActivity;

    public void initialize(Context context, Context packageContext, String[] activities, String path,
            Bundle params, Object listener) {
        hostContext = context;
        containerActivities = activities;
        addonPath = path;
        hostListener = listener;
        send(newObject(EVENTS + "PDSReadyEvent"));
    }

    public void postEvent(Context packageContext, Object event, Object listener) {
        String name = event.getClass().getSimpleName();
        String type = (String) call(event, "getType");
        if (name.equals("RequestReadyStateEvent")) {
            send(newObject(EVENTS + "ResponseReadyStateEvent", type, call(event, "getToken"), true));
        } else if (name.equals("StartAddonActivityEevent")) {
            Intent intent = (Intent) call(event, "getIntent");
            startContained(intent.getComponent().getClassName(), intent.getExtras(), name);
        } else if (name.equals("ResponseLoginEvent") && call(event, "getData") != null) {
            send(newObject(EVENTS + "SyncAccount2HostEvent", "syncEvent", type, call(event, "getData")));
        } else if (name.startsWith("Start")) {
            // StartDashboardEvent, StartCameraRecorderEvent, StartScreenRecorderEvent, StartWorksListEvent, ...
            startContained(AddonActivity.class.getName(), null, name);
        }
    }

    /**
     * An intent naming an activity class opens it in a container.
     */
    public Object invoke(Context packageContext, Intent intent, Object listener) {
        if (intent.getComponent() != null) {
            startContained(intent.getComponent().getClassName(), intent.getExtras(), intent.getAction());
        }
        return null;
    }

    /**
     * Add-on activities run in the first container activity that the host declared.
     */
    public Class<?> getActivityClass(Context packageContext, Intent intent) {
        try {
            return hostContext.getClassLoader().loadClass(containerActivities[0]);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    public void attachActivity(Activity activity, Intent intent, Object listener) {
        attachedActivity = activity;
    }

    public void detachActivity() {
        attachedActivity = null;
    }

    public void finalize() {
        hostContext = null;
        hostListener = null;
        attachedActivity = null;
    }

    private void startContained(String activityClass, Bundle extras, String command) {
        Intent intent = new Intent();
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.setClass(hostContext, getActivityClass(hostContext, intent));
        intent.putExtra("__target_activity_addonpath__", addonPath);
        intent.putExtra("__target_activity_class__", activityClass);
        intent.putExtra("command", command);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        (attachedActivity != null ? attachedActivity : hostContext).startActivity(intent);
    }

    private void send(Object event) {
        if (hostListener != null && event != null) {
            call(hostListener, "onResult", event);
        }
    }

    private Object newObject(String className, Object... args) {
        try {
            for (Constructor<?> c : Class.forName(className, true, getClass().getClassLoader()).getConstructors()) {
                if (c.getParameterTypes().length == args.length) {
                    try {
                        return c.newInstance(args);
                    } catch (IllegalArgumentException wrongTypes) {
                        // another constructor with as many parameters
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static Object call(Object target, String name, Object... args) {
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.getName().equals(name) && m.getParameterTypes().length == args.length) {
                    try {
                        m.setAccessible(true);
                        return m.invoke(target, args);
                    } catch (IllegalArgumentException wrongTypes) {
                        // an overload with other parameter types
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }
            }
        }
        return null;
    }
}
