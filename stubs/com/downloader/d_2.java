/* Stand-in for the PRDownloader library: listener for a cancelled download (kept, never called here). */
package com.downloader;

public interface d_2 {
    void onCancel();
}
