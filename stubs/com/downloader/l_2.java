/* Stand-in for the PRDownloader library: download progress (bytes so far, total bytes or -1 if unknown). */
package com.downloader;

public class l_2 {

    public long b;
    public long c;

    public l_2(long b, long c) {
        this.b = b;
        this.c = c;
    }
}
