/*
 * Robolectric tests for ad scheduling, ad-format parsing, generated view bindings and topic list
 * rows. The AdManager tests set static hooks (setFirstRun, setDelay) and read the handler and load
 * task back, then move the paused main looper forward with idleFor to see when the load task is
 * queued. Static state carries over from one test to the next, so each test resets it first. The
 * binding tests work by reflection over public instance fields, and the adapter test draws the
 * badge on a canvas and reads Robolectric's recorded draw calls.
 */
package english.speaking.course.english;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.ads.AdFormat;
import english.speaking.course.english.databinding.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

/** AdManager, AdFormat, the view bindings and TopicArrayAdapter. */
@RunWith(RobolectricTestRunner.class)
public class AdsAndViewsTest {

    private static Activity activity() {
        // Each call builds a fresh Activity taken through create, start and resume, giving a real
        // context with a layout inflater.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Runs the main looper until the SDK thread's post has made done true, or fails after 10 s. */
    private static void awaitMainLooper(BooleanSupplier done) throws InterruptedException {
        // The deadline uses wall-clock time because the awaited post comes from another thread.
        // idle only runs work that is already queued, so the sleep gives that thread time to post.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) fail("sdkReady never arrived");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    @Test
    public void adManagerCachesOneSecondAfterFirstReadyThenEvery150To240sUntilFinishing() throws Exception {
        // Resetting the static first-run flag and the delay makes this test independent of the
        // ones before it.
        AdManager.setFirstRun(true);
        AdManager.setDelay(0);
        Activity activity = activity();
        AdManager manager = new AdManager(activity);
        Handler handler = AdManager.getHandler(manager);
        Runnable load = AdManager.getLoadTask(manager);
        // The handler must sit on the main looper, or the ShadowLooper calls below would not drive
        // it.
        assertSame(Looper.getMainLooper(), handler.getLooper());
        ShadowLooper main = shadowOf(Looper.getMainLooper());

        // The SDK starts on its own thread, which posts sdkReady to the main looper.
        awaitMainLooper(() -> !AdManager.isFirstRun());
        // Clearing the first-run flag must already have queued the load task.
        assertTrue(handler.hasCallbacks(load));
        // At 999 ms the task is still pending and the delay is still 0, so the first cache really
        // waits the full second.
        main.idleFor(Duration.ofMillis(999));
        assertTrue("cache must wait 1 s", handler.hasCallbacks(load) && AdManager.getDelay() == 0);

        // The cache runs after 1 s; the stand-in fails it, and the next one waits 150-240 s.
        main.idleFor(Duration.ofMillis(1));
        // The delay is read back after that run, so the idleFor below can stop exactly 1 ms short
        // of it.
        int delay = AdManager.getDelay();
        assertTrue("delay " + delay, delay >= 150_000 && delay <= 240_000);
        assertTrue(handler.hasCallbacks(load));
        // Advancing to delay - 1 must not run the task, which the unchanged delay shows.
        main.idleFor(Duration.ofMillis(delay - 1));
        assertEquals(delay, AdManager.getDelay());
        // Setting -1 lets the next assertion prove that the run at exactly delay ms wrote a fresh
        // value of at least 150,000.
        AdManager.setDelay(-1);
        main.idleFor(Duration.ofMillis(1));
        assertTrue("each failure schedules again", AdManager.getDelay() >= 150_000 && handler.hasCallbacks(load));

        // Once the activity is finishing, the failing cache schedules nothing new.
        activity.finish();
        // Idling for exactly the pending delay makes that run happen, so the check below sees what
        // it left queued.
        main.idleFor(Duration.ofMillis(AdManager.getDelay()));
        assertFalse(handler.hasCallbacks(load));
    }

    @Test
    public void adManagerLaterSdkReadyWaitsTheLongDelay() throws Exception {
        // With first run false, the 1 s cache is expected to be skipped and the long delay used
        // straight away.
        AdManager.setFirstRun(false);
        AdManager.setDelay(0);
        AdManager manager = new AdManager(activity());
        Handler handler = AdManager.getHandler(manager);
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // setDelay(0) left the delay at zero, so a non-zero value marks the point where sdkReady
        // has scheduled.
        awaitMainLooper(() -> AdManager.getDelay() != 0);
        int delay = AdManager.getDelay();
        assertTrue("delay " + delay, delay >= 150_000 && delay <= 240_000);
        // Two seconds is past the point where a first-run cache would have fired; an unchanged
        // delay proves that no such run happened.
        main.idleFor(Duration.ofSeconds(2));
        assertEquals("no 1 s cache after the first run", delay, AdManager.getDelay());
        assertTrue(handler.hasCallbacks(AdManager.getLoadTask(manager)));
    }

    @Test
    public void adFormatComesFromTheIntentExtraElseUnknown() {
        // fromIntent reads the EXTRA_AD_FORMAT extra, and with the extra absent it gives UNKNOWN
        // rather than null.
        assertEquals(AdFormat.OFFER_WALL, AdFormat.fromIntent(new Intent().putExtra("EXTRA_AD_FORMAT", AdFormat.OFFER_WALL)));
        assertEquals(AdFormat.UNKNOWN, AdFormat.fromIntent(new Intent()));
        // toString gives the short codes ofw and unknown, not the constant names.
        assertEquals("ofw", AdFormat.OFFER_WALL.toString());
        assertEquals("unknown", AdFormat.UNKNOWN.toString());
    }

    @Test
    public void everyBindingInflatesItsLayoutAndBindsAllViews() throws Exception {
        LayoutInflater inflater = activity().getLayoutInflater();
        // Each binding class is called by reflection through its static inflate(LayoutInflater)
        // and getRoot methods.
        for (Class<?> cls : Arrays.asList(ActivityAboutBinding.class, ActivityCompletemathBinding.class,
                ActivityConceptsBinding.class, ActivityMain2Binding.class, ActivityMain4Binding.class,
                ReceipeBinding.class, SlangItemBinding.class, SplashscreenBinding.class, TopicDescriptionBinding.class)) {
            Object binding = cls.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
            View root = (View) cls.getMethod("getRoot").invoke(binding);
            assertNotNull(cls.getSimpleName(), root);
            for (Field f : cls.getFields()) {
                // Static fields are skipped. Every instance field is cast to View, must be
                // non-null, and must be the root or a descendant of it.
                if (Modifier.isStatic(f.getModifiers())) continue;
                View v = (View) f.get(binding);
                assertNotNull(cls.getSimpleName() + "." + f.getName(), v);
                assertTrue(cls.getSimpleName() + "." + f.getName() + " is in the layout", v == root || isInside(v, root));
            }
        }
    }

    private static boolean isInside(View v, View root) {
        // Walks up the parent chain while each parent is a View, and stops with false at the first
        // non-View parent, such as null above a detached root.
        for (Object p = v.getParent(); p instanceof View; p = ((View) p).getParent()) if (p == root) return true;
        return false;
    }

    @Test
    public void bindingWithAMissingViewThrowsNamingItsId() {
        // Inflates the layout and then removes Qg from its parent, so bind on the same root cannot
        // find it.
        View root = TopicDescriptionBinding.inflate(activity().getLayoutInflater()).getRoot();
        View text = root.findViewById(R.id.Qg);
        ((ViewGroup) text.getParent()).removeView(text);
        try {
            TopicDescriptionBinding.bind(root);
            fail("bind must fail without the text view");
        } catch (NullPointerException e) {
            // The message must carry the full resource name, package and id, so a broken layout is
            // easy to trace.
            assertEquals("Missing required view with ID: english.speaking.course.english:id/Qg", e.getMessage());
        }
    }

    @Test
    public void topicRowsShowTitleSubtitleAndNumberedBadgeAlsoWhenRecycled() {
        Activity activity = activity();
        ArrayList<TopicItem> items = new ArrayList<>();
        // Twelve items let the first and last rows be bound into one recycled view.
        for (int i = 0; i < 12; i++) items.add(new TopicItem(i, "Topic " + i, "About " + i, "Text " + i));
        TopicArrayAdapter adapter = new TopicArrayAdapter(activity, R.layout.a6, items);
        ListView parent = new ListView(activity);

        View row = adapter.getView(0, null, parent);
        assertRow(row, "Topic 0", "About 0", "1", "#f3a683");
        // Passing row as convertView must return that same view, rebound in place, rather than a
        // new one.
        assertSame(row, adapter.getView(11, row, parent));
        // Badge numbers are one-based, so index 11 shows 12, and the badge colour changes with the
        // position.
        assertRow(row, "Topic 11", "About 11", "12", "#f7d794");
    }

    private static void assertRow(View row, String title, String subtitle, String number, String colour) {
        assertEquals(title, ((TextView) row.findViewById(R.id.mh)).getText().toString());
        assertEquals(subtitle, ((TextView) row.findViewById(R.id.sg)).getText().toString());
        Drawable badge = ((ImageView) row.findViewById(R.id.g7)).getDrawable();
        // The drawable has no size until bounds are set. 40 by 40 matches the bitmap, so drawing
        // records a rect and a text call.
        badge.setBounds(0, 0, 40, 40);
        Canvas canvas = new Canvas(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888));
        badge.draw(canvas);
        ShadowCanvas drawn = shadowOf(canvas);
        // The first recorded rect's paint gives the badge colour, and the first recorded text
        // gives its number.
        assertEquals(Color.parseColor(colour), drawn.getDrawnRect(0).paint.getColor());
        assertEquals(number, drawn.getDrawnTextEvent(0).text);
    }
}
