/*
 * Host activity that sends each overridden callback except the four resource getters through one
 * ContainerActivityImp, and pairs it with a super_ twin that runs the stock Activity code. A
 * framework call such as onResume lands in the override and goes to mImp. Whatever mImp does next
 * decides whether the base behaviour runs, by calling the matching super_ method. The only state
 * is mImp. The getters ask it for a PackageContext on every call, so they switch from the
 * activity's own objects to the add-on's as soon as that context is first non-null.
 */
package com.privetix.hostsdk;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

/**
 * Host activity of an add-on activity. Each callback goes to ContainerActivityImp, which hands it
 * to the contained activity or, when that activity calls back, to the super_ method here. Once the
 * add-on is attached, resources, assets, class loader and theme come from its PackageContext.
 */
@SuppressWarnings("deprecation")
public class ContainerActivity extends Activity {
    /**
     * Created in the field initializer, so it exists before onCreate or any other forwarded call
     * arrives. It is given this activity so it can reach the super_ methods below. Being final,
     * one instance serves the activity for its whole life.
     */
    private final ContainerActivityImp mImp = new ContainerActivityImp(this);

    /**
     * The cloned PackageContext keeps the theme built for its source context; clearing it makes the
     * theme be built again for this activity's theme id.
     */
    public void resetTheme() {
        // With no add-on context yet there is no cloned theme to clear, so the call does nothing.
        PackageContext context = mImp.getPackageContext();
        if (context != null) {
            // The same Resources object is passed back in, so only the side effect of
            // changeResources matters here; the next getTheme call below returns whatever theme
            // the context holds afterwards.
            context.changeResources(context.getResources());
        }
    }

    /**
     * Checked on every call rather than cached. Before getPackageContext returns non-null the
     * host's resources are returned, afterwards the add-on's, so a Resources reference taken
     * earlier keeps pointing at the host's.
     */
    @Override
    public Resources getResources() {
        PackageContext context = mImp.getPackageContext();
        return context != null ? context.getResources() : super.getResources();
    }

    /**
     * Follows the same rule as getResources, so assets and resources switch together for one
     * PackageContext and stay matched.
     */
    @Override
    public AssetManager getAssets() {
        PackageContext context = mImp.getPackageContext();
        return context != null ? context.getAssets() : super.getAssets();
    }

    /**
     * Code that loads classes by name through this activity's context resolves them against the
     * add-on's loader once the context is set, and against the host's before that.
     */
    @Override
    public ClassLoader getClassLoader() {
        PackageContext context = mImp.getPackageContext();
        return context != null ? context.getClassLoader() : super.getClassLoader();
    }

    /**
     * Once a PackageContext is present the theme is whatever it holds, and the activity's own
     * theme is no longer consulted; resetTheme is how to make that context drop its stored theme.
     */
    @Override
    public Resources.Theme getTheme() {
        PackageContext context = mImp.getPackageContext();
        return context != null ? context.getTheme() : super.getTheme();
    }

