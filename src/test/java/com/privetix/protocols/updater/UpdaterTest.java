package com.privetix.protocols.updater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.privetix.paidashisdk.Paidashi;
import com.privetix.protocols.common.Utils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UpdaterTest {
	private static final byte[] APK = "newer add-on".getBytes();

	private HttpServer server;
	private String md5;
	private boolean failDownload;

	/** The update server's stand-in, reached through the JVM's HTTP proxy setting. */
	@Before
	public void startServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				String query = exchange.getRequestURI().getQuery();
				byte[] body = query.contains("format=apk") ? APK
						: ("[{\"version\": 2, \"md5\": \"" + md5 + "\"}]").getBytes();
				if (failDownload && body == APK) {
					exchange.sendResponseHeaders(404, -1);
					exchange.close();
					return;
				}
				exchange.sendResponseHeaders(200, body.length);
				OutputStream out = exchange.getResponseBody();
				out.write(body);
				out.close();
			}
		});
		server.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
	}

	@After
	public void stopServer() {
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		server.stop(0);
	}

	/** Waits for the file, then lets the download task finish, which drops a file that doesn't match. */
	private static void await(File file, long length) throws InterruptedException {
		for (int i = 0; i < 500 && file.length() != length; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		for (int i = 0; i < 20; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void checkUpdateDownloadsTheNewerAddonVerifiedByMd5() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		File download = new File(Utils.getCacheDirPath(app, "paidashi/PaidashiAddon.apk"));

		md5 = "F23171B39850FABF90818C98F043BF95";
		Paidashi.checkUpdate(app);
		await(download, APK.length);
		assertEquals(APK.length, download.length());
		download.delete();

		// A download that doesn't match the list's md5 is dropped.
		md5 = "00000000000000000000000000000000";
		final List<String> results = new ArrayList<String>();
		final Updater updater = new Updater(app, "", "paidashi/PaidashiAddon.apk");
		updater.checkUpdate(new Updater.IOnCheckUpdateResultListener() {
			@Override
			public void onCheckResult(int status, String info) {
				results.add("check " + status);
				updater.downloadUpdate(new IOnUpdateDownloadListener() {
					public void onTotalSize(int size) {
					}

					public void onProgress(int progress) {
					}

					public void onUpdateCancelled() {
						results.add("cancelled");
					}

					public void onUpdateFailed() {
						results.add("failed");
					}

					public void onUpdateSuccess() {
						results.add("success");
					}
				});
			}
		});
		for (int i = 0; i < 500 && results.size() < 2; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals("[check 0, failed]", results.toString());
		assertFalse(download.exists());
	}

	private static void awaitSize(List<?> list, int size) throws InterruptedException {
		for (int i = 0; i < 500 && list.size() < size; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Records the download's outcome. */
	private static class Outcomes extends ArrayList<String> implements IOnUpdateDownloadListener {
		public void onTotalSize(int size) {
		}

		public void onProgress(int progress) {
		}

		public void onUpdateCancelled() {
			add("cancelled");
		}

		public void onUpdateFailed() {
			add("failed");
		}

		public void onUpdateSuccess() {
			add("success");
		}
	}

	@Test
	public void aDownloadThatFailsBeforeItsFileIsReportedAndARetryDownloads() throws Exception {
		md5 = "F23171B39850FABF90818C98F043BF95";
		failDownload = true;
		final Outcomes outcomes = new Outcomes();
		final Updater updater = new Updater(RuntimeEnvironment.getApplication(), "", "paidashi/PaidashiAddon.apk");
		updater.checkUpdate(new Updater.IOnCheckUpdateResultListener() {
			@Override
			public void onCheckResult(int status, String info) {
				updater.downloadUpdate(outcomes);
			}
		});
		awaitSize(outcomes, 1);
		failDownload = false;
		updater.downloadUpdate(outcomes);
		awaitSize(outcomes, 2);
		assertEquals("[failed, success]", outcomes.toString());
	}

	@Test
	public void checkUpdateTaskStartedWithAUrlStringAnswers() throws Exception {
		md5 = "F23171B39850FABF90818C98F043BF95";
		final List<Response> responses = new ArrayList<Response>();
		Updater updater = new Updater(RuntimeEnvironment.getApplication(), "", "paidashi/PaidashiAddon.apk");
		new CheckUpdateTask(updater, new CheckUpdateTask.OnTaskListener() {
			@Override
			public void onUpdateChecked(Response r) {
				responses.add(r);
			}
		}).execute("http://app-server.example/api/2/apps/com.privetix.paidashi?format=json");
		awaitSize(responses, 1);
		assertEquals(0, responses.get(0).status);
	}
}
