/*
 * Tests the add-on Updater against a VendorServer rooted in a temporary folder that holds an APK
 * one version above the bundled add-on. Both Paidashi.checkUpdate and direct Updater calls check
 * for the update and then download it. Between check and download, the tests change or delete the
 * served file to produce the md5-mismatch, missing-file and retry outcomes. Results arrive from
 * other threads and the main looper, so the helpers sleep and idle the looper until a file length
 * or list size is reached.
 */
package com.privetix.protocols.updater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.privetix.paidashisdk.Paidashi;
import com.privetix.protocols.common.Utils;
import com.privetix.stubserver.VendorServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UpdaterTest {
	/**
	 * The body of the served APK; its length is what a complete download must reach.
	 */
	private static final byte[] APK = "newer add-on".getBytes();

	@Rule
	public TemporaryFolder updates = new TemporaryFolder();
	private VendorServer server;
	private Constants constants;
	private File apk;

	/** The update server's stand-in, reached over https through the JVM's proxy settings; it serves the add-on one version up. */
	@Before
	public void startServer() throws Exception {
		constants = Constants.getInstance(RuntimeEnvironment.getApplication(), "paidashi/PaidashiAddon");
		// The name is packageName-version.apk with the version one above appVersion, so an
		// appVersion of 5 gives name-6.apk, which the check sees as newer.
		apk = new File(updates.getRoot(), constants.packageName + "-" + (Integer.parseInt(constants.appVersion) + 1) + ".apk");
		Files.write(apk.toPath(), APK);
		server = new VendorServer(updates.getRoot());
		server.useAsProxy();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Waits for the file, then lets the download task finish, which drops a file that doesn't match. */
	private static void await(File file, long length) throws InterruptedException {
		// Waits up to 500 polls of 10 ms for the file to reach the expected length.
		for (int i = 0; i < 500 && file.length() != length; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// These 20 rounds check no condition, because the outcome may be the file's deletion,
		// which has no length to wait for.
		for (int i = 0; i < 20; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void checkUpdateDownloadsTheNewerAddonVerifiedByMd5() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		File download = new File(Utils.getCacheDirPath(app, "paidashi/PaidashiAddon.apk"));

		Paidashi.checkUpdate(app);
		await(download, APK.length);
		assertEquals(APK.length, download.length());
		// Deleted so the second part can check that a mismatched download leaves no file behind.
		download.delete();

		// A download that doesn't match the list's md5 is dropped.
		final Outcomes outcomes = new Outcomes();
		final Updater updater = new Updater(app, "", "paidashi/PaidashiAddon.apk");
		updater.checkUpdate(outcomes);
		awaitSize(outcomes, 1);
		// Changing the served bytes after the check makes the download differ from the md5 the
		// check received.
		Files.write(apk.toPath(), "changed add-on".getBytes());
		updater.downloadUpdate(outcomes);
		awaitSize(outcomes, 2);
		// The check's status is recorded first, then the failure from the mismatch, and no success
		// follows.
		assertEquals("[check 0, failed]", outcomes.toString());
		assertFalse(download.exists());
	}

	/**
	 * Gives up after 500 polls even if the size was not reached, leaving the assertion to report
	 * it.
	 */
	private static void awaitSize(List<?> list, int size) throws InterruptedException {
		for (int i = 0; i < 500 && list.size() < size; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Records the check's status and the download's outcome. */
	private static class Outcomes extends ArrayList<String> implements Updater.IOnCheckUpdateResultListener, IOnUpdateDownloadListener {
		public void onCheckResult(int status, String info) {
			add("check " + status);
		}

		/**
		 * Size and progress are ignored so the list holds only the check status and the final
		 * outcome.
		 */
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
		final Outcomes outcomes = new Outcomes();
		final Updater updater = new Updater(RuntimeEnvironment.getApplication(), "", "paidashi/PaidashiAddon.apk");
		updater.checkUpdate(outcomes);
		awaitSize(outcomes, 1);
		// Deleting the served file after the check makes the first download fail before any file
		// is written.
		apk.delete();
		updater.downloadUpdate(outcomes);
		awaitSize(outcomes, 2);
		// Restoring the file lets a second downloadUpdate on the same Updater succeed without a
		// new check.
		Files.write(apk.toPath(), APK);
		updater.downloadUpdate(outcomes);
		awaitSize(outcomes, 3);
		assertEquals("[check 0, failed, success]", outcomes.toString());
	}

	@Test
	public void checkUpdateTaskStartedWithAUrlStringAnswers() throws Exception {
		final List<Response> responses = new ArrayList<Response>();
		Updater updater = new Updater(RuntimeEnvironment.getApplication(), "", "paidashi/PaidashiAddon.apk");
		// The task is started with the check URL as a string built from the add-on's package name,
		// and its listener collects the Response.
		new CheckUpdateTask(updater, new CheckUpdateTask.OnTaskListener() {
			@Override
			public void onUpdateChecked(Response r) {
				responses.add(r);
			}
		}).execute("https://app-server.example/api/2/apps/" + constants.packageName + "?format=json");
		awaitSize(responses, 1);
		assertEquals(0, responses.get(0).status);
	}
}
