/* Stand-in for the Google Mobile Ads SDK: initialization status handed to the completion listener (carries nothing). */
package com.google.android.gms.ads.initialization;

/**
 * The SDK's interface declares getAdapterStatusMap; this stub declares nothing.
 */
public interface InitializationStatus {
}
