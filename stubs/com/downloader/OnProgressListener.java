/* Stand-in for the PRDownloader library: listener told about download progress. */
package com.downloader;

public interface OnProgressListener {
    void onProgress(Progress progress);
}
