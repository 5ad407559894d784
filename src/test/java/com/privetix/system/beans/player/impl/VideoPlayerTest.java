/*
 * Drives the two video players under Robolectric: ShadowMediaPlayer plays a URL registered as 60
 * seconds long, each test fires the surface callbacks itself and runs the main looper by hand, and
 * a proxy listener records every callback as text. The tests check the control view's duration
 * label and play/pause image, seeking with its progress and speed reports, and full screen moving
 * the player into the activity's content view and back. They also check resuming at the last
 * position once the surface is recreated, and the rotating player's rewind-and-play on entering
 * full screen.
 */
package com.privetix.system.beans.player.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.privetix.system.R;
import com.privetix.system.beans.player.IPlayerEventListener;
import com.privetix.system.beans.player.VideoPlayerStatus;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class VideoPlayerTest {
	private static final String URL = "http://video.example/clip.mp4";
	/**
	 * Callbacks from recorder(), in call order, each written as the method name plus its bracketed
	 * arguments; JUnit builds a new test instance per test, so each test starts with an empty
	 * list.
	 */
	private final List<String> calls = new ArrayList<String>();
	private Activity activity;
	private FrameLayout parent;

	@Before
	public void setUp() {
		// Registers the URL as 60000 ms long with no preparation delay; the "01:00" label and the
		// 0.5 and 0.25 fractions asserted below all come from this length.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL), new ShadowMediaPlayer.MediaInfo(60000, 0));
		activity = Robolectric.setupActivity(Activity.class);
		parent = new FrameLayout(activity);
		activity.setContentView(parent);
	}

	private IPlayerEventListener recorder() {
		return (IPlayerEventListener) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {IPlayerEventListener.class},
				new InvocationHandler() {
					@Override
					public Object invoke(Object proxy, Method method, Object[] args) {
						// Arrays.toString gives the bracketed form, e.g. onSpeedChanged with 0.5
						// becomes "onSpeedChanged[0.5]"; methods with no arguments get args null
						// and are kept as the bare name.
						calls.add(method.getName() + (args == null ? "" : Arrays.toString(args)));
						// A proxy must not return null for a primitive boolean result, since
						// unboxing it would throw NullPointerException, so boolean methods answer
						// false.
						return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
					}
				});
	}

	private static void idle() {
		// Runs the tasks queued on the main looper, so callbacks posted there have run before the
		// asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static int shownImage(PlayerControlView controlView) {
		// The shadow remembers which resource the drawable was loaded from, so the button's image
		// can be compared with R.drawable ids.
		return shadowOf(controlView.playPauseButton.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void videoPlayerPlaysPausesSeeksAndGoesFullScreenWithItsControlView() {
		VideoPlayer player = new VideoPlayer(activity);
		parent.addView(player);
		player.setPlayerEventListener(recorder());
		player.setVideoSource(URL);
		// Relies on the player's layout: its first child is a group whose first child is the
		// SurfaceView.
		SurfaceView surface = (SurfaceView) ((ViewGroup) player.getChildAt(0)).getChildAt(0);
		player.surfaceCreated(surface.getHolder());
		idle();
		PlayerControlView controlView = player.controlView;
		// 60000 ms shows as minutes and seconds, "01:00".
		assertEquals("01:00", controlView.durationLabel.getText().toString());
		assertEquals(R.drawable.video_player_play_center, shownImage(controlView));

		controlView.playPauseButton.performClick();
		// The first click on the centre button starts playback; the second click below pauses it
		// and the play image returns.
		assertTrue(player.mediaPlayer.isPlaying());
		// a stream's buffering reports leave the playing status as it is
		player.onBufferingUpdate(player.mediaPlayer, 50);
		assertEquals(R.drawable.video_player_pause_center, shownImage(controlView));
		controlView.playPauseButton.performClick();
		assertEquals(R.drawable.video_player_play_center, shownImage(controlView));

		player.seekTo(30000);
		idle();
		assertEquals(30000, player.getCurrentPosition());
		// The 0.5 is the 30000 ms seek target's share of the 60000 ms length.
		assertTrue(calls.contains("onSpeedChanged[0.5]"));

		player.setFullScreen(true);
		// Full screen moves the player out of parent into the activity's content view, turns the
		// screen to landscape and shows the title bar.
		assertSame(activity.findViewById(android.R.id.content), player.getParent());
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
		assertEquals(View.VISIBLE, controlView.titleBar.getVisibility());
		// The title bar's back button leaves full screen: the player goes back to parent and the
		// title bar is hidden again.
		controlView.backButton.performClick();
		assertSame(parent, player.getParent());
		assertEquals(View.GONE, controlView.titleBar.getVisibility());
		assertTrue(calls.containsAll(Arrays.asList("onStatusChanged[READY]", "onStatusChanged[PLAY]", "onStatusChanged[PAUSE]",
				"onFullScreenChanged[true]", "onFullScreenChanged[false]")));
	}

	@Test
	public void videoPlayerResumesWhereItWasWhenItsSurfaceComesBack() throws Exception {
		VideoPlayer player = new VideoPlayer(activity);
		parent.addView(player);
		player.setVideoSource(URL);
		SurfaceView surface = (SurfaceView) ((ViewGroup) player.getChildAt(0)).getChildAt(0);
		player.surfaceCreated(surface.getHolder());
		idle();
		player.play();
		player.seekTo(30000);
		// the progress ticks keep where playback has got to
		for (int i = 0; i < 200 && player.headTime < 30000; i++) {
			// Polls up to 200 times with 10 ms sleeps, about two seconds, idling the looper each
			// time so the progress ticks run, and stops as soon as headTime reaches the 30000 seek
			// target.
			Thread.sleep(10);
			idle();
		}
		// Kept before the surface goes, to compare with where playback stands once the surface
		// comes back.
		int headTime = player.headTime;
		player.surfaceDestroyed(surface.getHolder());
		player.surfaceCreated(surface.getHolder());
		idle();
		assertTrue(headTime >= 30000);
		// The position after recreation equals the kept headTime exactly, not just the 30000 seek
		// target.
		assertEquals(headTime, player.getCurrentPosition());
	}

	@Test
	public void rotationPlayerReportsSeeksAndRestartsInFullScreen() {
		RotationVideoPlayer player = new RotationVideoPlayer(activity);
		parent.addView(player);
		player.setPlayerEventListener(recorder());
		player.setVideoSource(URL);
		// This player draws on a TextureView, so its surface arrives through
		// onSurfaceTextureAvailable, here with a 320 by 180 texture made for the test.
		player.onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 180);
		idle();
		PlayerControlView controlView = player.controlView;
		assertEquals("01:00", controlView.durationLabel.getText().toString());
		assertEquals(VideoPlayerStatus.READY, player.getStatus());

		controlView.playPauseButton.performClick();
		player.onBufferingUpdate(player.mediaPlayer, 50);
		assertEquals(R.drawable.video_player_pause_center, shownImage(controlView));
		controlView.playPauseButton.performClick();
		player.seekTo(15000);
		idle();
		// 15000 of 60000 ms gives onProgressChanged[0.25]; the seek is reported complete and the
		// second click left the status at PAUSE.
		assertTrue(calls.containsAll(Arrays.asList("onProgressChanged[0.25]", "onSeekComplete", "onStatusChanged[PAUSE]")));
		assertFalse(player.mediaPlayer.isPlaying());

		// full screen rewinds and starts again once the rewind's seek completes, with the picture turned upright
		player.setVideoRotation(90);
		player.setFullScreen(true);
		// Lets the rewind's seek complete; only after that does the status below read PLAY.
		idle();
		assertEquals(0, player.getVideoRotation());
		assertSame(activity.findViewById(android.R.id.content), player.getParent());
		assertEquals(VideoPlayerStatus.PLAY, player.getStatus());
		assertEquals(View.VISIBLE, controlView.titleBar.getVisibility());
		controlView.backButton.performClick();
		// Leaving full screen returns the player to parent and leaves it paused.
		idle();
		assertSame(parent, player.getParent());
		assertEquals(VideoPlayerStatus.PAUSE, player.getStatus());
		assertTrue(calls.containsAll(Arrays.asList("onFullScreenChanged[true]", "onFullScreenChanged[false]")));
	}
}
