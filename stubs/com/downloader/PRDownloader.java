/* Stand-in for the PRDownloader library: entry point that sets the downloader up with default settings. */
package com.downloader;

import android.content.Context;

public class PRDownloader {

    private PRDownloader() {
    }

    public static void initialize(Context context) {
        i_2.h(context, j_2.f().a());
    }

    /** Stops the running or paused download with the given id and tells its cancel listener. */
    public static void cancel(int id) {
        i_2.cancel(id);
    }
}
