/*
 * Subclasses supply Runnable jobs built from each print callback's arguments. onLayout and onWrite
 * hand those jobs to a single-thread executor, so a write never overlaps a layout and jobs run in
 * the order the framework calls them. onFinish shuts the executor down; jobs already queued still
 * run, but new submissions are rejected. LayoutJob and WriteJob only capture the arguments, so
 * answering the callbacks and honouring the cancellation signal is left to the subclass's run
 * bodies.
 */
package english.speaking.course.english;

import android.content.Context;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A print adapter that runs the layout and write jobs its subclass builds on a background thread,
 * one after another, so the main thread is never blocked by them.
 */
abstract class ThreadedPrintAdapter extends PrintDocumentAdapter {
    private final Context context;
    /**
     * One executor per adapter instance. Because it has a single thread, jobs run in submit order.
     */
    private final ExecutorService threadPool = Executors.newSingleThreadExecutor();

    ThreadedPrintAdapter(Context context) {
        this.context = context;
    }

    abstract LayoutJob buildLayoutJob(PrintAttributes oldAttributes, PrintAttributes newAttributes,
                                      CancellationSignal cancellationSignal,
                                      LayoutResultCallback callback, Bundle extras);

    abstract WriteJob buildWriteJob(PageRange[] pages, ParcelFileDescriptor destination,
                                    CancellationSignal cancellationSignal,
                                    WriteResultCallback callback, Context context);

    @Override
    public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes,
                         CancellationSignal cancellationSignal, LayoutResultCallback callback,
                         Bundle extras) {
        // submit returns at once, so onLayout ends before the job runs, and the job itself must
        // answer the callback.
        threadPool.submit(buildLayoutJob(oldAttributes, newAttributes, cancellationSignal, callback, extras));
    }

    @Override
    public void onWrite(PageRange[] pages, ParcelFileDescriptor destination,
                        CancellationSignal cancellationSignal, WriteResultCallback callback) {
        // The context given at construction is passed on to every write job; destination stays
        // open for the job to write into.
        threadPool.submit(buildWriteJob(pages, destination, cancellationSignal, callback, context));
    }

    @Override
    public void onFinish() {
        // After this, a further onLayout or onWrite on this adapter would fail to submit with
        // RejectedExecutionException.
        threadPool.shutdown();
    }

    /**
     * Captures the arguments of one onLayout call as final fields for the subclass's run method.
     */
    abstract static class LayoutJob implements Runnable {
        final PrintAttributes oldAttributes;
        final PrintAttributes newAttributes;
        final CancellationSignal cancellationSignal;
        final LayoutResultCallback callback;
        final Bundle extras;

        LayoutJob(PrintAttributes oldAttributes, PrintAttributes newAttributes,
                  CancellationSignal cancellationSignal, LayoutResultCallback callback, Bundle extras) {
            this.oldAttributes = oldAttributes;
            this.newAttributes = newAttributes;
            this.cancellationSignal = cancellationSignal;
            this.callback = callback;
            this.extras = extras;
        }
    }

    /**
     * Captures the arguments of one onWrite call, plus the adapter's context, as final fields for
     * the subclass's run method.
     */
    abstract static class WriteJob implements Runnable {
        final PageRange[] pages;
        final ParcelFileDescriptor destination;
        final CancellationSignal cancellationSignal;
        final WriteResultCallback callback;
        final Context context;

        WriteJob(PageRange[] pages, ParcelFileDescriptor destination,
                 CancellationSignal cancellationSignal, WriteResultCallback callback, Context context) {
            this.pages = pages;
            this.destination = destination;
            this.cancellationSignal = cancellationSignal;
            this.callback = callback;
            this.context = context;
        }
    }
}
