/*
 * Wraps an OkHttp client to send GET, POST and PUT requests and report each result to an
 * IResponseHandler through callbacks posted with ThreadHelper.post. A request is built in two
 * steps: buildHeaders assembles the headers and cache policy, then a RequestParamsImpl turns that
 * builder into the final request. enqueue runs the call asynchronously, while executeSync runs it
 * on the calling thread. Every HTTP response from either path goes to dispatchResponse, which
 * streams the body in reads of up to 4096 bytes and hands the collected bytes to onSuccess.
 * Cookies live in a PersistentCookieJar with a SharedPrefsCookiePersistor and are read or written
 * against baseUrl.
 */
package com.privetix.framework.beans.net.impl.okhttpimpl;

import android.content.Context;
import android.text.TextUtils;

import com.privetix.framework.beans.net.ICookieStore;
import com.privetix.framework.beans.net.IHeader;
import com.privetix.framework.beans.net.IHttpClient;
import com.privetix.framework.beans.net.INetInterceptorSet;
import com.privetix.framework.beans.net.IRequestHandle;
import com.privetix.framework.beans.net.IRequestParams;
import com.privetix.framework.beans.net.IResponseHandler;
import com.privetix.framework.beans.net.impl.okhttpimpl.persistentcookiejar.ClearableCookieJar;
import com.privetix.framework.beans.net.impl.okhttpimpl.persistentcookiejar.PersistentCookieJar;
import com.privetix.framework.beans.net.impl.okhttpimpl.persistentcookiejar.cache.SetCookieCache;
import com.privetix.framework.beans.net.impl.okhttpimpl.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.privetix.framework.helper.ThreadHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpClient implements IHttpClient {
    /**
     * Sent as User-Agent by buildHeaders only when non-empty; a caller's header of the same name
     * can replace it or add to it.
     */
    private String userAgent;
    private long connectTimeout;
    private long writeTimeout;
    private long readTimeout;

    /**
     * Every call is created from the current value, which setConnectTimeout replaces with a
     * rebuilt client.
     */
    private OkHttpClient client;
    private Cache cache; // httpCache
    private ICookieStore cookieStore; //自定义
    private CookieJar cookieJar; //系统
    private Context context;
    private INetInterceptorSet interceptorSet;
    /**
     * The URL that getCookies and setCookies use to load and save cookies; it takes the Builder's
     * value.
     */
    private String baseUrl;

    /**
     * Returns a fresh client that carries over only this one's context, not its timeouts, user
     * agent or other settings.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return newClient();
    }

    /**
     * Uses every Builder default; no context is set.
     */
    public HttpClient() {
        this(new Builder());
    }

    private HttpClient(Builder builder) {
        this.connectTimeout = builder.connectTimeout;
        this.writeTimeout = builder.readTimeout;
        this.readTimeout = builder.readTimeout;
        this.cache = builder.cache;
        this.cookieStore = builder.cookieStore;
        this.cookieJar = builder.cookieJar;
        this.context = builder.context;
        this.interceptorSet = builder.interceptorSet;
        this.baseUrl = builder.baseUrl;

        // This jar is installed on the OkHttp client, and it is the one that getCookies,
        // setCookies and clearCookies reach through client.cookieJar().
        PersistentCookieJar cookieJar = new PersistentCookieJar(new SetCookieCache(),
                new SharedPrefsCookiePersistor(context));

        OkHttpClient.Builder clientBuilder = new OkHttpClient
                .Builder()
                .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(writeTimeout, TimeUnit.MILLISECONDS)
                .writeTimeout(readTimeout, TimeUnit.MILLISECONDS)
                .cache(cache)
                .cookieJar(cookieJar);
        configure(clientBuilder);

        client = clientBuilder.build();
    }

    private void configure(OkHttpClient.Builder clientBuilder) {

    }

    /**
     * Only the context carries over; the other fields take the Builder defaults.
     */
    public IHttpClient newClient() {
        return new Builder().setContext(context).build();
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    /**
     * Builds a new OkHttp client from a copy of the current one with only the connect timeout, in
     * milliseconds, changed; the copy keeps the cookie jar, cache and dispatcher. Calls created
     * earlier keep the old client's timeout.
     */
    public void setConnectTimeout(long connectTimeout) {
        this.connectTimeout = connectTimeout;

        OkHttpClient.Builder clientBuilder = client.newBuilder();
        clientBuilder.connectTimeout(connectTimeout, TimeUnit.MILLISECONDS);
        client = clientBuilder.build();
        configure(clientBuilder);
    }

    /**
     * With no params, toParamsImpl supplies a new RequestParamsImpl.
     */
    public IRequestHandle get(String url, IResponseHandler handler) {
        return get(url, null, handler);
    }

    public IRequestHandle get(String url, IRequestParams params, IResponseHandler handler) {
        return get(url, null, params, handler);
    }

    /**
     * Returns at once; the results arrive later through the handler callbacks that enqueue sets
     * up.
     */
    public IRequestHandle get(String url, List<IHeader> headers, IRequestParams params, final IResponseHandler handler) {
        Call call = buildCall(url, headers, params);
        return enqueue(call, handler);
    }

    /**
     * Headers and cache policy come from buildHeaders, then RequestParamsImpl adds the URL and
     * params to build the GET request.
     */
    private Call buildCall(String url, List<IHeader> headers, IRequestParams params) {
        Request.Builder requestBuilder = buildHeaders(headers);
        RequestParamsImpl paramsImpl = toParamsImpl(params);
        Request request = paramsImpl.buildGetRequest(url, requestBuilder);
        return client.newCall(request);
    }

    /**
     * A transport failure with no HTTP response reports code 0 and the exception message; onFinish
     * is called in the same posted runnable, so it always follows. Any HTTP response, successful
     * or not, goes to dispatchResponse on OkHttp's callback thread.
     */
    private Callback newCallback(final IResponseHandler handler, final Call call) {
        return new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                ThreadHelper.post(new Runnable() {
                    @Override
                    public void run() {
                        handler.onFailure(0, e.getLocalizedMessage());
                        handler.onFinish();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                dispatchResponse(response, handler, call);
            }
        };
    }

    /**
     * Runs on whichever thread received the response: OkHttp's callback thread for enqueue, the
     * caller's thread for executeSync. For a full read the callbacks are posted in this order:
     * onContentLength, onChunk with 0, one onChunk per read, onSuccess, then onFinish.
     */
    private void dispatchResponse(Response response, final IResponseHandler handler,
                                  Call call) {
        // Only responses that response.isSuccessful() accepts are read; others go to onFailure with the HTTP
        // code and message, then onFinish.
        if (response.isSuccessful()) {
            InputStream inputStream = null;
            ByteArrayOutputStream contentOutputStream = null;
            try {
                inputStream = response.body().byteStream();
                // Read before branching so that an intercepting handler receives the content type
                // together with the stream.
                final String contentType = response.headers().get("Content-Type");
                // An intercepting handler gets the raw stream on the network thread and returns
                // before the generic onFinish at the end, so its onFinish is posted here.
                if (handler instanceof InterceptResponseHandler) { /// 拦截报文处理
                    handler.onStream(inputStream, contentType);
                    // left open for the handler
                    inputStream = null;
                    ThreadHelper.post(new Runnable() {
                        @Override
                        public void run() {
                            handler.onFinish();
                        }
                    });
                    return;
                }
                long totalLength = response.body().contentLength();
                // contentLength is -1 when the length is unknown, so 4096 serves as the size
                // estimate; for example, a 10000-byte body reports 10000 and an unknown length
                // reports 4096.
                final long expectedSize = totalLength <= 0 ? 4096 : (int) totalLength;
                ThreadHelper.post(new Runnable() {
                    @Override
                    public void run() {
                        handler.onContentLength(expectedSize);
                    }
                });

                long transferSize = 0;
                int length = -1;
                // One buffer is reused for every read, and a later read can overwrite it before a
                // posted runnable runs, so each posted chunk below gets its own copy.
                final byte[] buffer = new byte[4096];
                // Set to 1 when writing to the in-memory body throws OutOfMemoryError; it ends the
                // loop and chooses the failure report after it.
                int failure = 0;
                ThreadHelper.post(new Runnable() {
                    @Override
                    public void run() {
                        // Posts a zero-progress chunk before reading starts; its size is 0, so the
                        // shared buffer it carries holds no data for it. Later chunks get a copy.
                        handler.onChunk(0,  buffer, 0,  expectedSize);
                    }
                });

                contentOutputStream = new ByteArrayOutputStream();
                do {
                    // Returns up to 4096 bytes, or -1 at the end of the body, which ends the loop.
                    length = inputStream.read(buffer);
                    if (length == -1)
                        break;
                    // This running total is what onChunk receives; for example, reads of 4096,
                    // 4096 and 1808 bytes report 4096, 8192 and 10000.
                    transferSize += length;
                    final int chunkLength = length;
                    final byte[] chunk = Arrays.copyOf(buffer, length);

                    // The body is collected in memory only while isCancelled() returns false.
                    // Otherwise chunks are only streamed and onSuccess gets null.
                    if (!handler.isCancelled()) {
                        try {
                            contentOutputStream.write(buffer, 0, length);
                        } catch (OutOfMemoryError e) {
                            e.printStackTrace();
                            failure = 1;
                            break;
                        }
                    }

                    // Copied into a final local so the posted runnable sees this read's total and
                    // not a later one.
                    final long transferSizeTmp = transferSize;
                    ThreadHelper.post(new Runnable() {
                        @Override
                        public void run() {
                            handler.onChunk(transferSizeTmp,  chunk, chunkLength,  expectedSize);
                        }
                    });

                    // Checked after every chunk. On cancellation onCancel is posted and the method
                    // returns, skipping onSuccess and the onFinish at the end, although the
                    // finally block still closes both streams.
                    if (call.isCanceled()) {
                        ThreadHelper.post(new Runnable() {
                            @Override
                            public void run() {
                                handler.onCancel();
                            }
                        });
                        return;
                    }
                } while (1 == 1);

                // isCancelled is read again here. onSuccess gets the collected bytes only if it
                // still returns false and no out-of-memory error happened.
                if (!handler.isCancelled()) {
                    if (failure == 0) {
                        final byte[] bytes = contentOutputStream.toByteArray();
                        // Posted like the onSuccess(null) in the other branch.
                        ThreadHelper.post(new Runnable() {
                            @Override
                            public void run() {
                                handler.onSuccess(bytes);
                            }
                        });
                    } else {
                        handler.onFailure(0, "out of memory error");
                    }
                } else {
                    ThreadHelper.post(new Runnable() {
                        @Override
                        public void run() {
                            handler.onSuccess(null);
                        }
                    });
                }
            } catch(final IOException ioException) {
                // A read error after the body was opened reports code 0 with its message; the
                // onFinish at the end of the method still follows.
                ThreadHelper.post(new Runnable() {
                    @Override
                    public void run() {
                        handler.onFailure(0, ioException.getLocalizedMessage());
                    }
                });
            } finally {
                // Closes the stream after a finished read, an error or a cancellation; the null
                // check skips it in the intercept branch, where the stream was handed over.
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }

                if (contentOutputStream != null) {
                    try {
                        contentOutputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            // The body is released unread; code() and message() come from the status line and stay
            // readable after close.
            response.close();
            ThreadHelper.post(new Runnable() {
                @Override
                public void run() {
                    handler.onFailure(response.code(), response.message());
                }
            });
        }

        // Reached after a success, a read error or an HTTP error status, but not after the
        // intercept or cancel returns above.
        ThreadHelper.post(new Runnable() {
            @Override
            public void run() {
                handler.onFinish();
            }
        });
    }

    /**
     * Same as the four-argument post with no extra headers.
     */
    public IRequestHandle post(String url, IRequestParams params, IResponseHandler handler) {
        return post(url, null, params, handler);
    }

    /**
     * Runs asynchronously like get; the request is built from the params by buildPostRequest.
     */
    public IRequestHandle post(String url, List<IHeader> headers, IRequestParams params,final IResponseHandler handler) {
        Call call = newCall(url, headers, params, handler);
        return enqueue(call, handler);
    }

    /**
     * Builds its request through the same newCall path as post, but executeSync runs it directly,
     * so this call blocks until the response has been fully dispatched.
     */
    public IRequestHandle put(String url, List<IHeader> headers, IRequestParams params,final IResponseHandler handler) {
        Call call = newCall(url, headers, params, handler);
        return executeSync(call, handler);
    }

    /**
     * Unlike buildCall, the handler is also passed to buildPostRequest along with the builder.
     */
    private Call newCall(String url, List<IHeader> headers, IRequestParams params,final IResponseHandler handler) {
        Request.Builder requestBuilder = buildHeaders(headers);
        // requestBuilder.url(url) is applied here for POST and PUT; for GET, buildGetRequest
        // receives the URL instead.
        requestBuilder = requestBuilder.url(url);
        RequestParamsImpl paramsImpl = toParamsImpl(params);
        Request request = paramsImpl.buildPostRequest(requestBuilder, handler);
        return client.newCall(request);
    }

    /**
     * onStart is posted before the call is queued. The returned handle is built from the same
     * call.
     */
    private IRequestHandle enqueue(Call call, final IResponseHandler handler) {
        RequestHandleImpl requestHandle = new RequestHandleImpl(call);

        ThreadHelper.post(new Runnable() {
            @Override
            public void run() {
                handler.onStart();
            }
        });
        call.enqueue(newCallback(handler, call));

        return requestHandle;
    }

    /**
     * No onStart is posted here, unlike enqueue. An IOException from execute, meaning no response,
     * reports code 0 and then onFinish in two separate posts. The handle is returned only after
     * dispatchResponse has finished.
     */
    private IRequestHandle executeSync(Call call, final IResponseHandler handler) {
        RequestHandleImpl requestHandle = new RequestHandleImpl(call);

        try {
            Response response = call.execute();
            dispatchResponse(response, handler, call);
        } catch (final IOException e) {
            e.printStackTrace();
            ThreadHelper.post(new Runnable() {
                @Override
                public void run() {
                    handler.onFailure(0, e.getLocalizedMessage());
                }
            });

            ThreadHelper.post(new Runnable() {
                @Override
                public void run() {
                    handler.onFinish();
                }
            });
        }
        return requestHandle;
    }

    /**
     * Any non-null params must be a RequestParamsImpl or the cast throws ClassCastException; null
     * yields a new RequestParamsImpl().
     */
    private RequestParamsImpl toParamsImpl(IRequestParams params) {
        RequestParamsImpl paramsImpl = null;
        if (params != null) {
            paramsImpl = (RequestParamsImpl) params;
        }
        if (paramsImpl == null) {
            paramsImpl = new RequestParamsImpl();
        }
        return paramsImpl;
    }

    /**
     * For example, with userAgent "A", a non-append header User-Agent: B sends only B, while an
     * append one sends both A and B.
     */
    private Request.Builder buildHeaders(List<IHeader> headers) {
        Request.Builder requestBuilder = new Request.Builder();
        boolean hasCacheHeader = false;
        if (!TextUtils.isEmpty(userAgent)) {
            requestBuilder.addHeader("User-Agent", userAgent);
        }
        if (headers != null) {
            for (IHeader header : headers) {
                // Append headers use addHeader() and may repeat a name. The others use header(), which replaces
                // earlier values of the same name, including the User-Agent added above.
                if (header.isAppend()) {
                    requestBuilder.addHeader(header.getName(), header.getValue());
                } else {
                    requestBuilder.header(header.getName(), header.getValue());
                }
                if ("cache-control".equalsIgnoreCase(header.getName())) {
                    hasCacheHeader = true;
                }
            }
        }
        // CacheControl.FORCE_NETWORK is applied only when no header named cache-control, in any case, was
        // supplied.
        if (!hasCacheHeader) {
            requestBuilder.cacheControl(CacheControl.FORCE_NETWORK);
        }
        return requestBuilder;
    }

    /**
     * Asks the client's cookie jar for the cookies it would send to baseUrl.
     */
    public List<Cookie> getCookies() {
        HttpUrl httpUrl = HttpUrl.parse(baseUrl);
        return client.cookieJar().loadForRequest(httpUrl);
    }

    /**
     * A null or empty list is ignored; otherwise the cookies are saved as if a response from
     * baseUrl had set them.
     */
    public void setCookies(List<Cookie> cookies) {
        if (cookies == null || cookies.isEmpty()) {
            return;
        }
        HttpUrl httpUrl = HttpUrl.parse(baseUrl);
        client.cookieJar().saveFromResponse(httpUrl, cookies);
    }

    /**
     * Cancels every queued and running call on this client's dispatcher. Asynchronous calls
     * cancelled this way report through onFailure with code 0, or through onCancel if the body was
     * already being read.
     */
    public void cancelAll() {
        client.dispatcher().cancelAll();
    }

    /**
     * Only a ClearableCookieJar can be cleared; any other jar is left unchanged.
     */
    public void clearCookies() {
        if (client.cookieJar() != null && client.cookieJar() instanceof ClearableCookieJar) {
            ((ClearableCookieJar)client.cookieJar()).clear();
        }
    }

    /**
     * The defaults are 10 000 ms for each timeout and no cache or context; setContext is the only
     * setter.
     */
    public static final class Builder {
        long connectTimeout = 10*1000;
        long readTimeout = 10*1000;
        long writeTimeout = 10*1000;

        Cache cache; // httpCache
        ICookieStore cookieStore; //自定义
        CookieJar cookieJar; //系统
        Context context;
        INetInterceptorSet interceptorSet;
        String baseUrl = "http://site.example";

        public Builder setContext(Context c) {
            this.context = c;
            return this;
        }

        public HttpClient build() {
            return new HttpClient(this);
        }
    }


}
