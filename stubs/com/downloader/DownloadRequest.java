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

    private h_2 startListener;
    private f_2 pauseListener;
    private d_2 cancelListener;
    private g_2 progressListener;
    private e_2 downloadListener;

    private int id;
    private volatile n_2 status = n_2.UNKNOWN;
    /** Bumped for every worker started; an older worker stops as soon as it sees a newer value. */
    private int generation;
    private Thread worker;

    DownloadRequest(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    /** Sets the listener told when the download starts or resumes. */
    public DownloadRequest P(h_2 listener) {
        startListener = listener;
        return this;
    }

    /** Sets the listener told when the download has paused. */
    public DownloadRequest N(f_2 listener) {
        pauseListener = listener;
        return this;
    }

    /** Sets the listener told when the download is cancelled. */
    public DownloadRequest M(d_2 listener) {
        cancelListener = listener;
        return this;
    }

    /** Sets the listener told about progress. */
    public DownloadRequest O(g_2 listener) {
        progressListener = listener;
        return this;
    }

    /** Starts the download and returns its id. */
    public synchronized int Y(e_2 listener) {
        if (id != 0) {
            return id;
        }
        downloadListener = listener;
        status = n_2.RUNNING;
        id = i_2.register(this);
        startWorker(false);
        return id;
    }

    n_2 getStatus() {
        return status;
    }

    synchronized void pause() {
        if (status == n_2.RUNNING) {
            status = n_2.PAUSED;
        }
    }

    synchronized void resume() {
        if (status == n_2.PAUSED) {
            status = n_2.RUNNING;
            startWorker(true);
        }
    }

    /** Stops a running or paused download for good and tells the cancel listener. */
    synchronized void cancel() {
        if (status != n_2.RUNNING && status != n_2.PAUSED) {
            return;
        }
        status = n_2.UNKNOWN;
        generation++;
        i_2.unregister(id, this);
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
        worker = new Thread(new Runnable() {
            @Override
            public void run() {
                work(gen, resume, previous);
            }
        }, "download-" + id);
        worker.start();
    }

    private synchronized boolean isCurrent(int gen) {
        return gen == generation && status == n_2.RUNNING;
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
            if (gen != generation || status == n_2.COMPLETED) {
                return;
            }
            if (status == n_2.PAUSED) {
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
            status = n_2.COMPLETED;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (downloadListener != null) {
                    downloadListener.a();
                }
            }
        });
    }

    private HttpURLConnection connect(long offset) throws IOException {
        j_2 config = i_2.config();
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
            report = gen == generation && status == n_2.RUNNING;
            if (report) {
                status = n_2.UNKNOWN;
                i_2.unregister(id, this);
            }
        }
        if (!report) {
            // A pause was asked for while the transfer broke off; the bytes on disk stay for a resume.
            postPaused();
            return;
        }
        String message = e.getMessage() != null ? e.getMessage() : e.toString();
        final c_2 error = new c_2(message);
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (downloadListener != null) {
                    downloadListener.b(error);
                }
            }
        });
    }

    private void postStarted() {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (startListener != null) {
                    startListener.a();
                }
            }
        });
    }

    private void postPaused() {
        if (status != n_2.PAUSED) {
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
        final l_2 progress = new l_2(soFar, total);
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (progressListener != null) {
                    progressListener.a(progress);
                }
            }
        });
    }
}
