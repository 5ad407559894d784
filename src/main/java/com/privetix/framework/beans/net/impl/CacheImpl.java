/*
 * Cache implementation whose SharedPreferences field is filled by field injection after the
 * no-argument constructor returns.
 */
package com.privetix.framework.beans.net.impl;

import android.content.SharedPreferences;

import com.privetix.framework.beans.net.ICache;

import javax.inject.Inject;
import javax.inject.Named;

public class CacheImpl implements ICache {
    @Inject
    @Named
    SharedPreferences preferences;

    @Inject
    public CacheImpl(){
        super();
    }
}
