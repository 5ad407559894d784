/*
 * Creates IRequestParams objects, all backed by RequestParamsImpl, that are either empty, copied
 * from a map, or built from varargs.
 */
package com.privetix.framework.beans.net.impl;

import com.privetix.framework.beans.net.IRequestParams;
import com.privetix.framework.beans.net.impl.okhttpimpl.RequestParamsImpl;

import java.util.Map;

public class RequestParamsFactory {
    public IRequestParams create() {
        return new RequestParamsImpl();
    }

    public IRequestParams createFromMap(Map<String, ?> params) {
        return new RequestParamsImpl(params);
    }

    public IRequestParams createFromArgs(Object... args) {
        // A single Map argument is taken as the parameter map itself. Any other arguments,
        // including none at all, go to the varargs constructor.
        if (args.length == 1 && args[0] instanceof Map) {
            return new RequestParamsImpl((Map<String, Object>) args[0]);
        }
        return new RequestParamsImpl(args);
    }

}
