/* Stand-in for the PRDownloader library: listener told when a download completes or fails. */
package com.downloader;

public interface e_2 {
    /** The download has completed. */
    void a();

    /** The download has failed. */
    void b(c_2 error);
}
