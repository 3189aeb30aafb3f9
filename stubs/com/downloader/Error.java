/* Stand-in for the PRDownloader library: a download error with a message. */
package com.downloader;

/**
 * This stub holds only a message; the library's Error also tells whether it was a server error or
 * a connection error.
 */
public class Error {

    private final String message;

    public Error(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "Download error: " + message;
    }
}
