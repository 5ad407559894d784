package com.privetix.coolpixel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privetix.stubserver.VendorServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Starts the app the way the phone would, with Robolectric as its host: `mvn -B -ntp test -Dtest=Start`.
 * Robolectric creates the Application from the manifest; this launches the launcher activity (or the
 * activity named by -Dactivity=...), follows the activities that it opens, then prints the screen that
 * shows and saves it as target/screen.png. The vendor's http:// and https:// hosts are answered by the
 * stand-in VendorServer on 127.0.0.1, reached through the JVM's proxy settings from before the app's
 * start. It asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
	private static VendorServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		// A relative path, resolved against the working directory Maven runs in.
		server = new VendorServer(new File("target/updates"));
		// Must run before the app starts, because the app reads the proxy settings at its start.
		server.useAsProxy();
	}

	@Test
	public void start() throws Exception {
		Intent intent;
		// A fully qualified class name, resolved in the application's own package.
		String name = System.getProperty("activity");
		if (name == null || name.isEmpty()) {
			intent = RuntimeEnvironment.getApplication().getPackageManager()
					.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		} else {
			intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), name);
		}
		Activity shown = launch(intent);
		Map<String, Service> services = new HashMap<String, Service>();
		// Each round idles for about 200 ms. An activity that is not finishing and opens nothing
		// ends the loop after round 11, about 2.4 s. A finishing one waits the full 50 rounds,
		// about 10 s.
		for (int round = 0; round < 50; round++) {
			idle(200);
			// The system would run the services that the app starts.
			Intent started;
			while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
				String type = started.getComponent().getClassName();
				// One instance per service class, created at its first start; later starts reuse
				// it, as the system would.
				if (!services.containsKey(type)) {
					System.out.println("Starting " + type);
					services.put(type, Robolectric.buildService(Class.forName(type).asSubclass(Service.class), started).create().get());
				}
				services.get(type).onStartCommand(started, 0, round);
			}
			Intent next = shadowOf(shown).getNextStartedActivity();
			// An intent with no component, such as an implicit one, is not followed.
			if (next != null && next.getComponent() != null) {
				shown = launch(next);
				// Restarts the count so the new activity gets the full wait.
				round = 0;
			} else if (!shown.isFinishing()) {
				if (round > 10) {
					break;
				}
			}
		}
		System.out.println("Shown: " + shown.getClass().getName() + (shown.isFinishing() ? " (finishing)" : ""));
		View root = shown.getWindow().getDecorView();
		printTexts(root);
		new File("target").mkdirs();
		// Falls back to 480 x 800 when the decor view has not been laid out.
		int width = root.getWidth() > 0 ? root.getWidth() : 480;
		int height = root.getHeight() > 0 ? root.getHeight() : 800;
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: target/screen.png");
		server.stop();
	}

	private static Activity launch(Intent intent) throws ClassNotFoundException {
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		System.out.println("Opening " + type.getName());
		// setup runs create, start, postCreate, resume and visible.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/**
	 * Drains the main looper for wall-clock millis, so work posted with a delay or from other
	 * threads still runs.
	 */
	private static void idle(long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			ShadowLooper.idleMainLooper();
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	private static void printTexts(View view) {
		// Hidden subtrees are skipped whole; INVISIBLE and GONE both count as hidden.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  [" + view.getClass().getSimpleName() + "] " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
