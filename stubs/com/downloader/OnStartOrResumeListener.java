/* Stand-in for the PRDownloader library: listener told when a download starts or resumes. */
package com.downloader;

public interface OnStartOrResumeListener {
    void onStartOrResume();
}
