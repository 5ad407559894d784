/*
 * Downloads a file off the main thread. execute takes the source URL and the local destination
 * path, and doInBackground streams the body into the file in 4 KB chunks. onTotalSize is called
 * directly on the background thread, while onProgress and onFinished arrive on the main thread
 * through AsyncTask.
 */
package com.privetix.protocols.updater;

import android.os.AsyncTask;
import android.os.Build;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class DownloadTask extends AsyncTask {
	public interface OnDownloadListener {
		void onTotalSize(int size);
		void onProgress(int size);

		/**
		 *
		 * @param  success -1表示取消，-2表示有异常，1表示成功
		 */
		void onFinished(int success);
	}

	private static final String className = DownloadTask.class.getName();
	private OnDownloadListener listener;
	private boolean stopRequested = false;

	public DownloadTask(OnDownloadListener listener) {
		this.listener = listener;
	}

	@Override protected Object doInBackground(Object[] params) {
		return downloadFile((String) params[0], (String) params[1]);
	}

	@Override protected void onPostExecute(Object status) {
		deliverResult((Integer) status);
	}

	@Override protected void onProgressUpdate(Object[] values) {
		deliverProgress((Integer[])values);
	}

	/**
	 * 下载文件
	 *
	 * @param  params 下载地址, 本地路径
	 * @return  -2 表示异常退出, 1 表示结束
	 */
	protected Integer downloadFile(String... params) {
		try {
			URL url = new URL(params[0]);
			String path = params[1];
			URLConnection connection = url.openConnection();
			connection.addRequestProperty("User-Agent", "SharePlus/Android");
			connection.setConnectTimeout(1000);

			// The close header is set only when the API level is above HONEYCOMB_MR2.
			if (Build.VERSION.SDK != null && Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB_MR2) {
				connection.setRequestProperty("Connection", "close");
			}
			connection.connect();
			int size = connection.getContentLength();
			if (listener != null) {
				// Sizes are reported in whole kilobytes by integer division, so an unknown length
				// of -1 becomes 0.
				listener.onTotalSize(size / 1024);
			}

			InputStream inputStream = new BufferedInputStream(connection.getInputStream());
			OutputStream os = new FileOutputStream(new File(path));

			// 缓冲区大小为4k字节
			byte buf[] = new byte[4096];
			int length = 0;

			// 开始读取
			int downloaded = 0;
			// The read happens before stopRequested is checked, so a chunk read after a stop is
			// not written, and the method still returns 1.
			while ((length = inputStream.read(buf)) != -1 && !stopRequested) {
				downloaded += length;
				// Progress is cumulative. For example, after three full 4096-byte reads it is
				// 12288 / 1024 = 12.
				this.publishProgress(new Integer[]{downloaded / 1024});
				// 写入到文件中
				os.write(buf, 0, length);
			}
			os.flush();
			os.close();

			// 关闭流
			inputStream.close();
			return 1;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return -2;
	}

	@Override protected void onPreExecute() {
		super.onPreExecute();
	}

	protected void deliverProgress(Integer... progress) {
		super.onProgressUpdate(progress);

		if (listener != null) {
			listener.onProgress(progress[0]);
		}
	}

	protected void deliverResult(Integer status) {
		super.onPostExecute(status);

		if (listener != null) {
			listener.onFinished(status);
		}
	}

	/**
	 * A cancelled task gets this call instead of onPostExecute, so cancellation is reported as -1.
	 */
	@Override protected void onCancelled() {
		super.onCancelled();

		if (listener != null) {
			listener.onFinished(-1);
		}
	}
}
