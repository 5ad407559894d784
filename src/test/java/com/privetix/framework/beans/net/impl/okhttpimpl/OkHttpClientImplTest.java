/*
 * Tests OkHttpClientImpl and HttpClient against a JDK HttpServer started fresh for each test. The
 * server's handler saves the last request's method, raw query, content type, user agent, cookie,
 * body and client port. It can then wait on a latch before sending the status, body and Set-Cookie
 * the test chose. Result collects the JSON handler's callbacks, and the static await keeps running
 * the main looper, because the tests check that callbacks run on it. The tests cover GET and POST
 * encoding, failure codes, byte chunks, headers with cancelAll, multipart upload and stored
 * cookies.
 */
package com.privetix.framework.beans.net.impl.okhttpimpl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.privetix.framework.beans.net.HttpPrivetixJsonResponseHandler;
import com.privetix.framework.beans.net.IHeader;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.apache.http.entity.mime.content.FileBody;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.Collections;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

/**
 * OkHttpClientImpl against a JDK HttpServer on 127.0.0.1: each request is recorded, and the next
 * reply (status, body, extra header) is set by the test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class OkHttpClientImplTest {
	private HttpServer server;
	private String base;
	/**
	 * These fields are written on server threads and read by the test thread, so they are
	 * volatile.
	 */
	private volatile int replyStatus = 200;
	private volatile String replyBody = "{}";
	/**
	 * When null, no Set-Cookie header is sent.
	 */
	private volatile String setCookie;
	private volatile String method, query, contentType, userAgent, cookie, body;
	private volatile int port;
	/** When set, the server holds each reply until it is counted down. */
	private volatile CountDownLatch hold;

	@Before
	public void startServer() throws IOException {
		// Port 0 picks a free port; base is built from the port actually bound.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				method = exchange.getRequestMethod();
				query = exchange.getRequestURI().getRawQuery();
				contentType = exchange.getRequestHeaders().getFirst("Content-Type");
				userAgent = exchange.getRequestHeaders().getFirst("User-Agent");
				cookie = exchange.getRequestHeaders().getFirst("Cookie");
				body = read(exchange.getRequestBody());
				// The client's source port identifies its connection and shows whether a later
				// request reused it.
				port = exchange.getRemoteAddress().getPort();
				try {
					// Blocks before any reply is written, so the request stays in flight until the
					// test counts down.
					if (hold != null) hold.await();
				} catch (InterruptedException e) {
					throw new IOException(e);
				}
				if (setCookie != null) {
					exchange.getResponseHeaders().add("Set-Cookie", setCookie);
				}
				byte[] bytes = replyBody.getBytes("UTF-8");
				// A non-zero length sets a fixed Content-Length; for an empty body the JDK server
				// takes 0 as chunked.
				exchange.sendResponseHeaders(replyStatus, bytes.length);
				exchange.getResponseBody().write(bytes);
				exchange.close();
			}
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	@Test
	public void getAndPostReachTheJsonHandlerOnTheUiThread() throws Exception {
		OkHttpClientImpl client = new OkHttpClientImpl(RuntimeEnvironment.getApplication());
		client.setUserAgent("test-agent");
		// Key/value pairs; the form string encodes the space as "+", while the query seen by the
		// server has "%20".
		RequestParamsImpl params = new RequestParamsImpl("a", 1, "b", "x y");
		assertEquals("a=1&b=x+y", params.getParamsString());

		replyBody = "{\"code\":1,\"name\":\"n\"}";
		// 1 is the JSON code counted as success, and the reply's code is 1, so onJsonSuccess runs.
		Result get = new Result(1);
		client.get(base + "/q", params, get);
		get.await();
		assertEquals("GET", method);
		assertEquals("a=1&b=x%20y", query);
		assertEquals("test-agent", userAgent);
		assertEquals("n", get.object.optString("name"));
		assertTrue(get.onUiThread);

		// a JSON code other than the expected one is a failure that carries the code and the body
		replyBody = "{\"code\":2}";
		// The reply's code 2 differs from the expected 1, so the failure status is "2".
		Result post = new Result(1);
		client.post(base + "/p", new RequestParamsImpl(Collections.singletonMap("k", "v")), post);
		post.await();
		assertEquals("POST", method);
		assertEquals("application/x-www-form-urlencoded", contentType);
		assertEquals("k=v", body);
		assertEquals("2", post.status);
		assertEquals("{\"code\":2}", post.text);
		assertTrue(post.onUiThread);
	}

	@Test
	public void httpErrorAndUnparsableBodyReachOnJsonFailure() throws Exception {
		OkHttpClientImpl client = new OkHttpClientImpl(RuntimeEnvironment.getApplication());
		replyStatus = 500;
		Result error = new Result(1);
		client.getSimple(base + "/e", error);
		error.await();
		assertEquals("500", error.status);
		assertNull(error.object);
		// Saved so that the reply to the next request can be checked against the same connection.
		int errorPort = port;

		replyStatus = 200;
		replyBody = "not json";
		Result garbled = new Result(1);
		client.getSimple(base + "/g", garbled);
		garbled.await();
		// A body that is not JSON fails with status "0".
		assertEquals("0", garbled.status);
		assertTrue(garbled.onUiThread);
		// the error reply's body was closed, so its connection served the next request
		assertEquals(errorPort, port);
	}

	@Test
	public void aPlainByteHandlerGetsEveryChunkAndTheBodyOnTheUiThread() throws Exception {
		StringBuilder text = new StringBuilder();
		// The numbers 0 to 19999, each followed by a comma, make 108,890 bytes (88,890 digits plus
		// 20,000 commas).
		for (int i = 0; i < 20000; i++) {
			text.append(i).append(',');
		}
		replyBody = text.toString();
		final ByteArrayOutputStream chunks = new ByteArrayOutputStream();
		// got[1] stays null until onSuccess runs, so it doubles as the done flag.
		final Object[] got = new Object[2];
		ByteResponseHandle handler = new ByteResponseHandle() {
			@Override
			public void onChunk(long offset, byte[] chunk, int size, long total) {
				chunks.write(chunk, 0, size);
			}

			@Override
			public void onSuccess(byte[] responseBody) {
				got[0] = responseBody;
				got[1] = Looper.myLooper() == Looper.getMainLooper();
			}

			@Override
			public void onFailure(int statusCode, String content) {
			}
		};
		// a copy of the client keeps the context its cookie store needs
		HttpClient client = (HttpClient) new HttpClient.Builder().setContext(RuntimeEnvironment.getApplication()).build().clone();
		client.get(base + "/big", handler);
		await(() -> got[1] != null);
		assertEquals("onSuccess on the UI thread", true, got[1]);
		assertArrayEquals(replyBody.getBytes("UTF-8"), (byte[]) got[0]);
		assertTrue("the chunks make up the body", replyBody.equals(chunks.toString("UTF-8")));
		// an unknown total reports no progress instead of throwing
		handler.onProgress(0, 0);
	}

	@Test
	public void getWithHeadersSendsAnAsynchronousGetAndCancelAllStopsIt() throws Exception {
		OkHttpClientImpl client = new OkHttpClientImpl(RuntimeEnvironment.getApplication());
		Result result = new Result(0);
		client.getWithHeaders(base + "/h", Collections.<IHeader>singletonList(new Header("User-Agent", "h")), new RequestParamsImpl("a", 1), result);
		// Not done straight after the call, so the request runs asynchronously.
		assertFalse(result.done);
		result.await();
		assertEquals("GET", method);
		assertEquals("a=1", query);
		assertEquals("h", userAgent);

		// a request still waiting for its reply fails as cancelled instead of succeeding
		hold = new CountDownLatch(1);
		// Reset so the wait below sees when the new request reaches the server.
		method = null;
		Result cancelled = new Result(0);
		client.getSimple(base + "/slow", cancelled);
		// cancelAll must come while the server holds the request, not after the reply.
		await(() -> method != null);
		client.cancelAll();
		// The reply is released only after the cancel, yet the result is still a failure with
		// status "0".
		hold.countDown();
		cancelled.await();
		assertEquals("0", cancelled.status);
	}

	@Test
	public void postWithFileBodyIsMultipart() throws Exception {
		File file = File.createTempFile("upload", ".txt");
		FileOutputStream out = new FileOutputStream(file);
		out.write("file-content".getBytes("UTF-8"));
		out.close();
		RequestParamsImpl params = new RequestParamsImpl();
		params.put("k", "v");
		// The FileBody makes the client send multipart/form-data instead of a form-encoded body.
		params.put("file", new FileBody(file, "text/plain"));

		Result result = new Result(0);
		new OkHttpClientImpl(RuntimeEnvironment.getApplication()).post(base + "/u", params, result);
		result.await();
		// The failure message is the actual value.
		assertTrue(contentType, contentType.startsWith("multipart/form-data"));
		assertTrue(body, body.contains("name=\"file\"; filename=\"" + file.getName() + "\""));
		assertTrue(body, body.contains("file-content"));
		assertTrue(body, body.contains("name=\"k\""));
	}

	@Test
	public void cookiesOutliveTheClientUntilCleared() throws Exception {
		// Max-Age keeps the cookie beyond this client; Path=/ lets it go with the /me requests.
		setCookie = "sid=abc; Max-Age=3600; Path=/";
		Result first = new Result(0);
		new OkHttpClientImpl(RuntimeEnvironment.getApplication()).getSimple(base + "/login", first);
		first.await();
		// Later replies set no cookie, so whatever is sent comes from storage.
		setCookie = null;

		// a new client reads the cookie back from SharedPreferences
		OkHttpClientImpl second = new OkHttpClientImpl(RuntimeEnvironment.getApplication());
		Result next = new Result(0);
		second.getSimple(base + "/me", next);
		next.await();
		assertEquals("sid=abc", cookie);

		// As the next request shows, cancelAll also clears the stored cookies, so a new client
		// sends none.
		second.cancelAll();
		Result after = new Result(0);
		new OkHttpClientImpl(RuntimeEnvironment.getApplication()).getSimple(base + "/me", after);
		after.await();
		assertNull(cookie);
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) != -1; ) {
			out.write(buffer, 0, n);
		}
		return out.toString("UTF-8");
	}

	private static class Result extends HttpPrivetixJsonResponseHandler {
		volatile boolean done;
		boolean onUiThread;
		JSONObject object;
		String status;
		String text;

		/**
		 * successCode is the JSON code that onJsonSuccess answers to.
		 */
		Result(int successCode) {
			super(successCode);
		}

		@Override
		protected void onJsonSuccess(JSONObject jsonObject) {
			object = jsonObject;
			onUiThread = Looper.myLooper() == Looper.getMainLooper();
			done = true;
		}

		@Override
		protected void onJsonFailure(Throwable e, String errorStatus, String responseString) {
			status = errorStatus;
			text = responseString;
			onUiThread = Looper.myLooper() == Looper.getMainLooper();
			done = true;
		}

		void await() throws Exception {
			OkHttpClientImplTest.await(() -> done);
		}
	}

	/** Runs the main looper until the condition holds, for at most 10 s. */
	private static void await(Callable<Boolean> condition) throws Exception {
		// At most 1000 rounds of 10 ms, which is 10 s; each round runs the callbacks posted to the
		// main looper.
		for (int i = 0; i < 1000 && !condition.call(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		// Checked once more, so a timeout fails with "no callback".
		assertTrue("no callback", condition.call());
	}
}
