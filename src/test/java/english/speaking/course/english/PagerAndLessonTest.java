/*
 * Tests FragmentPagerSupport, which pages through HTML entries passed as a string list in the
 * "title" extra, and FiftyHour, which shows an asset page in a WebView whose client turns
 * result-page URLs into an activity result. The pager tests check the starting page, the "n/total"
 * index button, the previous and next buttons, the number-picker jump in steps of ten and the
 * share menu. The lesson tests check the asset URL, back-key history and how links are handled.
 * Each helper builds a fresh activity from its own intent, so the tests share no screen state.
 */
package english.speaking.course.english;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;

/** FragmentPagerSupport, and FiftyHour with PaymentWebViewClient. */
@RunWith(RobolectricTestRunner.class)
public class PagerAndLessonTest {

    /**
     * These are the result pages the payment client must recognise by path. The success case adds
     * a query string, so anything after the path must still match.
     */
    private static final String SUCCESS = "http://payments.example/wap/And_billing_success.php";
    private static final String FAIL = "http://payments.example/wap/And_billing_fail.php";

    private static FragmentPagerSupport startPager(int entries, int position) {
        ArrayList<String> list = new ArrayList<>();
        // Each entry renders as "Entry i said & done": the tags are dropped, the entity is decoded
        // and the outer spaces are trimmed.
        for (int i = 0; i < entries; i++) list.add("<p> <b>Entry " + i + "</b> said &amp; done </p>");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentPagerSupport.class)
                .putStringArrayListExtra("title", list).putExtra("position", position).putExtra("story", "Stories");
        return Robolectric.buildActivity(FragmentPagerSupport.class, intent).setup().get();
    }

    /** The page text of the pager's current item, read from its fragment's view. */
    private static String pageText(FragmentPagerSupport activity) {
        ViewPager pager = activity.findViewById(R.id.rd);
        // FragmentPagerAdapter tags each page fragment "android:switcher:<pager id>:<item>", which
        // finds the fragment of the current item.
        Fragment page = activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.rd + ":" + pager.getCurrentItem());
        return ((TextView) page.getView().findViewById(R.id.qd)).getText().toString();
    }

    private static String index(Activity activity) {
        return ((Button) activity.findViewById(R.id.c4)).getText().toString();
    }

    @Test
    public void pagerOpensAtPositionShowsPlainEntryAndSharesRawOne() {
        // Starting at index 2 of 25 entries gives the label "3/25": the index plus one, over the
        // count.
        FragmentPagerSupport activity = startPager(25, 2);
        ViewPager pager = activity.findViewById(R.id.rd);

        // No Slangs rows and no loading task: the screen just opens, with no progress dialog.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("Stories", activity.getSupportActionBar().getTitle());
        assertEquals(2, pager.getCurrentItem());
        assertEquals("Entry 2 said & done", pageText(activity));
        assertEquals("3/25", index(activity));

        // S5 moves to the next page and R5 to the previous one. R5 on page 0 stays on page 0.
        activity.findViewById(R.id.S5).performClick();
        assertEquals(3, pager.getCurrentItem());
        assertEquals("Entry 3 said & done", pageText(activity));
        assertEquals("4/25", index(activity));
        // Back to the first page, whose neighbour pages already exist: the label must still follow.
        for (int i = 0; i < 3; i++) activity.findViewById(R.id.R5).performClick();
        assertEquals(0, pager.getCurrentItem());
        assertEquals("1/25", index(activity));
        activity.findViewById(R.id.R5).performClick();
        assertEquals(0, pager.getCurrentItem());
        activity.findViewById(R.id.S5).performClick();
        assertEquals("2/25", index(activity));

        // At this point the current item is 1 ("2/25"), so the chooser shares entry 1 as raw HTML,
        // not as rendered text.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.H0));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("<p> <b>Entry 1</b> said &amp; done </p>", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void indexPickerJumpsInTensOnOkAndOnlyClosesOnCancel() {
        FragmentPagerSupport activity = startPager(25, 0);
        ViewPager pager = activity.findViewById(R.id.rd);

        activity.findViewById(R.id.c4).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        NumberPicker picker = dialog.findViewById(R.id.ed);
        // With 25 entries the picker's maximum is 2, one step per ten entries. Choosing 2 moves to
        // item 20, shown as "21/25".
        assertEquals(2, picker.getMaxValue());
        picker.setValue(2);
        dialog.findViewById(R.id.j3).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(20, pager.getCurrentItem());
        assertEquals("Entry 20 said & done", pageText(activity));
        assertEquals("21/25", index(activity));

        activity.findViewById(R.id.c4).performClick();
        dialog = ShadowDialog.getLatestDialog();
        ((NumberPicker) dialog.findViewById(R.id.ed)).setValue(1);
        // Cancel (k3) closes the dialog and ignores the picker's new value 1, so the pager stays
        // on item 20.
        dialog.findViewById(R.id.k3).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(20, pager.getCurrentItem());
    }

    private static FiftyHour startLesson() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FiftyHour.class)
                .putExtra("file_name", "lesson1.html").putExtra("title", "Lesson one").putExtra("position", 4);
        return Robolectric.buildActivity(FiftyHour.class, intent).setup().get();
    }

    @Test
    public void lessonLoadsAssetAndBackStepsHistoryThenFinishes() {
        FiftyHour activity = startLesson();
        ShadowWebView web = shadowOf((WebView) activity.findViewById(R.id.ji));
        assertEquals("file:///android_asset/lesson1.html", web.getLastLoadedUrl());
        assertEquals("Lesson one", activity.getSupportActionBar().getTitle());

        // Other keys, such as volume, are left to the system and keep the lesson open.
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertFalse(activity.isFinishing());

        // While the WebView has history, back steps back exactly once, is consumed (true) and
        // leaves the activity open. With no history, the same key finishes the activity.
        web.setCanGoBack(true);
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(activity.isFinishing());

        web.setCanGoBack(false);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void paymentClientReportsResultPagesAndLoadsOtherLinksInView() {
        // A success URL sets RESULT_OK with transStatus "Transaction Successful." and finishes. A
        // failure URL sets RESULT_CANCELED with "Transaction Declined!" and finishes too.
        FiftyHour ok = openLink(SUCCESS + "?id=7");
        assertEquals(Activity.RESULT_OK, shadowOf(ok).getResultCode());
        assertEquals("Transaction Successful.", shadowOf(ok).getResultIntent().getStringExtra("transStatus"));
        assertTrue(ok.isFinishing());

        FiftyHour fail = openLink(FAIL);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(fail).getResultCode());
        assertEquals("Transaction Declined!", shadowOf(fail).getResultIntent().getStringExtra("transStatus"));
        assertTrue(fail.isFinishing());

        // Any other URL is loaded into the same WebView, and the lesson stays open.
        FiftyHour other = openLink("http://example.org/next.html");
        assertEquals("http://example.org/next.html", shadowOf((WebView) other.findViewById(R.id.ji)).getLastLoadedUrl());
        assertFalse(other.isFinishing());
    }

    /** A fresh lesson whose WebView's own client is asked to handle url; the client must take it. */
    private static FiftyHour openLink(String url) {
        FiftyHour activity = startLesson();
        WebView view = activity.findViewById(R.id.ji);
        WebViewClient client = shadowOf(view).getWebViewClient();
        // The client must return true for every URL tried, so the WebView never loads the link on
        // its own.
        assertTrue(client.shouldOverrideUrlLoading(view, url));
        return activity;
    }
}
