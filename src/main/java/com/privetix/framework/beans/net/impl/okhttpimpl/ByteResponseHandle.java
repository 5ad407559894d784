/*
 * Abstract response handler that gives every IResponseHandler callback an empty body, so
 * subclasses override only the callbacks they need. Only onProgress does work: it turns byte
 * counts into a whole percent and passes it to notifyProgress.
 */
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
        // Never cancelled unless overridden.
        return false;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onProgress(long cur, long total) {
        // Integer percent, e.g. cur 50, total 200 gives 25; a total of 0 or less (unknown) gives 0.
        int percent = total > 0 ? (int) (cur * 100 / total) : 0;
        notifyProgress(percent);
    }

    /**
     * Hook for subclasses; empty by default. It receives 0 to 100 while cur stays within total.
     */
    protected void notifyProgress(int percent) {
    }
}
