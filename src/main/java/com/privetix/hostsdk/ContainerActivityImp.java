/*
 * Hosts an activity class loaded from an add-on package inside ContainerActivity. onCreate reads
 * the add-on path and class name from the launching intent's extras and looks up the matching
 * PackageContext. It clones that context for this container, creates the class through the clone's
 * class loader, and hands the new instance the context and the container before running its
 * onCreate. After that, the lifecycle, input, menu and window callbacks the container passes in
 * are forwarded to the contained activity: protected ones by reflection, public ones by direct
 * call. A callback that arrives while the same method is already on the stack is sent to the
 * container's super_ method instead, which ends the loop.
 */
package com.privetix.hostsdk;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.privetix.hostsdk.listener.DispatchListener;
import com.privetix.protocols.common.Reflection;

public class ContainerActivityImp {

    /**
     * Holds the container activity's class name, not this helper's.
     */
    private static String TAG = ContainerActivity.class.getName();
    /**
     * Read from the __callback_id__ extra in onCreate, with 0 when the extra is absent. onCallback
     * uses it to look up the waiting listener.
     */
    private long mCallbackId;
    /**
     * Stays null until onCreate has built the contained activity. While it is null, the
     * no-argument isCalledFromContainedActivity always returns false, so callbacks take the
     * forwarding branch.
     */
    private Activity mTargetActivity;
    /**
     * Per-container clone of the registered add-on context; the contained activity is created from
     * its class loader.
     */
    private PackageContext mPackageContext;
    private ContainerActivity containerActivity;
    /**
     * Slot 0 belongs to the three-argument onCreateView and slot 1 to the four-argument one; only
     * those two methods set or clear them.
     */
    private boolean[] wait4callback = new boolean[2];

    /**
     * Only records the container; nothing is resolved or loaded until onCreate runs.
     */
    public ContainerActivityImp(ContainerActivity containerActivity) {
        this.containerActivity = containerActivity;
    }

    /**
     * Returns null until onCreate has taken the forwarding branch and found a usable add-on
     * context.
     */
    PackageContext getPackageContext() {
        return mPackageContext;
    }

    /**
     * Detects re-entry: true when the calling method already appears further down the stack,
     * i.e. the contained activity called back into the container's super implementation.
     */
    private boolean isCalledFromContainedActivity() {
        // Before a contained activity exists there is nothing that could call back in, so the
        // stack is not inspected.
        if (mTargetActivity != null) {

            try {
                StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
                // The code takes frame 3 as the forwarding method that called this check, such as
                // ContainerActivityImp.onResume, and builds a class-plus-method key from it.
                StackTraceElement localStart = stackTrace[3];
                String key = localStart.getClassName() + "." + localStart.getMethodName();

                // The scan starts one frame deeper and compares names only, not parameter types.
                // Example: onResume forwards to the contained activity; if that leads back into
                // ContainerActivityImp.onResume, the nested call finds the first frame lower down,
                // returns true, and is routed to super_onResume.
                for (int i = 4; i < stackTrace.length; i++) {
                    StackTraceElement element = stackTrace[i];
                    String target = element.getClassName() + "." + element.getMethodName();
                    if (key.equals(target)) {
                        return true;
                    }
                }
            } catch (Exception ex) {
                // Any failure while reading the stack is treated as no re-entry, so the call is
                // forwarded.
                ex.printStackTrace();
            }

        }

        return false;
    }

    /**
     * Reads the onCreateView flag for slot i; only indexes 0 and 1 exist, so any other value
     * throws ArrayIndexOutOfBoundsException.
     */
    protected boolean isCalledFromContainedActivity(int i) {
        return wait4callback[i];
    }

