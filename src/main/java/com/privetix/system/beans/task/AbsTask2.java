/*
 * Abstract subclass of AbsTask adding only a protected no-argument constructor.
 */
package com.privetix.system.beans.task;

import com.privetix.framework.tools.taskqueue.abs.AbsTask;

public abstract class AbsTask2 extends AbsTask {
    protected AbsTask2() {
    }
}