    /**
     * Activity requires super.onCreate to run during onCreate, or the framework throws. This
     * override does not call it, so mImp.onCreate must end in super_onCreate, directly or through
     * the contained activity. The same holds for onStart, onResume, onPause, onStop, onRestart,
     * onDestroy, onPostCreate, onPostResume and onConfigurationChanged.
     */
    @Override protected void onCreate(Bundle savedInstanceState) { mImp.onCreate(savedInstanceState); }
    @Override protected void onDestroy() { mImp.onDestroy(); }
    /**
     * Both overloads go to mImp separately, so a launch in either form passes through it, and mImp
     * decides what reaches super_startActivity.
     */
    @Override public void startActivity(Intent intent) { mImp.startActivity(intent); }
    @Override public void startActivity(Intent intent, Bundle options) { mImp.startActivity(intent, options); }
    /**
     * requestCode is passed unchanged. The result of such a launch arrives in onActivityResult
     * below and is forwarded the same way, so mImp sees both ends of the request.
     */
    @Override public void startActivityForResult(Intent intent, int requestCode) { mImp.startActivityForResult(intent, requestCode); }
    @Override public void startActivityForResult(Intent intent, int requestCode, Bundle options) { mImp.startActivityForResult(intent, requestCode, options); }
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) { mImp.onActivityResult(requestCode, resultCode, data); }
    @Override public void onAttachFragment(Fragment fragment) { mImp.onAttachFragment(fragment); }
    @Override public void onAttachedToWindow() { mImp.onAttachedToWindow(); }
    @Override public void onBackPressed() { mImp.onBackPressed(); }
    @Override protected void onChildTitleChanged(Activity childActivity, CharSequence title) { mImp.onChildTitleChanged(childActivity, title); }
    @Override public void onConfigurationChanged(Configuration newConfig) { mImp.onConfigurationChanged(newConfig); }
    @Override public void onContentChanged() { mImp.onContentChanged(); }
    /**
     * Boolean results from mImp go straight back to the framework, where true marks the item or
     * event as handled and stops further processing; returning the super_ result keeps the default
     * meaning.
     */
    @Override public boolean onContextItemSelected(MenuItem item) { return mImp.onContextItemSelected(item); }
    @Override public void onContextMenuClosed(Menu menu) { mImp.onContextMenuClosed(menu); }
    @Override public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) { mImp.onCreateContextMenu(menu, v, menuInfo); }
    @Override public CharSequence onCreateDescription() { return mImp.onCreateDescription(); }
    /**
     * A null result from these deprecated dialog hooks means no dialog is created for that id,
     * which is also what the Activity default returns.
     */
    @Override protected Dialog onCreateDialog(int id, Bundle args) { return mImp.onCreateDialog(id, args); }
    @Override protected Dialog onCreateDialog(int id) { return mImp.onCreateDialog(id); }
    @Override public void onCreateNavigateUpTaskStack(TaskStackBuilder builder) { mImp.onCreateNavigateUpTaskStack(builder); }
    @Override public boolean onCreateOptionsMenu(Menu menu) { return mImp.onCreateOptionsMenu(menu); }
    @Override public boolean onCreatePanelMenu(int featureId, Menu menu) { return mImp.onCreatePanelMenu(featureId, menu); }
    @Override public View onCreatePanelView(int featureId) { return mImp.onCreatePanelView(featureId); }
    @Override public boolean onCreateThumbnail(Bitmap outBitmap, Canvas canvas) { return mImp.onCreateThumbnail(outBitmap, canvas); }
    /**
     * Activity serves as a LayoutInflater factory for its window, so inflated tags reach these
     * overloads; a null result lets the inflater build the view itself.
     */
    @Override public View onCreateView(String name, Context context, AttributeSet attrs) { return mImp.onCreateView(name, context, attrs); }
    @Override public View onCreateView(View parent, String name, Context context, AttributeSet attrs) { return mImp.onCreateView(parent, name, context, attrs); }
    @Override public void onDetachedFromWindow() { mImp.onDetachedFromWindow(); }
    /**
     * Input callbacks return whether the event was consumed; false lets the framework keep looking
     * for a handler.
     */
    @Override public boolean onGenericMotionEvent(MotionEvent ev) { return mImp.onGenericMotionEvent(ev); }
    @Override public boolean onKeyDown(int keyCode, KeyEvent event) { return mImp.onKeyDown(keyCode, event); }
    @Override public boolean onKeyLongPress(int keyCode, KeyEvent event) { return mImp.onKeyLongPress(keyCode, event); }
    @Override public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) { return mImp.onKeyMultiple(keyCode, repeatCount, event); }
    @Override public boolean onKeyShortcut(int keyCode, KeyEvent event) { return mImp.onKeyShortcut(keyCode, event); }
    @Override public boolean onKeyUp(int keyCode, KeyEvent event) { return mImp.onKeyUp(keyCode, event); }
    @Override public void onLowMemory() { mImp.onLowMemory(); }
    @Override public boolean onMenuItemSelected(int featureId, MenuItem item) { return mImp.onMenuItemSelected(featureId, item); }
    @Override public boolean onMenuOpened(int featureId, Menu menu) { return mImp.onMenuOpened(featureId, menu); }
    @Override public boolean onNavigateUp() { return mImp.onNavigateUp(); }
    @Override public boolean onNavigateUpFromChild(Activity child) { return mImp.onNavigateUpFromChild(child); }
    @Override protected void onNewIntent(Intent intent) { mImp.onNewIntent(intent); }
    @Override public boolean onOptionsItemSelected(MenuItem item) { return mImp.onOptionsItemSelected(item); }
    @Override public void onOptionsMenuClosed(Menu menu) { mImp.onOptionsMenuClosed(menu); }
    @Override public void onPanelClosed(int featureId, Menu menu) { mImp.onPanelClosed(featureId, menu); }
    /**
     * Like onCreate, this must reach super_onPause before returning, or the framework raises an
     * error when the activity pauses.
     */
    @Override protected void onPause() { mImp.onPause(); }
    @Override protected void onPostCreate(Bundle savedInstanceState) { mImp.onPostCreate(savedInstanceState); }
    @Override protected void onPostResume() { mImp.onPostResume(); }
    @Override protected void onPrepareDialog(int id, Dialog dialog, Bundle args) { mImp.onPrepareDialog(id, dialog, args); }
    @Override protected void onPrepareDialog(int id, Dialog dialog) { mImp.onPrepareDialog(id, dialog); }
    @Override public void onPrepareNavigateUpTaskStack(TaskStackBuilder builder) { mImp.onPrepareNavigateUpTaskStack(builder); }
    @Override public boolean onPrepareOptionsMenu(Menu menu) { return mImp.onPrepareOptionsMenu(menu); }
    @Override public boolean onPreparePanel(int featureId, View view, Menu menu) { return mImp.onPreparePanel(featureId, view, menu); }
    @Override public void onProvideAssistData(Bundle data) { mImp.onProvideAssistData(data); }
    @Override protected void onRestart() { mImp.onRestart(); }
    @Override protected void onRestoreInstanceState(Bundle savedInstanceState) { mImp.onRestoreInstanceState(savedInstanceState); }
    @Override protected void onResume() { mImp.onResume(); }
    /**
     * The object returned here is handed to the next instance through
     * getLastNonConfigurationInstance after a configuration change; null passes nothing.
     */
    @Override public Object onRetainNonConfigurationInstance() { return mImp.onRetainNonConfigurationInstance(); }
    /**
     * Entries put into outState come back in onCreate and onRestoreInstanceState of the recreated
     * activity. View hierarchy state is saved only if super_onSaveInstanceState runs.
     */
    @Override protected void onSaveInstanceState(Bundle outState) { mImp.onSaveInstanceState(outState); }
    @Override public boolean onSearchRequested() { return mImp.onSearchRequested(); }
    @Override protected void onStart() { mImp.onStart(); }
    @Override protected void onStop() { mImp.onStop(); }
    @Override protected void onTitleChanged(CharSequence title, int color) { mImp.onTitleChanged(title, color); }
    @Override public boolean onTouchEvent(MotionEvent event) { return mImp.onTouchEvent(event); }
    @Override public boolean onTrackballEvent(MotionEvent event) { return mImp.onTrackballEvent(event); }
    @Override public void onTrimMemory(int level) { mImp.onTrimMemory(level); }
    @Override public void onUserInteraction() { mImp.onUserInteraction(); }
    @Override protected void onUserLeaveHint() { mImp.onUserLeaveHint(); }
    @Override public void onWindowAttributesChanged(WindowManager.LayoutParams params) { mImp.onWindowAttributesChanged(params); }
    @Override public void onWindowFocusChanged(boolean hasFocus) { mImp.onWindowFocusChanged(hasFocus); }
    /**
     * Fragment code that asks this activity for its manager gets mImp's answer, which may differ
     * from the one super_getFragmentManager returns.
     */
    @Override public FragmentManager getFragmentManager() { return mImp.getFragmentManager(); }
    @Override public void startActivityFromFragment(Fragment fragment, Intent intent, int requestCode, Bundle options) { mImp.startActivityFromFragment(fragment, intent, requestCode, options); }
    /**
     * Activity's own dispatchTouchEvent calls onUserInteraction and onTouchEvent through virtual
     * dispatch. When mImp calls super_dispatchTouchEvent, those calls come back through the
     * overrides here and reach mImp again.
     */
    @Override public boolean dispatchTouchEvent(MotionEvent ev) { return mImp.dispatchTouchEvent(ev); }
    /**
     * Activity's dispatchKeyEvent likewise hands a key the window did not consume to onKeyDown,
     * onKeyUp and related methods on this class, so super_dispatchKeyEvent re-enters mImp for
     * those callbacks.
     */
    @Override public boolean dispatchKeyEvent(KeyEvent event) { return mImp.dispatchKeyEvent(event); }

    /**
     * Each super_ method calls the Activity implementation directly and bypasses the override of
     * the same name. If mImp called onCreate on this activity instead, the call would come
     * straight back to mImp and recurse without end.
     */
    public void super_onCreate(Bundle savedInstanceState) { super.onCreate(savedInstanceState); }
    public void super_onDestroy() { super.onDestroy(); }
    /**
     * Activity implements its shorter overloads in terms of longer ones through ordinary virtual
     * calls. A super_ call can therefore land in another override here, such as startActivity with
     * options, and pass through mImp a second time.
     */
    public void super_startActivity(Intent intent) { super.startActivity(intent); }
    public void super_startActivity(Intent intent, Bundle options) { super.startActivity(intent, options); }
    /**
     * The same holds here: the base class completes the two-argument form through the
     * three-argument startActivityForResult, which this class overrides.
     */
    public void super_startActivityForResult(Intent intent, int requestCode) { super.startActivityForResult(intent, requestCode); }
    public void super_startActivityForResult(Intent intent, int requestCode, Bundle options) { super.startActivityForResult(intent, requestCode, options); }
    public void super_onActivityResult(int requestCode, int resultCode, Intent data) { super.onActivityResult(requestCode, resultCode, data); }
    public void super_onAttachFragment(Fragment fragment) { super.onAttachFragment(fragment); }
    public void super_onAttachedToWindow() { super.onAttachedToWindow(); }
    /**
     * The base behaviour pops the fragment back stack or else finishes the activity. If mImp never
     * calls this, pressing back leaves the host in place.
     */
    public void super_onBackPressed() { super.onBackPressed(); }
    public void super_onChildTitleChanged(Activity childActivity, CharSequence title) { super.onChildTitleChanged(childActivity, title); }
    public void super_onConfigurationChanged(Configuration newConfig) { super.onConfigurationChanged(newConfig); }
    public void super_onContentChanged() { super.onContentChanged(); }
    public boolean super_onContextItemSelected(MenuItem item) { return super.onContextItemSelected(item); }
    public void super_onContextMenuClosed(Menu menu) { super.onContextMenuClosed(menu); }
    public void super_onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) { super.onCreateContextMenu(menu, v, menuInfo); }
    public CharSequence super_onCreateDescription() { return super.onCreateDescription(); }
    public Dialog super_onCreateDialog(int id, Bundle args) { return super.onCreateDialog(id, args); }
    public Dialog super_onCreateDialog(int id) { return super.onCreateDialog(id); }
    public void super_onCreateNavigateUpTaskStack(TaskStackBuilder builder) { super.onCreateNavigateUpTaskStack(builder); }
    public boolean super_onCreateOptionsMenu(Menu menu) { return super.onCreateOptionsMenu(menu); }
    public boolean super_onCreatePanelMenu(int featureId, Menu menu) { return super.onCreatePanelMenu(featureId, menu); }
    public View super_onCreatePanelView(int featureId) { return super.onCreatePanelView(featureId); }
    public boolean super_onCreateThumbnail(Bitmap outBitmap, Canvas canvas) { return super.onCreateThumbnail(outBitmap, canvas); }
    public View super_onCreateView(String name, Context context, AttributeSet attrs) { return super.onCreateView(name, context, attrs); }
    public View super_onCreateView(View parent, String name, Context context, AttributeSet attrs) { return super.onCreateView(parent, name, context, attrs); }
    public void super_onDetachedFromWindow() { super.onDetachedFromWindow(); }
    public boolean super_onGenericMotionEvent(MotionEvent ev) { return super.onGenericMotionEvent(ev); }
    public boolean super_onKeyDown(int keyCode, KeyEvent event) { return super.onKeyDown(keyCode, event); }
    public boolean super_onKeyLongPress(int keyCode, KeyEvent event) { return super.onKeyLongPress(keyCode, event); }
    public boolean super_onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) { return super.onKeyMultiple(keyCode, repeatCount, event); }
    public boolean super_onKeyShortcut(int keyCode, KeyEvent event) { return super.onKeyShortcut(keyCode, event); }
    public boolean super_onKeyUp(int keyCode, KeyEvent event) { return super.onKeyUp(keyCode, event); }
    public void super_onLowMemory() { super.onLowMemory(); }
    public boolean super_onMenuItemSelected(int featureId, MenuItem item) { return super.onMenuItemSelected(featureId, item); }
    public boolean super_onMenuOpened(int featureId, Menu menu) { return super.onMenuOpened(featureId, menu); }
    public boolean super_onNavigateUp() { return super.onNavigateUp(); }
    public boolean super_onNavigateUpFromChild(Activity child) { return super.onNavigateUpFromChild(child); }
    public void super_onNewIntent(Intent intent) { super.onNewIntent(intent); }
    public boolean super_onOptionsItemSelected(MenuItem item) { return super.onOptionsItemSelected(item); }
    public void super_onOptionsMenuClosed(Menu menu) { super.onOptionsMenuClosed(menu); }
    public void super_onPanelClosed(int featureId, Menu menu) { super.onPanelClosed(featureId, menu); }
    public void super_onPause() { super.onPause(); }
    public void super_onPostCreate(Bundle savedInstanceState) { super.onPostCreate(savedInstanceState); }
    public void super_onPostResume() { super.onPostResume(); }
    public void super_onPrepareDialog(int id, Dialog dialog, Bundle args) { super.onPrepareDialog(id, dialog, args); }
    public void super_onPrepareDialog(int id, Dialog dialog) { super.onPrepareDialog(id, dialog); }
    public void super_onPrepareNavigateUpTaskStack(TaskStackBuilder builder) { super.onPrepareNavigateUpTaskStack(builder); }
    public boolean super_onPrepareOptionsMenu(Menu menu) { return super.onPrepareOptionsMenu(menu); }
    public boolean super_onPreparePanel(int featureId, View view, Menu menu) { return super.onPreparePanel(featureId, view, menu); }
    public void super_onProvideAssistData(Bundle data) { super.onProvideAssistData(data); }
    public void super_onRestart() { super.onRestart(); }
    public void super_onRestoreInstanceState(Bundle savedInstanceState) { super.onRestoreInstanceState(savedInstanceState); }
    public void super_onResume() { super.onResume(); }
    /**
     * Returns the base result, which for a plain Activity is null.
     */
    public Object super_onRetainNonConfigurationInstance() { return super.onRetainNonConfigurationInstance(); }
    public void super_onSaveInstanceState(Bundle outState) { super.onSaveInstanceState(outState); }
    public boolean super_onSearchRequested() { return super.onSearchRequested(); }
    public void super_onStart() { super.onStart(); }
    public void super_onStop() { super.onStop(); }
    public void super_onTitleChanged(CharSequence title, int color) { super.onTitleChanged(title, color); }
    public boolean super_onTouchEvent(MotionEvent event) { return super.onTouchEvent(event); }
    public boolean super_onTrackballEvent(MotionEvent event) { return super.onTrackballEvent(event); }
    public void super_onTrimMemory(int level) { super.onTrimMemory(level); }
    public void super_onUserInteraction() { super.onUserInteraction(); }
    public void super_onUserLeaveHint() { super.onUserLeaveHint(); }
    public void super_onWindowAttributesChanged(WindowManager.LayoutParams params) { super.onWindowAttributesChanged(params); }
    public void super_onWindowFocusChanged(boolean hasFocus) { super.onWindowFocusChanged(hasFocus); }
    /**
     * Gives mImp the activity's real fragment manager, which the getFragmentManager override above
     * replaces for every other caller.
     */
    public FragmentManager super_getFragmentManager() { return super.getFragmentManager(); }
    public void super_startActivityFromFragment(Fragment fragment, Intent intent, int requestCode, Bundle options) { super.startActivityFromFragment(fragment, intent, requestCode, options); }
    public boolean super_dispatchTouchEvent(MotionEvent ev) { return super.dispatchTouchEvent(ev); }
    public boolean super_dispatchKeyEvent(KeyEvent event) { return super.dispatchKeyEvent(event); }
}
