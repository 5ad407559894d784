package com.privetix.framework.beans.net.impl.okhttpimpl.persistentcookiejar;

import okhttp3.CookieJar;

/**
 * A CookieJar whose cookies can all be removed at once.
 */
public interface ClearableCookieJar extends CookieJar {

    /**
     * Removes every cookie the jar holds.
     */
    void clear();
}
