/*
 * Contract for an HTTP client that holds a timeout, user agent and cookies. Its get and post calls
 * take parameters and a response handler, and return an IRequestHandle that can cancel the
 * request.
 */
package com.privetix.framework.beans.net;

import java.util.List;

import okhttp3.Cookie;

public interface IHttpRequestClient {

	/**
	 * 设置超时时间
	 * 
	 * @param value
	 */
	public void setTimeout(int value);

	public void setUserAgent(String userAgent);

	public void setCookies(List<Cookie> cookies);

	public List<Cookie> getCookies();

	/**
	 * Takes only a URL, with no parameters or headers.
	 */
	public IRequestHandle getSimple(String url, IResponseHandler responseHandler);

	public IRequestHandle get(String url, IRequestParams params, IResponseHandler responseHandler);

	public IRequestHandle getWithHeaders(String url, List<IHeader> headers, IRequestParams params,
			IResponseHandler responseHandler);

	public IRequestHandle post(String url, IRequestParams params, IResponseHandler responseHandler);

	public void cancelAll();

}
