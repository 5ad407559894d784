/*
 * Drives the update flow for one app key. checkUpdate fetches version entries and records whether
 * a newer one exists; downloadUpdate, allowed only after such a result, fetches the APK into the
 * cache path, checks its MD5 and reports to the caller. Both build their request URL from the
 * shared Constants and run as AsyncTasks, so they must be started on the main thread, and their
 * callbacks run there. updateAvailabel, lastResponse and downloadTask carry state between the two
 * calls.
 */
package com.privetix.protocols.updater;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.privetix.protocols.common.Utils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class Updater {
	public  interface IOnCheckUpdateResultListener {
		/**
		 * 接口数据。
		 *
		 * @param statusCode 0表明有版本更新,1表明已经是最新,2表明检查失败
		 * @param info 版本信息；检查失败时为空
		 */
		void onCheckResult(int statusCode, String info);
	}

	private static final String className = Updater.class.getName();
	private String appKey;
	private Context context;
	/**
	 * Non-null while a download is running. downloadUpdate refuses to start another, and each
	 * handled finish case clears it.
	 */
	DownloadTask downloadTask;
	private Object lock;
	public boolean autoCheck = false;
	private String appIdOverride;
	private String aid = "0";
	private Constants constants;
	/**
	 * Set only by a check result with status 0, and cleared once a downloaded file remains at the
	 * cache path.
	 */
	boolean updateAvailabel = false;
	/**
	 * Kept so the download's MD5 check can read the version entries from the last check.
	 */
	Response lastResponse;

	public Updater(Context context, String aid, String appid) {
		this.context = context;
		this.appKey = Utils.stripExtension(appid);
		if(!TextUtils.isEmpty(aid)) {
			this.aid = aid;
		}
		appIdOverride = "";
		lock = new Object();
		constants = Constants.getInstance(this.context, this.appKey);

	}
	public String getAppKey() {
		return appKey;
	}

	public Context getContext() {
		return context;
	}

	public void checkUpdate(final IOnCheckUpdateResultListener listener) {
		CheckUpdateTask checkUpdateTask = new CheckUpdateTask(this, new CheckUpdateTask.OnTaskListener() {
			@Override public void onUpdateChecked(Response r) {

				// Stays 2 with null info if no response arrives. Any non-null response replaces
				// the stored response and availability, so a later failed check also blocks
				// downloading.
				int resultCode = 2;
				String resultData = null;

				if (r != null) {
					updateAvailabel = r.status == 0 ? true : false;
					resultData = r.items == null ? null : r.items.toString();
					resultCode = r.status;
					lastResponse = r;
				}

				if (listener != null) {
					listener.onCheckResult(resultCode, resultData);
				}
			}
		});

		try {
			checkUpdateTask.execute(new String[]{buildRequestUrl("json")});
			Log.d("@@@@", "检查更新");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	public void downloadUpdate(final IOnUpdateDownloadListener listener) {
		// Returns silently when no newer version was found or a download is already running.
		if (!updateAvailabel || downloadTask != null)
			return;

		Log.d("@@@@", "--------开始下载");

		String filePath = Utils.getCacheDirPath(this.context, appKey + ".apk");
		File cacheFile = new File(filePath);
		cacheFile.getParentFile().mkdirs();

		downloadTask = new DownloadTask(new DownloadTask.OnDownloadListener() {
			@Override public void onTotalSize(int size) {
				if (listener != null) {
					listener.onTotalSize(size);
				}
			}

			@Override public void onProgress(int size) {
				if (listener != null) {
					listener.onProgress(size);
				}
			}

			@Override public void onFinished(int success) {
				String filePath = getCachePath("apk");
				File cacheFile = new File(filePath);
				// Cancellation (-1) and failure (-2) are handled whether or not the file exists; a
				// reported success (1) is handled only when the file exists at the cache path.
				if (success != 1 || cacheFile.exists()) {
					switch (success) {
						case -1:/* 中途取消 */
							cacheFile.delete();
							downloadTask = null;
							if (listener != null) {
								listener.onUpdateCancelled();
							}
							break;
						case 1:/* 下载完成 */
							// A completed file that fails the MD5 check is deleted and reported as
							// a failure, leaving updateAvailabel set so the download can be
							// retried.
							if (verifyMd5(filePath)) {
								downloadTask = null;
								if (listener != null) {
									listener.onUpdateSuccess();
								}
							}else{
								cacheFile.delete();
								downloadTask = null;
								if (listener != null) {
									listener.onUpdateFailed();
								}
							}
							break;

					case -2:/* 其他原因失败 */
						cacheFile.delete();
						downloadTask = null;
						if (listener != null) {
							listener.onUpdateFailed();
						}
						break;
					}
				}
				// 下载并校验通过后才用掉版本信息；失败后可直接重试下载
				if (cacheFile.exists()) {
					updateAvailabel = false;
					Updater.this.lastResponse = null;
				}
			}

			// 用版本信息中最后一项的 md5 校验下载的文件
			private boolean verifyMd5(String filePath){
				boolean isComparison = false;
				try {
					String md5 = "";
					for (int i = 0; i < lastResponse.items.length(); i++) {
						JSONObject item = lastResponse.items.getJSONObject(i);
						md5 = item.getString("md5");
					}
					Log.d("@@@@","md5=" + md5);
					if(!MD5.matches(md5 , new File(filePath))){
						Log.e("@@@@","md5 不匹配");
					}else{
						isComparison = true;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				return isComparison;
			}
		});
		try {
			// The execute arguments are the URL with format "apk" and the destination under the
			// cache directory named after the app key.
			downloadTask.execute(new String[]{buildRequestUrl("apk"), getCachePath("apk")});
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	private String buildRequestUrl(String format) throws UnsupportedEncodingException {
		// Produces baseUrl + "api/2/apps/<app id>?format=<format>", followed by the udid, os,
		// os_version, device, oem, app_version and aid parameters, each value URL-encoded as
		// UTF-8.
		StringBuilder sb = new StringBuilder();
		sb.append(constants.baseUrl);
		sb.append("api/2/apps/");
		// An empty appIdOverride means the package name read into Constants serves as the app id
		// in the path.
		sb.append(appIdOverride.equals("") ? constants.packageName : appIdOverride);
		sb.append("?format="+format);

		// The device's ANDROID_ID is sent as udid only when the platform returns one.
		String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		if (androidId != null) {
			sb.append("&udid=" + URLEncoder.encode(androidId, "UTF-8"));
		}
		sb.append("&os=Android");
		sb.append("&os_version=" + URLEncoder.encode(constants.osVersion, "UTF-8"));
		sb.append("&device=" + URLEncoder.encode(constants.deviceModel, "UTF-8"));
		sb.append("&oem=" + URLEncoder.encode(constants.manufacturer, "UTF-8"));
		sb.append("&app_version=" + URLEncoder.encode(constants.appVersion, "UTF-8"));
		sb.append("&aid=" + URLEncoder.encode(aid, "UTF-8"));
		Log.d("@@@@", "url = "+sb.toString());
		return sb.toString();
	}

	final String getCachePath(String type) {
		return UpdateHelper.getCacheFilePath(context, appKey + "." + type);
	}
}