    /**
     * Fetches the listener for mCallbackId through removeCallback and passes it the bundle. When
     * no listener comes back, the bundle is dropped without error.
     */
    public void onCallback(Bundle bundle) {
        DispatchListener listener = ActivityCallbackManager.removeCallback(mCallbackId);
        if (listener != null) {
            listener.onResult(bundle);
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        // This branch runs when the contained activity's own onCreate reaches back here. It
        // applies window settings from the extras and performs the real platform onCreate.
        if (isCalledFromContainedActivity()) {
            Intent starter = containerActivity.getIntent();
            Bundle args = starter.getExtras();
            // Without extras there is nothing to host. super_onCreate still runs before finish
            // because the platform requires an activity's onCreate to call through to its
            // superclass.
            if (args == null) {
                containerActivity.super_onCreate(savedInstanceState);
                containerActivity.finish();
            } else {
                // getInt gives 0 for a missing key, so setFlags runs only when window_flag and
                // window_mask are both present and positive.
                int flag = args.getInt("window_flag");
                int mask = args.getInt("window_mask");
                if (flag > 0 && mask > 0) {
                    containerActivity.getWindow().setFlags(flag, mask);
                }
                // Each entry in window_flag_array is added on top of any flags set above; a
                // missing array adds nothing.
                int[] flags = args.getIntArray("window_flag_array");
                if (flags != null) {
                    for (int i = 0; i < flags.length; i++) {
                        containerActivity.getWindow().addFlags(flags[i]);
                    }
                }
                containerActivity.super_onCreate(savedInstanceState);

                // Title-bar removal is requested after the platform onCreate. It still has to
                // happen before any content view is set.
                containerActivity.requestWindowFeature(Window.FEATURE_NO_TITLE);
            }
        } else {
            // This is the container's first onCreate, so the add-on activity must be found and
            // built here.
            Intent starter = containerActivity.getIntent();
            Bundle args = starter.getExtras();
            if (args == null) {
                containerActivity.super_onCreate(savedInstanceState);
                containerActivity.finish();
            } else {
                String addonPackagePath = args.getString("__target_activity_addonpath__");
                String addonTargetClassname = args.getString("__target_activity_class__");
                // If either the path or the class name is missing, no target can be resolved and
                // the container closes itself.
                if (addonPackagePath == null || addonTargetClassname == null) {
                    containerActivity.super_onCreate(savedInstanceState);
                    containerActivity.finish();
                } else {
                    mCallbackId = starter.getLongExtra("__callback_id__", 0);
                    // The add-on must already be registered in PackageContextList under its path;
                    // nothing here loads or registers it.
                    PackageContext pContext = (PackageContext) PackageContextList.get(addonPackagePath);
                    if (pContext != null) {
                        Class<?> clazz;
                        try {
                            // Loading the class first checks that it exists in the add-on. A null
                            // result or ClassNotFoundException clears pContext, so the shared
                            // failure branch below closes the container.
                            clazz = pContext.getClassLoader().loadClass(addonTargetClassname);
                            if (clazz == null) {
                                pContext = null;
                            }
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                            pContext = null;
                        }
                    }
                    if (pContext == null) {
                        containerActivity.super_onCreate(savedInstanceState);
                        containerActivity.finish();
                    } else {
                        // The registered context is cloned around this container rather than
                        // shared. resetTheme runs after mPackageContext is set, so anything it
                        // reads through getPackageContext sees the clone.
                        mPackageContext = pContext.clone(containerActivity);
                        containerActivity.resetTheme();
                        // The instance is created by name through the clone's class loader; a null
                        // result also closes the container.
                        Object activity = Reflection.newInstanceFromLoader(addonTargetClassname, mPackageContext.getClassLoader());
                        if (activity == null) {
                            containerActivity.super_onCreate(savedInstanceState);
                            containerActivity.finish();
                        } else {
                            // Once this is set, the stack check in every later callback becomes
                            // active.
                            mTargetActivity = (Activity) activity;

                            // setContainerActivity is invoked before onCreate so the contained
                            // activity already holds its context and host when its onCreate runs.
                            // Because the call is made by name, the class only needs a method with
                            // this signature.
                            Reflection.invokeMethodWithArgs(mTargetActivity,
                                    "setContainerActivity",
                                    new Class[] { Context.class, Activity.class },
                                    mPackageContext, containerActivity);

                            // onCreate is protected on Activity, so it is reached by reflection,
                            // as are the other protected callbacks below. If it calls back into
                            // this onCreate, the re-entry branch above performs the platform
                            // onCreate.
                            Reflection.invokeMethodWithArgs(mTargetActivity,
                                    "onCreate",
                                    new Class[] { Bundle.class },
                                    savedInstanceState);
                        }
                    }

                }
            }
        }
    }

    /**
     * Returns null until onCreate has created the contained activity, and stays null if any step
     * of that failed.
     */
    public Activity getTargetActivity() {
        return mTargetActivity;
    }

    /**
     * With no contained activity, for example after onCreate closed the container, super_onDestroy
     * runs directly so platform teardown still happens.
     */
    protected void onDestroy() {
        if (isCalledFromContainedActivity()) {
            containerActivity.super_onDestroy();
        } else {
            if (mTargetActivity == null) {
                containerActivity.super_onDestroy();
            } else {
                Reflection.invokeMethod(mTargetActivity, "onDestroy");
            }
        }
    }

    /**
     * Activity launches are never forwarded or checked for re-entry. They always go to the
     * platform implementation, whoever calls them.
     */
    public void startActivity(Intent intent){
        containerActivity.super_startActivity(intent);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void startActivity(Intent intent, Bundle options){
        containerActivity.super_startActivity(intent,options);
    }

    /**
     * The result of a launch comes back through onActivityResult, which is forwarded to the
     * contained activity.
     */
    public void startActivityForResult(Intent intent, int requestCode) {
        containerActivity.super_startActivityForResult(intent,requestCode);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void startActivityForResult(Intent intent, int requestCode, Bundle options){
        containerActivity.super_startActivityForResult(intent, requestCode, options);
    }

    /**
     * The reflective lookup uses the exact parameter types int, int and Intent; a different list
     * would not match the method.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (isCalledFromContainedActivity()) {
            containerActivity.super_onActivityResult(requestCode, resultCode, data);
        } else {
            Reflection.invokeMethodWithArgs(
                    mTargetActivity, "onActivityResult",
                    new Class[] { int.class, int.class, Intent.class },
                    requestCode, resultCode, data);
        }
    }

    /**
     * From here on, public callbacks are called directly on mTargetActivity, and the same stack
     * check decides between forwarding and super.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void onAttachFragment(Fragment fragment) {
        if (isCalledFromContainedActivity()) {
            containerActivity.super_onAttachFragment(fragment);
        } else {
            mTargetActivity.onAttachFragment(fragment);
        }
    }

    public void onAttachedToWindow() {
        if (isCalledFromContainedActivity()) {
            containerActivity.super_onAttachedToWindow();
        } else {
            mTargetActivity.onAttachedToWindow();
        }
    }

    public void onBackPressed() {
        if (isCalledFromContainedActivity()) {
            containerActivity.super_onBackPressed();
        } else {
            mTargetActivity.onBackPressed();
        }
    }

    /**
     * The reflective lookup passes Activity and CharSequence so it matches the declared signature,
     * not the runtime class of childActivity.
     */
    protected void onChildTitleChanged(
            Activity childActivity, CharSequence title) {
        if (isCalledFromContainedActivity()) {
            containerActivity.super_onChildTitleChanged(childActivity, title);
        } else {
            Reflection.invokeMethodWithArgs(
                    mTargetActivity, "onChildTitleChanged",
                    new Class[] { Activity.class, CharSequence.class },
                    childActivity, title);
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        if (isCalledFromContainedActivity()) {
            containerActivity.super_onConfigurationChanged(newConfig);
        } else {
            mTargetActivity.onConfigurationChanged(newConfig);
        }
    }

    public void onContentChanged() {
        if (isCalledFromContainedActivity()) {
            containerActivity.super_onContentChanged();
        } else {
            mTargetActivity.onContentChanged();
        }
    }

    /**
     * Whichever side handles the call, its boolean is returned unchanged, so the contained
     * activity decides whether the item was consumed.
     */
    public boolean onContextItemSelected(MenuItem item) {
        if (isCalledFromContainedActivity()) {
            return containerActivity.super_onContextItemSelected(item);
        } else {
            return mTargetActivity.onContextItemSelected(item);
        }
    }

    public void onContextMenuClosed(Menu menu) {
        if (isCalledFromContainedActivity()) {
            containerActivity.super_onContextMenuClosed(menu);
        } else {
            mTargetActivity.onContextMenuClosed(menu);
        }
    }

    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        if (isCalledFromContainedActivity()) {
            containerActivity.super_onCreateContextMenu(menu, v, menuInfo);
        } else {
            mTargetActivity.onCreateContextMenu(menu, v, menuInfo);
        }
    }

    public CharSequence onCreateDescription() {
        if (isCalledFromContainedActivity()) {
            return containerActivity.super_onCreateDescription();
        } else {
            return mTargetActivity.onCreateDescription();
        }
    }

    /**
     * Integer.TYPE selects the primitive int parameter. The boxed id is unboxed on the reflective
     * call, and the Object result is cast back to Dialog.
     */
    @Deprecated
    protected Dialog onCreateDialog(int id, Bundle args) {
        if (isCalledFromContainedActivity()) {
            return containerActivity.super_onCreateDialog(id, args);
        } else {
            return (Dialog) Reflection.invokeMethodWithArgs(
                    mTargetActivity, "onCreateDialog",
                    new Class[] { Integer.TYPE, Bundle.class },
                    id, args);
        }
    }

    /**
     * Looking the method up with a single int parameter selects this overload rather than the
     * Bundle-taking one above.
     */
    @Deprecated
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    protected Dialog onCreateDialog(int id) {
        if (isCalledFromContainedActivity()) {
            return containerActivity.super_onCreateDialog(id);
        } else {
            return (Dialog) Reflection.invokeMethodWithArgs(
                    mTargetActivity, "onCreateDialog",
                    new Class[] { Integer.TYPE },
                    id);
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void onCreateNavigateUpTaskStack(TaskStackBuilder builder) {
        if (isCalledFromContainedActivity()) {
            containerActivity.super_onCreateNavigateUpTaskStack(builder);
        } else {
            mTargetActivity.onCreateNavigateUpTaskStack(builder);
        }
    }

    /**
     * Menu creation and preparation return the contained activity's boolean, which tells the
     * platform whether to show the menu.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        if (isCalledFromContainedActivity()) {
            return containerActivity.super_onCreateOptionsMenu(menu);
        } else {
            return mTargetActivity.onCreateOptionsMenu(menu);
        }
    }

    public boolean onCreatePanelMenu(int featureId, Menu menu) {
        if (isCalledFromContainedActivity()) {
            return containerActivity.super_onCreatePanelMenu(featureId,  menu);
        } else {
            return mTargetActivity.onCreatePanelMenu(featureId, menu);
        }
    }

    public View onCreatePanelView(int featureId){
        if (isCalledFromContainedActivity()) {
            return containerActivity.super_onCreatePanelView(featureId);
        } else {
            return mTargetActivity.onCreatePanelView(featureId);
        }
    }

    public boolean onCreateThumbnail(Bitmap outBitmap, Canvas canvas) {
        if (isCalledFromContainedActivity()) {
            return containerActivity.super_onCreateThumbnail(outBitmap, canvas);
        } else {
            return mTargetActivity.onCreateThumbnail(outBitmap, canvas);
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        // The flag is raised just before forwarding to the contained activity. If that activity
        // comes back here, the call goes to super and the flag is lowered; it is lowered as well once
        // the contained activity returns without coming back. Each overload keeps its
        // own slot, so sharing a name does not confuse the two. The flag lives on the instance and
        // is not tied to a thread.
        if (isCalledFromContainedActivity(0)) {
            wait4callback[0] = false;
            return  containerActivity.super_onCreateView(name, context, attrs);
        } else {
            wait4callback[0] = true;
            try {
                return mTargetActivity.onCreateView(name, context, attrs);
            } finally {
                // finally clears the flag even if the contained activity throws, so a later
                // inflation is not misrouted to super.
                wait4callback[0] = false;
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        if (isCalledFromContainedActivity(1)) {
            wait4callback[1] = false;
            return containerActivity.super_onCreateView(parent, name, context, attrs);
        } else {
            wait4callback[1] = true;
            try {
                return mTargetActivity.onCreateView(parent, name, context, attrs);
            } finally {
                // Same as slot 0: the flag is cleared even on an exception, keeping slot 1 correct
                // for the next parent-aware inflation.
                wait4callback[1] = false;
            }
        }
    }

    public void onDetachedFromWindow() {
        if (isCalledFromContainedActivity()) {
            containerActivity.super_onDetachedFromWindow();
        } else {
            mTargetActivity.onDetachedFromWindow();
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
    public boolean onGenericMotionEvent(MotionEvent ev) {
        if (isCalledFromContainedActivity()) {
            return containerActivity.super_onGenericMotionEvent(ev);
        } else {
            return mTargetActivity.onGenericMotionEvent(ev);
        }
    }

    /**
     * Key callbacks return whether the event was handled, and that value passes straight back to
     * the platform.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (isCalledFromContainedActivity()) {
            return containerActivity.super_onKeyDown(keyCode, event);
        } else {
            return mTargetActivity.onKeyDown(keyCode, event);
        }
    }

    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        if (isCalledFromContainedActivity()) {
            return containerActivity.super_onKeyLongPress(keyCode, event);
        } else {
            return mTargetActivity.onKeyLongPress(keyCode, event);
        }
    }

    public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
        if (isCalledFromContainedActivity()) {
            return containerActivity.super_onKeyMultiple(keyCode, repeatCount, event);
        } else {
            return mTargetActivity.onKeyMultiple(keyCode, repeatCount, event);
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public boolean onKeyShortcut(int keyCode, KeyEvent event) {
        if (isCalledFromContainedActivity()) {
            return containerActivity.super_onKeyShortcut(keyCode, event);
        } else {
            return mTargetActivity.onKeyShortcut(keyCode, event);
        }
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (isCalledFromContainedActivity()) {
            return containerActivity.super_onKeyUp(keyCode, event);
        } else {
            return mTargetActivity.onKeyUp(keyCode, event);
        }
    }

    public void onLowMemory() {
        if (isCalledFromContainedActivity()) {
            containerActivity.super_onLowMemory();
        } else {
            mTargetActivity.onLowMemory();
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        if (isCalledFromContainedActivity()) {
            return containerActivity.super_onMenuItemSelected(featureId, item);
        } else {
            return mTargetActivity.onMenuItemSelected(featureId, item);
        }
    }

    public boolean onMenuOpened(int featureId, Menu menu) {
        if (isCalledFromContainedActivity()) {
            return containerActivity.super_onMenuOpened(featureId, menu);
        } else {
            return mTargetActivity.onMenuOpened(featureId, menu);
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public boolean onNavigateUp() {
        if (isCalledFromContainedActivity()) {
            return containerActivity.super_onNavigateUp();
        } else {
            return mTargetActivity.onNavigateUp();
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public boolean onNavigateUpFromChild(Activity child) {
        if (isCalledFromContainedActivity()) {
            return containerActivity.super_onNavigateUpFromChild(child);
        } else {
            return mTargetActivity.onNavigateUpFromChild(child);
        }
    }

    /**
     * Protected on Activity, so the new intent is delivered by reflection with an Intent parameter
     * type.
     */
    protected void onNewIntent(Intent intent) {
        if (isCalledFromContainedActivity()) {
            containerActivity.super_onNewIntent(intent);
        } else {
            Reflection.invokeMethodWithArgs(
                    mTargetActivity, "onNewIntent",
                    new Class[] { Intent.class },
                    intent);
        }
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        if (isCalledFromContainedActivity()) {
            return containerActivity.super_onOptionsItemSelected(item);
        } else {
            return mTargetActivity.onOptionsItemSelected(item);
        }
    }

    public void onOptionsMenuClosed(Menu menu) {
        if (isCalledFromContainedActivity()) {
            containerActivity.super_onOptionsMenuClosed(menu);
        } else {
            mTargetActivity.onOptionsMenuClosed(menu);
        }
    }

    public void onPanelClosed(int featureId, Menu menu) {
        if (isCalledFromContainedActivity()) {
            containerActivity.super_onPanelClosed(featureId, menu);
        } else {
            mTargetActivity.onPanelClosed(featureId, menu);
        }
    }

    /**
     * Lifecycle steps after onCreate go only to the contained activity. The platform super_ step
     * runs only when the contained activity calls back in.
     */
    protected void onPause() {
        if (isCalledFromContainedActivity()) {
            containerActivity.super_onPause();
        } else {
            Reflection.invokeMethod(mTargetActivity, "onPause");
        }
    }

    protected void onPostCreate(Bundle savedInstanceState) {
        if (isCalledFromContainedActivity()) {
            containerActivity.super_onPostCreate(savedInstanceState);
        } else {
            Reflection.invokeMethodWithArgs(
                    mTargetActivity, "onPostCreate",
                    new Class[] { Bundle.class },
                    savedInstanceState);
        }
    }

    protected void onPostResume() {
        if (isCalledFromContainedActivity()) {
            containerActivity.super_onPostResume();
        } else {
            Reflection.invokeMethod(mTargetActivity, "onPostResume");
        }
    }

    /**
     * Three parameter types are given so reflection selects the Bundle-taking overload and not the
     * two-argument one below.
     */
    @Deprecated
    protected void onPrepareDialog(int id, Dialog dialog, Bundle args) {
        if (isCalledFromContainedActivity()) {
            containerActivity.super_onPrepareDialog(id, dialog, args);
        } else {
            Reflection.invokeMethodWithArgs(
                    mTargetActivity, "onPrepareDialog",
                    new Class[] { Integer.TYPE, Dialog.class, Bundle.class },
                    id, dialog, args);
        }
    }

    @Deprecated
    protected void onPrepareDialog(int id, Dialog dialog) {
        if (isCalledFromContainedActivity()) {
            containerActivity.super_onPrepareDialog(id, dialog);
        } else {
           Reflection.invokeMethodWithArgs(
                    mTargetActivity, "onPrepareDialog",
                    new Class[] { Integer.TYPE, Dialog.class },
                    id, dialog);
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void onPrepareNavigateUpTaskStack(TaskStackBuilder builder) {
        if (isCalledFromContainedActivity()) {
            containerActivity.super_onPrepareNavigateUpTaskStack(builder);
        } else {
            mTargetActivity.onPrepareNavigateUpTaskStack(builder);
        }
    }

    public boolean onPrepareOptionsMenu(Menu menu) {
        if (isCalledFromContainedActivity()) {
            return containerActivity.super_onPrepareOptionsMenu(menu);
        } else {
            return mTargetActivity.onPrepareOptionsMenu(menu);
        }
    }

    public boolean onPreparePanel(int featureId, View view, Menu menu) {
        if (isCalledFromContainedActivity()) {
            return containerActivity.super_onPreparePanel(featureId, view, menu);
        } else {
            return mTargetActivity.onPreparePanel(featureId, view, menu);
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public void onProvideAssistData(Bundle data) {
        if (isCalledFromContainedActivity()) {
            containerActivity.super_onProvideAssistData(data);
        } else {
            mTargetActivity.onProvideAssistData(data);
        }
    }

    protected void onRestart() {
        if (isCalledFromContainedActivity()) {
            containerActivity.super_onRestart();
        } else {
            Reflection.invokeMethod(mTargetActivity, "onRestart");
        }
    }

    /**
     * The same Bundle object the platform supplied is passed through, so the contained activity
     * restores from exactly what was saved.
     */
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        if (isCalledFromContainedActivity()) {
            containerActivity.super_onRestoreInstanceState(savedInstanceState);
        } else {
            Reflection.invokeMethodWithArgs(
                    mTargetActivity, "onRestoreInstanceState",
                    new Class[] { Bundle.class },
                    savedInstanceState);
        }
    }

    protected void onResume() {
        if (isCalledFromContainedActivity()) {
            containerActivity.super_onResume();
        } else {
            Reflection.invokeMethod(mTargetActivity, "onResume");
        }
    }

    /**
     * Whatever the contained activity returns is handed to the platform as the retained object for
     * the next instance.
     */
    @Deprecated
    public Object onRetainNonConfigurationInstance() {
        if (isCalledFromContainedActivity()) {
            return containerActivity.super_onRetainNonConfigurationInstance();
        } else {
            return mTargetActivity.onRetainNonConfigurationInstance();
        }
    }

    /**
     * The same outState bundle is passed on, so whatever the contained activity writes into it is
     * what the platform saves.
     */
    protected void onSaveInstanceState(Bundle outState) {
        if (isCalledFromContainedActivity()) {
            containerActivity.super_onSaveInstanceState(outState);
        } else {
            Reflection.invokeMethodWithArgs(
                    mTargetActivity, "onSaveInstanceState",
                    new Class[] { Bundle.class },
                    outState);
        }
    }

    public boolean onSearchRequested() {
        if (isCalledFromContainedActivity()) {
            return containerActivity.super_onSearchRequested();
        } else {
            return mTargetActivity.onSearchRequested();
        }
    }

    /**
     * Unlike most forwarders, onStart and onStop check for a missing contained activity; when it
     * is null, nothing is forwarded.
     */
    protected void onStart() {
        if (isCalledFromContainedActivity()) {
            containerActivity.super_onStart();
        } else {
            if (mTargetActivity != null) {
                Reflection.invokeMethod(mTargetActivity, "onStart");
            }
        }
    }

    protected void onStop() {
        if (isCalledFromContainedActivity()) {
            containerActivity.super_onStop();
        } else {
            if (mTargetActivity != null) {
                Reflection.invokeMethod(mTargetActivity, "onStop");
            }
        }
    }

    /**
     * color is declared as Integer.TYPE to match the primitive int parameter of onTitleChanged.
     */
    protected void onTitleChanged(CharSequence title, int color) {
        if (isCalledFromContainedActivity()) {
            containerActivity.super_onTitleChanged(title, color);
        } else {
            Reflection.invokeMethodWithArgs(
                    mTargetActivity, "onTitleChanged",
                    new Class[] { CharSequence.class, Integer.TYPE },
                    title, color);
        }
    }

    public boolean onTouchEvent(MotionEvent event) {
        if (isCalledFromContainedActivity()) {
            return containerActivity.super_onTouchEvent(event);
        } else {
            return mTargetActivity.onTouchEvent(event);
        }
    }

    public boolean onTrackballEvent(MotionEvent event) {
        if (isCalledFromContainedActivity()) {
            return containerActivity.super_onTrackballEvent(event);
        } else {
            return mTargetActivity.onTrackballEvent(event);
        }
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public void onTrimMemory(int level) {
        if (isCalledFromContainedActivity()) {
            containerActivity.super_onTrimMemory(level);
        } else {
            mTargetActivity.onTrimMemory(level);
        }
    }

    public void onUserInteraction() {
        if (isCalledFromContainedActivity()) {
            containerActivity.super_onUserInteraction();
        } else {
            mTargetActivity.onUserInteraction();
        }
    }

    protected void onUserLeaveHint() {
        if (isCalledFromContainedActivity()) {
            containerActivity.super_onUserLeaveHint();
        } else {
            Reflection.invokeMethod(mTargetActivity, "onUserLeaveHint");
        }
    }

    /**
     * A null contained activity also routes to super, so window callbacks that arrive before
     * onCreate has built it, or after it failed, still reach the platform.
     */
    public void onWindowAttributesChanged(WindowManager.LayoutParams params) {
        if (isCalledFromContainedActivity() || mTargetActivity == null) {
            containerActivity.super_onWindowAttributesChanged(params);
        } else {
            mTargetActivity.onWindowAttributesChanged(params);
        }
    }

    /**
     * Focus changes follow the same rule: super when re-entered or when no contained activity
     * exists, otherwise the contained activity.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
        if (isCalledFromContainedActivity() || mTargetActivity == null) {
            containerActivity.super_onWindowFocusChanged(hasFocus);
        } else {
            mTargetActivity.onWindowFocusChanged(hasFocus);
        }
    }

    /**
     * Outside re-entry, the contained activity's fragment manager is returned, so fragments it
     * adds are tracked there.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public FragmentManager getFragmentManager() {
        if (isCalledFromContainedActivity()) {
            return containerActivity.super_getFragmentManager();
        } else {
            return mTargetActivity.getFragmentManager();
        }
    }

    /**
     * Fragment launches, like the startActivity overloads, always use the platform implementation
     * directly.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void startActivityFromFragment(
            Fragment fragment, Intent intent,
            int requestCode, Bundle options) {
        containerActivity.super_startActivityFromFragment(fragment, intent, requestCode, options);
    }

    /**
     * Touch dispatch goes to the contained activity first. If its dispatch calls back into this
     * method, the nested call is seen as re-entry and reaches the platform dispatch.
     */
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (isCalledFromContainedActivity()) {
            return containerActivity.super_dispatchTouchEvent(ev);
        } else {
            return mTargetActivity.dispatchTouchEvent(ev);
        }
    }

    /**
     * Key dispatch runs before onKeyDown and the other key callbacks. A true result from the
     * contained activity marks the event as consumed for the platform.
     */
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (isCalledFromContainedActivity()) {
            return containerActivity.super_dispatchKeyEvent(event);
        } else {
            return mTargetActivity.dispatchKeyEvent(event);
        }
    }
}
