package com.privetix.protocol.paidashi.data;

/**
 * Values of the "type" extra that the recorder notification's buttons broadcast.
 */
public class NotificationCommandCode {
    /**
     * These strings are what the buttons broadcast; changing one means a receiver matching the old
     * string no longer matches.
     */
    public static final String START = "start";
    public static final String STOP = "stop";
    public static final String PAUSE = "pause";
    public static final String RESUME = "resume";
    public static final String CAPTURE = "capture";
    public static final String WORK = "work";
    public static final String OPENPIP = "open_pip";
    public static final String CLOSEPIP = "close_pip";
}
