/*
 * Receives each event of a request: start, raw stream, content length, chunks, progress, success
 * bytes or failure, finish and cancellation. It also reports whether it has been cancelled.
 */
package com.privetix.framework.beans.net;

import java.io.InputStream;

public interface IResponseHandler {

	public void onStart();

	public void onStream(InputStream inputStream, String encoding);

	public void onSuccess(byte[] responseBody);

	public void onFailure(int statusCode, String content);

	public void onContentLength(long c_l);

	public void onChunk(long position, byte[] chunk, int len, long bytesAll);

	public void onProgress(long bytesWritten, long totalSize);

	public void onFinish();

	public void onCancel();

	public boolean isCancelled();

}
