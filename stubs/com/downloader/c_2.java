/* Stand-in for the PRDownloader library: a download error with a message. */
package com.downloader;

public class c_2 {

    private final String message;

    public c_2(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "Download error: " + message;
    }
}
