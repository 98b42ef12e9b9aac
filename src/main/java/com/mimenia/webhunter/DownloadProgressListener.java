/*
 * Called synchronously on the downloading thread for each chunk read, before it is written.
 */
package com.mimenia.webhunter;

public interface DownloadProgressListener {
	public void downloadProgressed(DownloadProgressEvent ev);
}
