/* Stand-in for the PRDownloader library: static facade to set up, start, query, pause, resume and cancel downloads. */
package com.downloader;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class PRDownloader {

    private static volatile PRDownloaderConfig config;
    private static final AtomicInteger lastId = new AtomicInteger();
    private static final Map<Integer, DownloadRequest> requests = new ConcurrentHashMap<>();

    private PRDownloader() {
    }

    /** Sets the downloader up with default settings. */
    public static void initialize(Context context) {
        initialize(context, PRDownloaderConfig.newBuilder().build());
    }

    /** Sets the downloader up with the given configuration. */
    public static void initialize(Context context, PRDownloaderConfig newConfig) {
        // This stub ignores the context and only keeps the config, while the library keeps the
        // context, for example to open its download database when that is enabled.
        config = newConfig;
    }

    /** Starts building a request that downloads url into dirPath/fileName. */
    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }

    /** Returns the status of the download with the given id. */
    public static Status getStatus(int id) {
        DownloadRequest request = requests.get(id);
        return request == null ? Status.UNKNOWN : request.getStatus();
    }

    /** Pauses the download with the given id if it is running. */
    public static void pause(int id) {
        DownloadRequest request = requests.get(id);
        if (request != null) {
            request.pause();
        }
    }

    /** Resumes the download with the given id if it is paused. */
    public static void resume(int id) {
        DownloadRequest request = requests.get(id);
        if (request != null) {
            request.resume();
        }
    }

    /** Stops the running or paused download with the given id and tells its cancel listener. */
    public static void cancel(int id) {
        DownloadRequest request = requests.get(id);
        if (request != null) {
            request.cancel();
        }
    }

    static PRDownloaderConfig config() {
        PRDownloaderConfig current = config;
        if (current == null) {
            current = PRDownloaderConfig.newBuilder().build();
            config = current;
        }
        return current;
    }

    static int register(DownloadRequest request) {
        // Ids here run 1, 2, 3 in start order, so a second request for the same file gets a new
        // id; the library derives the id from url, directory and file name.
        int id = lastId.incrementAndGet();
        requests.put(id, request);
        return id;
    }

    static void unregister(int id, DownloadRequest request) {
        requests.remove(id, request);
    }
}
