/*
 * Control surface for video playback: play, pause, seek, duration and full-screen mode.
 */
package com.privetix.system.api;

public interface IVideoPlayer
{
	public void play();
	public void seekTo(int msec);
	public void pause();
	public long getDuration();
	public void setFullScreen(boolean bIsFullScreen);
}
