/*
 * Supplies LogServerManager; each call builds a new instance, so any sharing comes from the scoped
 * provider that wraps it.
 */
package com.privetix.coolpixel.dagger2.Module;

import com.privetix.coolpixel.infrastructure.manager.LogServerManager;

public class PaidashiHostModule {

    public LogServerManager createLogServerManager() {
        return new LogServerManager();
    }
}
