/*
 * Task configuration that maps integer keys to task classes; registerTasks must run before the
 * config is used, which TaskConfigModule does.
 */
package com.privetix.system.beans.taskConfig.impl;

import com.privetix.framework.tools.taskqueue.abs.AbsTaskConfig;
import com.privetix.system.beans.task.shareTask.impl.GoplayFacebookShareTask;
import com.privetix.system.beans.task.shareTask.impl.GoplayTwitterShareTask;
import com.privetix.system.beans.task.shareTask.impl.GoplayYoutubeShareTask;
import com.privetix.system.beans.taskqueue.impl.TaskQueue;

public class SuperTaskConfig extends AbsTaskConfig {

    public void registerTasks() {
        // Keys 100, 1, 2 and 3 are distinct; the queue class itself sits under 100 beside the
        // three share tasks.
        register(100, TaskQueue.class);
        register(1, GoplayFacebookShareTask.class);
        register(2, GoplayTwitterShareTask.class);
        register(3, GoplayYoutubeShareTask.class);
    }

}
