/* Stand-in for the Cyanea theming library: only keeps the application and its resources. */
package com.jaredrummler.cyanea;

import android.app.Application;
import android.content.res.Resources;

public class Cyanea {

    private static Application app;
    private static Resources res;

    private Cyanea() {
    }

    public static void init(Application application, Resources resources) {
        app = application;
        res = resources;
    }
}
