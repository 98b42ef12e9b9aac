/*
 * Tests that WebHunter.download copies a URL's bytes over a larger existing target and reports
 * each chunk to listeners in the order they were added. They also check that a missing source
 * throws IOException and creates no target, and that DownloaderThread fills a progress bar and
 * target. Each source comes from source(), which refills the shared data array and writes it to a
 * temporary file.
 */
package com.mimenia.webhunter;

import static org.junit.Assert.*;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class WebHunterTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private byte[] data = new byte[2500];

	private URL source() throws IOException {
		// Seed 1 gives the same bytes on every run, and data holds them only after source() runs.
		new Random(1).nextBytes(data);
		return Files.write(tmp.newFile().toPath(), data).toUri().toURL();
	}

	@Test
	public void downloadReplacesTargetAndTellsListenersEachChunkInOrder() throws IOException {
		File target = tmp.newFile();
		// 4000 zero bytes are longer than the 2500 downloaded, so the content check fails unless
		// the old target is replaced and not just overwritten in place.
		Files.write(target.toPath(), new byte[4000]);
		List<String> calls = new ArrayList<>();
		WebHunter hunter = new WebHunter();
		DownloadProgressListener removed = ev -> calls.add("removed");
		hunter.addDownloadProgressListener(ev -> calls.add("a" + ev.getBytesRead()));
		hunter.addDownloadProgressListener(removed);
		hunter.addDownloadProgressListener(ev -> calls.add("b" + ev.getBytesRead()));
		hunter.removeDownloadProgressListener(removed);
		hunter.download(source(), target);
		assertArrayEquals(data, Files.readAllBytes(target.toPath()));
		// 2500 bytes split into chunks of 1024, 1024 and 452, and each chunk reaches a, then b,
		// and never the removed listener.
		assertEquals(Arrays.asList("a1024", "b1024", "a1024", "b1024", "a452", "b452"), calls);
	}

	@Test
	public void missingSourceThrowsAndWritesNoTarget() {
		File target = new File(tmp.getRoot(), "target");
		assertThrows(IOException.class,
				() -> new WebHunter().download(new File(tmp.getRoot(), "missing").toURI().toURL(), target));
		assertFalse(target.exists());
	}

	@Test
	public void downloaderThreadFillsBarAndTarget() throws Exception {
		File target = new File(tmp.getRoot(), "target");
		JProgressBar bar = new JProgressBar();
		DownloaderThread thread = new DownloaderThread(source(), target, bar);
		thread.start();
		thread.join();
		// Runs an empty task on the event thread and waits, so bar updates already queued there
		// finish before the asserts.
		SwingUtilities.invokeAndWait(() -> {});
		assertEquals(2500, bar.getMaximum());
		assertEquals(2500, bar.getValue());
		assertArrayEquals(data, Files.readAllBytes(target.toPath()));
	}
}
