/*
 * Seeds rows into the app's SQLite database through DbHelper, launches each list screen with the
 * extras the home screen would send, and reads back what the screen's ListView adapter renders or
 * what a row tap starts. The tests pin down which table and filter each position and sub_position
 * pair selects, how rows are labelled, when TopicDescription renders HTML, that MainListview
 * queries at the moment its task runs, and that DbHelper.getPhrases matches a quoted value and
 * keeps insert order. Tasks normally run inline; one test queues them instead to control when they
 * run.
 */
package english.speaking.course.english;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Adapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The list screens on rows put into the app's database first. */
@RunWith(RobolectricTestRunner.class)
public class ListScreensTest {

    @Before
    public void runLoadTasksInline() {
        // The background query runs at once, so the list is filled by the time launch has idled
        // the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @Test
    public void phraseListShowsOneProverbSectionAndTapOpensTheTopic() {
        // There are three Proverbs rows, in sections 0, 1 and 2. Position 3 with sub_position 1
        // must show only the section 1 row.
        insert("Proverbs", "name", "Zero", "description", "no", "section", 0);
        insert("Proverbs", "name", "Haste makes waste", "description", "Hurry <i>spoils</i>", "section", 1);
        insert("Proverbs", "name", "Two", "description", "no", "section", 2);
        Activity a = launch(PhraseListview.class, "position", 3, "sub_position", 1, "title", "Proverbs");

        ListView list = a.findViewById(R.id.yc);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(1, list.getAdapter().getCount());
        // The row image in g7 must be set even though the database row stores no image.
        assertNotNull(((ImageView) row.findViewById(R.id.g7)).getDrawable());
        assertEquals("Haste makes waste", text(row, R.id.dc));
        // The description's markup is rendered, not shown: "Hurry <i>spoils</i>" appears as "Hurry
        // spoils" after the "Meaning : " label.
        assertEquals("Meaning : Hurry spoils", text(row, R.id.sg));

        // performItemClick with position 0 calls the list's item click listener the same way a tap
        // on the first row would.
        list.performItemClick(row, 0, 0);
        Intent opened = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(TopicDescription.class.getName(), opened.getComponent().getClassName());
        assertEquals("Haste makes waste", opened.getStringExtra("title"));
        // The tap passes the raw HTML on, and rendering is left to TopicDescription.
        assertEquals("Hurry <i>spoils</i>", opened.getStringExtra("des"));
    }

    @Test
    public void phraseListReadsOnlyThePackOfItsPositionAndNothingForAnUnknownOne() {
        // Position 700 with sub_position 4 must match only the row with pack_group_id 3 and
        // pack_id 5. The "swapped" row shows the two columns are not interchangeable, and "other
        // pack" shows pack_id is filtered too.
        insert("BasicEnglish", "name", "wanted", "description", "d", "pack_group_id", "3", "pack_id", "5");
        insert("BasicEnglish", "name", "other pack", "description", "d", "pack_group_id", "3", "pack_id", "4");
        insert("BasicEnglish", "name", "swapped", "description", "d", "pack_group_id", "5", "pack_id", "3");
        assertEquals(Arrays.asList("wanted"), names(launch(PhraseListview.class, "position", 700, "sub_position", 4)));

        Activity unknown = launch(PhraseListview.class, "position", 500, "sub_position", 3);
        // A position with no known table leaves the list with no adapter at all, rather than an
        // empty one.
        assertNull(((ListView) unknown.findViewById(R.id.yc)).getAdapter());
    }

    @Test
    public void conversationReadsTheTableAndFilterOfEachPositionAndPassesPositionOnTap() {
        // position, sub_position, table, filter column, wanted value, neighbour value
        List<Object[]> cases = new ArrayList<>(Arrays.asList(new Object[][]{
                {17, 0, "SelfPractice", null, null, null},
                {20, 0, "dialogs", null, null, null},
                {1800, 2, "TopicPractice", "topic", "Family and Friends", "Eating Related Topics"},
                {2800, 4, "Stories", "story", "5", "4"},
                {2400, 1, "TopicWiseOne", "section", 1, 2},
                {2500, 3, "TopicWiseTwo", "section", 3, 4}}));
        // Row l and column s give position 1400 + 100·l, sub_position s and table levels[l][s].
        // For example, l = 1 and s = 2 give position 1500, sub_position 2 and table "I3".
        String[][] levels = {{"B1", "B2", "B3", "B4"}, {"I1", "I2", "I3"}, {"A1", "A2", "A3", "A4"}};
        for (int l = 0; l < levels.length; l++) {
            for (int s = 0; s < levels[l].length; s++) {
                cases.add(new Object[]{1400 + 100 * l, s, levels[l][s], null, null, null});
            }
        }
        for (Object[] c : cases) {
            String table = (String) c[2];
            // An unfiltered table gets one row. A filtered table gets the neighbour first and then
            // the wanted row, so the filter must skip an earlier, non-matching row. insert stores
            // every value as text, so section 1 is stored as "1".
            if (c[3] == null) {
                insert(table, "name", table + " row", "description", "text");
            } else {
                insert(table, "name", "neighbour", "description", "text", (String) c[3], c[5]);
                insert(table, "name", table + " row", "description", "text", (String) c[3], c[4]);
            }
        }
        for (Object[] c : cases) {
            int pos = (Integer) c[0];
            Activity a = launch(ConversationActivity.class, "position", pos, "sub_position", c[1], "title", "t");
            assertEquals("position " + pos + "/" + c[1], Arrays.asList(c[2] + " row"), names(a));

            ListView list = a.findViewById(R.id.yc);
            list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
            Intent opened = Shadows.shadowOf(a).getNextStartedActivity();
            assertEquals(TopicDescription.class.getName(), opened.getComponent().getClassName());
            assertEquals(c[2] + " row", opened.getStringExtra("title"));
            assertEquals("text", opened.getStringExtra("des"));
            // Only positions 1800 and 2500 carry their position on to TopicDescription. Every
            // other case must send no position extra.
            if (pos == 1800 || pos == 2500) {
                assertEquals(pos, opened.getIntExtra("position", -1));
            } else {
                assertFalse("position " + pos, opened.hasExtra("position"));
            }
        }
    }

    @Test
    public void topicDescriptionRendersHtmlExceptForPosition1800() {
        // The HTML is rendered: the b tags are dropped and &amp; becomes &, giving "Say
        // hello&smile".
        AppCompatActivity a = launch(TopicDescription.class, "title", "Greetings", "des", "Say <b>hello</b>&amp;smile");
        assertEquals("Greetings", a.getSupportActionBar().getTitle());
        assertEquals("Say hello&smile", text(a.getWindow().getDecorView(), R.id.Qg));

        // With position 1800 the same kind of text is shown as written, tags included.
        AppCompatActivity plain = launch(TopicDescription.class, "title", "T", "position", 1800, "des", "Say <b>hello</b>");
        assertEquals("Say <b>hello</b>", text(plain.getWindow().getDecorView(), R.id.Qg));
    }

    @Test
    public void mainListShowsTheWordBookWithItsMeaningColumn() {
        // The row's meaning comes from the "desc" column. The "description" value is stored only
        // to show it is not the column read.
        insert("WordBook", "name", "Abate", "description", "not shown", "desc", "to lessen");
        ListView list = launch(MainListview.class, "position", 5, "title", "Words").findViewById(R.id.yc);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Abate", text(row, R.id.dc));
        assertEquals("Meaning : to lessen", text(row, R.id.sg));
    }

    @Test
    public void mainListShowsSlangsWithAllFourOptions() {
        // Slang rows use "title" and "option1" to "option4" instead of name and description.
        insert("Slangs", "title", "Cool", "option1", "fine", "option2", "That is cool.",
                "option3", "from cold", "option4", "great");
        ListView list = launch(MainListview.class, "position", 6, "title", "Slang").findViewById(R.id.yc);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(1, list.getAdapter().getCount());
        // The first row's heading carries the prefix "1: ", and each option gets its own label in
        // its own view.
        assertEquals("1: Cool", text(row, R.id.mh));
        assertEquals("Defination : fine", text(row, R.id.sg));
        assertEquals("That is cool.", text(row, R.id.l5));
        assertEquals("Etmology : from cold", text(row, R.id.j5));
        assertEquals("Synonyms : great", text(row, R.id.ug));
    }

    @Test
    public void phraseDataListShowsRowsOfItsPhraseIdLabelledByPosition() {
        insert("Idioms", "name", "Break the ice", "description", "start talking", "desc", "He broke the ice.", "phrase_id", "1");
        // This row has phrase_id 2, so it must not appear for phrase_id "1".
        insert("Idioms", "name", "other id", "description", "x", "desc", "x", "phrase_id", "2");
        insert("PhraseVerbs", "name", "Give up", "description", "stop", "desc", "Never give up.", "phrase_id", "1");

        ListView list = launch(PhraseDataListview.class, "position", 2100, "file_name", "Idioms",
                "title", "Idioms", "phrase_id", "1").findViewById(R.id.yc);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(1, list.getAdapter().getCount());
        // The label word follows the position: 2100 gives "Idiom" and 2200 gives "Verb", each
        // after the "1. " prefix.
        assertEquals("1. Idiom : Break the ice", text(row, R.id.dc));
        assertEquals("Meaning : start talking", text(row, R.id.sg));
        assertEquals("Example : He broke the ice.", text(row, R.id.z4));

        ListView verbs = launch(PhraseDataListview.class, "position", 2200, "file_name", "PhraseVerbs",
                "title", "Verbs", "phrase_id", "1").findViewById(R.id.yc);
        assertEquals("1. Verb : Give up", text(verbs.getAdapter().getView(0, null, verbs), R.id.dc));
    }

    @Test
    public void mainListQueriesInItsBackgroundTask() {
        List<Runnable> pending = new ArrayList<>();
        // Tasks are queued here instead of run, so rows can be stored between a screen's creation
        // and its query.
        ShadowPausedAsyncTask.overrideExecutor(pending::add);
        // A row stored after the screen opened is listed: the query runs when the task runs.
        Activity words = Robolectric.buildActivity(MainListview.class, intent(MainListview.class, "position", 5)).setup().get();
        Activity slangs = Robolectric.buildActivity(MainListview.class, intent(MainListview.class, "position", 6)).setup().get();
        insert("WordBook", "name", "Abate", "desc", "to lessen");
        insert("Slangs", "title", "Cool", "option1", "fine", "option2", "x", "option3", "y", "option4", "great");
        while (!pending.isEmpty()) pending.remove(0).run();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((ListView) words.findViewById(R.id.yc)).getAdapter().getCount());
        assertEquals(1, ((ListView) slangs.findViewById(R.id.yc)).getAdapter().getCount());
    }

