/*
 * Global component adding cookie-manager access to everything NetComponent exposes.
 */
package com.privetix.system.component;

import com.privetix.framework.component.NetComponent;
import com.privetix.system.beans.cookie.ICookieManager;

public interface PrivetixGlobalComponent extends NetComponent{

    ICookieManager getCookieManager();

}
