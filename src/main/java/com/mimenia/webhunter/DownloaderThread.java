package com.mimenia.webhunter;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

public class DownloaderThread extends Thread implements DownloadProgressListener {
	
	private URL source;
	private File target;
	private JProgressBar bar;
	
	/**
	 * create a new download thread
	 * @param source source URL file
	 * @param target target local file
	 * @param bar progressbar to show progress
	 */
	public DownloaderThread(URL source, File target, JProgressBar bar){
		super("DownloadThread");
		this.source = source;
		this.target = target;
		this.bar = bar;
	}
	
	public void run(){
		// get size of content
		try{
			// Opens a separate connection only to read the declared size, released once read; the
			// download itself opens another.
			URLConnection c = source.openConnection();
			final int s = c.getContentLength();
			if(c instanceof HttpURLConnection) ((HttpURLConnection)c).disconnect();
			// the bar is changed on the event dispatch thread, as Swing requires
			SwingUtilities.invokeLater(new Runnable(){
				public void run(){
					// no declared size (-1), make it indeterminate
					if(s < 0) bar.setIndeterminate(true);
					else bar.setMaximum(s);
				}
			});
		}catch(IOException e){
			// cant get size, make it indeterminate
			bar.setIndeterminate(true);
		}
		// start the download
		WebHunter hunter = new WebHunter();
		// Registered before downloading so every chunk reaches the bar.
		hunter.addDownloadProgressListener(this);
		try{
			hunter.download(source, target);
		}catch(IOException e) {
			// On affiche un message d'erreur
			JOptionPane.showMessageDialog(bar, "Une erreur inconnue est survenue.",
											"Erreur de t\u00e9l\u00e9chargement",
											JOptionPane.ERROR_MESSAGE);
		}
	}

	/* (non-Javadoc)
	 * @see com.mimenia.webhunter.DownloadProgressListener#downloadProgressed(com.mimenia.webhunter.DownloadProgressEvent)
	 */
	public void downloadProgressed(final DownloadProgressEvent ev) {
		// Each event holds one chunk's size, so adding it keeps the bar at the running total of
		// bytes received. Adding on the event dispatch thread, one after the other, loses none.
		SwingUtilities.invokeLater(new Runnable(){
			public void run(){
				bar.setValue(bar.getValue()+ev.getBytesRead());
			}
		});
	}
	
	
}
