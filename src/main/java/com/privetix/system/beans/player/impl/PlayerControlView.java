/*
 * Video player overlay with a title bar, a play/pause or loading indicator and a seek bar, which
 * re-shows its controls on each status update and hides parts of them three seconds later. Callers
 * feed state through updateStatus and setFullScreen; the buttons and seek bar call back into the
 * IVideoPlayer given to setMediaPlayer, which must be set before the user touches the controls.
 */
package com.privetix.system.beans.player.impl;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.privetix.framework.helper.ThreadHelper;
import com.privetix.framework.utils.TimeUtil;
import com.privetix.system.R;
import com.privetix.system.api.IVideoPlayer;
import com.privetix.system.beans.player.VideoPlayerStatus;

public class PlayerControlView extends RelativeLayout {

	VideoPlayerStatus status;
	ImageView backButton, playPauseButton;
	ProgressBar loadingView;
	FrameLayout stateLayout, titleBar;
	LinearLayout controlBar;
	SeekBar progressBar;
	TextView timeLabel, durationLabel;
	IVideoPlayer mediaPlayer;
	/**
	 * hidePending is true from scheduling a hide until it runs or showControls cancels it;
	 * fullScreen decides whether the title and control bars are hidden.
	 */
	boolean seeking, hidePending, fullScreen;
	Runnable hideTask;

	public PlayerControlView(Context context, String styleResult) {
		super(context);

		status = VideoPlayerStatus.IDLE;
		View convertView;
		// Only the exact string "2" picks the green layout; null or anything else uses the default
		// one.
		if (styleResult != null && styleResult.equals("2"))
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.media_player_controller_green, this, true);
		else
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.media_player_controller, this, true);

		backButton = (ImageView) convertView.findViewById(R.id.title_button_back);
		progressBar = (SeekBar) convertView.findViewById(R.id.progressBar);
		playPauseButton = (ImageView) convertView.findViewById(R.id.btn_pause_play);
		loadingView = (ProgressBar) convertView.findViewById(R.id.loading);
		timeLabel = (TextView) convertView.findViewById(R.id.headTimeLabel);
		durationLabel = (TextView) convertView.findViewById(R.id.durationLabel);
		titleBar = (FrameLayout) convertView.findViewById(R.id.layout_titlebar);
		stateLayout = (FrameLayout) convertView.findViewById(R.id.layout_state);
		controlBar = (LinearLayout) convertView.findViewById(R.id.layout_ctrlbar);

		bindListeners();

		setGravity(Gravity.CENTER);

		updateStatus(status, true);
	}

	public void setMediaPlayer(IVideoPlayer player) {
		mediaPlayer = player;
	}

	private void bindListeners() {
		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mediaPlayer.setFullScreen(false);
			}
		});

		playPauseButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (status == VideoPlayerStatus.PLAY)
					mediaPlayer.pause();
				else {
					mediaPlayer.play();
				}
			}
		});

		progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				seeking = false;
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				seeking = true;
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				if (fromUser) {
					// Scales the bar position to the duration: duration 120000, max 1000 and
					// progress 250 give 30000; the float cast keeps the ratio from truncating to
					// 0.
					int pos = (int) (mediaPlayer.getDuration() * ((float) progress / (long) seekBar.getMax()));
					timeLabel.setText(TimeUtil.formatDuration(pos));
					mediaPlayer.seekTo(pos);
				}
			}
		});
	}

	public void setFullScreen(boolean isFullScreen) {
		fullScreen = isFullScreen;
		// Re-applies the current status so the bars match the new mode and the hide timer
		// restarts.
		updateStatus(status, true);
	}


	/**
	 * st must not be null, since switching on a null enum throws NullPointerException. Passing
	 * autoHide false keeps the controls visible and also cancels a pending hide, because
	 * showControls clears hidePending and no new task is posted.
	 */
	public void updateStatus(final VideoPlayerStatus st, boolean autoHide) {
		status = st;

		showControls();

		// Resets the spinner and button before the switch, so only BUFFERING ends with the spinner
		// shown and the button hidden.
		loadingView.setVisibility(View.GONE);
		playPauseButton.setVisibility(View.VISIBLE);

		switch (st) {
			case STOP:
				playPauseButton.setImageResource(0);
				break;

			case IDLE:
			case PAUSE:
				playPauseButton.setImageResource(R.drawable.video_player_play_center);
				break;

			case PLAY:
				playPauseButton.setImageResource(R.drawable.video_player_pause_center);
				break;

			case READY:
				playPauseButton.setImageResource(R.drawable.video_player_play_center);
				break;

			case BUFFERING:
				loadingView.setVisibility(View.VISIBLE);
				playPauseButton.setVisibility(View.GONE);
				break;
		}

		if (autoHide)
			scheduleAutoHide();
	}

	/**
	 * Earlier posted tasks are not removed, but only the latest one may hide, so the controls stay
	 * a full three seconds after the latest update.
	 */
	private void scheduleAutoHide() {
		hidePending = true;
		ThreadHelper.postDelayed(hideTask = new Runnable() {
			@Override
			public void run() {
				if (hidePending && hideTask == this) {
					titleBar.setVisibility(View.GONE);

					// The play/pause area stays visible unless playing, so a paused, idle or
					// stopped viewer still sees the play button.
					if (PlayerControlView.this.status.equals(VideoPlayerStatus.PLAY))
						stateLayout.setVisibility(View.GONE);
					if (fullScreen)
						controlBar.setVisibility(View.GONE);
					hidePending = false;
				}
			}
		}, 3000);
	}

	private void showControls() {
		hidePending = false;
		// The title bar is shown only in fullscreen, even while the other controls appear.
		if (fullScreen)
			titleBar.setVisibility(View.VISIBLE);
		else
			titleBar.setVisibility(View.GONE);
		controlBar.setVisibility(View.VISIBLE);
		stateLayout.setVisibility(View.VISIBLE);
	}
}
