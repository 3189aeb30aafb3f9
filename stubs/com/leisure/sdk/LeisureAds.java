/* Stand-in for the Leisure ads SDK: initializes at once, never fills an ad. */
package com.leisure.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class LeisureAds {

    private static volatile boolean initialized;
    private static volatile LeisureAdListener listener;

    private LeisureAds() {
    }

    public static void initialize(Context context) {
        initialized = true;
    }

    public static void setAdListener(final LeisureAdListener adListener) {
        listener = adListener;
        if (initialized && adListener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    adListener.sdkReady();
                }
            });
        }
    }

    public static void cache(Activity activity) {
        final LeisureAdListener current = listener;
        if (current != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    current.adFailed();
                }
            });
        }
    }

    public static boolean isLoaded() {
        return false;
    }

    public static void show() {
        // Nothing is ever loaded, so there is nothing to show.
    }
}
