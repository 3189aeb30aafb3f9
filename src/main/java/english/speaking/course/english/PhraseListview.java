/*
 * Shows a list of phrases read from the local database and opens a detail screen for the phrase
 * tapped. onCreate reads position, sub_position and title from the launching intent. From these it
 * chooses a source name and, for pack screens, a group and pack id, then starts one of two
 * background tasks. Each task queries DbHelper off the main thread, turns the phrases into row
 * maps keyed by id, name and desc, and binds them to the list through a new PhraseListAdapter. The
 * dialog a task shows is kept in loadingDialog so onDestroy can close it if a load is still
 * running.
 */
package english.speaking.course.english;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;
import java.util.HashMap;

@SuppressLint("NewApi")
public class PhraseListview extends AppCompatActivity {
	static final String KEY_ARTIST = "read";
	static final String KEY_DESC = "desc";
	static final String KEY_DURATION = "bookmark";
	/**
	 * KEY_ID, KEY_TITLE and KEY_DESC are the only keys the load tasks put into each row map;
	 * KEY_ID holds the row's index as text.
	 */
	static final String KEY_ID = "id";
	static final String KEY_SUBTITLE = "subname";
	static final String KEY_THUMB_URL = "thumb_url";
	static final String KEY_TITLE = "name";
	// Declare Variable
	private ListView list;
	/**
	 * Replaced by each finished load and read by the item click handler.
	 */
	private PhraseListAdapter adapter;
	private Context context;
	int counter = 0;
	/**
	 * Group and pack ids passed as strings to DbHelper.getPackPhrases; onCreate sets both together
	 * for pos 500 to 1200.
	 */
	String packgroupid,packid;
	private String[] category = new String[1000];

	
	private String[] mTitle = new String[1000];
	private String[] story = new String[1000];
	
