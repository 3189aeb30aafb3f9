/* Stand-in for the Leisure ads SDK: consent dialog that never needs to be shown. */
package com.leisure.sdk;

import android.content.Context;

public class ConsentDialog {

    private ConsentDialog() {
    }

    public void show() {
        // No consent is needed, so nothing is shown.
    }

    public static class Builder {

        public Builder() {
        }

        public Builder withContext(Context context) {
            return this;
        }

        public Builder ifNeeded() {
            return this;
        }

        public ConsentDialog build() {
            return new ConsentDialog();
        }
    }
}
