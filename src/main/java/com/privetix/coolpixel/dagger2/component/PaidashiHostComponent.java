package com.privetix.coolpixel.dagger2.component;

import com.privetix.coolpixel.Application;
import com.privetix.coolpixel.infrastructure.manager.LogServerManager;
import com.privetix.system.component.PrivetixLoginActionComponent;

/**
 * The host app's graph: everything of the login component, plus the injection of the Application
 * and of the LogServerManager, and the shared LogServerManager.
 */
public interface PaidashiHostComponent extends PrivetixLoginActionComponent {
    void inject(Application application);

    /**
     * Fills a LogServerManager made with new; LogServerManager.sendLog asks its host component for
     * this when its fields are still null.
     */
    void inject(LogServerManager logServerManager);

    LogServerManager getLogServerManager();
}
