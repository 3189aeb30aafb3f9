/*
 * Drives the home activity, Main2Activity, under Robolectric on a very tall screen so all eleven
 * grid cards are laid out at once. It then checks the grid's column spans, what each card starts,
 * the toolbar menu and navigation drawer, the back key, and the first-run rating dialog.
 * Background tasks run inline, and the main looper is advanced by fixed amounts in idle and
 * settle, so each check sees the work posted during setup or a click. The rating choice lives in
 * the "PREFERENCE" shared preferences under "isFirstRun". Robolectric gives each test a fresh
 * application, so a test sees a second run only when it launches twice itself.
 */
package english.speaking.course.english;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/** The home screen: grid, tiles, drawer, menu, back and the rating dialog. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1000dp-h4000dp")
public class HomeScreenTest {
    /**
     * The application package, used to build the expected market URIs and stripped from component
     * class names in describe.
     */
    private static final String PKG = "english.speaking.course.english";

    @Before
    public void runAsyncTasksInline() {
        // Makes the background step of any AsyncTask a screen starts run at once on the calling
        // thread, so loading does not depend on real worker threads.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @Test
    public void gridHasFullWidthHeadersAndPauseAsksForAnInterstitialThatDoesNotFill() {
        // setup() takes the activity through create, start, resume and first layout, so the grid's
        // view holders exist right after this call.
        ActivityController<Main2Activity> controller = Robolectric.buildActivity(Main2Activity.class).setup();
        RecyclerView grid = controller.get().findViewById(R.id.qe);
        GridLayoutManager layout = (GridLayoutManager) grid.getLayoutManager();
        // The grid has three columns, so a span of 3 marks a full-width row.
        assertEquals(3, layout.getSpanCount());
        StringBuilder spans = new StringBuilder();
        for (int i = 0; i < 11; i++) {
            // findViewHolderForAdapterPosition returns null for a position that is not laid out;
            // the w1000dp-h4000dp qualifier keeps all eleven positions on screen, so none is null
            // here.
            GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams)
                    grid.findViewHolderForAdapterPosition(i).itemView.getLayoutParams();
            // Each position adds two digits. For example, "33" at positions 0, 4 and 7 marks the
            // three full-width headers, and "11" marks every ordinary tile.
            spans.append(layout.getSpanSizeLookup().getSpanSize(i)).append(lp.getSpanSize());
        }
        // each position twice: the lookup's answer and the span the laid-out card really got
        assertEquals("3311111133111133111111", spans.toString());

        idle();
        // Nothing is logged under this tag before the pause, so the single INFO entry "No fill."
        // below can only come from the request the pause triggers.
        assertTrue(ShadowLog.getLogsForTag("MainPageActivity").isEmpty());
        controller.pause();
        idle();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("MainPageActivity");
        assertEquals(1, logs.size());
        assertEquals(Log.INFO, logs.get(0).type);
        assertEquals("No fill.", logs.get(0).msg);
    }

    @Test
    public void eachTileOpensItsSectionAndHeadersOpenNothing() {
        Main2Activity activity = launch();
        RecyclerView grid = activity.findViewById(R.id.qe);
        List<String> opened = new ArrayList<>();
        // Header rows 0, 4 and 7 are clicked too. getNextStartedActivity removes the intent it
        // returns, so a header that starts nothing reads "nothing" and does not repeat the
        // previous tile's intent.
        for (int i = 0; i < 11; i++) {
            RecyclerView.ViewHolder card = grid.findViewHolderForAdapterPosition(i);
            card.itemView.performClick();
            opened.add(((TextView) card.itemView.findViewById(R.id.name)).getText() + " -> "
                    + describe(shadowOf(activity).getNextStartedActivity()));
        }
        // String extras are quoted and int extras are not. For example, the Idioms tile sends
        // phrase_id as the text '1' and position as the number 2100.
        assertEquals(List.of(
                "Idioms & Phrases -> nothing",
                "Idioms -> PhraseDataListview{file_name='Idioms', phrase_id='1', position=2100, title='Idioms'}",
                "Phrases Verb -> PhraseDataListview{file_name='PhraseVerbs', phrase_id='1', position=2200, title='Phrases Verb'}",
                "Proverbs -> PhraseListview{position=3, sub_position=0, title='Proverbs'}",
                "Advanced Vocabulary -> nothing",
                "WordsBook -> MainListview{position=5, title='WordsBook'}",
                "Slang -> MainListview{position=6, title='Slang'}",
                "EveryDay Expressions -> nothing",
                "Beginner -> ConversationActivity{position=1400, sub_position=0, title='Beginner'}",
                "Intermediate -> ConversationActivity{position=1500, sub_position=0, title='Intermediate'}",
                "Advanced -> ConversationActivity{position=1600, sub_position=0, title='Advanced'}"), opened);
    }

    @Test
    public void proverbsTileLeadsToTheRowsOfItsSection() {
        // A single Proverbs row in section 0 matches the sub_position 0 that the Proverbs tile
        // sends, so the list must hold exactly this row.
        ContentValues row = new ContentValues();
        row.put("name", "Haste makes waste");
        row.put("description", "hurry spoils work");
        row.put("section", 0);
        new DbHelper(RuntimeEnvironment.getApplication()).getWritableDatabase().insert("Proverbs", null, row);

        Main2Activity home = launch();
        ((RecyclerView) home.findViewById(R.id.qe)).findViewHolderForAdapterPosition(3).itemView.performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        // Robolectric records the started intent but does not launch it, so the next screen is
        // built from that intent here.
        PhraseListview screen = Robolectric.buildActivity(PhraseListview.class, intent).setup().get();
        // Lets the list's load deliver its result before the adapter is read.
        idle();
        ListView list = screen.findViewById(R.id.yc);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Haste makes waste", ((PhraseListAdapter) list.getAdapter()).getName(0));
        assertEquals("Proverbs", screen.getSupportActionBar().getTitle());
    }

    @Test
    public void menuOpensTheDrawerAndEachDrawerChoiceActsThenClosesIt() {
        Main2Activity activity = launch();
        DrawerLayout drawer = activity.findViewById(R.id.W4);
        Toolbar toolbar = activity.findViewById(R.id.rh);
        assertNotNull(toolbar.getMenu().findItem(R.id.F0));
        // Menu item F0 opens the drawer; settle then runs the slide to its end before the open
        // state is checked.
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.F0, 0));
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        // The host of the share link is replaced by <store> in the loop below, so only the path
        // and package of the link are compared.
        String store = "https://<store>/store/apps/details?id=" + PKG;
        // These follow the order of items. The first choice starts nothing, the second opens the
        // URL in string resource x6, the third opens the market page, the fourth shares a
        // plain-text link, and the fifth opens a market search.
        String[] expected = {
                "nothing",
                "android.intent.action.VIEW " + activity.getString(R.string.x6),
                "android.intent.action.VIEW market://details?id=" + PKG,
                "android.intent.action.SEND text/plain {android.intent.extra.TEXT='Check out the App at: " + store + "'}",
                "android.intent.action.VIEW market://search?q=pub:Example Publisher"};
        int[] items = {R.id.Kc, R.id.Lc, R.id.Oc, R.id.Nc, R.id.Mc};
        NavigationView nav = activity.findViewById(R.id.Pc);
        for (int i = 0; i < items.length; i++) {
            // Each choice starts from an open drawer, opened without animation (false), so the
            // close each choice causes can be checked on its own.
            drawer.openDrawer(GravityCompat.START, false);
            assertTrue(drawer.isDrawerOpen(GravityCompat.START));
            assertTrue(nav.getMenu().performIdentifierAction(items[i], 0));
            settle(drawer);
            Intent started = shadowOf(activity).getNextStartedActivity();
            // An intent with a MIME type (the SEND case) is described by its type and extras; the
            // others are described by their data URI.
            String got = started == null ? "nothing"
                    : started.getAction() + " " + (started.getType() != null ? started.getType() + " " + extras(started) : started.getDataString());
            assertEquals(expected[i], got.replaceFirst("at: https://[^/]+/", "at: https://<store>/"));
            assertFalse("drawer still open after item " + i, drawer.isDrawerOpen(GravityCompat.START));
        }
    }

    @Test
    public void backClosesAnOpenDrawerAndStays() {
        Main2Activity activity = launch();
        DrawerLayout drawer = activity.findViewById(R.id.W4);
        // The drawer is opened before back is pressed, so back must only close it: the activity
        // stays, and no rating dialog is shown.
        drawer.openDrawer(GravityCompat.START, false);
        activity.onBackPressed();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(activity.isFinishing());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void firstRunBackAsksForRatingAndOkStoresOpensMarketAndFinishes_thenBackJustLeaves() {
        Main2Activity activity = launch();
        AlertDialog dialog = pressBackForDialog(activity);
        assertEquals("Rate App", shadowOf(dialog).getTitle().toString());
        // The positive button stores isFirstRun as false, opens the market page and finishes the
        // activity.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(prefs().getBoolean("isFirstRun", true));
        assertEquals("market://details?id=" + PKG, shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(activity.isFinishing());

        // Clears the dialog remembered from the first launch, so the null check below concerns
        // only the second launch.
        ShadowAlertDialog.reset();
        // The second launch in the same test sees the stored false, so back finishes at once, with
        // no dialog and no started activity.
        Main2Activity again = launch();
        again.onBackPressed();
        idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(again.isFinishing());
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void remindMeLaterFinishesWithoutStoringSoTheNextRunAsksAgain() {
        Main2Activity activity = launch();
        // The negative button finishes the activity but writes no key at all, so the fresh launch
        // below shows the dialog again.
        pressBackForDialog(activity).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(prefs().contains("isFirstRun"));

        ShadowAlertDialog.reset();
        assertNotNull(pressBackForDialog(launch()));
    }

    private static Main2Activity launch() {
        // Every screen here is built, set up and idled the same way, so work posted during
        // creation has run before a test looks at it.
        Main2Activity activity = Robolectric.buildActivity(Main2Activity.class).setup().get();
        idle();
        return activity;
    }

    private static AlertDialog pressBackForDialog(Main2Activity activity) {
        // The back press alone only shows the dialog. The activity must still be running, and the
        // caller decides through a button.
        activity.onBackPressed();
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("no rating dialog", dialog);
        assertTrue(dialog.isShowing());
        assertFalse(activity.isFinishing());
        return dialog;
    }

    private static SharedPreferences prefs() {
        // This is the preferences file where the rating choice is checked after a button is
        // pressed.
        return RuntimeEnvironment.getApplication().getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE);
    }

    private static void idle() {
        // Advances the paused main looper's clock by two seconds and runs everything due by then,
        // including delayed messages.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** No frames are drawn here, so drive the drawer's slide as drawing would, frame by frame. */
    private static void settle(DrawerLayout drawer) {
        // 120 frames of 16 ms add up to 1920 ms of clock time. Each computeScroll call continues
        // the drawer's settling animation from the new time.
        for (int frame = 0; frame < 120; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
        idle();
    }

    private static String describe(Intent intent) {
        return intent == null ? "nothing"
                : intent.getComponent().getClassName().replace(PKG + ".", "") + extras(intent);
    }

    /** Extras sorted by key; strings quoted so a number sent as text shows. */
    private static String extras(Intent intent) {
        Bundle bundle = intent.getExtras();
        // The TreeMap orders keys alphabetically, so the text does not depend on the Bundle's
        // internal order.
        TreeMap<String, String> map = new TreeMap<>();
        for (String key : bundle.keySet()) {
            Object v = bundle.get(key);
            map.put(key, v instanceof String ? "'" + v + "'" : String.valueOf(v));
        }
        return map.toString();
    }
}
