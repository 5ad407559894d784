/*
 * Share task subclass relying entirely on AbsShareTask's constructor for injection.
 */
package com.privetix.system.beans.task.shareTask.impl;

public class GoplayYoutubeShareTask extends AbsShareTask{
    protected GoplayYoutubeShareTask() {
        super();
    }
}
