/*
 * Bridges the single-argument IResponseHandler callbacks to wider hooks that subclasses can
 * override. Byte success reaches onSuccess with status -1 and no headers. String failures become
 * bytes for onFailure with no headers or error. Progress also reaches onProgress2.
 */
package com.privetix.framework.beans.net;

import com.privetix.framework.beans.net.impl.okhttpimpl.ByteResponseHandle;
import com.privetix.framework.helper.TimeoutHelper;

import org.apache.http.Header;

/**
 * 用于处理http请求成功与失败的时候回调方法
 * 
 * 
 */
public abstract class HttpResponseHandler extends ByteResponseHandle {
	private TimeoutHelper timeoutHelper = new TimeoutHelper(500L);
	private long contentLength = 0;


	@Override
	public void onContentLength(long c_l) {
		contentLength = c_l;

	}

	@Override
	public void onSuccess(byte[] responseBody) {
		onSuccess(-1, null, responseBody);
	}

	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

	}


	@Override
	public void onFailure(int statusCode, String content) {
		// The content is encoded with the platform default charset, and null content passes null
		// bytes on instead of throwing.
		if (content == null)
			onFailure(statusCode, null, null, null);
		else {
			onFailure(statusCode, null, content.getBytes(), null);
		}
	}

	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

	}

	@Override
	public void onProgress(long bytesWritten, long totalSize) {
		super.onProgress(bytesWritten, totalSize);
		onProgress2(bytesWritten, totalSize);
	}

	protected void onProgress2(long bytesWritten, long totalSize) {

	}

}
