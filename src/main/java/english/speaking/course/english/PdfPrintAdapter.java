/*
 * Feeds a PDF, read through the content resolver, to the Android print framework. It hands
 * ThreadedPrintAdapter two job objects: a layout job that describes the output as one document of
 * unknown page count, and a write job that copies the bytes behind the uri to the destination
 * descriptor. Both jobs check the cancellation signal and report through the framework callbacks
 * supplied with them.
 */
package english.speaking.course.english;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

class PdfPrintAdapter extends ThreadedPrintAdapter {
    /**
     * Opened anew by each write job; its content is copied byte for byte, so it must already be a
     * complete PDF.
     */
    private final Uri uri;

    PdfPrintAdapter(final Context context, final Uri uri) {
        super(context);
        this.uri = uri;
    }

    @Override
    LayoutJob buildLayoutJob(PrintAttributes oldAttr, PrintAttributes newAttr, CancellationSignal cancellationSignal, PrintDocumentAdapter.LayoutResultCallback callback, Bundle extras)
    {
        return(new PdfPrintAdapter.LayoutTask(oldAttr, newAttr, cancellationSignal, callback, extras));
    }

    @Override
    WriteJob buildWriteJob(PageRange[] pages, ParcelFileDescriptor destination,
                                   CancellationSignal cancellationSignal, PrintDocumentAdapter.WriteResultCallback callback,
                                   Context context)
    {
        return(new PdfPrintAdapter.WriteTask(pages, destination, cancellationSignal, callback, context));
    }

    /**
     * Static because it needs no adapter state, unlike WriteTask, which reads uri from the
     * enclosing instance.
     */
    private static class LayoutTask extends ThreadedPrintAdapter.LayoutJob
    {
        LayoutTask(PrintAttributes oldAttr, PrintAttributes newAttr,
                   CancellationSignal cancellationSignal, PrintDocumentAdapter.LayoutResultCallback callback, Bundle extras) {
            super(oldAttr, newAttr, cancellationSignal, callback, extras);
        }

        @Override
        public void run() {
            if (cancellationSignal.isCanceled()) {
                callback.onLayoutCancelled();
            } else {
                // The page count is left unknown because the PDF is never parsed here.
                PrintDocumentInfo.Builder builder = new PrintDocumentInfo.Builder("document.pdf");
                builder.setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT).setPageCount(PrintDocumentInfo.PAGE_COUNT_UNKNOWN).build();
                // Reports the content as changed only when the new attributes differ from the old,
                // for example after a change of paper size; with equal attributes the framework
                // may keep its last output.
                callback.onLayoutFinished(builder.build(), !newAttributes.equals(oldAttributes));
            }
        }
    }

    private class WriteTask extends ThreadedPrintAdapter.WriteJob
    {
        WriteTask(PageRange[] pages, ParcelFileDescriptor destination,
                  CancellationSignal cancellationSignal, PrintDocumentAdapter.WriteResultCallback callback,
                  Context context) {
            super(pages, destination, cancellationSignal, callback, context);
        }

        @Override
        public void run() {
            InputStream input = null;
            OutputStream output = null;

            try {
                // A missing or unreadable uri throws here and is reported through onWriteFailed in
                // the catch below.
                input = context.getContentResolver().openInputStream(uri);
                output = new FileOutputStream(destination.getFileDescriptor());

                // Copy the document to the print destination until done or cancelled
                byte[] buf = new byte[16384];
                int bytesRead;

                // Ends when read returns -1 at end of stream, or when cancellation is seen after a
                // read, in which case that last chunk of up to 16384 bytes is not written.
                while ((bytesRead = input.read(buf)) >= 0 && !cancellationSignal.isCanceled()) {
                    output.write(buf, 0, bytesRead);
                }

                if (cancellationSignal.isCanceled()) {
                    callback.onWriteCancelled();
                } else {
                    // Always reports all pages, whatever ranges were requested, since the whole
                    // file was copied.
                    callback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});
                }
            } catch (Exception exp) {
                callback.onWriteFailed(exp.getMessage());
                Log.e(getClass().getSimpleName(), "Exception printing PDF", exp);
            } finally {
                // Runs on success, cancel and failure alike, so a stream that was opened is closed
                // on every path.
                try {
                    if (input != null) {
                        input.close();
                    }
                    if (output != null) {
                        output.close();
                    }
                } catch (IOException exp) {
                    Log.e(getClass().getSimpleName(), "Exception cleaning up from printing PDF", exp);
                }
            }
        }
    }
}
