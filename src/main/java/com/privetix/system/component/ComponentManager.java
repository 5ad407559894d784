/*
 * Static holder that builds the app-wide dependency graph per Application: init creates the
 * application component, then the network component on top of it, then the privetix global
 * component on top of that, and the getters hand out the last two. Until init has run they return
 * null.
 */
package com.privetix.system.component;

import android.app.Application;
import android.support.annotation.NonNull;

import com.privetix.framework.beans.net.module.HttpRequestClientModule;
import com.privetix.framework.component.ApplicationComponent;
import com.privetix.framework.component.DaggerApplicationComponent;
import com.privetix.framework.component.DaggerNetComponent;
import com.privetix.framework.component.NetComponent;
import com.privetix.framework.core.BaseApplicationContextModule;
import com.privetix.framework.core.BaseApplicationModule;
import com.privetix.system.beans.cookie.module.PrivetixCookieManagerModule;
import com.privetix.system.beans.statistics.module.PrivetixStatisticsModule;

public class ComponentManager {

    private static Application app=null;
    private static ApplicationComponent applicationComponent;
    private static NetComponent netComponent;
    private static BaseApplicationContextModule applicationContextModule;
    private static BaseApplicationModule applicationModule;

    private static PrivetixGlobalComponent privetixGlobalComponent;

    public static void init(@NonNull Application application) {
        // Compared by reference: calling init again with the same Application does nothing, while
        // a different instance rebuilds every component and replaces the old ones.
        if(app!=application){
            applicationContextModule = new BaseApplicationContextModule(application);
            applicationModule = new BaseApplicationModule(application);
            app = application;
            applicationComponent = DaggerApplicationComponent.builder().setBaseApplicationContextModule(applicationContextModule).setBaseApplicationModule(applicationModule).build();

            // Needs applicationComponent from the line above, and the global component below needs
            // this one, so the order cannot change.
            netComponent = DaggerNetComponent.builder()
                    .setApplicationComponent(applicationComponent)
                    .setHttpRequestClientModule(new HttpRequestClientModule())
                    .build();

            privetixGlobalComponent = DaggerPrivetixGlobalComponent.newBuilder()
                    .netComponent(netComponent)
                    .privetixCookieManagerModule(new PrivetixCookieManagerModule())
                    .privetixStatisticsModule(new PrivetixStatisticsModule())
                    .build();
        }
    }

    public static NetComponent getNetComponent(){
        return netComponent;
    }

    public static PrivetixGlobalComponent getPrivetixGlobalComponent(){
        return privetixGlobalComponent;
    }

}
