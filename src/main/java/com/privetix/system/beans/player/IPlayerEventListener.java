/*
 * Callback contract through which a video player reports start, progress, size, status,
 * fullscreen, seek, buffering, completion and error events; onUrlReceived and onError return a
 * boolean to the caller.
 */
package com.privetix.system.beans.player;

public interface IPlayerEventListener {

	public void onStart();

	public void onSpeedChanged(float speed);

	public void onProgress(int progress);

	public void onSizeChanged(int width, int height);

	public void onStatusChanged(VideoPlayerStatus status);

	public void onFullScreenChanged(boolean fullscreen);

	public boolean onUrlReceived(String url);

	public void onStop();

	public void onSeekComplete();

	public void onProgressChanged(float progress);

	public boolean onError(String message);

	public void onCompletion();

	public void onBufferingUpdate(int percent);
}
