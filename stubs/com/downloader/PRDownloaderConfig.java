/* Stand-in for the PRDownloader library: downloader configuration (read and connect timeouts). */
package com.downloader;

/**
 * This stub keeps only the two timeouts, and its 20000 ms defaults match the library's; the
 * library's config also has database and user agent settings.
 */
public class PRDownloaderConfig {

    final int readTimeoutMs;
    final int connectTimeoutMs;

    private PRDownloaderConfig(int readTimeoutMs, int connectTimeoutMs) {
        this.readTimeoutMs = readTimeoutMs;
        this.connectTimeoutMs = connectTimeoutMs;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {

        private int readTimeoutMs = 20000;
        private int connectTimeoutMs = 20000;

        private Builder() {
        }

        /** Sets the read timeout in milliseconds. */
        public Builder setReadTimeout(int readTimeoutMs) {
            this.readTimeoutMs = readTimeoutMs;
            return this;
        }

        /** Sets the connect timeout in milliseconds. */
        public Builder setConnectTimeout(int connectTimeoutMs) {
            this.connectTimeoutMs = connectTimeoutMs;
            return this;
        }

        /** Builds the configuration. */
        public PRDownloaderConfig build() {
            return new PRDownloaderConfig(readTimeoutMs, connectTimeoutMs);
        }
    }
}
