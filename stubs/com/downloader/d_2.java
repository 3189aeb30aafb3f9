/* Stand-in for the PRDownloader library: listener for a cancelled download. */
package com.downloader;

public interface d_2 {
    void onCancel();
}
