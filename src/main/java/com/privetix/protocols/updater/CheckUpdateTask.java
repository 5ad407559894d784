/*
 * Runs the update check off the main thread. doInBackground fetches a JSON array of version
 * entries from the URL given as the first execute argument and compares each entry's version with
 * the installed version code. onPostExecute then hands the resulting Response to the listener on
 * the main thread.
 */
package com.privetix.protocols.updater;

import android.os.AsyncTask;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CheckUpdateTask extends AsyncTask {

	public interface OnTaskListener {
		void onUpdateChecked(Response r);
	}

	private static final String className = CheckUpdateTask.class.getName();
	private OnTaskListener listener;
	private Updater updater;

	public CheckUpdateTask(Updater updater, OnTaskListener listener) {
		this.listener = listener;
		this.updater = updater;
	}

	@Override protected Object doInBackground(Object[] params) {
		return fetchUpdateInfo((String) params[0]);
	}

	@Override protected void onPostExecute(Object response) {
		deliverResult((Response) response);
	}

	/**
	 * 下载最新版本信息
	 *
	 * @param     params[0] 下载路径
	 * @return  Response
	 */
	protected Response fetchUpdateInfo(String... params) {
		try {
			// The installed version comes from the Constants cached under the updater's app key;
			// it is "0" when the archive could not be read.
			int version = Integer.parseInt(Constants.getInstance(updater.getContext(), updater.getAppKey()).appVersion);

			URL url = new URL(params[0]);
			URLConnection connection = url.openConnection();
			connection.addRequestProperty("User-Agent", "SharePlus/Android");
			connection.setRequestProperty("connection" ,"close");
			connection.setConnectTimeout(3000);

			BufferedInputStream in = new BufferedInputStream(connection.getInputStream());
			String data = readStreamToString(in);
			in.close();
			int httpCode = 0;
			if (connection instanceof HttpURLConnection) {
				httpCode = ((HttpURLConnection) connection).getResponseCode();
			}
			JSONArray items = new JSONArray(data);
			for (int i = 0; i < items.length(); i++) {
				JSONObject item = items.getJSONObject(i);
				// Status 0 is returned as soon as any entry is newer, whatever its position. For
				// example, installed 5 with entries 3 and 6 gives 0 at the second entry, while
				// entries 3 and 5 give 1.
				if (item.getInt("version") > version) {
					return new Response(0, httpCode, items);
				}
			}
			return new Response(1, httpCode, items);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Malformed URL, I/O and JSON failures all end here, with status 2, httpCode -1 and no
		// items.
		return new Response(2, -1, null);
	}

	private String readStreamToString(InputStream inputStream) {
		BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream), 1024);

		final StringBuilder builder = new StringBuilder();
		try {
			String line;

			while ((line = reader.readLine()) != null) {
				// Each line gets its newline back; JSON parsing is unaffected by it.
				builder.append(line + "\n");
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				inputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return builder.toString();
	}

	protected void deliverResult(Response r) {
		super.onPostExecute(r);
		if (listener != null) {
			listener.onUpdateChecked(r);
		}
	}
}
