/*
 * Plays a video URL with MediaPlayer onto a SurfaceView centred in an inner container, with a
 * PlayerControlView laid over it once the view is attached. setVideoSource stores the URL and,
 * once the surface exists, builds a fresh MediaPlayer and prepares it asynchronously; onPrepared
 * resumes at headTime and sets READY. Destroying the surface releases the player and returns to
 * IDLE, and the next surfaceCreated prepares the stored source again. Every status change goes
 * through setStatus, which informs the control view and the event listener. While playing, a Timer
 * task posts a UI-thread update every 200 ms that moves the progress bar, time label and headTime,
 * and full screen moves the view into a full-screen parent in landscape and back.
 */
package com.privetix.system.beans.player.impl;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.privetix.framework.helper.ThreadHelper;
import com.privetix.framework.utils.TimeUtil;
import com.privetix.system.api.IVideoPlayer;
import com.privetix.system.beans.player.IPlayerEventListener;
import com.privetix.system.beans.player.VideoPlayerStatus;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class VideoPlayer extends RelativeLayout implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener,
		MediaPlayer.OnPreparedListener, SurfaceHolder.Callback, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, IVideoPlayer {
	private String videoSource;
	/**
	 * Only while this is true does onSeekComplete act, and it clears the flag there.
	 */
	boolean seeking;
	MediaPlayer mediaPlayer;
	private SurfaceHolder surfaceHolder;
	private TimeUpdateTimerTask timeUpdateTask;
	private ViewGroup normalParent, fullScreenParent;
	private boolean fullScreen, prepared, surfaceReady;
	IPlayerEventListener playerEventListener;
	/**
	 * Both the initial delay and the period, in milliseconds, of the progress timer.
	 */
	private final int updateInterval = 200;
	private VideoPlayerStatus status = VideoPlayerStatus.IDLE;
	/**
	 * headTime is the position in ms saved by each progress update and used as the start point in
	 * onPrepared; videoWidth and videoHeight come from the size-change callback.
	 */
	int videoWidth, videoHeight, headTime = 0;
	private int savedOrientation;
	/**
	 * One Timer thread serves every schedule; only its tasks are cancelled, never the timer
	 * itself.
	 */
	private Timer timeUpdateTimer = new Timer();
	private String style;
	private RelativeLayout container;
	private SurfaceView surfaceView;
	PlayerControlView controlView;
	boolean hideAllView = false;
    boolean versionPlayFlag;
	/**
	 * Applied at once if the control view exists, otherwise when createControlView runs; together
	 * with versionPlayFlag it also makes the container ignore taps.
	 */
	public void setHideAllView(boolean hideAllView) {
		this.hideAllView = hideAllView;
		if (controlView != null) {
			controlView.setVisibility(hideAllView ? GONE: VISIBLE);
		}
	}
	 
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// The control view is built only on the first attach, so setStyle and setHideAllView must
		// come before it to shape that first build.
		if (controlView == null) {
			createControlView();
		}
	}

	private void createControlView() {
		controlView = new PlayerControlView(getContext(), style);
		
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		addView(controlView, layoutParams);

		controlView.setMediaPlayer(this);
		if (hideAllView) {
			controlView.setVisibility(GONE);
		}
	}

	/**
	 * Fits the video's aspect ratio inside this view; e.g. 1920x1080 in 1000x1000 gives 1000x562
	 * (integer division), while in 2000x1000 the ratio 1.78 is below 2, giving 1777x1000.
	 */
	public void updateVideoSize() {
		if (videoHeight <= 0 || videoWidth <= 0)
			return;

		float videoRatio = (float) videoWidth / videoHeight;
		int currentWidth = getWidth(), currentHeight = getHeight();
		float viewRatio = (float) currentWidth / currentHeight;
		int viewHeight = videoRatio < viewRatio ? currentHeight : videoHeight * currentWidth / videoWidth;
		int viewWidth = (int) (videoRatio < viewRatio ? currentHeight * videoRatio : currentWidth);
		ViewGroup.LayoutParams layoutParams = surfaceView.getLayoutParams();
		layoutParams.width = viewWidth;
		layoutParams.height = viewHeight;
		surfaceView.setLayoutParams(layoutParams);
	}

	public boolean isPaused() {
		return status.equals(VideoPlayerStatus.PAUSE);
	}

	public boolean isPlaying() {
		return status.equals(VideoPlayerStatus.PLAY);
	}

	public boolean isPrepared() {
		return prepared;
	}

	/**
	 * Called even when the status is unchanged, so the control view and listener hear every call.
	 */
	public void setStatus(VideoPlayerStatus status) {
		this.status = status;
		if (controlView != null) {
			controlView.updateStatus(status, true);
		}
		if (playerEventListener != null) {
			playerEventListener.onStatusChanged(status);
		}
	}

	/**
	 * The old task is cancelled first so only one progress task runs at a time.
	 */
	private void startTimeUpdate() {
		stopTimeUpdate();
		timeUpdateTask = new TimeUpdateTimerTask();
		timeUpdateTimer.schedule(timeUpdateTask, updateInterval, updateInterval);
	}

	private void stopTimeUpdate() {
		if (timeUpdateTask != null) {
			timeUpdateTask.cancel();
			timeUpdateTask = null;
		}
		// purge drops cancelled tasks from the timer queue so they are not retained.
		timeUpdateTimer.purge();
	}

	public VideoPlayer(Context context) {
		this(context, null, 0);
		// Only this constructor sets the black background; the other two leave the default.
		setBackgroundColor(Color.BLACK);
	}

	public VideoPlayer(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public VideoPlayer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		container = new RelativeLayout(context);
		this.addView(container,layoutParams);
		// Centre gravity keeps the surface centred when updateVideoSize makes it smaller than the
		// view.
		container.setGravity(Gravity.CENTER);
		
		surfaceView = new SurfaceView(getContext());
		
		container.addView(surfaceView);
		surfaceHolder = surfaceView.getHolder();
		surfaceHolder.addCallback(this);
		surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		// A tap toggles between pause and play, but only once the source is prepared.
		container.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// taps are ignored while all views are hidden in version-play mode
				if(hideAllView && versionPlayFlag){
					return;
				}
				if (isPrepared()) {
					if (isPlaying()) {
						pause();
					} else{
						play();
					}
				} 
			}
		});
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		System.out.println("player surfaceCreated");
		surfaceReady = true;
		// A source given before the surface existed is only stored, so preparation starts here; it
		// also reloads the source after a destroyed surface.
		if (videoSource != null && !isPrepared()) {
			setVideoSource(videoSource);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	    System.out.println("player surfaceChanged");
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	    System.out.println("player surfaceDestroyed");
		surfaceReady = false;
		// The MediaPlayer cannot outlive its display surface here, so it is released and headTime
		// keeps the position for the next preparation.
		releaseMediaPlayer();
	}

	@Override
	public boolean onInfo(MediaPlayer mediaPlayer, int what, int exrta) {
		return false;
	}

	@Override
	public boolean onError(MediaPlayer mediaPlayer, int what, int exrta) {
		// The error counts as handled only when a listener exists and returns true for the error
		// code passed as a string.
		return playerEventListener!=null && playerEventListener.onUrlReceived(""+what);
	}

	@Override
	public void onPrepared(MediaPlayer mediaPlayer) {
		// Resumes at headTime, so a player rebuilt after its surface was destroyed continues where
		// progress last stopped; the player is not marked prepared yet, so it is asked directly.
		mediaPlayer.seekTo(headTime);
		// Relies on controlView already existing when preparation finishes.
		controlView.durationLabel.setText(
		TimeUtil.formatDuration(mediaPlayer.getDuration()));
		prepared = true;
		setStatus(VideoPlayerStatus.READY);
	}

	/**
	 * Set when entering full screen; the next flagged seek completion starts playback and clears
	 * it.
	 */
	boolean playAfterSeek ;
	@Override
	public void onCompletion(MediaPlayer mediaPlayer) {
		if(playerEventListener != null){
			playerEventListener.onStart();
		}
	}

	@Override
	public void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
		if(playerEventListener!=null){
			playerEventListener.onProgress(percent);
		}
		// Buffering shows as a status only while the source is still being prepared; afterwards the
		// reports are progress and leave READY, PLAY or PAUSE as they are.
		if (!isPrepared()) {
			setStatus(VideoPlayerStatus.BUFFERING);
		}
	}

	public void setVideoSource(String url) {
		videoSource = url;
		// Without a surface the URL is only remembered for surfaceCreated; with one, any previous
		// player is replaced.
		if (surfaceReady) {
			initMediaPlayer();
			// On any of these failures the new player stays unprepared and the status stays IDLE
			// from initMediaPlayer.
			try {
				mediaPlayer.setDataSource(url);
				mediaPlayer.setDisplay(surfaceHolder);
				mediaPlayer.prepareAsync();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	private void initMediaPlayer() {
		// Releasing first keeps at most one MediaPlayer alive per view.
		releaseMediaPlayer();
		mediaPlayer = new MediaPlayer();
		mediaPlayer.setOnBufferingUpdateListener(this);
		mediaPlayer.setOnPreparedListener(this);
		mediaPlayer.setOnCompletionListener(this);
		mediaPlayer.setOnErrorListener(this);
		mediaPlayer.setOnInfoListener(this);
		mediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {

			@Override
			public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
				videoWidth = mediaPlayer.getVideoWidth();
				videoHeight = mediaPlayer.getVideoHeight();
				updateVideoSize();
				if(playerEventListener != null){
					playerEventListener.onSizeChanged(width, height);
				}
			}
		});
		mediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
			
			@Override
			public void onSeekComplete(MediaPlayer mp) {
				// Posts pauseRunnable to the UI thread, then resumes playback if full screen asked
				// for it.
				if(seeking){
					seeking = false;
					ThreadHelper.runOnUiThread(pauseRunnable);
					if(playAfterSeek){
						playAfterSeek = false;
						play();
					}
				}
			}
		});
	}

	@Override
	public void play() {
		// A no-op until onPrepared has run.
		if (isPrepared()) {
			mediaPlayer.start();
			setStatus(VideoPlayerStatus.PLAY);
			startTimeUpdate();
		}
	}

	@Override
	public void pause() {
		if (mediaPlayer != null) {
			mediaPlayer.pause();
			setStatus(VideoPlayerStatus.PAUSE);
		}
	}

	@Override
	public void seekTo(int position) {
		if (isPrepared()) {
			mediaPlayer.seekTo(position);
		}
		// The listener gets the target as a fraction of the duration, e.g. 30000 of 120000 ms
		// gives 0.25; unprepared players report 0 duration and skip this.
		if(playerEventListener!=null && getDuration()>0){
			float speed = (float) position / getDuration();
			playerEventListener.onSpeedChanged(speed);
		}
	}

	/**
	 * Re-pauses the player when the status is PAUSE, and tells the listener onStop either way.
	 */
	Runnable pauseRunnable = new Runnable() {
		@Override
		public void run() {
			if(VideoPlayer.this.isPaused()){
				VideoPlayer.this.mediaPlayer.pause();
			}
			if(playerEventListener != null){
				playerEventListener.onStop();
			}
		}
	};
	public VideoPlayerStatus getStatus(){
		return this.status;
	}
	
	@Override
	public long getDuration(){
		// Returns 0 until prepared, which callers use to skip fraction computations.
		return isPrepared() ? mediaPlayer.getDuration() : 0;
	}
	
	private void releaseMediaPlayer() {
		if (mediaPlayer != null) {
			// prepared is reset so play, seekTo and the progress updates stop touching the
			// released player.
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
			prepared = false;
		}
		// The task is cancelled but the field keeps it; the next startTimeUpdate cancels it again
		// harmlessly.
		if (timeUpdateTask != null) {
			timeUpdateTask.cancel();
			timeUpdateTimer.purge();
		}
		// IDLE is set even when there was no player to release.
		setStatus(VideoPlayerStatus.IDLE);
	}

	public void setPlayerEventListener(IPlayerEventListener playerEventListener) {
		this.playerEventListener = playerEventListener;
	}
	
	// periodically posts the progress update while the player is running
	private class TimeUpdateTimerTask extends java.util.TimerTask {
        @Override
        public void run() {
            // The UI thread may release and null the player meanwhile, so it is read once.
            MediaPlayer player = VideoPlayer.this.mediaPlayer;
            if (VideoPlayer.this.isPrepared() && player != null) {
                try {
                    // isPlaying can throw IllegalStateException if the player is in an invalid
                    // state; that tick is then skipped.
                    if (player.isPlaying()) {
                    	ThreadHelper.runOnUiThread(progressRunnable);
                    }
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        }
    }
	/**
	 * Runs on the UI thread; e.g. at 45000 of 180000 ms with a bar max of 1000 the fraction is
	 * 0.25 and progress becomes 250.
	 */
	private Runnable progressRunnable = new Runnable() {
		public void run() {
			if (VideoPlayer.this.isPrepared() && VideoPlayer.this.isPlaying()) {
				int currentPosition = VideoPlayer.this.mediaPlayer.getCurrentPosition();
				float speed = (float) currentPosition / mediaPlayer.getDuration();
				headTime = currentPosition;
				int currentMax = controlView.progressBar.getMax();
				controlView.progressBar.setProgress((int) (currentMax * speed));
				controlView.timeLabel.setText(TimeUtil.formatDuration(getHeadTime()));
				if(playerEventListener != null){
					playerEventListener.onSpeedChanged(speed);
				}
			}
		}
	};
	
	

	@Override
	public void setFullScreen(boolean fullScreen) {
		this.fullScreen = fullScreen;
		// Requires the view's context to be an Activity.
		Activity activity = (Activity) getContext();
		pause();
		if (fullScreen) {
			// Defaults to the activity content view unless setFullScreenView supplied a parent.
			if (fullScreenParent == null) {
				fullScreenParent = (ViewGroup) activity.findViewById(android.R.id.content);
			}
			// The current parent is remembered so leaving full screen puts the view back there.
			normalParent = (ViewGroup) getParent();
			normalParent.removeView(this);
			fullScreenParent.addView(this, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT));
			// The prior orientation is saved so leaving full screen restores it.
			savedOrientation = activity.getRequestedOrientation();
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			playAfterSeek = true;
		} else {
			// Leaving full screen assumes a previous entry set normalParent and fullScreenParent.
			activity.setRequestedOrientation(savedOrientation);
			fullScreenParent.removeView(this);
			normalParent.addView(this, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT));
			
		}
		if(controlView != null){
			controlView.setFullScreen(fullScreen);
		}
		if (playerEventListener != null) {
			playerEventListener.onFullScreenChanged(fullScreen);
		}
	}

	/**
	 * While prepared this is the live position; otherwise it is the last saved headTime.
	 */
	public int getHeadTime(){
		return isPrepared() ? mediaPlayer.getCurrentPosition() : headTime;
	}

	public void setFullScreenView(ViewGroup v) {
		fullScreenParent = v;
	}

	/**
	 * Read only when the control view is built on first attach.
	 */
	public void setStyle(String style) {
		this.style = style;
	}

	public void setVideoRotation(int rotation) {
		
	}

	public int getVideoRotation() {
		return 0;
	}
	public void setVersionPlayFlag(boolean vp) {
		versionPlayFlag = vp;
	}
	public int getRealVideoWidth() {
		return 0;
	}

	public int getRealVideoHeight() {
		return 0;
	}

	/**
	 * Unlike getHeadTime, this returns 0 whenever no player exists.
	 */
	public int getCurrentPosition() {
		return mediaPlayer != null ? mediaPlayer.getCurrentPosition() : 0;
	}
}
