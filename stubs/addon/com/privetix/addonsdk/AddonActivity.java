package com.privetix.addonsdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Part of the add-on stand-in (see Dispatcher): the small activity it opens. It runs inside a host
 * container activity and, as add-on activities do, hands each lifecycle call, input call (back,
 * keys, touches) and activity result back to that container, which then runs the real Activity
 * code. It shows the command that opened it.
 */
public class AddonActivity extends Activity {
    private Context packageContext;
    private Activity container;

    public void setContainerActivity(Context context, Activity containerActivity) {
        packageContext = context;
        container = containerActivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        toContainer("onCreate", new Class<?>[] { Bundle.class }, savedInstanceState);
        TextView text = new TextView(container);
        text.setText(container.getIntent().getStringExtra(shownExtra()));
        container.setContentView(text);
    }

    /** The extra that it shows: the command that opened it. */
    protected String shownExtra() {
        return "command";
    }

    @Override
    protected void onStart() {
        toContainer("onStart", new Class<?>[0]);
    }

    @Override
    protected void onRestart() {
        toContainer("onRestart", new Class<?>[0]);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        toContainer("onPostCreate", new Class<?>[] { Bundle.class }, savedInstanceState);
    }

    @Override
    protected void onResume() {
        toContainer("onResume", new Class<?>[0]);
    }

    @Override
    protected void onPostResume() {
        toContainer("onPostResume", new Class<?>[0]);
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        toContainer("onTitleChanged", new Class<?>[] { CharSequence.class, int.class }, title, color);
    }

    @Override
    protected void onPause() {
        toContainer("onPause", new Class<?>[0]);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        toContainer("onSaveInstanceState", new Class<?>[] { Bundle.class }, outState);
    }

    @Override
    protected void onStop() {
        toContainer("onStop", new Class<?>[0]);
    }

    @Override
    protected void onDestroy() {
        toContainer("onDestroy", new Class<?>[0]);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        toContainer("onActivityResult", new Class<?>[] { int.class, int.class, Intent.class }, requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        toContainer("onNewIntent", new Class<?>[] { Intent.class }, intent);
    }

    @Override
    public void onBackPressed() {
        toContainer("onBackPressed", new Class<?>[0]);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return (Boolean) toContainer("dispatchKeyEvent", new Class<?>[] { KeyEvent.class }, event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return (Boolean) toContainer("dispatchTouchEvent", new Class<?>[] { MotionEvent.class }, ev);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return (Boolean) toContainer("onKeyDown", new Class<?>[] { int.class, KeyEvent.class }, keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return (Boolean) toContainer("onKeyUp", new Class<?>[] { int.class, KeyEvent.class }, keyCode, event);
    }

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        return (Boolean) toContainer("onKeyLongPress", new Class<?>[] { int.class, KeyEvent.class }, keyCode, event);
    }

    @Override
    public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
        return (Boolean) toContainer("onKeyMultiple", new Class<?>[] { int.class, int.class, KeyEvent.class }, keyCode, repeatCount, event);
    }

    @Override
    public boolean onKeyShortcut(int keyCode, KeyEvent event) {
        return (Boolean) toContainer("onKeyShortcut", new Class<?>[] { int.class, KeyEvent.class }, keyCode, event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return (Boolean) toContainer("onTouchEvent", new Class<?>[] { MotionEvent.class }, event);
    }

    @Override
    public boolean onTrackballEvent(MotionEvent event) {
        return (Boolean) toContainer("onTrackballEvent", new Class<?>[] { MotionEvent.class }, event);
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        return (Boolean) toContainer("onGenericMotionEvent", new Class<?>[] { MotionEvent.class }, event);
    }

    @Override
    public void onUserInteraction() {
        toContainer("onUserInteraction", new Class<?>[0]);
    }

    @Override
    protected void onUserLeaveHint() {
        toContainer("onUserLeaveHint", new Class<?>[0]);
    }

    private Object toContainer(String name, Class<?>[] types, Object... args) {
        for (Class<?> c = container.getClass(); c != null; c = c.getSuperclass()) {
            try {
                java.lang.reflect.Method m = c.getDeclaredMethod(name, types);
                m.setAccessible(true);
                return m.invoke(container, args);
            } catch (NoSuchMethodException e) {
                // declared further up
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return null;
    }
}
