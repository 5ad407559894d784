/*
 * Builds the task configuration that the task queue's injection hands out.
 */
package com.privetix.system.beans.taskConfig.module;

import com.privetix.framework.tools.taskqueue.ITaskConfig;
import com.privetix.system.beans.taskConfig.impl.SuperTaskConfig;

import javax.inject.Singleton;

public class TaskConfigModule {

    @Singleton
    public ITaskConfig provideTaskConfig() {
        SuperTaskConfig superTaskConfig = new SuperTaskConfig();
        // Registration happens here, so callers receive a config with its registrations already
        // made.
        superTaskConfig.registerTasks();
        return superTaskConfig;
    }

}
