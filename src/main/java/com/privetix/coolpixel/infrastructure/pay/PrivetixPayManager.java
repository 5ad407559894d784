/*
 * Holds an HTTP client, a request-parameter factory and an account, all set by field injection;
 * the class has no methods of its own.
 */
package com.privetix.coolpixel.infrastructure.pay;

import com.privetix.framework.beans.net.IHttpRequestClient;
import com.privetix.framework.beans.net.impl.RequestParamsFactory;
import com.privetix.system.beans.account.IPrivetixAccount;

import javax.inject.Inject;

public class PrivetixPayManager {
    @Inject
    IHttpRequestClient httpRequestClient;
    @Inject
    RequestParamsFactory requestParamsFactory;
    @Inject
    IPrivetixAccount privetixAccount;
}
