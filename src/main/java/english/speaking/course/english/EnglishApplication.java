/*
 * Runs once at process start to initialise the theming library and the download library before any
 * activity can use them; the other two overrides only pass through to the platform.
 */
package english.speaking.course.english;

import android.app.Application;
import android.content.res.Configuration;

import com.downloader.PRDownloader;
import com.jaredrummler.cyanea.Cyanea;

public class EnglishApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Cyanea.init(this, getResources());
        PRDownloader.initialize(getApplicationContext());

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }
}
