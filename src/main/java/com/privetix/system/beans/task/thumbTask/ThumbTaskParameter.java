package com.privetix.system.beans.task.thumbTask;

/**
 * 缩略图片生成任务参数
 */
public class ThumbTaskParameter {
    /**
     * 输出图像宽度
     */
    public int width = 0;

    /**
     * 输出图像高度
     */
    public int height = 0;
}
