package com.privetix.framework.beans.net.impl.okhttpimpl;

import com.privetix.framework.beans.net.IResponseHandler;

import java.io.InputStream;

public abstract class ByteResponseHandle implements IResponseHandler {

    @Override
    public void onStart() {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onStream(InputStream is, String response) {
    }

    @Override
    public void onContentLength(long contentLength) {
    }

    @Override
    public void onChunk(long offset, byte[] chunk, int size, long total) {
    }

    @Override
    public boolean isCancelled() {
        // Always reports cancelled unless overridden; callers checking this will stop.
        return true;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onProgress(long cur, long total) {
        // Integer percent, e.g. cur 50, total 200 gives 25; total 0 throws ArithmeticException.
        int percent = (int) (cur * 100 / total);
        notifyProgress(percent);
    }

    protected void notifyProgress(int percent) {
    }
}
