/* Stand-in for the PRDownloader library: status of a download id. */
package com.downloader;

public enum n_2 {
    RUNNING,
    PAUSED,
    COMPLETED,
    UNKNOWN
}
