/*
 * Abstract base for share tasks that receives an HTTP request client and a request parameter
 * factory at construction. Each instance builds its own component from ComponentManager's
 * NetComponent and then injects itself.
 */
package com.privetix.system.beans.task.shareTask.impl;

import com.privetix.framework.beans.net.IHttpRequestClient;
import com.privetix.framework.beans.net.impl.RequestParamsFactory;
import com.privetix.system.beans.task.AbsTask2;
import com.privetix.system.beans.task.shareTask.IShareTask;
import com.privetix.system.beans.task.shareTask.component.AbsShareTaskComponent;
import com.privetix.system.beans.task.shareTask.component.DaggerAbsShareTaskComponent;
import com.privetix.system.component.ComponentManager;

import javax.inject.Inject;

/**
 * Base for all share tasks; the component fills the two injected fields during construction.
 */
public abstract class AbsShareTask extends AbsTask2 implements IShareTask {

    /**
     * Package-private so the injectors in this package can assign it directly.
     */
    @Inject IHttpRequestClient httpRequestClient;
    @Inject RequestParamsFactory requestParamsFactory;

    private AbsShareTaskComponent shareTaskComponent = DaggerAbsShareTaskComponent.builder().setNetComponent(ComponentManager.getNetComponent()).build();

    protected AbsShareTask() {
        // The field initializer has already built the component by this point; a null NetComponent
        // makes that build throw NullPointerException first.
        shareTaskComponent.inject(this);
    }
}
