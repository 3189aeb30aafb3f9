package app.ads;

import android.content.Intent;

import androidx.annotation.NonNull;

import java.io.Serializable;

/**
 * Format of an ad, passed to an activity as the intent extra "EXTRA_AD_FORMAT".
 */
@Deprecated public enum AdFormat {
    /**
     * Offer wall ads.
     */
    OFFER_WALL("ofw"),
    UNKNOWN("unknown");
    private final String label;

    AdFormat(String label) {
        this.label = label;
    }

    /**
     * Returns the AdFormat from the intent that started your activity, or {@link #UNKNOWN}.
     *
     * @param activityIntent the intent that started the ad activity
     * @return the type of ad that this activity represents
     */
    public static AdFormat fromIntent(@NonNull Intent activityIntent) {
        if (activityIntent != null) {
            // The extra must hold an AdFormat. Any other serializable value fails the cast below.
            Serializable format = activityIntent.getSerializableExtra("EXTRA_AD_FORMAT");
            if (format != null) {
                return (AdFormat) format;
            }
        }
        return UNKNOWN;
    }

    /**
     * Returns the short label, e.g. "ofw" for OFFER_WALL, not the constant name.
     */
    @Override public String toString() {
        return label;
    }
}