    @Test
    public void dbHelperKeepsStoredOrderAndBindsValuesAsParameters() {
        // The apostrophe in "O'Neil" must not break the query, and the "O" row must not match.
        // Getting "zeta" before "alpha" shows results keep insert order rather than being sorted
        // by name.
        insert("Idioms", "name", "zeta", "description", "d", "phrase_id", "O'Neil");
        insert("Idioms", "name", "not mine", "description", "d", "phrase_id", "O");
        insert("Idioms", "name", "alpha", "description", "d", "phrase_id", "O'Neil");
        List<String> names = new ArrayList<>();
        // try-with-resources closes the helper once the phrases are read.
        try (DbHelper db = new DbHelper(RuntimeEnvironment.getApplication())) {
            for (PhraseItem item : db.getPhrases("Idioms", "O'Neil")) {
                names.add(item.getName());
            }
        }
        assertEquals(Arrays.asList("zeta", "alpha"), names);
    }

    /**
     * pairs alternates column and value, so it must have even length; an odd length throws
     * ArrayIndexOutOfBoundsException. Every value is stored as its String.valueOf text.
     */
    private static void insert(String table, Object... pairs) {
        ContentValues values = new ContentValues();
        for (int i = 0; i < pairs.length; i += 2) {
            values.put((String) pairs[i], String.valueOf(pairs[i + 1]));
        }
        try (DbHelper db = new DbHelper(RuntimeEnvironment.getApplication())) {
            db.getWritableDatabase().insert(table, null, values);
        }
    }

    private static <T extends AppCompatActivity> T launch(Class<T> screen, Object... extras) {
        T activity = Robolectric.buildActivity(screen, intent(screen, extras)).setup().get();
        // Idling runs the result delivery of the inline task, so the adapter is set on return.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static Intent intent(Class<?> screen, Object... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i < extras.length; i += 2) {
            // Integer values become int extras, which getIntExtra on the screen needs, for example
            // "position", 3. Every other value is cast to String, and a value of any other type
            // throws ClassCastException.
            if (extras[i + 1] instanceof Integer) {
                intent.putExtra((String) extras[i], (Integer) extras[i + 1]);
            } else {
                intent.putExtra((String) extras[i], (String) extras[i + 1]);
            }
        }
        return intent;
    }

    private static List<String> names(Activity activity) {
        ListView list = activity.findViewById(R.id.yc);
        Adapter adapter = list.getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each row is built fresh through getView with no view to reuse, and its R.id.dc text
            // is read, so the result follows the adapter's data order.
            names.add(text(adapter.getView(i, null, list), R.id.dc));
        }
        return names;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
