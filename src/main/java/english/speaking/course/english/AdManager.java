/*
 * Drives an ad SDK for one Activity. The constructor starts SDK setup on a background thread, and
 * the listener registered there schedules LeisureAds.cache through a Handler. The first sdkReady
 * in the process schedules the load after one second. Every later ready, loaded, failed or
 * SDK-failed event schedules it again after a random 150,000 to 240,000 ms, so caching repeats
 * while the activity is not finishing. The delay, the first-run flag and the Random are static and
 * shared by all instances. showAd displays an ad only once the SDK reports one loaded.
 */
package english.speaking.course.english;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.leisure.sdk.ConsentDialog;
import com.leisure.sdk.LeisureAdListener;
import com.leisure.sdk.LeisureAds;

import java.util.Random;

public class AdManager {
    /**
     * Holds the last random delay computed by a callback, and stays 0 until one runs.
     */
    private static int retryDelay;
    /**
     * Because this flag is static, only the first sdkReady in the whole process gets the
     * one-second delay.
     */
    private static boolean firstRun = true;
    private static boolean loading;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs this object, so
     * loadTask runs on that thread even when SDK callbacks arrive on another one.
     */
    private Handler handler = new Handler();
    private Context context;
    private static boolean flagH = false;

    private static final int SHORT_DELAY_MS = 1000;
    private static final int MAX_DELAY_MS = 4 * 60 * 1000;
    private static final int MIN_DELAY_MS = 150 * 1000;
    /**
     * This is 90,000 ms, and with nextInt(DELAY_RANGE_MS + 1) the delay spans MIN_DELAY_MS to
     * MAX_DELAY_MS inclusive; a draw of 30,000, for example, gives 180,000 ms.
     */
    private static final int DELAY_RANGE_MS = MAX_DELAY_MS - MIN_DELAY_MS;

    private static Random random;

    /**
     * The task reads the context field when it runs, and that context must be an Activity or the
     * cast throws ClassCastException.
     */
    private Runnable loadTask = new Runnable() {
        @Override
        public void run() {
            LeisureAds.cache((Activity) context);
        }
    };

    public AdManager(Context context) {
        this.context = context;
        initSdk();
        random = new Random();
    }

    private void initSdk() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                LeisureAds.initialize(context);
                LeisureAds.setAdListener(new LeisureAdListener() {
                    @Override
                    public void sdkReady() {
                        new ConsentDialog.Builder()
                                .withContext(context)
                                .ifNeeded()
                                .build()
                                .show();
                        // A finishing activity gets no new load scheduled, which also ends the
                        // repeating chain of loads.
                        if (!((Activity) context).isFinishing()) {
                            if (isFirstRun()) {
                                handler.postDelayed(loadTask, SHORT_DELAY_MS);
                                setFirstRun(false);
                            } else {
                                retryDelay = MIN_DELAY_MS + random.nextInt(DELAY_RANGE_MS + 1);
                                handler.postDelayed(loadTask, retryDelay);
                            }
                        }
                        Log.d("###", "Leisure SDK is ready");
                    }

                    @Override
                    public void adOpened() {
                        Log.d("###", "Leisure SDK is opened");
                    }

                    @Override
                    public void adLoaded() {
                        if (!((Activity) context).isFinishing()) {
                            // Scheduling the next cache right after a successful load keeps the
                            // cycle going every few minutes.
                            retryDelay = MIN_DELAY_MS + random.nextInt(DELAY_RANGE_MS + 1);
                            handler.postDelayed(loadTask, retryDelay);
                        }
                        Log.d("###", "Leisure SDK is loaded");
                    }

                    @Override
                    public void adClicked() {
                        Log.d("###", "Leisure SDK is clicked");
                    }

                    @Override
                    public void adClosed() {
                        Log.d("###", "Leisure SDK is closed");
                    }

                    @Override
                    public void adFailed() {
                        if (!((Activity) context).isFinishing()) {
                            retryDelay = MIN_DELAY_MS + random.nextInt(DELAY_RANGE_MS + 1);
                            handler.postDelayed(loadTask, retryDelay);
                        }
                        Log.d("###", "Leisure SDK is failed");
                    }

                    @Override
                    public void sdkFailed() {
                        if (!((Activity) context).isFinishing()) {
                            retryDelay = MIN_DELAY_MS + random.nextInt(DELAY_RANGE_MS + 1);
                            handler.postDelayed(loadTask, retryDelay);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * It does nothing when the SDK reports no ad loaded.
     */
    public static void showAd() {
        if (LeisureAds.isLoaded()) {
            LeisureAds.show();
        }
    }

    // Static wrappers that give access to the fields
    static Context getContext(AdManager manager) {
        return manager.context;
    }

    static Handler getHandler(AdManager manager) {
        return manager.handler;
    }

    static Runnable getLoadTask(AdManager manager) {
        return manager.loadTask;
    }

    static int getDelay() {
        return retryDelay;
    }

    static boolean isFirstRun() {
        return firstRun;
    }

    static Random getRandom() {
        return random;
    }

    static void setDelay(int delay) {
        retryDelay = delay;
    }

    static void setFirstRun(boolean firstRun) {
        AdManager.firstRun = firstRun;
    }

    /**
     * Loads and callbacks read the field when they run, so those that are already posted use the
     * new context.
     */
    public void setContext(Context context) {
        this.context = context;
    }
}
