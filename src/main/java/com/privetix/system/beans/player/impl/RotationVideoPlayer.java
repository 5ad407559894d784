/*
 * Plays a video source through a MediaPlayer onto a TextureView inside this RelativeLayout, fits
 * and rotates the view to the video, toggles play and pause on taps, and reports status, progress,
 * seeks, buffering and errors to a PlayerControlView and an IPlayerEventListener. A source is only
 * prepared once the TextureView's surface exists: onSurfaceTextureAvailable wraps it in a Surface
 * and calls setVideoSource, which recreates the player and prepares it asynchronously. onPrepared
 * then marks the player prepared, applies any saved seek position and sets READY. play starts a
 * 200 ms Timer task that posts progressTask through ThreadHelper. Destroying the surface releases
 * the player, so the next available surface prepares videoSource again.
 */
package com.privetix.system.beans.player.impl;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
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

@SuppressLint("NewApi")
public class RotationVideoPlayer extends RelativeLayout
        implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener,
        MediaPlayer.OnPreparedListener, TextureView.SurfaceTextureListener, IVideoPlayer {
    /**
     * Assigned only through setStatus; isPlaying and isPaused read this field rather than asking
     * the MediaPlayer.
     */
    private VideoPlayerStatus status = VideoPlayerStatus.IDLE;
    private TextureView textureView;
    private RelativeLayout container;
    private Surface surface;
    private ViewGroup originalParent, fullScreenContainer;
    /**
     * prepared is true only between onPrepared and release, and most calls into mediaPlayer are
     * guarded by it.
     */
    private boolean isFullScreen, prepared;
    /**
     * True while a seek issued by seekTo is in flight; play keeps retrying every 200 ms until
     * onSeekComplete clears it.
     */
    boolean seeking;
    /**
     * savedPosition holds a seek target requested before preparation, which onPrepared applies;
     * pause also stores the current position here, and a prepared seekTo resets it to 0.
     */
    private int savedPosition, savedOrientation;
    /**
     * headPosition is the last position written by progressTask and is what getHeadTime returns
     * while not prepared; videoWidth and videoHeight come from the size-changed callback.
     */
    int headPosition, videoWidth, videoHeight;
    private int realVideoWidth;// 实际的宽度
    private int realVideoHeight;// 实际的高度
    private boolean surfaceAvailable;
    /**
     * Set by setFullScreen so the completion of its rewind seek restarts playback from 0.
     */
    boolean restartAfterSeek;
    boolean versionPlayFlag;
    boolean hideAllView = false;// 隐藏所有控制栏
    private String videoSource;
    MediaPlayer mediaPlayer;
    private String controlStyle;
    private TimeUpdateTimerTask timeUpdateTask;
    /**
     * Used as both the first delay and the period of the progress timer, in milliseconds.
     */
    private final int timeUpdateInterval = 200;
    private float volume = 1, scale = 1;
    private Timer timer;
    PlayerControlView controlView;
    IPlayerEventListener eventListener;
    // 跳转完成后执行：暂停状态下保持暂停，并通知监听者
    Runnable pauseTask = new Runnable() {
        @Override
        public void run() {
            if (isPaused()) {
                mediaPlayer.pause();
            }
            if (eventListener != null) eventListener.onSeekComplete();
        }
    };

    public RotationVideoPlayer(Context context) {
        this(context, null);
    }

    public RotationVideoPlayer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The TextureView starts at 600 by 2000 and is resized by resetVideoSize once the video size
     * is known; the player is created here, but its data source waits for the surface.
     */
    public RotationVideoPlayer(Context context, AttributeSet attrs, int i) {
        super(context, attrs, i);
        timer = new Timer();
        setBackgroundColor(Color.parseColor("#000000"));
        container = new RelativeLayout(context);
        addView(container, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        container.setGravity(Gravity.CENTER);
        textureView = new TextureView(getContext());
        container.addView(textureView, 600, 2000);
        textureView.setSurfaceTextureListener(this);
        initMediaPlayer();
        container.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored only when controls are hidden and versionPlayFlag is set;
                // before preparation a tap does nothing.
                if (hideAllView && versionPlayFlag) return;
                if (isPrepared()) {
                    if (isPlaying()) {
                        pause();
                    } else {
                        play();
                    }
                }
            }
        });
    }

    public void setVersionPlayFlag(boolean flag) {
        versionPlayFlag = flag;
    }

    // 获取真实的宽度
    public int getRealVideoWidth() {
        return realVideoWidth;
    }

    // 获取真实的高度
    public int getRealVideoHeight() {
        return realVideoHeight;
    }

    public int getCurrentPosition() {
        if (mediaPlayer != null) return mediaPlayer.getCurrentPosition();
        return 0;
    }

    public void setHideAllView(boolean hide) {
        hideAllView = hide;
        if (controlView != null) controlView.setVisibility(hide ? GONE : VISIBLE);
    }

    /**
     * release runs first so a previous player, its timer task and its status are torn down, which
     * also resets status to IDLE; the volume field is reapplied so it survives recreation.
     */
    private void initMediaPlayer() {
        release();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.reset();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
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
                resetVideoSize();
            }
        });
        mediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(MediaPlayer mp) {
                Log.d("seek over", "time=" + mediaPlayer.getCurrentPosition());
                // seeking is cleared before pauseTask is posted, so a play call that was retrying
                // can start on its next attempt.
                if (seeking) {
                    seeking = false;
                    ThreadHelper.post(pauseTask);
                }
                // Reached after the seek to 0 made by stop inside setFullScreen; the flag is
                // cleared first, so the seek issued here cannot restart playback a second time.
                if (restartAfterSeek) {
                    restartAfterSeek = false;
                    mp.seekTo(0);
                    play();
                }
            }
        });
        mediaPlayer.setVolume(volume, volume);
    }

    public boolean isPaused() {
        return status.equals(VideoPlayerStatus.PAUSE);
    }

    /**
     * Fits the TextureView into the grandparent's size, or its own size without one, keeping the
     * video's aspect. For a 1920x1080 video in a 1080x1920 area, r1 is 1.78 and r2 is 0.56, so
     * width becomes 1080 and height (1080*1080)/1920 = 607. In a 2000x1000 area r1 < r2, so height
     * is 1000 and width is 1777. Scale factors are computed against the view's current size,
     * before the new params are laid out.
     */
    public void resetVideoSize() {
        if (videoRotation == 0 || videoRotation == 180) {
            // Nothing is resized until both video dimensions are known, which also keeps the
            // divisions away from zero.
            if (videoHeight > 0 && videoWidth > 0) {
                float r1 = (float) videoWidth / videoHeight;
                int wid = getWidth(), hei = getHeight();
                if (getParent() != null && getParent().getParent() != null) {
                    wid = ((View) getParent().getParent()).getWidth();
                    hei = ((View) getParent().getParent()).getHeight();
                }
                float r2 = (float) wid / hei;
                realVideoHeight = r1 < r2 ? hei : (videoHeight * wid) / videoWidth;
                realVideoWidth = (int) (r1 < r2 ? hei * r1 : wid);
                ViewGroup.LayoutParams params = textureView.getLayoutParams();
                params.width = realVideoWidth;
                params.height = realVideoHeight;
                textureView.setLayoutParams(params);
                textureView.setScaleX((float) realVideoWidth / textureView.getWidth());
                textureView.setScaleY((float) realVideoHeight / textureView.getHeight());
                Log.d("@@@@", videoRotation + "--scaleX=" + (float) realVideoWidth / textureView.getWidth() + "scaleY="
                        + (float) realVideoWidth / textureView.getHeight());
            }
        } else {
            // For rotations other than 0 and 180 the view takes this layout's own size, and the
            // scale factors swap width and height to match the turned content.
            realVideoHeight = getHeight();
            realVideoWidth = getWidth();
            // When the view already matches, height drops by one so the new params differ from the
            // current size.
            if (getParent() != null && getParent().getParent() != null &&
                    realVideoHeight == textureView.getHeight() && realVideoWidth == textureView.getWidth()) {
                realVideoHeight--;
            }
            ViewGroup.LayoutParams params = textureView.getLayoutParams();
            params.width = realVideoWidth;
            params.height = realVideoHeight;
            textureView.setLayoutParams(params);
            textureView.setScaleX((float) realVideoHeight / textureView.getWidth());
            textureView.setScaleY((float) realVideoWidth / textureView.getHeight());
            Log.d("@@@@",
                    videoRotation + "----scaleX=" + (float) realVideoHeight / textureView.getWidth() + "scaleY=" + (float) realVideoWidth / textureView.getHeight());
        }
        Log.d("@@@@ resetVideoSize", "textureview width=" + textureView.getWidth()
                + "==============textureview height=" + textureView.getHeight());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The control view is created on first attach, so a style given through setStyle
        // beforehand is used.
        if (controlView == null) addControlView();
    }

    private void addControlView() {
        controlView = new PlayerControlView(getContext(), controlStyle);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(controlView, params);
        controlView.setMediaPlayer(this);
        if (hideAllView) controlView.setVisibility(GONE);
    }

    private int videoRotation;

    public int getVideoRotation() {
        return videoRotation;
    }

    /**
     * Ignored when there is no player or the angle is unchanged; the TextureView itself is rotated
     * and then refitted.
     */
    public void setVideoRotation(int rotation) {
        if (mediaPlayer == null || rotation == videoRotation) return;
        videoRotation = rotation;
        textureView.setRotation(rotation);
        resetVideoSize();
    }

    /**
     * Fits the video into this view, using swapped bounds for 90 and 270. For a 1280x720 video,
     * videoProportion is 0.5625; in a 1080x1920 view at rotation 0 the width is 1080 and the
     * height 607, which fits under 1920, so it is kept. Unlike setVideoRotation, this replaces the
     * layout params directly and does not call resetVideoSize.
     */
    private void applyRotation(int rotation) {
        double vWidth = mediaPlayer.getVideoWidth(),
                vHeight = mediaPlayer.getVideoHeight(),
                videoProportion = vHeight / vWidth;
        if (rotation == 90 || rotation == 270) {
            vWidth = getHeight();
            vHeight = getWidth();
        } else {
            vWidth = getWidth();
            vHeight = getHeight();
        }
        int videoWidth = (int) (vWidth),
                videoHeight = (int) (vWidth * videoProportion);
        if (vHeight <= videoHeight) {
            videoWidth = (int) (vHeight / videoProportion);
            videoHeight = (int) vHeight;
        }
        float scaleX = videoWidth * 1.0f / textureView.getMeasuredWidth();
        float scaleY = videoHeight * 1.0f / textureView.getMeasuredHeight();
        textureView.setRotation(rotation);
        videoRotation = rotation;
        LayoutParams params = new LayoutParams(videoWidth, videoHeight);
        textureView.setLayoutParams(params);
    }

    public void setVideoSource(String videoSrc) {
        this.videoSource = videoSrc;
        // Without a surface only the source is stored, and onSurfaceTextureAvailable prepares it
        // later.
        if (surfaceAvailable) {
            initMediaPlayer();
            try {
                mediaPlayer.setDataSource(videoSrc);
                mediaPlayer.setSurface(surface);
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

    public boolean isPrepared() {
        return prepared;
    }

    @Override
    public void play() {
        // play acts only once prepared, and while a seek is pending it reschedules itself instead
        // of starting.
        if (isPrepared()) {
            if (seeking) {
                ThreadHelper.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        play();
                    }
                }, 200L);
            } else {
                mediaPlayer.start();
                setStatus(VideoPlayerStatus.PLAY);
                startTimeUpdate();
            }
        }
    }

    private void startTimeUpdate() {
        // Any earlier task is cancelled first, so repeated play calls never stack progress tasks.
        stopTimeUpdate();
        timeUpdateTask = new TimeUpdateTimerTask();
        timer.schedule(timeUpdateTask, timeUpdateInterval, timeUpdateInterval);
    }

    private void stopTimeUpdate() {
        if (timeUpdateTask != null) {
            timeUpdateTask.cancel();
            timeUpdateTask = null;
        }
        // purge drops cancelled tasks from the timer's queue.
        timer.purge();
    }

    /**
     * Both the control view and the listener are notified on every call, even when the status is
     * unchanged.
     */
    public void setStatus(VideoPlayerStatus s) {
        status = s;
        if (controlView != null) controlView.updateStatus(status, true);
        if (eventListener != null) eventListener.onStatusChanged(status);
    }

    @Override
    public void pause() {
        if (mediaPlayer != null && isPrepared()) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                setStatus(VideoPlayerStatus.PAUSE);
            }
            // The position is recorded even when the player was already paused.
            savedPosition = mediaPlayer.getCurrentPosition();
        }
    }

    /**
     * Stopping is a pause plus a rewind to 0 with status PAUSE; the timer task keeps running but
     * posts nothing, since the player is no longer playing.
     */
    public void stop() {
        if (mediaPlayer != null && isPrepared()) {
            mediaPlayer.pause();
            mediaPlayer.seekTo(0);
            setStatus(VideoPlayerStatus.PAUSE);
        }
    }

    @Override
    public void seekTo(int i) {
        // When prepared, the seek marks seeking so play waits for its completion; otherwise the
        // target is saved for onPrepared. Progress is reported as a fraction only when a duration
        // is known, so seeking to 30000 of 120000 ms reports 0.25, while unprepared seeks report
        // nothing.
        Log.d("@@@@", "seek " + i + "-----------" + isPrepared());
        seeking = false;
        if (isPrepared()) {
            mediaPlayer.seekTo(i);
            seeking = true;
            savedPosition = 0;
            Log.d("playerseek", mediaPlayer.getCurrentPosition() + " ================= " + i);
        } else {
            savedPosition = i;
        }
        if (eventListener != null && getDuration() > 0) {
            float f = (float) i / getDuration();
            eventListener.onProgressChanged(f);
        }
    }

    public VideoPlayerStatus getStatus() {
        return status;
    }

    @Override
    public long getDuration() {
        return isPrepared() ? mediaPlayer.getDuration() : 0;
    }

    public int getHeadTime() {
        return isPrepared() ? mediaPlayer.getCurrentPosition() : headPosition;
    }

    /**
     * Converts the position to progress-bar units: 30000 of 120000 ms with a bar max of 1000 gives
     * 250. It relies on controlView, which exists only after the view has been attached.
     */
    private Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (isPrepared()) {
                if (isPlaying()) {
                    int position = mediaPlayer.getCurrentPosition();
                    float progress = (float) position / mediaPlayer.getDuration();
                    headPosition = position;
                    int max = controlView.progressBar.getMax();
                    controlView.progressBar.setProgress((int) (max * progress));
                    controlView.timeLabel.setText(TimeUtil.formatDuration((getHeadTime())));
                    Log.d("@@@@", "handleProgress=" + position + "========progress=" + progress + "----------max=" + max + "-=-=-=-="
                            + max * progress);
                    if (eventListener != null) eventListener.onProgressChanged(progress);
                }
            }
        }
    };

    /**
     * getContext must be an Activity. The video is stopped and rewound first; entering moves this
     * view into the full-screen container, by default the activity's content view, forcing
     * landscape for videos wider than tall and arming restartAfterSeek. Leaving restores the saved
     * orientation and re-adds the view to originalParent with MATCH_PARENT params, so it relies on
     * an earlier entry having set originalParent.
     */
    @Override
    public void setFullScreen(boolean full) {
        isFullScreen = full;
        Activity activity = (Activity) getContext();
        stop();
        if (full) {
            if (videoRotation != 0) applyRotation(0);
            if (fullScreenContainer == null) fullScreenContainer = (ViewGroup) activity.findViewById(android.R.id.content);
            if (videoWidth > videoHeight) {
                savedOrientation = activity.getRequestedOrientation();
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
            originalParent = (ViewGroup) getParent();
            originalParent.removeView(this);
            fullScreenContainer.addView(this, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            restartAfterSeek = true;
        } else {
            if (videoWidth > videoHeight) activity.setRequestedOrientation(savedOrientation);
            fullScreenContainer.removeView(this);
            originalParent.addView(this, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (controlView != null) controlView.setFullScreen(full);
        if (eventListener != null) eventListener.onFullScreenChanged(full);
    }

    public void setPlayerEventListener(IPlayerEventListener listener) {
        this.eventListener = listener;
    }

    /**
     * Status is set to IDLE and listeners are notified even when there was no player to release.
     */
    private void release() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.setSurface(null);
            mediaPlayer.release();
            mediaPlayer = null;
            prepared = false;
        }
        if (timeUpdateTask != null) {
            timeUpdateTask.cancel();
            timer.purge();
        }
        setStatus(VideoPlayerStatus.IDLE);
    }

    public void setFullScreenView(ViewGroup parent) {
        fullScreenContainer = parent;
    }

    public void setStyle(String style) {
        controlStyle = style;
    }

    public boolean isPlaying() {
        return status.equals(VideoPlayerStatus.PLAY);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // The listener's return value tells MediaPlayer whether the error was handled; returning
        // false lets MediaPlayer go on to call onCompletion.
        if (eventListener != null) return eventListener.onError("");
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // controlView must already exist. prepared is set before seekTo so the saved position is
        // actually applied, and that seek sets seeking, so a play issued right after READY waits
        // for it to finish.
        controlView.durationLabel.setText(TimeUtil.formatDuration(mp.getDuration()));
        prepared = true;
        seekTo(savedPosition);
        setStatus(VideoPlayerStatus.READY);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (eventListener != null) eventListener.onCompletion();
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        if (eventListener != null) eventListener.onBufferingUpdate(percent);
        // Buffering shows as a status only while the source is still being prepared; afterwards the
        // reports are progress and leave READY, PLAY or PAUSE as they are.
        if (!isPrepared()) setStatus(VideoPlayerStatus.BUFFERING);
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        return false;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // Any previous Surface is released and replaced; a stored source that is not yet prepared
        // is prepared on the new surface.
        if (this.surface != null) {
            this.surface.release();
            this.surface = null;
        }
        this.surface = new Surface(surface);
        surfaceAvailable = true;
        if (videoSource != null && !isPrepared()) setVideoSource(videoSource);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        Log.d("@@@@",
                "onSurfaceTextureSizeChanged" + "width=" + width + "------- height=" + height + "---textview.width="
                        + textureView.getWidth()
                        + "---height=" + textureView.getHeight());
        // The buffer takes the video's size, which stays 0 until the size-changed callback has
        // run.
        surface.setDefaultBufferSize(videoWidth, videoHeight);
        resetVideoSize();
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Releasing the player before its Surface leaves no player drawing into a released
        // surface; returning true lets the TextureView release the SurfaceTexture itself.
        surfaceAvailable = false;
        if (this.surface != null) {
            release();
            this.surface.release();
            this.surface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    /**
     * Runs on the Timer's own thread and only posts progressTask through ThreadHelper while the
     * player is playing; an IllegalStateException from a player being released in the meantime is
     * caught and printed.
     */
    private class TimeUpdateTimerTask extends TimerTask {
        @Override
        public void run() {
            // release() on the UI thread may null the player meanwhile, so it is read once.
            MediaPlayer player = mediaPlayer;
            if (isPrepared() && player != null) {
                try {
                    if (player.isPlaying()) {
                        ThreadHelper.post(progressTask);
                    }
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
