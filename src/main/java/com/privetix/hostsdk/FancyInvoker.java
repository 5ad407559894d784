/*
 * Loads one addon APK and forwards host requests to a Dispatcher object created from it by
 * reflection. The constructor builds the paths and starts setUp on a new thread. setUp gets the
 * addon's package context from AddonManager, registers it in PackageContextList and posts either
 * an initialize or a failure message. attachAct, detachAct, tearDown, startActivityImpl and
 * invokeImpl only post messages. InvokerHandler handles them in order, calls the matching
 * dispatcher method and reports the init outcome as an InitedResult. initSync, invokeImplSync and
 * invokePostEvent call the dispatcher directly on the caller's thread.
 */
package com.privetix.hostsdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.privetix.hostsdk.listener.DispatchListener;
import com.privetix.protocols.common.Reflection;
import com.privetix.protocols.common.Utils;
import com.privetix.protocols.event.BusEvent;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

// 该类封装了插件包的操作
public class FancyInvoker {
	
	private Context mContext;
    private Context packageContext;
    /**
     * Message codes for InvokerHandler. Only MSG_INITIALIZE and MSG_INIT_FAIL ever reach the init
     * listener, and they do so even when no dispatcher exists.
     */
    protected static final int MSG_INITIALIZE = 1;
    protected static final int MSG_FINALIZE = 2;
    protected static final int MSG_START_ACTIVITY = 3;
    protected static final int MSG_INVOKE = 4;
    protected static final int MSG_ATTACH = 5;
    protected static final int MSG_DETACH = 6;
    protected static final int MSG_INIT_FAIL = 7;

    /**
     * Loaded through the addon's class loader, so getDispatcher returns null until packageContext
     * is set.
     */
    private static final String CLASS_DISPATCHER = "com.privetix.addonsdk.Dispatcher";
    private static final String ADDON_PATH_PARENT_SUFFIX = "/";
    private static final String DEX_DIR_PARENT_SUFFIX = "dex/";

    /**
     * Filled in by the constructor. ADDON_PATH plus ".apk" is used three ways: as the
     * PackageContextList key in setUp and reset, and as the path passed to the dispatcher's
     * initialize.
     */
    private String DEX_DIR = "";
    private String ADDON_PATH = "";

    private String ADDON_NAME = "";

    private String ADDON_DIR_NAME = "";
    
    private String mAppkey = "0";

    private Object mDispatcher;

    private Handler mHandler;
    private Bundle mInitializeParameters;
    private DispatchListener mInitlistener;
    private AddonManager mAddonManager;

    private static String TAG = FancyInvoker.class.getName();
    private String[] CONTAINER_ACTIVITY_NAMES;
    
    /**
     * Every path is computed before setUp starts, because setUp reads them from the background
     * thread. For example, with addonDirPath "plugins" and a stripped name "demo", DEX_DIR is
     * "pluginsdex/demo", ADDON_PATH is "plugins/demo" and ADDON_NAME is "demo.apk". The bundle is
     * kept by reference, and setUp later adds "newVersion" to it.
     */
    protected FancyInvoker(String addonDirPath, String addonApkFile, String[] activities, Context context, Bundle bundle, DispatchListener listener) {
        String addonApkFileName = Utils.stripExtension(addonApkFile);
        mContext = context;
        mDispatcher = null;
        mAddonManager = null;
        CONTAINER_ACTIVITY_NAMES = activities;

        DEX_DIR = addonDirPath + DEX_DIR_PARENT_SUFFIX + addonApkFileName;
        ADDON_PATH = addonDirPath + ADDON_PATH_PARENT_SUFFIX + addonApkFileName;
        ADDON_NAME = addonApkFileName + ".apk";
        ADDON_DIR_NAME = addonDirPath;
        mInitializeParameters = bundle;
        mInitlistener = listener;

        // Handler's no-argument constructor binds to the current thread's Looper. The invoker must
        // therefore be built on a thread that has one, and every message runs there.
        mHandler = new InvokerHandler(this);

        duration = System.currentTimeMillis();
        // Loading runs off the constructing thread, and its result comes back only as a mHandler
        // message.
        new Thread() {
            @Override
            public void run() {
                setUp();
            }
        }.start();
    }

    /**
     * Clears the loaded state, so a later getDispatcher returns null, and drops the context
     * registered under the same key setUp used.
     */
    private void reset() {
        tearDown();
        mDispatcher = null;
        packageContext = null;
        mAddonManager = null;
        PackageContextList.remove(ADDON_PATH + ".apk");
    }

