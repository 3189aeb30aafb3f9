/* Stand-in for the PRDownloader library: listener for a cancelled download. */
package com.downloader;

public interface OnCancelListener {
    void onCancel();
}
