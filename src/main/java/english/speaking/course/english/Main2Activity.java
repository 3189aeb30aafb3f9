/*
 * Runs the app's home screen: a navigation drawer, a toolbar menu, a three-column grid of lesson
 * tiles, interstitial ad loading and a rate-the-app prompt on exit. onCreate wires the drawer and
 * builds the RecyclerView with a span lookup that stretches chosen positions across a full row and
 * a spacing decoration, then fills albumList from paired title and cover arrays. The ad reference
 * interstitialAd is shared by loadAd, showInterstitial, onPause and the ad callbacks, which set it
 * back to null once an ad is used or fails. The isFirstRun flag is read from preferences in
 * onCreate and decides whether back shows the rating dialog. Within this class, only that dialog's
 * ok button clears it.
 */
package english.speaking.course.english;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own drawer listener, so onNavigationItemSelected receives every tap on a drawer menu
 * entry.
 */
public class Main2Activity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    private static final String TAG = "MainPageActivity";
    private static final int SDK_READY_TIME = 1000;
    private static final int ADS_POST_TIME = 10000;
    /**
     * Read from a string resource in onCreate, and loadAd passes it straight to the load call, so
     * no load may start before onCreate sets it.
     */
    private String AD_UNIT_ID;

    /**
     * Stays true until the user presses ok in the rating dialog, and defaults to true when the
     * preference was never written, so a fresh install shows the dialog on back.
     */
    Boolean isFirstRun;
    /**
     * Static and public, so it is shared by every instance and readable from other classes; its
     * labels repeat, so entries are told apart by index, not by text.
     */
    public static String[] subtext = {"verbal reasoning", "Verbal", "Non-Verbal", "Logical", "Notes",
            "Verbal", "Non-Verbal", "Logical", "Practice set", "Practice set", "Practice set", "Practice set", "Practice set", "Practice set", "Practice set", "Practice set", "Practice set"};
    private GridAdapter gridAdapter;
    private GridView gridView;
    private Handler handler = new Handler();
    private Context context = this;
    private RecyclerView recyclerView;
    private List<Album> albumList;
    private RecycleviewmainAdapter adapter;

    private InterstitialAd interstitialAd;
    private int AdCount;
    /**
     * The first four entries are full asset URLs, and the rest are bare names with no scheme.
     */
    private String[] file_name = {"file:///android_asset/fiftyhours/index.html",
            "file:///android_asset/notes/index.html", "file:///android_asset/vocabulary/index.html",
            "file:///android_asset/converse/index.html", "subject", "waystotalk", "Discussionstopics",
            "Idems", "dictionary", "phrase", "vocab"};
    /**
     * Matched by index to the images in getData, so that image array may hold at most five
     * entries.
     */
    String[] sub_title = {"Mathematics", "Science",
            "English Language and Literature", "Social Science", "Hindi"};


    /**
     * Converts density-independent pixels to physical pixels for the current screen and rounds to
     * the nearest int. For example, 5 dp at density 2.0 gives 10 px, and at density 1.5 gives 7.5,
     * which rounds to 8.
     */
    private int dpToPx(int dp) {
        Resources r = getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }

    private ArrayList<CategoryItem> getData() {
        ArrayList<CategoryItem> category_items = new ArrayList<>();
        // Each item of this typed array should be a drawable resource id; getResourceId falls back
        // to -1 for any item that is not.
        TypedArray img = getResources().obtainTypedArray(R.array.F);

        for (int i = 0; i < img.length(); i++) {
            Bitmap bmp = BitmapFactory.decodeResource(getResources(), img.getResourceId(i, -1));
            // Index i walks both arrays together, so an image array longer than sub_title throws
            // ArrayIndexOutOfBoundsException.
            CategoryItem item = new CategoryItem(bmp, sub_title[i]);
            category_items.add(item);
        }

        return category_items;
    }

    /**
     * Appends lesson tiles to albumList and tells the adapter to redraw; it needs albumList and
     * adapter already built, which onCreate does before calling it.
     */
    private void prepareAlbums() {
        int[] covers = new int[]{
                R.drawable.Ob,
                R.drawable.B9,
                R.drawable.H9,
                R.drawable.Q9,
                R.drawable.Z8,
                R.drawable.R9,
                R.drawable.S9,
                R.drawable.T9,
                R.drawable.U9,
                R.drawable.V9,
                R.drawable.C9,
                R.drawable.D9,
                R.drawable.E9,
                R.drawable.j5,
                R.drawable.g9,
                R.drawable.h9,
                R.drawable.s9,
                R.drawable.F9,
                R.drawable.G9,
                R.drawable.g9,
                R.drawable.I9,
                R.drawable.J9,
                R.drawable.K9,
                R.drawable.L1,
                R.drawable.L9,
                R.drawable.M9,
                R.drawable.N9,
                R.drawable.L1,
                R.drawable.O9,
                R.drawable.P9,
                R.drawable.L1,
                R.drawable.L1,
                R.drawable.L1,
                R.drawable.L1,
        };

        String[] text = new String[]{
                "Idioms & Phrases",
                "Idioms",
                "Phrases Verb",
                "Proverbs",
                "Advanced Vocabulary",
                "WordsBook",
                "Slang",
                "EveryDay Expressions",
                "Beginner",
                "Intermediate",
                "Advanced",
                "Interview Lessons",
                "Travel Lessons",
                "Idioms & Phrases",
                "Listening Lessons",
                "Extra Lessons",
                "Conversation",
                "Self Practices",
                "Practices Lessions",
                "Conversation Tools",
                "Dialogs",
                "Ideams",
                "Phrase Verb",
                "Topic Wise Conversation",
                "Topic Set - 1",
                "Topic Set - 2",
                "Interview",
                "Methods of Conversation",
                "English Stories",
                "Examples",
                "सामान्य अध्ययन",
                "सामान्य बुद्धिमत्ता",
                "प्रारंभिक गणित",
                "SSC परीक्षा प्रश्न-पत्र",
                "2013 परीक्षा",
                "2015 परीक्षा",
                "2018 परीक्षा",
                "विगत परीक्षा प्रश्न(हल सहित)",
                "सामान्य अध्ययन",
                "Basic प्रारंभिक ज्ञान",

                "English Speaking Course",
                "Grammar | व्याकरण",
                "Speech/ भाषा ",
                "इंग्लिश व्याकरण",
                "Conversation | वार्तालाप",
                "साधारण बातचीत",
                "Daily वाक्य",
                "चर्चा के विषय",
                "वार्तालाप अभ्यास",
                "Ideoms And Phrases",
                "Ideoms | मुहावरा",
                "Phrases | वाक्यांश",
                "मुहावरो का उपयोग",
                "vocabulary | शब्द-ज्ञान",
                "Daily शब्द",
                "सरल शब्दावली",
                "General शब्द-ज्ञान",
                "अंग्रेजी हिंदी शब्दकोष",
                "Dictionary शब्दकोष",
                "प्रैक्टिस सेट 2",
                "प्रैक्टिस सेट 3",
                "प्रैक्टिस सेट 4",
                "प्रैक्टिस सेट 5",
        };

        // Only the first eleven title and cover pairs become tiles, taken at matching indices, so
        // tile k shows text[k] with covers[k]. The remaining array entries are not read here.
        Album a = new Album(text[0], covers[0]);
        albumList.add(a);
        a = new Album(text[1], covers[1]);
        albumList.add(a);
        a = new Album(text[2], covers[2]);
        albumList.add(a);
        a = new Album(text[3], covers[3]);
        albumList.add(a);
        a = new Album(text[4], covers[4]);
        albumList.add(a);
        a = new Album(text[5], covers[5]);
        albumList.add(a);
        a = new Album(text[6], covers[6]);
        albumList.add(a);
        a = new Album(text[7], covers[7]);
        albumList.add(a);
        a = new Album(text[8], covers[8]);
        albumList.add(a);
        a = new Album(text[9], covers[9]);
        albumList.add(a);
        a = new Album(text[10], covers[10]);
        albumList.add(a);
        // Tells the adapter that the whole data set changed, so it rebinds every visible tile
        // after all the adds.
        adapter.notifyDataSetChanged();
    }

    /**
     * Shows the ad if one has finished loading. Otherwise it starts a new load, so this call shows
     * nothing but a later call may.
     */
    private void showInterstitial() {
        if (interstitialAd != null) {
            interstitialAd.show(Main2Activity.this);
        } else {
            Log.d("TAG", "Ad did not load");
            loadAd();
        }
    }

    /**
     * Back first closes an open drawer. With the drawer shut, it shows the rating dialog while
     * isFirstRun holds, and only otherwise leaves the activity the default way.
     */
    @Override
    public void onBackPressed() {

        DrawerLayout drawer = findViewById(R.id.W4);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            getSharedPreferences("apprater", 0);
            // Both dialog buttons call finish, so once either runs, this in-memory flag is not
            // consulted again for this activity.
            if (this.isFirstRun) {
                open();
            } else {
                super.onBackPressed();
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.G);
        Toolbar toolbar = findViewById(R.id.rh);
        setSupportActionBar(toolbar);
        // The same string resource names the app in the rating dialog message.
        getSupportActionBar().setTitle(R.string.N);

        AdCount = 1;
        // Must be set before any loadAd call, including the one onPause can make.
        AD_UNIT_ID = getResources().getString(R.string.Y4);

        // Starts the ads SDK with an empty completion callback, so nothing waits for
        // initialization before loads are requested.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        DrawerLayout drawer = findViewById(R.id.W4);
        // The toggle ties the toolbar's home button to the drawer, and syncState aligns its icon
        // with the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.J5, R.string.I5);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.Pc);
        navigationView.setNavigationItemSelectedListener(this);

        recyclerView = findViewById(R.id.qe);

        // albumList is created before the adapter that receives it, and both exist before
        // prepareAlbums fills the list.
        albumList = new ArrayList<>();
        adapter = new RecycleviewmainAdapter(this, albumList);


        SharedPreferences wmbPreference = getSharedPreferences("PREFERENCE", MODE_PRIVATE);
        // Reads the same PREFERENCE file and key that the rating dialog's ok button writes.
        isFirstRun = wmbPreference.getBoolean("isFirstRun", true);

        // Three columns per row; the span lookup below sets how many columns each item takes.
        GridLayoutManager gridManager = new GridLayoutManager(this, 3);

        gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Positions 0, 4, 7, 19, 23 and 27 fill a whole row, position 99 takes two
                // columns, and all others take one. With the eleven tiles from prepareAlbums, the
                // rows run: 0 alone, 1 to 3, 4 alone, 5 and 6, 7 alone, then 8 to 10.
                switch (position) {

                    case 0:
                        return 3;

                    case 4:
                        return 3;

                    case 7:
                        return 3;
                    case 19:
                        return 3;
                    case 23:
                        return 3;

                    case 27:
                        return 3;

                    case 99:
                        return 2;


                    default:
                        return 1;


                }

            }
        });

        recyclerView.setLayoutManager(gridManager);
        // The 5 dp spacing is converted to pixels once here; includeEdge true also puts margins on
        // the outer edges.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, dpToPx(5), true));
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        // Runs last so the adapter is already attached when notifyDataSetChanged fires.
        prepareAlbums();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.d, menu);
        return true;
    }

    /**
     * One menu item opens the drawer from the start side; any other id goes to the default
     * handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.F0) {
            DrawerLayout drawer = findViewById(R.id.W4);
            drawer.openDrawer(GravityCompat.START);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Each handled drawer entry starts another activity: a URL from a string resource, this app's
     * store page, a plain-text share of its store link, or a publisher search in the store. The
     * first id checked does nothing. Whatever was tapped, the drawer then closes, and returning
     * true marks the item as handled.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.Kc) {

        } else if (id == R.id.Lc) {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.x6)));
            startActivity(i);
        } else if (id == R.id.Oc) {
            Intent goToMarket = new Intent(Intent.ACTION_VIEW);
            // Built from the running package name, so the link follows whatever id the app is
            // installed under.
            goToMarket.setData(Uri.parse("market://details?id=" + getPackageName()));
            startActivity(goToMarket);
        } else if (id == R.id.Nc) {
            String appPackageName = getPackageName();
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_TEXT, "Check out the App at: " + "https://play.google.com/store/apps/details?id=" + appPackageName);
            intent.setType("text/plain");
            startActivity(intent);
        } else if (id == R.id.Mc) {
            Intent nn = new Intent(Intent.ACTION_VIEW);
            nn.setData(Uri.parse("market://search?q=pub:Example Publisher"));
            startActivity(nn);
        }

        DrawerLayout drawer = findViewById(R.id.W4);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * RecyclerView item decoration - give equal margin around grid item
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        /**
         * spanCount should equal the layout's column count for the column arithmetic to line up.
         */
        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        /**
         * Splits spacing so the gap between neighbouring columns adds up to spacing. With
         * spanCount 3, spacing 10 and includeEdge true, column 0 gets left 10 and right 3, column
         * 1 gets left 7 and right 6, and column 2 gets left 4 and right 10. The inner gaps are 3+7
         * and 6+4, both 10, and both outer edges are 10.
         */
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view); // item position
            int column = position % spanCount; // item column

            if (includeEdge) {
                // Integer division truncates, which is why neighbouring columns get slightly
                // different left and right parts.
                outRect.left = spacing - column * spacing / spanCount;
                outRect.right = (column + 1) * spacing / spanCount;

                // Only items at positions below spanCount get a top offset, and every item gets
                // half the spacing below. With spacing 10, the top edge and each gap between rows
                // are 5 px.
                if (position < spanCount) { // top edge
                    outRect.top = spacing / 2;
                }
                outRect.bottom = spacing / 2; // item bottom
            } else {
                // Without edges, the outer sides get nothing and each inner gap still adds up to
                // spacing. With spacing 10, the columns get (0,7), (3,4) and (6,0), and rows after
                // the first get the full spacing above.
                outRect.left = column * spacing / spanCount;
                outRect.right = spacing - (column + 1) * spacing / spanCount;
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }

    /**
     * Starts a load when no ad is held, so one may be ready later. An ad that has already loaded
     * is kept rather than replaced.
     */
    @Override
    public void onPause() {

        if (interstitialAd == null) {

            loadAd();
        }
        super.onPause();

    }


    /**
     * Requests an interstitial for AD_UNIT_ID and stores it in interstitialAd only when loading
     * succeeds. The load finishes asynchronously, so the field is still unchanged right after this
     * returns. If a second call starts while a load is pending, each success assigns the field,
     * and the last one to finish wins.
     */
    public void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, AD_UNIT_ID, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd ad) {
                        interstitialAd = ad;
                        Log.i(TAG, "onAdLoaded");
                        // The callback is attached as soon as the ad arrives, so dismissal or a
                        // show failure clears the reference and the same ad is never shown twice.
                        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                // Make sure to set your reference to null so you don't
                                // show it a second time.
                                interstitialAd = null;
                                Log.d("TAG", "The ad was dismissed.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                // Make sure to set your reference to null so you don't
                                // show it a second time.
                                interstitialAd = null;
                                Log.d("TAG", "The ad failed to show.");
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                Log.d("TAG", "The ad was shown.");
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Handle the error
                        Log.i(TAG, loadAdError.getMessage());
                        // A failed load leaves no ad, so the next showInterstitial or onPause
                        // tries again.
                        interstitialAd = null;
                    }

                });
    }

    /**
     * Only defers to the superclass; ads are requested on pause or on a show attempt, not here.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Builds the rating prompt; both buttons end the activity, so answering it completes the back
     * press that opened it.
     */
    public void open() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Rate App");
        builder.setMessage("If you enjoy using "+ getResources().getString(R.string.N)+", please take a moment to rate it. Thanks for your support!");
        builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0,
                                int arg1) {
                SharedPreferences wmbPreference = getSharedPreferences("PREFERENCE", MODE_PRIVATE);
                SharedPreferences.Editor editor = wmbPreference.edit();
                // commit writes synchronously, so false is stored before the store page opens and
                // finish runs. From then on, onCreate reads false and back exits normally.
                editor.putBoolean("isFirstRun", false).commit();
                Intent goToMarket = new Intent(Intent.ACTION_VIEW);
                goToMarket.setData(Uri.parse("market://details?id=" + getPackageName()));
                startActivity(goToMarket);
                finish();
            }
        });
        builder.setNegativeButton("Remind me later", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0,
                                int arg1) {
                // Leaves the preference untouched, so on a later launch, back shows the prompt
                // again.
                finish();
            }
        });
        builder.create().show();
    }


}