	/**
	 * 将选中包中的类加载到内存，并对其初始化
	 */
	public void setUp() {
		// ADDON_PATH＝apk位置；DEX_DIR=apk中dex文件位置
		mAddonManager = new AddonManager(mContext, ADDON_PATH, DEX_DIR, ClassLoader.getSystemClassLoader().getParent());
		// A null package context from AddonManager counts as a failed set-up in the check below.
		// The context is registered before the dispatcher is created, because getDispatcher needs
		// its class loader.
		mAddonManager.setup();
		packageContext = mAddonManager.getPackageContext();
		if (packageContext != null) {
			PackageContextList.put(ADDON_PATH + ".apk", packageContext);
		}
		mDispatcher = getDispatcher();

		// Both outcomes are posted rather than handled here, so the listener hears about them on
		// the handler's thread.
		if (packageContext == null || mDispatcher == null) {
			Message msg = new Message();
			msg.what = MSG_INIT_FAIL;
			mHandler.sendMessage(msg);
		} else {
			// Tells the dispatcher, through the caller's own bundle, whether AddonManager reports
			// a newer version.
			mInitializeParameters.putBoolean("newVersion", mAddonManager.hasNewVersion());
			// The message carries the host context, the addon context and the bundle, in that
			// order, and MSG_INITIALIZE unpacks them by index.
			Message msg = mHandler.obtainMessage(MSG_INITIALIZE, new Object[] { mContext, packageContext, mInitializeParameters });
			mHandler.sendMessage(msg);
		}
	}

    /**
     * Uses the four-argument initialize on the caller's thread, unlike the handler path, which
     * adds container names and the APK path. Nothing is reported to the listener here.
     */
    private void initSync(Bundle initializeParams) {
        Object dispatcher = getDispatcher();
        if (null != dispatcher) {
            Reflection.invokeMethodWithArgs(dispatcher, "initialize", 
        		    new Class[] { Context.class, Context.class, Bundle.class, Object.class },
                    mContext, packageContext, initializeParams, mInitlistener);
        }
    }

	/**
	 * AddonManager is released at once, but the dispatcher's finalize runs later on the handler
	 * thread, and only if a dispatcher exists then.
	 */
	public void tearDown() {
		if (mAddonManager != null)
			mAddonManager.tearDown();
		Message msg = mHandler.obtainMessage(MSG_FINALIZE, mContext);
		mHandler.sendMessage(msg);
	}

    // 通知插件操作阶段的跳转

    public void detachAct() {
        Message msg = mHandler.obtainMessage(MSG_DETACH);
        mHandler.sendMessage(msg);
    }

    public void attachAct(Activity hostActivity, Intent intent, DispatchListener listener) {
        Object[] bindhost = {
            hostActivity, intent, listener
        };
        Message msg = mHandler.obtainMessage(MSG_ATTACH, bindhost);
        mHandler.sendMessage(msg);
    }

    /**
     * Synchronized so the background setUp, the handler and callers on other threads create at
     * most one instance. The first call after packageContext is set creates it, and later calls
     * return the same object.
     */
    synchronized Object getDispatcher() {
        if (mDispatcher == null) {
            if (packageContext == null) {
                return null;
            }
            mDispatcher = Reflection.newInstanceFromLoader(CLASS_DISPATCHER, packageContext.getClassLoader());
        }
        return mDispatcher;
    }

    public Context getPackageContext() {
        return packageContext;
    }

    /**
     * 启动插件包中的指定Activity，可以是自己的，也可以是别人的
     */
    protected void startActivityImpl(Intent intent, DispatchListener listener) {
        // Intents not aimed at ContainerActivity are dropped silently, and the intent must name a
        // component. The listener stays in ActivityCallbackManager, and only its id travels in the
        // intent.
        if (ContainerActivity.class.getName().equals(intent.getComponent().getClassName())) {
            long id = ActivityCallbackManager.addCallback(listener);
            intent.putExtra("__callback_id__", id);
            Message msg = mHandler.obtainMessage(MSG_START_ACTIVITY, intent);
            mHandler.sendMessage(msg);
        }
    }

    /**
     * 调用插件中的逻辑
     */
    protected void invokeImpl(Intent intent, DispatchListener listener) {
        // The listener is not put in the message. MSG_INVOKE recovers it from the
        // "__callback_id__" extra and removes the registration.
        long id = ActivityCallbackManager.addCallback(listener);
        intent.putExtra("__callback_id__", id);
        Message msg = mHandler.obtainMessage(MSG_INVOKE, intent);

        mHandler.sendMessage(msg);
    }

    /**
     * The listener is passed directly, without a callback id. Nothing happens if no dispatcher can
     * be obtained yet.
     */
    void invokeImplSync(Object intent, DispatchListener listener) {
        Object dispatcher = getDispatcher();
        if (null != dispatcher)
            Reflection.invokeMethodWithArgs(dispatcher, "invoke", 
        		new Class[] { Context.class, Intent.class, Object.class },
                packageContext, intent, listener);
    }

    void invokePostEvent(BusEvent event, DispatchListener listener) {
        Object dispatcher = getDispatcher();
        if (null != dispatcher) {
            Reflection.invokeMethodWithArgs(dispatcher, "postEvent", 
            		new Class[] { Context.class, Object.class, Object.class },
                    packageContext, event, listener);
        }
    }
    /**
     * Reports code 1; the success branch of MSG_INITIALIZE reports code 0.
     */
    private void onInitFail() {
        if (mInitlistener != null) {
            mInitlistener.onResult(new InitedResult(ADDON_DIR_NAME, ADDON_NAME, 1));
        }
    }

