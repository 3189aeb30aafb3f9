/* Stand-in for the Leisure ads SDK: listener for SDK and ad events. */
package com.leisure.sdk;

public interface LeisureAdListener {
    void sdkReady();

    void adOpened();

    void adLoaded();

    void adClicked();

    void adClosed();

    void adFailed();

    void sdkFailed();
}
