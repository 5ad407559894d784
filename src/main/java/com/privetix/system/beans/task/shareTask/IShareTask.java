package com.privetix.system.beans.task.shareTask;

/**
 * @类说明：分享任务接口
 */
public interface IShareTask {
}
