package com.mimenia.webhunter;

/**
 * Carries the size of one downloaded chunk, not the running total.
 */
public class DownloadProgressEvent {
	private int bytesRead;
	
	public DownloadProgressEvent(int bytesRead) {
		this.bytesRead = bytesRead;
	}
	
	/**
	 * @return the amount of bytes we just downloaded.
	 */
	public int getBytesRead() {
		return bytesRead;
	}
}