	private String[] textFile;
	/**
	 * pos picks the kind of list: 3 loads a section of Proverbs, and 500 to 1200 in steps of 100
	 * load a BasicEnglish pack; sub_pos is the section index or, for packs, one less than the pack
	 * id.
	 */
	public int pos;
	public int sub_pos;
	/**
	 * file_name is the source name handed to DbHelper; sub_title becomes the action bar title.
	 */
	String file_name, sub_title;
	private static final String TAG = "Main4Activity";
	/**
	 * Counts item taps on this screen and is only logged.
	 */
	int AdCount;
	DbHelper dbHelper;
	/**
	 * Holds the dialog of the task shown last, set in onPreExecute, so onDestroy can dismiss it.
	 */
	ProgressDialog loadingDialog;
	private AdView mAdView;
	private String AD_UNIT_ID;
	
	
	
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.b3);

		dbHelper = new DbHelper(PhraseListview.this);


		// Starts the ads SDK; the completion callback is empty, so nothing here waits for it.
		MobileAds.initialize(this, new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) {
			}
		});

		// getInt falls back to 0 for a missing key, so a missing sub_position selects the first
		// section or pack; the intent must carry an extras bundle.
		pos = getIntent().getExtras().getInt("position");

		sub_pos = getIntent().getExtras().getInt("sub_position");

		sub_title = getIntent().getExtras().getString("title");
		// Only pos 3 uses sub_pos as a section index; every branch below needs its own pos and
		// sub_pos pair, so at most one task starts.
		if (pos==3){
			file_name = "Proverbs";
			new LoadSectionTask().execute();
		}
		// For pack screens packgroupid is (pos - 400) / 100 and packid is sub_pos + 1: pos 700
		// with sub_pos 4 sets group "3" and pack "5". A pair with no branch, such as pos 800 with
		// sub_pos 8, starts no task and leaves the list empty.
		if (pos==500 && sub_pos==0){
			file_name = "BasicEnglish";
			packid= "1";
			packgroupid="1";
			new LoadPackTask().execute();
		}
		if (pos==500 && sub_pos==1){
			file_name = "BasicEnglish";
			packid= "2";
			packgroupid="1";
			new LoadPackTask().execute();
		}
		if (pos==500 && sub_pos==2){
			file_name = "BasicEnglish";
			packid= "3";
			packgroupid="1";
			new LoadPackTask().execute();
		}
		if (pos==600 && sub_pos==0){
			file_name = "BasicEnglish";
			packid= "1";
			packgroupid="2";
			new LoadPackTask().execute();
		}
		if (pos==600 && sub_pos==1){
			file_name = "BasicEnglish";
			packid= "2";
			packgroupid="2";
			new LoadPackTask().execute();
		}
		if (pos==600 && sub_pos==2){
			file_name = "BasicEnglish";
			packid= "3";
			packgroupid="2";
			new LoadPackTask().execute();
		}
		if (pos==600 && sub_pos==3){
			file_name = "BasicEnglish";
			packid= "4";
			packgroupid="2";
			new LoadPackTask().execute();
		}
		if (pos==600 && sub_pos==4){
			file_name = "BasicEnglish";
			packid= "5";
			packgroupid="2";
			new LoadPackTask().execute();
		}
		if (pos==600 && sub_pos==5){
			file_name = "BasicEnglish";
			packid= "6";
			packgroupid="2";
			new LoadPackTask().execute();
		}
		if (pos==600 && sub_pos==6){
			file_name = "BasicEnglish";
			packid= "7";
			packgroupid="2";
			new LoadPackTask().execute();
		}
		if (pos==600 && sub_pos==7){
			file_name = "BasicEnglish";
			packid= "8";
			packgroupid="2";
			new LoadPackTask().execute();
		}
		if (pos==600 && sub_pos==8){
			file_name = "BasicEnglish";
			packid= "9";
			packgroupid="2";
			new LoadPackTask().execute();
		}
		if (pos==600 && sub_pos==9){
			file_name = "BasicEnglish";
			packid= "10";
			packgroupid="2";
			new LoadPackTask().execute();
		}
		if (pos==600 && sub_pos==10){
			file_name = "BasicEnglish";
			packid= "11";
			packgroupid="2";
			new LoadPackTask().execute();
		}
		if (pos==600 && sub_pos==11){
			file_name = "BasicEnglish";
			packid= "12";
			packgroupid="2";
			new LoadPackTask().execute();
		}
		if (pos==700 && sub_pos==0){
			file_name = "BasicEnglish";
			packid= "1";
			packgroupid="3";
			new LoadPackTask().execute();
		}
		if (pos==700 && sub_pos==1){
			file_name = "BasicEnglish";
			packid= "2";
			packgroupid="3";
			new LoadPackTask().execute();
		}
		if (pos==700 && sub_pos==2){
			file_name = "BasicEnglish";
			packid= "3";
			packgroupid="3";
			new LoadPackTask().execute();
		}
		if (pos==700 && sub_pos==3){
			file_name = "BasicEnglish";
			packid= "4";
			packgroupid="3";
			new LoadPackTask().execute();
		}
		if (pos==700 && sub_pos==4){
			file_name = "BasicEnglish";
			packid= "5";
			packgroupid="3";
			new LoadPackTask().execute();
		}
		if (pos==700 && sub_pos==5){
			file_name = "BasicEnglish";
			packid= "6";
			packgroupid="3";
			new LoadPackTask().execute();
		}
		if (pos==700 && sub_pos==6){
			file_name = "BasicEnglish";
			packid= "7";
			packgroupid="3";
			new LoadPackTask().execute();
		}
		if (pos==700 && sub_pos==7){
			file_name = "BasicEnglish";
			packid= "8";
			packgroupid="3";
			new LoadPackTask().execute();
		}
		if (pos==700 && sub_pos==8){
			file_name = "BasicEnglish";
			packid= "9";
			packgroupid="3";
			new LoadPackTask().execute();
		}
		if (pos==700 && sub_pos==9){
			file_name = "BasicEnglish";
			packid= "10";
			packgroupid="3";
			new LoadPackTask().execute();
		}
		if (pos==700 && sub_pos==10){
			file_name = "BasicEnglish";
			packid= "11";
			packgroupid="3";
			new LoadPackTask().execute();
		}
		if (pos==700 && sub_pos==11){
			file_name = "BasicEnglish";
			packid= "12";
			packgroupid="3";
			new LoadPackTask().execute();
		}
		if (pos==700 && sub_pos==12){
			file_name = "BasicEnglish";
			packid= "13";
			packgroupid="3";
			new LoadPackTask().execute();
		}
		if (pos==700 && sub_pos==13){
			file_name = "BasicEnglish";
			packid= "14";
			packgroupid="3";
			new LoadPackTask().execute();
		}
		if (pos==800 && sub_pos==0){
			file_name = "BasicEnglish";
			packid= "1";
			packgroupid="4";
			new LoadPackTask().execute();
		}
		if (pos==800 && sub_pos==1){
			file_name = "BasicEnglish";
			packid= "2";
			packgroupid="4";
			new LoadPackTask().execute();
		}
		if (pos==800 && sub_pos==2){
			file_name = "BasicEnglish";
			packid= "3";
			packgroupid="4";
			new LoadPackTask().execute();
		}
		if (pos==800 && sub_pos==3){
			file_name = "BasicEnglish";
			packid= "4";
			packgroupid="4";
			new LoadPackTask().execute();
		}
		if (pos==800 && sub_pos==4){
			file_name = "BasicEnglish";
			packid= "5";
			packgroupid="4";
			new LoadPackTask().execute();
		}
		if (pos==800 && sub_pos==5){
			file_name = "BasicEnglish";
			packid= "6";
			packgroupid="4";
			new LoadPackTask().execute();
		}
		if (pos==800 && sub_pos==6){
			file_name = "BasicEnglish";
			packid= "7";
			packgroupid="4";
			new LoadPackTask().execute();
		}
		if (pos==800 && sub_pos==7){
			file_name = "BasicEnglish";
			packid= "8";
			packgroupid="4";
			new LoadPackTask().execute();
		}
		if (pos==900 && sub_pos==0){
			file_name = "BasicEnglish";
			packid= "1";
			packgroupid="5";
			new LoadPackTask().execute();
		}
		if (pos==900 && sub_pos==1){
			file_name = "BasicEnglish";
			packid= "2";
			packgroupid="5";
			new LoadPackTask().execute();
		}
		if (pos==900 && sub_pos==2){
			file_name = "BasicEnglish";
			packid= "3";
			packgroupid="5";
			new LoadPackTask().execute();
		}
		if (pos==900 && sub_pos==3){
			file_name = "BasicEnglish";
			packid= "4";
			packgroupid="5";
			new LoadPackTask().execute();
		}
		if (pos==900 && sub_pos==4){
			file_name = "BasicEnglish";
			packid= "5";
			packgroupid="5";
			new LoadPackTask().execute();
		}
		if (pos==900 && sub_pos==5){
			file_name = "BasicEnglish";
			packid= "6";
			packgroupid="5";
			new LoadPackTask().execute();
		}
		if (pos==900 && sub_pos==6){
			file_name = "BasicEnglish";
			packid= "7";
			packgroupid="5";
			new LoadPackTask().execute();
		}
		if (pos==1000 && sub_pos==0){
			file_name = "BasicEnglish";
			packid= "1";
			packgroupid="6";
			new LoadPackTask().execute();
		}
		if (pos==1000 && sub_pos==1){
			file_name = "BasicEnglish";
			packid= "2";
			packgroupid="6";
			new LoadPackTask().execute();
		}
		if (pos==1000 && sub_pos==2){
			file_name = "BasicEnglish";
			packid= "3";
			packgroupid="6";
			new LoadPackTask().execute();
		}
		if (pos==1000 && sub_pos==3){
			file_name = "BasicEnglish";
			packid= "4";
			packgroupid="6";
			new LoadPackTask().execute();
		}
		if (pos==1000 && sub_pos==4){
			file_name = "BasicEnglish";
			packid= "5";
			packgroupid="6";
			new LoadPackTask().execute();
		}
		if (pos==1000 && sub_pos==5){
			file_name = "BasicEnglish";
			packid= "6";
			packgroupid="6";
			new LoadPackTask().execute();
		}
		if (pos==1000 && sub_pos==6){
			file_name = "BasicEnglish";
			packid= "7";
			packgroupid="6";
			new LoadPackTask().execute();
		}
		if (pos==1000 && sub_pos==7){
			file_name = "BasicEnglish";
			packid= "8";
			packgroupid="6";
			new LoadPackTask().execute();
		}
		if (pos==1000 && sub_pos==8){
			file_name = "BasicEnglish";
			packid= "9";
			packgroupid="6";
			new LoadPackTask().execute();
		}
		if (pos==1000 && sub_pos==9){
			file_name = "BasicEnglish";
			packid= "10";
			packgroupid="6";
			new LoadPackTask().execute();
		}
		if (pos==1100 && sub_pos==0){
			file_name = "BasicEnglish";
			packid= "1";
			packgroupid="7";
			new LoadPackTask().execute();
		}
		if (pos==1100 && sub_pos==1){
			file_name = "BasicEnglish";
			packid= "2";
			packgroupid="7";
			new LoadPackTask().execute();
		}
		if (pos==1100 && sub_pos==2){
			file_name = "BasicEnglish";
			packid= "3";
			packgroupid="7";
			new LoadPackTask().execute();
		}
		if (pos==1200 && sub_pos==0){
			file_name = "BasicEnglish";
			packid= "1";
			packgroupid="8";
			new LoadPackTask().execute();
		}
		if (pos==1200 && sub_pos==1){
			file_name = "BasicEnglish";
			packid= "2";
			packgroupid="8";
			new LoadPackTask().execute();
		}
		if (pos==1200 && sub_pos==2){
			file_name = "BasicEnglish";
			packid= "3";
			packgroupid="8";
			new LoadPackTask().execute();
		}
		
		// The title comes from the intent's title extra and is set while a load may still be
		// running.
		getSupportActionBar().setTitle(sub_title);
		
		// list is assigned after the task was started; this works because onPostExecute, which
		// uses list, is delivered on the main thread only after onCreate returns.
		list = findViewById(R.id.yc);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() 
        {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) 
			{
				// Rows exist only after onPostExecute has set the adapter, so a tap always finds a
				// non-null adapter.
				AdCount++;
				Log.e("AdCount", String.valueOf(AdCount));
				// Passes the tapped phrase's name as title and its description as des to
				// TopicDescription.
				Intent intent = new Intent(PhraseListview.this, TopicDescription.class);
				intent.putExtra("title", adapter.getName(position));
				intent.putExtra("des", adapter.getDescription(position));
				startActivity(intent);
			}
		});
	}
	/**
	 * Loads the phrases of section sub_pos from file_name and binds them to the list. The query
	 * and the row maps are made in doInBackground, off the main thread.
	 */
	class LoadSectionTask extends AsyncTask<Void, String, ArrayList<HashMap<String, String>>> {
		private ProgressDialog progress;
		ArrayList<HashMap<String, String>> rows = new ArrayList<HashMap<String, String>>();
		ArrayList<PhraseItem> phrases;

		@Override
		protected ArrayList<HashMap<String, String>> doInBackground(Void... voids) {
			// sub_pos goes to the query unchanged as the section index.
			phrases = dbHelper.getSectionPhrases(file_name, sub_pos);
			ArrayList<HashMap<String, String>> rows = new ArrayList<HashMap<String, String>>();
			// An empty result gives an empty row list; the dialog still closes and the list shows
			// no rows.
			for (int i = 0; i < phrases.size(); i++) {
				HashMap<String, String> map = new HashMap<String, String>();

				// The id is the row's position in this list, not a database key: the third phrase
				// gets "2".
				map.put(KEY_ID, String.valueOf(i));
				map.put(KEY_TITLE, phrases.get(i).getName());
				map.put(KEY_DESC, phrases.get(i).getDescription());

				rows.add(map);
			}

			// The returned list reaches onPostExecute on the main thread.
			return rows;
		}

		/**
		 * Each run replaces the adapter, so the click handler always reads names and descriptions
		 * from the latest load.
		 */
		@Override
		protected void onPostExecute(ArrayList<HashMap<String, String>> rows) {

			// Close the progressdialog
			progress.dismiss();

			// Pass the results into the adapter
			adapter = new PhraseListAdapter(PhraseListview.this, rows);
			// Binds the Adapter to the ListView
			list.setAdapter(adapter);
		}


		@Override
		protected void onPreExecute() {
			// Create a progressdialog
			progress = new ProgressDialog(PhraseListview.this);
			// Set progressdialog message
			progress.setMessage("LOADING...");
			// Indeterminate because the task never publishes progress.
			progress.setIndeterminate(true);
			// The user cannot close the dialog; only onPostExecute or onDestroy dismisses it.
			progress.setCancelable(false);
			// Show progressdialog
			progress.show();
			// Recorded after show so that onDestroy dismisses the dialog actually on screen.
			loadingDialog = progress;
		}
	}

	/**
	 * Works like LoadSectionTask but looks phrases up by file_name, packgroupid and packid; only
	 * the query differs.
	 */
	class LoadPackTask extends AsyncTask<Void, String, ArrayList<HashMap<String, String>>> {
		private ProgressDialog progress;
		ArrayList<HashMap<String, String>> rows = new ArrayList<HashMap<String, String>>();
		ArrayList<PhraseItem> phrases;

		@Override
		protected ArrayList<HashMap<String, String>> doInBackground(Void... voids) {
			// packgroupid and packid are read here, so onCreate must assign them before execute().
			phrases = dbHelper.getPackPhrases(file_name, packgroupid, packid);
			ArrayList<HashMap<String, String>> rows = new ArrayList<HashMap<String, String>>();
			for (int i = 0; i < phrases.size(); i++) {
				HashMap<String, String> map = new HashMap<String, String>();

				// As in the section task, the id is the zero-based index, so pack rows also number
				// from "0".
				map.put(KEY_ID, String.valueOf(i));
				map.put(KEY_TITLE, phrases.get(i).getName());
				map.put(KEY_DESC, phrases.get(i).getDescription());

				rows.add(map);
			}

			return rows;
		}

		@Override
		protected void onPostExecute(ArrayList<HashMap<String, String>> rows) {

			// Close the progressdialog
			progress.dismiss();

			// Pass the results into the adapter
			adapter = new PhraseListAdapter(PhraseListview.this, rows);
			// Binds the Adapter to the ListView
			list.setAdapter(adapter);
		}


		@Override
		protected void onPreExecute() {
			// Create a progressdialog
			progress = new ProgressDialog(PhraseListview.this);
			// Set progressdialog message
			progress.setMessage("LOADING...");
			progress.setIndeterminate(true);
			// Not cancelable, so the user waits until the query ends; onDestroy still dismisses
			// it.
			progress.setCancelable(false);
			// Show progressdialog
			progress.show();
			loadingDialog = progress;
		}
	}

	/**
	 * Pause and resume add nothing to the base behavior; a load keeps running while the screen is
	 * paused.
	 */
	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// A load still running must not leave its dialog on a destroyed screen.
		if (loadingDialog != null) loadingDialog.dismiss();
		super.onDestroy();
	}
}
