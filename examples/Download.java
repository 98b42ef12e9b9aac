import java.io.File;
import java.net.URL;

import javax.swing.JFrame;
import javax.swing.JProgressBar;

import com.mimenia.webhunter.DownloaderThread;

/**
 * Downloads URL args[0] to file args[1] on a progress bar, then prints the file's path and length.
 */
public class Download {
	public static void main(String[] args) throws Exception {
		JProgressBar bar = new JProgressBar();
		bar.setStringPainted(true);
		JFrame frame = new JFrame("Download");
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.add(bar);
		frame.pack();
		frame.setVisible(true);
		File target = new File(args[1]);
		DownloaderThread thread = new DownloaderThread(new URL(args[0]), target, bar);
		thread.start();
		thread.join();
		System.out.println(target.getPath() + " " + target.length() + " bytes");
	}
}
