/*
 * Lists six video player states; the enum carries no fields or methods.
 */
package com.privetix.system.beans.player;

public enum VideoPlayerStatus {
	IDLE, READY, PLAY, PAUSE, STOP, BUFFERING
}
