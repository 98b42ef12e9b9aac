package com.mimenia.webhunter;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class WebHunter {
	
	private List listeners = new ArrayList();
	
	/**
	 * Add a progress listener
	 * @param l DownloadProgressListener
	 */
	public void addDownloadProgressListener(DownloadProgressListener l){
		this.listeners.add(l);
	}
	
	/**
	 * Remove a progress listener
	 * @param l DownloadProgressListener
	 */
	public void removeDownloadProgressListener(DownloadProgressListener l){
		this.listeners.remove(l);
	}
	
	/**
	 * Listeners run in the order added and share one event.
	 */
	private void fireDownloadProgressEvent(int bytesRead){
		DownloadProgressEvent ev = new DownloadProgressEvent(bytesRead);
		Iterator it = this.listeners.iterator();
		while(it.hasNext()){
			((DownloadProgressListener)it.next()).downloadProgressed(ev);
		}
	}
	
	/**
	 * Download source URL to target file, notifying listeners of the progress
	 * @param source source file URL
	 * @param target local target file
	 * @throws IOException network or file io exception
	 */
	public void download(URL source, File target) throws IOException {
		BufferedInputStream in = new BufferedInputStream(source.openStream(), 1024);
		try{
			// FileOutputStream replaces any existing content of the target file.
			BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(target));
			try{
				int bytesRead = -1;
				byte[] buf = new byte[1024];

				// Each read returns up to 1024 bytes, and -1 only at end of stream, which ends the loop.
				bytesRead = in.read(buf, 0, 1024);
				while(bytesRead != -1){
					fireDownloadProgressEvent(bytesRead);

					out.write(buf, 0, bytesRead);

					bytesRead = in.read(buf, 0, 1024);
				}
			}finally{
				// Closing the buffered output flushes its last bytes, also when a read or write fails.
				out.close();
			}
		}finally{
			in.close();
		}
	}
}
