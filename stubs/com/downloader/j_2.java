/* Stand-in for the PRDownloader library: downloader configuration (read and connect timeouts). */
package com.downloader;

public class j_2 {

    final int readTimeoutMs;
    final int connectTimeoutMs;

    private j_2(int readTimeoutMs, int connectTimeoutMs) {
        this.readTimeoutMs = readTimeoutMs;
        this.connectTimeoutMs = connectTimeoutMs;
    }

    public static Builder f() {
        return new Builder();
    }

    public static class Builder {

        private int readTimeoutMs = 20000;
        private int connectTimeoutMs = 20000;

        private Builder() {
        }

        /** Sets the read timeout in milliseconds. */
        public Builder e(int readTimeoutMs) {
            this.readTimeoutMs = readTimeoutMs;
            return this;
        }

        /** Sets the connect timeout in milliseconds. */
        public Builder b(int connectTimeoutMs) {
            this.connectTimeoutMs = connectTimeoutMs;
            return this;
        }

        /** Builds the configuration. */
        public j_2 a() {
            return new j_2(readTimeoutMs, connectTimeoutMs);
        }
    }
}
