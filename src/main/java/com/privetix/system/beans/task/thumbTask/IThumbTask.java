package com.privetix.system.beans.task.thumbTask;

/**
 * 缩略图片生成任务接口
 */
public interface IThumbTask {

}
