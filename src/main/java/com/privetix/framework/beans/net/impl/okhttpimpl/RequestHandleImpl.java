/*
 * Lets callers cancel an OkHttp request through IRequestHandle by calling cancel on the wrapped
 * Call.
 */
package com.privetix.framework.beans.net.impl.okhttpimpl;

import com.privetix.framework.beans.net.IRequestHandle;

import okhttp3.Call;

public class RequestHandleImpl implements IRequestHandle {
    private final Call call;

    public RequestHandleImpl(Call call) {
        this.call = call;
    }

    @Override
    public void cancel() {
        call.cancel();
    }
}
