/*
 * Share task subclass whose constructor only delegates to AbsShareTask's injection.
 */
package com.privetix.system.beans.task.shareTask.impl;

public class GoplayFacebookShareTask extends AbsShareTask{
    protected GoplayFacebookShareTask() {
        super();
    }
}
