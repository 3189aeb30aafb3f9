/* Stand-in for the PRDownloader library: static facade to set up, start, query, pause, resume and cancel downloads. */
package com.downloader;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class i_2 {

    private static volatile j_2 config;
    private static final AtomicInteger lastId = new AtomicInteger();
    private static final Map<Integer, DownloadRequest> requests = new ConcurrentHashMap<>();

    private i_2() {
    }

    /** Sets the downloader up with the given configuration. */
    public static void h(Context context, j_2 newConfig) {
        config = newConfig;
    }

    /** Starts building a request that downloads url into dirPath/fileName. */
    public static DownloadRequestBuilder e(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }

    /** Returns the status of the download with the given id. */
    public static n_2 f(int id) {
        DownloadRequest request = requests.get(id);
        return request == null ? n_2.UNKNOWN : request.getStatus();
    }

    /** Pauses the download with the given id if it is running. */
    public static void i(int id) {
        DownloadRequest request = requests.get(id);
        if (request != null) {
            request.pause();
        }
    }

    /** Resumes the download with the given id if it is paused. */
    public static void j(int id) {
        DownloadRequest request = requests.get(id);
        if (request != null) {
            request.resume();
        }
    }

    static void cancel(int id) {
        DownloadRequest request = requests.get(id);
        if (request != null) {
            request.cancel();
        }
    }

    static j_2 config() {
        j_2 current = config;
        if (current == null) {
            current = j_2.f().a();
            config = current;
        }
        return current;
    }

    static int register(DownloadRequest request) {
        int id = lastId.incrementAndGet();
        requests.put(id, request);
        return id;
    }

    static void unregister(int id, DownloadRequest request) {
        requests.remove(id, request);
    }
}
