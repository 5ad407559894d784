/*
 * Runs a JDK HttpServer on a free loopback port and points the JVM's plain-http proxy settings at
 * it, so app requests to any http host arrive in handle. handle records each request and answers
 * with the JSON registered for its path through reply. awaitRequest lets a test thread poll that
 * record. Both synchronize on the server object.
 */
package com.privetix.coolpixel;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's servers for a test: answers from 127.0.0.1, reached through the JVM's HTTP proxy
 * setting. Each request is kept as "path?query body", decoded.
 */
public class StandInServer implements HttpHandler {
	/**
	 * Appended under the server's lock by handle and read by awaitRequest. Tests clear it between
	 * steps so that a later awaitRequest cannot match an old entry.
	 */
	public final List<String> requests = new ArrayList<String>();
	private final Map<String, String> replies = new HashMap<String, String>();
	private final HttpServer server;

	public StandInServer() throws IOException {
		// Port 0 lets the system pick a free port, which is read back for the proxy port property.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this);
		server.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
	}

	/**
	 * Keyed by the exact request path, without the query. Returns this so that calls can be
	 * chained.
	 */
	public StandInServer reply(String path, String json) {
		replies.put(path, json);
		return this;
	}

	/**
	 * Returns the first recorded request whose text starts with path, checking every 10 ms for up
	 * to 300 rounds and returning null after that. wait releases the lock so handle can add
	 * requests in the meantime, and handle's notifyAll ends a wait early. Idling the main looper
	 * lets app callbacks queued there run between checks.
	 */
	public synchronized String awaitRequest(String path) throws InterruptedException {
		for (int i = 0; i < 300; i++) {
			for (String request : requests) {
				if (request.startsWith(path)) {
					return request;
				}
			}
			org.robolectric.shadows.ShadowLooper.idleMainLooper();
			wait(10);
		}
		return null;
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		InputStream in = exchange.getRequestBody();
		for (int b; (b = in.read()) != -1;) body.write(b);
		String path = exchange.getRequestURI().getPath();
		String query = exchange.getRequestURI().getRawQuery();
		synchronized (this) {
			// The whole line is URL-decoded, so percent escapes and plus signs in the query and
			// form body read as plain text. With no query string, the line holds "path?null".
			requests.add(URLDecoder.decode(path + "?" + query + " " + body.toString("UTF-8"), "UTF-8"));
			notifyAll();
		}
		String json = replies.get(path);
		byte[] reply = (json == null ? "{}" : json).getBytes("UTF-8");
		exchange.getResponseHeaders().add("Content-Type", "application/json");
		// An unregistered path gets a 404 with an empty JSON object; a registered path gets a 200
		// with its JSON.
		exchange.sendResponseHeaders(json == null ? 404 : 200, reply.length);
		OutputStream out = exchange.getResponseBody();
		out.write(reply);
		out.close();
	}

	public void stop() {
		// The proxy properties are cleared before the server stops, so later http traffic is no
		// longer routed to this port.
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		server.stop(0);
	}
}