    /**
     * 该Handler执行插件包进行各个状态的切换，包括初始化、关闭、启动Activity等等
     *
     */
    final class InvokerHandler extends Handler {
        private FancyInvoker mInvoker;

        public InvokerHandler(FancyInvoker fancyWrapper) {
            mInvoker = fancyWrapper;
        }

        /**
         * The dispatcher is looked up afresh for each message. Without one, the two init codes
         * report failure and all other messages are discarded. A call made while setUp is still
         * running therefore works only if the dispatcher exists by the time its message is
         * handled.
         */
        @Override
        public void handleMessage(Message msg) {
            Object dispatcher = null;
            boolean bFail = false;
            if (mInvoker == null) {
                super.handleMessage(msg);
                return;
            } else {
                dispatcher = mInvoker.getDispatcher();
                if (dispatcher == null) {
                    bFail = true;
                }
            }
            if (bFail) {
                switch (msg.what) {
                    case MSG_INITIALIZE:
                    case MSG_INIT_FAIL:
                        onInitFail();
                        break;
                    default:
                        break;
                }
                super.handleMessage(msg);
                return;
            }
            switch (msg.what) {
                case MSG_INITIALIZE: {
                    duration = System.currentTimeMillis() - duration;
                    Object[] param = (Object[]) msg.obj;
                    Context context = (Context) param[0];
                    Context plugin = (Context) param[1];
                    Bundle initParam = (Bundle) param[2];

                    Method initMethod;
                    try {
                        // Uses the six-argument initialize. If it is missing or throws, the
                        // catches fall through to onInitFail, so this branch gives the listener
                        // exactly one InitedResult.
                        initMethod = Reflection.findMethod(dispatcher.getClass(), "initialize", new Class[] {
                                Context.class, Context.class, String[].class, String.class, Bundle.class, Object.class
                        });

                        initMethod.invoke(dispatcher, context, plugin,
                                CONTAINER_ACTIVITY_NAMES, ADDON_PATH + ".apk", initParam, mInitlistener);
                        
                        if (mInitlistener != null) {
                            mInitlistener.onResult(new InitedResult(ADDON_DIR_NAME, ADDON_NAME, 0));
                        }
                        return;//这里处理完成后返回
                    } catch (NoSuchMethodException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    } catch (InvocationTargetException e) {
                        e.printStackTrace();
                    }
                    onInitFail();//初始化失败走到这里
                    break;
                }
                case MSG_FINALIZE:
                    Reflection.invokeMethod(dispatcher, "finalize");
                    break;
                case MSG_START_ACTIVITY: {
                    Intent intent = (Intent) msg.obj;
                    Context packageContext = mInvoker.getPackageContext();
                    // The dispatcher may map the container intent to a concrete activity class. If
                    // it does, the intent is retargeted to that class under packageContext's
                    // package name; otherwise it keeps the ContainerActivity component.
                    Object returnValue = Reflection.invokeMethodWithArgs(dispatcher, "getActivityClass",
                            new Class[] {
                                Context.class, Intent.class
                            }, packageContext, intent);
                    if (returnValue != null) {
                        String clname = ((Class<?>) returnValue).getName();
                        intent.setClassName(packageContext.getPackageName(), clname);
                    }

                    mInvoker.packageContext.startActivity(intent);
                    break;
                }
                case MSG_INVOKE: {
                    Intent intent = (Intent) msg.obj;
                    Context packageContext = mInvoker.getPackageContext();
                    DispatchListener response = ActivityCallbackManager.removeCallback(intent.getLongExtra(
                            "__callback_id__", 0));

                    Reflection.invokeMethodWithArgs(dispatcher, "invoke", new Class[] {
                            Context.class, Intent.class, Object.class
                    },
                            packageContext, intent, response);
                    break;
                }
                case MSG_ATTACH: {
                    Object[] param = (Object[]) msg.obj;
                    Activity host = (Activity) param[0];
                    Intent intent = (Intent) param[1];
                    DispatchListener listener = (DispatchListener) param[2];

                    Reflection.invokeMethodWithArgs(dispatcher, "attachActivity",
                            new Class[] { Activity.class, Intent.class, Object.class }, host, intent, listener);
                    break;
                }
                case MSG_DETACH:
                    Reflection.invokeMethod(dispatcher, "detachActivity");
                    break;
                case MSG_INIT_FAIL:
                    onInitFail();
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    }

    // elapsed time from construction until initialization
    private long duration;

    public class NotReadyException extends Exception {

        private static final long serialVersionUID = 5593337891169934455L;

    }

    /**
     * The outcome for one addon: code 0 on success, 1 on failure in this class.
     */
    public static class InitedResult {
        public String addonDirName;
        public String addonApkName;

        public int code = 0;

        public InitedResult(String dirname, String apkname, int code) {
            addonDirName = dirname;
            addonApkName = apkname;
            this.code = code;
        }
    }

}
