/*
 * Receives the download size, progress in kilobytes, and the final success, failure or
 * cancellation.
 */
package com.privetix.protocols.updater;

public interface IOnUpdateDownloadListener {
	void onTotalSize(int size);
	void onProgress(int progress);
	void onUpdateSuccess();
	void onUpdateFailed();
	void onUpdateCancelled();
}
