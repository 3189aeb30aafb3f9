/*
 * Robolectric tests that run PreDownloadActivity against a local HttpServer serving seeded random
 * bytes, then MainActivity's print path through a shadowed PrintManager. The download tests click
 * the q3 button and pump the main looper with waitFor until the activity finishes, shows a toast
 * or changes a label, then compare abc.pdf in the files directory with the served body. The print
 * tests call the captured adapter's onLayout and onWrite directly and wait on a latch for one
 * callback. They turn that callback into a string, which becomes "on main thread" if it ran on the
 * test thread. The server records every Range header, so the test can check the exact offset a
 * resumed download asks for.
 */
package english.speaking.course.english;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.PrintJob;
import android.print.PrintManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/** Downloading the document, then handing it to the print preview. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DownloadPrintTest.RecordingPrintManager.class)
public class DownloadPrintTest {

    /** PrintManager has no shadow of its own: this one records what the app hands to print. */
    @Implements(PrintManager.class)
    public static class RecordingPrintManager {
        /**
         * These fields are static so the test can read what the activity's print call stored;
         * setUp clears them before each test.
         */
        static String jobName;
        static PrintDocumentAdapter adapter;

        @Implementation
        protected PrintJob print(String name, PrintDocumentAdapter documentAdapter, PrintAttributes attributes) {
            jobName = name;
            adapter = documentAdapter;
            // A null PrintJob is enough here, because nothing in MainActivity reads the return
            // value.
            return null;
        }
    }

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * 100 KB is 100 chunks of 1 KB, large enough for a pause to land part way through.
     */
    private final byte[] body = new byte[100 * 1024];
    /**
     * Written from server threads and read on the test thread, hence a copy-on-write list.
     */
    private final List<String> ranges = new CopyOnWriteArrayList<>();
    /**
     * Volatile so a value set on the test thread is seen by the server's handler threads.
     */
    private volatile int chunkDelayMs;
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        // A fixed seed gives the same bytes on every run, so any failure can be repeated.
        new Random(7).nextBytes(body);
        RecordingPrintManager.jobName = null;
        RecordingPrintManager.adapter = null;
        // Port 0 lets the system pick a free port, which url reads back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A cached pool lets a new request be served while an earlier handler is still sleeping
        // between chunks.
        server.setExecutor(Executors.newCachedThreadPool());
        // Serves body at /doc.pdf in 1 KB chunks, honouring "Range: bytes=N-" with 206; 404 elsewhere.
        server.createContext("/", exchange -> {
            try (OutputStream out = exchange.getResponseBody()) {
                if (!exchange.getRequestURI().getPath().equals("/doc.pdf")) {
                    exchange.sendResponseHeaders(404, -1);
                    return;
                }
                String range = exchange.getRequestHeaders().getFirst("Range");
                int from = 0;
                if (range != null) {
                    ranges.add(range);
                    // From "bytes=51200-" the regex leaves "51200", the offset to resume from; a
                    // header in any other form makes parseInt throw, and the catch below ends the
                    // exchange.
                    from = Integer.parseInt(range.replaceAll("bytes=(\\d+)-", "$1"));
                }
                // The declared length is what remains; for a resume at 51200 it is 102400 - 51200
                // = 51200 bytes.
                exchange.sendResponseHeaders(range != null ? 206 : 200, body.length - from);
                for (int i = from; i < body.length; i += 1024) {
                    // The transfer goes from the offset in 1 KB steps, and min trims the last
                    // chunk when the remainder is shorter.
                    out.write(body, i, Math.min(1024, body.length - i));
                    out.flush();
                    // The optional sleep slows the transfer enough for the pause test to click in
                    // the middle of it.
                    if (chunkDelayMs > 0) Thread.sleep(chunkDelayMs);
                }
            } catch (Exception ignored) {
                // The client went away (a pause): nothing more to send.
            }
        });
        server.start();
    }

    @After
    public void tearDown() {
        // stop(0) closes the server at once, without waiting for open exchanges.
        server.stop(0);
    }

    @Test
    public void downloadShowsProgressSavesFileAndOpensPrintScreen() throws Exception {
        PreDownloadActivity activity = startDownloadScreen("/doc.pdf");
        // q3 is the download button, and one click starts the transfer.
        activity.findViewById(R.id.q3).performClick();
        // The test treats isFinishing as the end of a successful download, after which
        // MainActivity has been started.
        waitFor(activity::isFinishing);

        assertArrayEquals(body, Files.readAllBytes(new File(app.getFilesDir(), "abc.pdf").toPath()));
        assertEquals(100, ((ProgressBar) activity.findViewById(R.id.de)).getProgress());
        // Full progress shows as "100 %" in ke. Ug shows the megabyte text for the full size:
        // 102400 bytes is 0.0977 MB, so "0.10 MB / 0.10 MB".
        assertEquals("100 %", text(activity, R.id.ke));
        assertEquals(ProgressUtils.getProgressText(body.length, body.length), text(activity, R.id.Ug));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Lesson", next.getStringExtra("title"));
        // The download URL goes on to MainActivity as file_name, together with the title and the
        // file_downloaded flag.
        assertEquals(url("/doc.pdf"), next.getStringExtra("file_name"));
        assertTrue(next.getBooleanExtra("file_downloaded", false));
    }

    @Test
    public void failedDownloadToastsAndResetsTheButton() throws Exception {
        // Refused at once (404); and failing after the start (button read "pause"): abc.pdf can't be written.
        for (String path : new String[] {"/missing.pdf", "/doc.pdf"}) {
            // For /doc.pdf, making abc.pdf a directory means the download starts but cannot write
            // its file. The short-circuit skips mkdirs for /missing.pdf.
            assertTrue(path.equals("/missing.pdf") || new File(app.getFilesDir(), "abc.pdf").mkdirs());
            ShadowToast.reset();
            PreDownloadActivity activity = startDownloadScreen(path);
            Button button = activity.findViewById(R.id.q3);
            button.performClick();
            // The button is disabled as soon as it is clicked.
            assertFalse(button.isEnabled());
            waitFor(() -> ShadowToast.getLatestToast() != null);

            // Both failures show the N string followed by " 1". The path is the assert message, so
            // a failure names its case.
            assertEquals(path, app.getString(R.string.N) + " 1", ShadowToast.getTextOfLatestToast());
            // Afterwards the button reads start and is enabled again, ready for a retry.
            assertEquals(path, "start", button.getText().toString());
            assertTrue(path, button.isEnabled());
            assertFalse(path, activity.isFinishing());
        }
    }

    @Test
    public void clickWhileRunningPausesAndNextClickResumes() throws Exception {
        // At 15 ms per chunk the 100 chunks take about 1.5 s, which leaves time to click while
        // bytes are arriving.
        chunkDelayMs = 15;
        PreDownloadActivity activity = startDownloadScreen("/doc.pdf");
        Button button = activity.findViewById(R.id.q3);
        button.performClick();
        // The wait requires both the pause label and some progress text, so the second click lands
        // on a running transfer.
        waitFor(() -> button.getText().toString().equals("pause") && !text(activity, R.id.ke).isEmpty());
        button.performClick();
        waitFor(() -> button.getText().toString().equals("Resume"));

        File saved = new File(app.getFilesDir(), "abc.pdf");
        // The bytes saved before the pause, and so the offset the resume request must begin at.
        long partial = saved.length();
        assertTrue("paused part way: " + partial, partial > 0 && partial < body.length);
        assertFalse(activity.isFinishing());

        button.performClick();
        waitFor(activity::isFinishing);
        // Exactly one Range header was sent, starting at partial, so the resume fetched only the
        // rest and the file is whole again.
        assertEquals(List.of("bytes=" + partial + "-"), ranges);
        assertArrayEquals(body, Files.readAllBytes(saved.toPath()));
        assertNotNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void printScreenHandsTheDownloadedFileToPrintPreview() throws Exception {
        Files.write(new File(app.getFilesDir(), "abc.pdf").toPath(), body);
        // Without file_downloaded the screen shows its title but never calls print, so the
        // recorded adapter stays null.
        Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class).putExtra("title", "Lesson")).setup();
        assertNull("nothing to print before the download", RecordingPrintManager.adapter);

        MainActivity activity = startPrintScreen();
        assertEquals("Lesson", activity.getSupportActionBar().getTitle());
        assertEquals("Lesson", RecordingPrintManager.jobName);
        PrintDocumentAdapter adapter = RecordingPrintManager.adapter;

        AtomicReference<PrintDocumentInfo> info = new AtomicReference<>();
        // The layout job must finish, report changed=true, and answer off the test thread.
        assertEquals("finished changed=true", layout(adapter, new CancellationSignal(), info));
        assertEquals(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT, info.get().getContentType());

        File out = File.createTempFile("print", ".pdf");
        AtomicReference<PageRange[]> pages = new AtomicReference<>();
        assertEquals("finished", write(adapter, new CancellationSignal(), out, pages));
        // The write reports ALL_PAGES and copies abc.pdf byte for byte into the destination.
        assertArrayEquals(new PageRange[] {PageRange.ALL_PAGES}, pages.get());
        assertArrayEquals(body, Files.readAllBytes(out.toPath()));
    }

    @Test
    public void printReportsCancelledAndFailedJobs() throws Exception {
        File pdf = new File(app.getFilesDir(), "abc.pdf");
        Files.write(pdf.toPath(), body);
        startPrintScreen();
        PrintDocumentAdapter adapter = RecordingPrintManager.adapter;
        CancellationSignal cancelled = new CancellationSignal();
        // A signal cancelled before the call makes both layout and write report cancelled.
        cancelled.cancel();
        File out = File.createTempFile("print", ".pdf");

        assertEquals("cancelled", layout(adapter, cancelled, new AtomicReference<>()));
        assertEquals("cancelled", write(adapter, cancelled, out, new AtomicReference<>()));
        // Deleting abc.pdf makes the next write fail. Only the prefix is checked, because the
        // error text follows it.
        assertTrue(pdf.delete());
        assertTrue(write(adapter, new CancellationSignal(), out, new AtomicReference<>()).startsWith("failed"));
    }

    private PreDownloadActivity startDownloadScreen(String path) {
        Intent intent = new Intent(app, PreDownloadActivity.class).putExtra("file_name", url(path)).putExtra("title", "Lesson");
        // setup runs create, start and resume, so onCreate has run by the time the activity is
        // returned.
        return Robolectric.buildActivity(PreDownloadActivity.class, intent).setup().get();
    }

    private MainActivity startPrintScreen() {
        Intent intent = new Intent(app, MainActivity.class).putExtra("title", "Lesson")
                .putExtra("file_name", url("/doc.pdf")).putExtra("file_downloaded", true);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private String url(String path) {
        // Built from the port the server actually bound at start.
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Lets the main looper deliver the downloader's callbacks until the condition holds. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Each pass first runs queued main-looper work, so callbacks posted by downloader threads
        // are delivered, then checks the condition; it fails after 20 s.
        long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(20);
        while (true) {
            shadowOf(getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out", System.nanoTime() < deadline);
            Thread.sleep(10);
        }
    }

    /** Runs a layout job and returns its outcome; the job must report off the main thread. */
    private static String layout(PrintDocumentAdapter adapter, CancellationSignal signal,
                                 AtomicReference<PrintDocumentInfo> info) throws InterruptedException {
        // Captured so that report can tell whether the callback ran on this thread.
        Thread main = Thread.currentThread();
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<String> outcome = new AtomicReference<>();
        // Old attributes are null, the new ones are empty PrintAttributes, and extras is null.
        adapter.onLayout(null, new PrintAttributes.Builder().build(), signal, new PrintDocumentAdapter.LayoutResultCallback() {
            @Override
            public void onLayoutFinished(PrintDocumentInfo result, boolean changed) {
                info.set(result);
                report("finished changed=" + changed);
            }

            @Override
            public void onLayoutFailed(CharSequence error) {
                report("failed " + error);
            }

            @Override
            public void onLayoutCancelled() {
                report("cancelled");
            }

            private void report(String what) {
                // A callback on the test thread is recorded as "on main thread", so the caller's
                // expected outcome string will not match.
                outcome.set(Thread.currentThread() == main ? "on main thread" : what);
                done.countDown();
            }
        }, null);
        // The latch waits for one callback, so a job that never answers fails after 20 s instead
        // of hanging.
        assertTrue("layout timed out", done.await(20, TimeUnit.SECONDS));
        return outcome.get();
    }

    /** Runs a write job into file and returns its outcome; the job must report off the main thread. */
    private static String write(PrintDocumentAdapter adapter, CancellationSignal signal, File file,
                                AtomicReference<PageRange[]> pages) throws Exception {
        Thread main = Thread.currentThread();
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<String> outcome = new AtomicReference<>();
        // Read-write, create and truncate, so a reused temp file starts empty.
        ParcelFileDescriptor destination = ParcelFileDescriptor.open(file,
                ParcelFileDescriptor.MODE_READ_WRITE | ParcelFileDescriptor.MODE_CREATE | ParcelFileDescriptor.MODE_TRUNCATE);
        adapter.onWrite(new PageRange[] {PageRange.ALL_PAGES}, destination, signal, new PrintDocumentAdapter.WriteResultCallback() {
            @Override
            public void onWriteFinished(PageRange[] written) {
                pages.set(written);
                report("finished");
            }

            @Override
            public void onWriteFailed(CharSequence error) {
                report("failed " + error);
            }

            @Override
            public void onWriteCancelled() {
                report("cancelled");
            }

            private void report(String what) {
                outcome.set(Thread.currentThread() == main ? "on main thread" : what);
                done.countDown();
            }
        });
        assertTrue("write timed out", done.await(20, TimeUnit.SECONDS));
        try {
            // Closed only after the job has reported, so the job never writes into a closed
            // descriptor.
            destination.close();
        } catch (Exception ignored) {
            // The job may already have closed the descriptor with its stream.
        }
        return outcome.get();
    }
}
