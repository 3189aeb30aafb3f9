/* Stand-in for the PRDownloader library: one download of a URL into a file, run on a background thread. */
package com.downloader;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadRequest {

    private static final long PROGRESS_INTERVAL_MS = 100;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String url;
    private final String dirPath;
    private final String fileName;

    private OnStartOrResumeListener startListener;
    private OnPauseListener pauseListener;
    private OnCancelListener cancelListener;
    private OnProgressListener progressListener;
    private OnDownloadListener downloadListener;

    private int id;
    private volatile Status status = Status.UNKNOWN;
    /** Bumped for every worker started; an older worker stops as soon as it sees a newer value. */
    private int generation;
    private Thread worker;

    DownloadRequest(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    /** Sets the listener told when the download starts or resumes. */
    public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener listener) {
        startListener = listener;
        return this;
    }

    /** Sets the listener told when the download has paused. */
    public DownloadRequest setOnPauseListener(OnPauseListener listener) {
        pauseListener = listener;
        return this;
    }

    /** Sets the listener told when the download is cancelled. */
    public DownloadRequest setOnCancelListener(OnCancelListener listener) {
        cancelListener = listener;
        return this;
    }

    /** Sets the listener told about progress. */
    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        progressListener = listener;
        return this;
    }

    /** Starts the download and returns its id. */
    public synchronized int start(OnDownloadListener listener) {
        if (id != 0) {
            return id;
        }
        downloadListener = listener;
        status = Status.RUNNING;
        id = PRDownloader.register(this);
        startWorker(false);
        return id;
    }

    Status getStatus() {
        return status;
    }

    synchronized void pause() {
        if (status == Status.RUNNING) {
            status = Status.PAUSED;
        }
    }

    synchronized void resume() {
        if (status == Status.PAUSED) {
            status = Status.RUNNING;
            startWorker(true);
        }
    }

    /** Stops a running or paused download for good and tells the cancel listener. */
    synchronized void cancel() {
        if (status != Status.RUNNING && status != Status.PAUSED) {
            return;
        }
        // Here a cancel marks the request UNKNOWN and leaves the partly written file on disk,
        // while the library marks it CANCELLED and deletes its temporary file.
        status = Status.UNKNOWN;
        generation++;
        PRDownloader.unregister(id, this);
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
            }
        });
    }

    /** Called with the lock held. */
    private void startWorker(final boolean resume) {
        final int gen = ++generation;
        final Thread previous = worker;
        // Each start or resume gets a new thread in this stub, while the library runs its requests
        // on a shared executor.
        worker = new Thread(new Runnable() {
            @Override
            public void run() {
                work(gen, resume, previous);
            }
        }, "download-" + id);
        worker.start();
    }

    private synchronized boolean isCurrent(int gen) {
        return gen == generation && status == Status.RUNNING;
    }

    private void work(int gen, boolean resume, Thread previous) {
        // The previous worker must have closed the file before this one looks at it.
        if (previous != null) {
            boolean interrupted = false;
            while (previous.isAlive()) {
                try {
                    previous.join();
                } catch (InterruptedException e) {
                    interrupted = true;
                }
            }
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
        synchronized (this) {
            if (gen != generation || status == Status.COMPLETED) {
                return;
            }
            if (status == Status.PAUSED) {
                postPaused();
                return;
            }
        }

        boolean stopped = false;
        HttpURLConnection connection = null;
        try {
            File dir = new File(dirPath);
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("Cannot create directory " + dir);
            }
            // This stub writes straight into the target file and resumes from that file's length.
            // The library writes to a temporary file and renames it to fileName only when the
            // download completes.
            File file = new File(dir, fileName);
            long offset = resume && file.exists() ? file.length() : 0;

            connection = connect(offset);
            int code = connection.getResponseCode();
            if (code >= 400) {
                throw new IOException("HTTP " + code + " for " + url);
            }
            boolean append = offset > 0 && code == HttpURLConnection.HTTP_PARTIAL;
            if (!append) {
                offset = 0;
            }
            long length = connection.getContentLengthLong();
            final long total = length >= 0 ? length + offset : -1;

            postStarted();

            try (InputStream in = connection.getInputStream();
                    OutputStream out = new FileOutputStream(file, append)) {
                byte[] buffer = new byte[8192];
                long soFar = offset;
                long posted = offset;
                long lastPostTime = 0;
                while (true) {
                    if (!isCurrent(gen)) {
                        stopped = true;
                        break;
                    }
                    int count = in.read(buffer);
                    if (count < 0) {
                        break;
                    }
                    out.write(buffer, 0, count);
                    soFar += count;
                    long now = SystemClock.uptimeMillis();
                    if (now - lastPostTime >= PROGRESS_INTERVAL_MS) {
                        postProgress(soFar, total);
                        posted = soFar;
                        lastPostTime = now;
                    }
                }
                if (posted != soFar) {
                    postProgress(soFar, total);
                }
                if (!stopped && total >= 0 && soFar != total) {
                    throw new IOException("Connection closed after " + soFar + " of " + total + " bytes");
                }
            }
        } catch (IOException | RuntimeException e) {
            failed(gen, e);
            return;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }

        if (stopped) {
            postPaused();
            return;
        }
        synchronized (this) {
            status = Status.COMPLETED;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (downloadListener != null) {
                    downloadListener.onDownloadComplete();
                }
            }
        });
    }

    private HttpURLConnection connect(long offset) throws IOException {
        PRDownloaderConfig config = PRDownloader.config();
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(config.connectTimeoutMs);
        connection.setReadTimeout(config.readTimeoutMs);
        if (offset > 0) {
            connection.setRequestProperty("Range", "bytes=" + offset + "-");
        }
        return connection;
    }

    private void failed(int gen, Exception e) {
        boolean report;
        synchronized (this) {
            report = gen == generation && status == Status.RUNNING;
            if (report) {
                // A failure leaves the status UNKNOWN in this stub, where the library reports
                // FAILED.
                status = Status.UNKNOWN;
                PRDownloader.unregister(id, this);
            }
        }
        if (!report) {
            // A pause was asked for while the transfer broke off; the bytes on disk stay for a resume.
            postPaused();
            return;
        }
        String message = e.getMessage() != null ? e.getMessage() : e.toString();
        final Error error = new Error(message);
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (downloadListener != null) {
                    downloadListener.onError(error);
                }
            }
        });
    }

    private void postStarted() {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (startListener != null) {
                    startListener.onStartOrResume();
                }
            }
        });
    }

    private void postPaused() {
        if (status != Status.PAUSED) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (pauseListener != null) {
                    pauseListener.onPause();
                }
            }
        });
    }

    private void postProgress(long soFar, long total) {
        final Progress progress = new Progress(soFar, total);
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (progressListener != null) {
                    progressListener.onProgress(progress);
                }
            }
        });
    }
}
