/*
 * A static helper that formats two byte counts as megabytes with two decimals.
 */
package english.speaking.course.english;

import java.util.Locale;

/**
 * Text for a download's progress.
 */
public final class ProgressUtils {
    private ProgressUtils() {
    }

    /**
     * How much of the file has arrived, in megabytes, e.g. "0.50 MB / 2.00 MB".
     */
    public static String getProgressText(long soFar, long total) {
        return toMegabytes(soFar) + " / " + toMegabytes(total);
    }

    private static String toMegabytes(long bytes) {
        // Divides by 1,048,576, so 524288 bytes prints 0.50 MB. Locale.ENGLISH keeps a dot as the
        // decimal separator on every device.
        return String.format(Locale.ENGLISH, "%.2f MB", bytes / (1024.0 * 1024.0));
    }
}
