/* Stand-in for the PRDownloader library: listener told when a download starts or resumes. */
package com.downloader;

public interface h_2 {
    void a();
}
