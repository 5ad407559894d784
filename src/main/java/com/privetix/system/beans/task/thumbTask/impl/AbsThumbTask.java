/*
 * Abstract thumbnail-task base joining AbsTask with IThumbTask; each instance owns a fresh
 * ThumbTaskParameter, width and height 0 until subclasses set them.
 */
package com.privetix.system.beans.task.thumbTask.impl;

import com.privetix.framework.tools.taskqueue.abs.AbsTask;
import com.privetix.system.beans.task.thumbTask.IThumbTask;
import com.privetix.system.beans.task.thumbTask.ThumbTaskParameter;

/**
 * 缩略图片生成任务
 */
public abstract class AbsThumbTask extends AbsTask implements IThumbTask {
    protected ThumbTaskParameter parameter = new ThumbTaskParameter();
}
