package com.privetix.addonsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Part of the add-on stand-in (see Dispatcher): the small activity it opens. It runs inside a host
 * container activity and, as add-on activities do, hands each lifecycle call back to that
 * container, which then runs the real Activity code. It shows the command that opened it.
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
        text.setText(container.getIntent().getStringExtra("command"));
        container.setContentView(text);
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

    private void toContainer(String name, Class<?>[] types, Object... args) {
        for (Class<?> c = container.getClass(); c != null; c = c.getSuperclass()) {
            try {
                java.lang.reflect.Method m = c.getDeclaredMethod(name, types);
                m.setAccessible(true);
                m.invoke(container, args);
                return;
            } catch (NoSuchMethodException e) {
                // declared further up
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }
}
