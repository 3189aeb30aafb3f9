/* Stand-in for the PRDownloader library: listener told about download progress. */
package com.downloader;

public interface g_2 {
    void a(l_2 progress);
}
