/*
 * Stand-in for the vendor's servers that the app calls by name over http:// and https:// (sign-in, QQ
 * sign-in callback, add-on updates, statistics log, orders and red packets). It listens on 127.0.0.1;
 * the program reaches it through the JVM's http.proxyHost/http.proxyPort settings, so requests arrive
 * with the vendor's absolute URLs and are told apart by their paths. https:// requests come through
 * https.proxyHost/https.proxyPort to a CONNECT tunnel that leads to an https server with the same
 * answers; its key and certificate (made by build/resources.sh in target/) name the https:// hosts,
 * and useAsProxy() points javax.net.ssl.trustStore, and HttpsURLConnection's socket factory, at that certificate.
 * - sign-in: knows the accounts in accounts.json beside it (name, md5 of the password, the fields
 *   the callers read) and refuses any other;
 * - updates: lists the files <appId>-<version>.apk of a folder with their real MD5 and serves them, and keeps each request;
 * - log: keeps what it is sent;
 * - share upload (auth host, q=oauth2/qq/txweibo/add_share): keeps what it is sent and answers done;
 * - product list: answers with the products.json beside it;
 * - billing (orders, coins pay centre, red packets): answers unpaid; nothing unlocks VIP.
 */
package com.privetix.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import org.conscrypt.Conscrypt;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

public class VendorServer {
	private static final char[] PASSWORD = "changeit".toCharArray();
	private final HttpServer server;
	private final HttpsServer https;
	private final ServerSocket tunnel;
	private final JSONArray accounts;
	private final String products;
	private final File updateDir;
	/** A client socket factory that trusts the certificate, and the JVM's https one before useAsProxy(). */
	private final SSLSocketFactory trusting;
	private SSLSocketFactory previousFactory;
	/** Every statistics request the log path was sent: its query and body. */
	public final List<String> logs = Collections.synchronizedList(new ArrayList<String>());
	/** Every share upload: its query and body. */
	public final List<String> shares = Collections.synchronizedList(new ArrayList<String>());
	/** Every update request: its scheme, host, path and query. */
	public final List<String> updates = Collections.synchronizedList(new ArrayList<String>());

