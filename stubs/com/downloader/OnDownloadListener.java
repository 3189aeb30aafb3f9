/* Stand-in for the PRDownloader library: listener told when a download completes or fails. */
package com.downloader;

public interface OnDownloadListener {
    /** The download has completed. */
    void onDownloadComplete();

    /** The download has failed. */
    void onError(Error error);
}
