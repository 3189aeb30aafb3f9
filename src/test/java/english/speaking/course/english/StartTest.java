/*
 * Launches the app under Robolectric through the launch intent its package manager reports, then
 * reads the label of each row the home grid has laid out. It prints the application class, the
 * action bar title and those labels, and checks that there are eleven.
 */
package english.speaking.course.english;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Starts the app as a launcher does and prints what its first screen shows. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1000dp-h4000dp")
public class StartTest {

    @Test
    public void launcherShowsTheHomeGrid() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launch intent names whichever activity the manifest marks as the launcher, so the
        // test follows it by name; asSubclass throws at once if that class is not an Activity.
        Class<? extends Activity> start = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() drives the activity through create, start, resume and visible, so the grid is
        // laid out before it is read; the cast needs an AppCompatActivity because
        // getSupportActionBar is used below.
        AppCompatActivity activity = (AppCompatActivity) Robolectric.buildActivity(start, launch).setup().get();

        RecyclerView grid = activity.findViewById(R.id.qe);
        List<String> titles = new ArrayList<>();
        // getChildCount counts only the rows the RecyclerView has laid out, not every adapter
        // item. The very tall screen set in @Config gives room for all rows to be bound, so the
        // count can reach eleven.
        for (int i = 0; i < grid.getChildCount(); i++) {
            titles.add(((TextView) grid.getChildAt(i).findViewById(R.id.name)).getText().toString());
        }
        System.out.println("Application: " + app.getClass().getSimpleName());
        System.out.println("Title: " + activity.getSupportActionBar().getTitle());
        System.out.println("Albums: " + titles);
        assertEquals(11, titles.size());
    }
}