	public VendorServer(File updateDir) throws IOException, JSONException, GeneralSecurityException {
		this.updateDir = updateDir;
		try (InputStream in = VendorServer.class.getResourceAsStream("accounts.json")) {
			accounts = new JSONArray(new String(readAll(in), StandardCharsets.UTF_8));
		}
		try (InputStream in = VendorServer.class.getResourceAsStream("products.json")) {
			products = new String(readAll(in), StandardCharsets.UTF_8);
		}
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", this::handle);
		server.start();
		KeyStore keys = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream("target/vendor-keys.p12")) {
			keys.load(in, PASSWORD);
		}
		KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keyManagers.init(keys, PASSWORD);
		// Conscrypt, as Robolectric installs it: the JDK's own TLS fails once Conscrypt comes first among the providers
		SSLContext tls = SSLContext.getInstance("TLS", Conscrypt.newProvider());
		tls.init(keyManagers.getKeyManagers(), null, null);
		https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		https.setHttpsConfigurator(new HttpsConfigurator(tls));
		https.createContext("/", this::handle);
		https.start();
		KeyStore trust = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream("target/vendor-trust.p12")) {
			trust.load(in, PASSWORD);
		}
		TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		trustManagers.init(trust);
		SSLContext client = SSLContext.getInstance("TLS", Conscrypt.newProvider());
		client.init(null, trustManagers.getTrustManagers(), null);
		trusting = client.getSocketFactory();
		tunnel = new ServerSocket(0, 0, InetAddress.getLoopbackAddress());
		new Thread(this::tunnel).start();
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	/** Points the JVM's HTTP and HTTPS proxy settings at this server, and its trust store at the server's certificate. */
	public void useAsProxy() {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(getPort()));
		System.setProperty("http.nonProxyHosts", "");
		System.setProperty("https.proxyHost", "127.0.0.1");
		System.setProperty("https.proxyPort", String.valueOf(tunnel.getLocalPort()));
		System.setProperty("javax.net.ssl.trustStore", "target/vendor-trust.p12");
		System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
		System.setProperty("javax.net.ssl.trustStorePassword", new String(PASSWORD));
		// HttpsURLConnection keeps the factory that it made from the trust store at its first use, whenever that was
		previousFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
		HttpsURLConnection.setDefaultSSLSocketFactory(trusting);
	}

	/** Stops it, and gives the JVM's proxy and trust store settings, and HttpsURLConnection's socket factory, back. */
	public void stop() {
		for (String key : new String[] { "http.proxyHost", "http.proxyPort", "http.nonProxyHosts", "https.proxyHost", "https.proxyPort",
				"javax.net.ssl.trustStore", "javax.net.ssl.trustStoreType", "javax.net.ssl.trustStorePassword" }) {
			System.clearProperty(key);
		}
		if (previousFactory != null) {
			HttpsURLConnection.setDefaultSSLSocketFactory(previousFactory);
		}
		server.stop(0);
		https.stop(0);
		try {
			tunnel.close();
		} catch (IOException e) {
		}
	}

	/** Answers each CONNECT, whatever host it names, and joins its connection to the https server. */
	private void tunnel() {
		while (!tunnel.isClosed()) {
			try {
				Socket client = tunnel.accept();
				InputStream in = client.getInputStream();
				for (int c, newlines = 0; newlines < 2 && (c = in.read()) != -1; ) {
					newlines = c == '\n' ? newlines + 1 : c == '\r' ? newlines : 0;
				}
				client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
				Socket target = new Socket(InetAddress.getLoopbackAddress(), https.getAddress().getPort());
				pipe(client, target);
				pipe(target, client);
			} catch (IOException e) {
				// stop() closed the tunnel, or one connection failed
			}
		}
	}

	/** Copies from one socket to the other, then closes both. */
	private static void pipe(Socket from, Socket to) {
		new Thread(() -> {
			try (from; to) {
				from.getInputStream().transferTo(to.getOutputStream());
			} catch (IOException e) {
			}
		}).start();
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
		String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
		params.putAll(parse(body));
		try {
			if (path.endsWith("/login/account")) {
				JSONObject account = find("name", params.get("username"));
				if (account != null && account.getString("md5").equalsIgnoreCase(params.get("password"))) {
					JSONObject answer = new JSONObject(account.toString()).put("code", 1);
					answer.remove("md5");
					exchange.getResponseHeaders().add("Set-Cookie", "sid=" + account.getString("bid") + "; Path=/");
					send(exchange, 200, answer.toString());
				} else {
					send(exchange, 200, new JSONObject().put("code", 0).put("msg", "wrong account or password").toString());
				}
			} else if (path.endsWith("/mobile/apps/apps.php")) {
				JSONObject account = find("openid", params.get("openid"));
				if (account != null) {
					JSONObject user = new JSONObject().put("bid", account.getString("bid")).put("email", account.getString("email"))
							.put("nickname", account.getString("nickname")).put("thumbFileName", account.getString("avatar"))
							.put("mobilePdsVip", account.getInt("vipStatus")).put("mobilePdsExpire", 0)
							.put("fansCount", account.getInt("fansCount")).put("idolCount", account.getInt("idolCount"))
							.put("bookCount", account.getInt("bookCount")).put("cardCount", account.getInt("cardCount"))
							.put("mobileMdStr", account.getString("phone"));
					exchange.getResponseHeaders().add("Set-Cookie", "sid=" + account.getString("bid") + "; Path=/");
					send(exchange, 200, new JSONObject().put("code", 1).put("user", user).toString());
				} else {
					send(exchange, 200, new JSONObject().put("code", 0).put("msg", "unknown account").toString());
				}
			} else if (path.startsWith("/api/2/apps/")) {
				updates.add((exchange instanceof HttpsExchange ? "https://" : "http://") + exchange.getRequestHeaders().getFirst("Host") + path
						+ "?" + exchange.getRequestURI().getRawQuery());
				update(exchange, path.substring("/api/2/apps/".length()), params.get("format"));
			} else if (path.contains("/log")) {
				logs.add(exchange.getRequestURI().getRawQuery() + " " + body);
				send(exchange, 200, new JSONObject().put("code", 1).toString());
			} else if ("oauth2/qq/txweibo/add_share".equals(params.get("q"))) {
				shares.add(exchange.getRequestURI().getRawQuery() + " " + body);
				send(exchange, 200, new JSONObject().put("code", 1).toString());
			} else if (path.endsWith("/common/api/normal_update")) {
				send(exchange, 200, products);
			} else if (path.endsWith("/googleOrder/add") || path.endsWith("/luckyMoney/open") || path.endsWith("/oauth2callback")
					|| path.endsWith("/payCenter.php") || path.contains("/serviceOrder/add")) {
				send(exchange, 200, new JSONObject().put("code", -1).put("msg", "unpaid").toString());
			} else {
				send(exchange, 404, new JSONObject().put("code", 404).toString());
			}
		} catch (JSONException e) {
			send(exchange, 500, new JSONObject().toString());
		}
	}

	private void update(HttpExchange exchange, String appId, String format) throws IOException, JSONException {
		JSONArray items = new JSONArray();
		File newest = null;
		int newestVersion = -1;
		File[] files = updateDir.listFiles();
		for (File file : files == null ? new File[0] : files) {
			String name = file.getName();
			if (name.startsWith(appId + "-") && name.endsWith(".apk")) {
				int version = Integer.parseInt(name.substring(appId.length() + 1, name.length() - 4));
				items.put(new JSONObject().put("version", version).put("md5", md5(file)));
				if (version > newestVersion) {
					newestVersion = version;
					newest = file;
				}
			}
		}
		if ("apk".equals(format)) {
			if (newest == null) {
				send(exchange, 404, "");
			} else {
				exchange.sendResponseHeaders(200, newest.length());
				try (OutputStream out = exchange.getResponseBody()) {
					Files.copy(newest.toPath(), out);
				}
			}
		} else {
			// The list ends with the newest, whose md5 the client checks the download against.
			List<JSONObject> sorted = new ArrayList<JSONObject>();
			for (int i = 0; i < items.length(); i++) {
				sorted.add(items.getJSONObject(i));
			}
			sorted.sort((a, b) -> Integer.compare(a.optInt("version"), b.optInt("version")));
			send(exchange, 200, new JSONArray(sorted).toString());
		}
	}

	private JSONObject find(String key, String value) throws JSONException {
		for (int i = 0; value != null && i < accounts.length(); i++) {
			if (value.equals(accounts.getJSONObject(i).getString(key))) {
				return accounts.getJSONObject(i);
			}
		}
		return null;
	}

	private static String md5(File file) throws IOException {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(Files.readAllBytes(file.toPath()))) {
				sb.append(String.format("%02x", b));
			}
			return sb.toString();
		} catch (java.security.NoSuchAlgorithmException e) {
			throw new IOException(e);
		}
	}

	private static Map<String, String> parse(String query) throws IOException {
		Map<String, String> params = new HashMap<String, String>();
		if (query != null && !query.isEmpty()) {
			for (String pair : query.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
				}
			}
		}
		return params;
	}

	private static void send(HttpExchange exchange, int status, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0; ) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}
}
