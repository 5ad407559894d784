package com.privetix.system.beans.task.shareTask.component;

/**
 * @类说明：分享任务组件
 */
public interface AbsShareTaskComponent {
}
