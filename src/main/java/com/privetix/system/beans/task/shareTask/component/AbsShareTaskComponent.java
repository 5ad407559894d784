/*
 * Contract with one method that fills the injected fields of an AbsShareTask.
 */
package com.privetix.system.beans.task.shareTask.component;

import com.privetix.system.beans.task.shareTask.impl.AbsShareTask;

/**
 * @类说明：分享任务组件
 */
public interface AbsShareTaskComponent {
    void inject(AbsShareTask absShareTask);
}
