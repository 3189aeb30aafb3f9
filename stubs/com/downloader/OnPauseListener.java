/* Stand-in for the PRDownloader library: listener told when a download has paused. */
package com.downloader;

public interface OnPauseListener {
    void onPause();
}
