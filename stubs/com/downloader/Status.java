/* Stand-in for the PRDownloader library: status of a download id. */
package com.downloader;

/**
 * Unlike the library's Status, this stub has no QUEUED, CANCELLED or FAILED values.
 */
public enum Status {
    RUNNING,
    PAUSED,
    COMPLETED,
    UNKNOWN
}
