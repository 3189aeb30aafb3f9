/* Stand-in for the PRDownloader library: builds a download request for a URL and a target file. */
package com.downloader;

/**
 * Only build() exists in this stub; the library's builder can also set headers, priority, a tag
 * and per-request timeouts.
 */
public class DownloadRequestBuilder {

    private final String url;
    private final String dirPath;
    private final String fileName;

    DownloadRequestBuilder(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    /** Builds the request. */
    public DownloadRequest build() {
        return new DownloadRequest(url, dirPath, fileName);
    }
}
