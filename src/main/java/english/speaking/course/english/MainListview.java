/*
 * Shows a list screen whose rows come from the database, and also parses a text asset into three
 * parallel arrays. onCreate reads the intent extras and picks a table name from the position. For
 * position 5 or 6 it starts a background task that queries DbHelper and turns each record into a
 * string map. Back on the UI thread, the task installs a PhraseListAdapter or a DefinitionAdapter
 * on the list. The tasks reach the activity's list and adapter fields through the static
 * accessors. They also share the loadingDialog field with onDestroy, so a dialog still showing is
 * closed along with the screen.
 */
package english.speaking.course.english;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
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

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

@SuppressLint("NewApi")
public class MainListview extends AppCompatActivity {
	public int pos;
	String file_name,sub_title;
	/**
	 * These arrays are sized 1000 only until setTextDisplay replaces all three with arrays sized
	 * to the asset's entry count. If reading the asset throws before that point, they keep this
	 * size.
	 */
	private String[] category = new String[1000];
	private String[] mTitle = new String[1000];
	private String[] story = new String[1000];
	private String[] textFile;
	private String AD_UNIT_ID ;
	 /**
	  * Starts at 0 and grows by one on each list item click.
	  */
	 int AdCount;

	/**
	 * setTextDisplay's loop starts from this field rather than a local 0, so a second run would
	 * resume from where the first one stopped.
	 */
	int entryIndex = 0;
	private ListView list;
	private Context context;
	private PhraseListAdapter adapter;
	private DefinitionAdapter adapter1;
	private AdView mAdView;
	DbHelper dbHelper;
	/**
	 * Each task's onPreExecute sets this to its own dialog, which lets onDestroy close it.
	 */
	ProgressDialog loadingDialog;


	// ListView Single Row Item XML Tags
	static final String KEY_ID = "id";
	static final String KEY_TITLE = "name";
	static final String KEY_ARTIST = "read";
	static final String KEY_DURATION = "bookmark";
	static final String KEY_THUMB_URL = "thumb_url";
	static final String KEY_SUBTITLE = "subname";
	static final String KEY_DESC = "desc";

	/**
	 * These are the keys of each slang row map built by LoadSlangsTask and handed to
	 * DefinitionAdapter.
	 */
	static final String KEY_TITLE1 = "title1";
	static final String KEY_Option1= "option1";
	static final String KEY_Option2 = "option2";
	static final String KEY_Option3 = "option3";
	static final String KEY_Option4 = "option4";
	private static final String TAG = "Main4Activity";

	private void setTextDisplay() {


		String str = "";
		InputStream is;
		try {
			is = getAssets().open(file_name);

			// The buffer is sized from available(), and one read call copies the asset's bytes
			// into it.
			int size = is.available();
			Log.i("Size", size + "***");
			// Read the entire resource into a local byte buffer.
			byte[] buffer = new byte[size];
			is.read(buffer);
			is.close();

			// The bytes are decoded with the platform default charset.
			str = new String(buffer);
			textFile = str.split("@xyz@");

			// (n + 2) / 3 rounds n / 3 up. With 7 pieces there are 3 entries, and the seventh
			// piece fills mTitle[2] while category[2] and story[2] stay null.
			mTitle = new String[(textFile.length + 2) / 3];
			category = new String[(textFile.length + 2) / 3];
			story = new String[(textFile.length + 2) / 3];

			// Piece i goes to slot i / 3 of the array chosen by i % 3. For i = 4 that is
			// category[1].
			for (; entryIndex < textFile.length; entryIndex++) {
				if (entryIndex % 3 == 0)
					mTitle[entryIndex / 3] = textFile[entryIndex];

				else if (entryIndex % 3 == 1)
					category[entryIndex / 3] = textFile[entryIndex];

				else if (entryIndex % 3 == 2)
					story[entryIndex / 3] = textFile[entryIndex];

			}


		} catch (Exception e) {
			// A missing asset or a read error is printed and swallowed, so onCreate carries on
			// with whatever the arrays held.
			System.out.println("excepton occur" + e);
		}

	}


	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.b3);
		dbHelper = new DbHelper(this);
		// The starting intent must carry extras, with position, file_name and title.
		pos = getIntent().getExtras().getInt("position");
		file_name = getIntent().getExtras().getString("file_name");
		sub_title = getIntent().getExtras().getString("title");
		// The file_name passed in the intent is replaced here. Both the asset read and the word
		// query therefore use WordBook, unless position 6 switches the name to Slangs.
		file_name="WordBook";
		if(pos == 5) {
			file_name = "WordBook";
			// file_name must be set before the task runs, because doInBackground queries the
			// database with it.
			new LoadWordsTask().execute();
		}
		// Positions 5 and 6 exclude each other, so at most one task starts. Any other position
		// loads nothing from the database.
		if(pos == 6) {
			file_name = "Slangs";
			new LoadSlangsTask().execute();
		}
		// The completion callback does nothing.
		MobileAds.initialize(MainListview.this, new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) {
			}
		});
		getSupportActionBar().setTitle(sub_title);
		// This runs after file_name has its final value, so it reads the asset with that same
		// name.
		setTextDisplay();


		// Get ListView object from xml
		list = findViewById(R.id.yc);

		// list is assigned after the task was started. That works because onPostExecute is posted
		// to the UI thread and cannot run until onCreate returns.
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {



			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
									long id) {
				AdCount = AdCount +1;
			}
		});

	}

	/**
	 * These static accessors take the activity explicitly. The inner tasks use them to read and
	 * replace the adapter and list fields.
	 */
	static PhraseListAdapter getAdapter(MainListview activity){

		return activity.adapter;
	}
	static DefinitionAdapter getAdapter1(MainListview activity){

		return activity.adapter1;
	}
	static ListView getList(MainListview activity){

		return activity.list;
	}
	static void setAdapter(MainListview activity, PhraseListAdapter newValue){
		activity.adapter = newValue;
	}
	static void setAdapter1(MainListview activity, DefinitionAdapter newValue){
		activity.adapter1 = newValue;
	}

	/**
	 * Builds the rows for PhraseListAdapter. getWords runs in doInBackground, off the main thread.
	 */
	class LoadWordsTask extends AsyncTask<Void,String,ArrayList<HashMap<String,String>>> {
		ArrayList<HashMap<String,String>> entries = new ArrayList<>();
		/**
		 * Built with the activity as context when the task object is created in onCreate, on the
		 * UI thread.
		 */
		ProgressDialog progressDialog = new ProgressDialog(MainListview.this);

		@Override
		protected ArrayList<HashMap<String,String>> doInBackground(Void[] params) {
			// This runs on a worker thread. file_name was fixed before execute, so the query uses
			// WordBook.
			ArrayList<PhraseItem> records = dbHelper.getWords(file_name);
			ArrayList<HashMap<String,String>> list = new ArrayList<>();
			for (int i = 0; i < records.size(); i++) {
				HashMap<String,String> map = new HashMap<>();

				// KEY_ID holds the row's position in the result as text, for example "0" for the
				// first record.
				map.put(KEY_ID, String.valueOf(i));
				map.put(KEY_TITLE, records.get(i).getName());
				map.put(KEY_DESC, records.get(i).getDesc());

				list.add(map);
			}
			return list;
		}

		@Override
		protected void onPostExecute(ArrayList<HashMap<String,String>> list) {
			// This runs on the UI thread, and the non-cancelable dialog stays up until this point,
			// or until onDestroy closes it.
			progressDialog.dismiss();
			// Stores the new adapter in the field, then reads it back to attach to the list. The
			// list then shows exactly the maps built in doInBackground.
			setAdapter(MainListview.this,new PhraseListAdapter(MainListview.this, list));
			getList(MainListview.this).setAdapter(getAdapter(MainListview.this));

		}

		@Override
		protected void onPreExecute() {
			progressDialog.setMessage("LOADING...");
			progressDialog.setIndeterminate(true);
			progressDialog.setCancelable(false);
			progressDialog.show();
			// If the activity ends before onPostExecute, onDestroy can close this recorded dialog.
			loadingDialog = progressDialog;
		}
	}
	class LoadSlangsTask extends AsyncTask<Void,String,ArrayList<HashMap<String,String>>> {
		ArrayList<HashMap<String,String>> entries = new ArrayList<>();
		ProgressDialog progressDialog = new ProgressDialog(MainListview.this);

		@Override
		protected ArrayList<HashMap<String,String>> doInBackground(Void[] params) {
			// file_name is Slangs here, set in onCreate before execute.
			ArrayList<SlangRecord> records = dbHelper.getSlangs(file_name);
			ArrayList<HashMap<String,String>> list = new ArrayList<>();
			for (int i = 0; i < records.size(); i++) {
				HashMap<String,String> map = new HashMap<>();
				// Only the first record's five fields are logged, joined together, as a sample.
				if(i==0){
					Log.e("data",records.get(i).getTitle1()+records.get(i).getOption1()+records.get(i).getOption2()+records.get(i).getOption3()+records.get(i).getOption4());
				}

				// Slang rows carry no KEY_ID, only the title and four option fields.
				map.put(KEY_TITLE1, records.get(i).getTitle1());
				map.put(KEY_Option1, records.get(i).getOption1());
				map.put(KEY_Option2, records.get(i).getOption2());
				map.put(KEY_Option3, records.get(i).getOption3());
				map.put(KEY_Option4, records.get(i).getOption4());

				list.add(map);
			}
			return list;
		}

		@Override
		protected void onPostExecute(ArrayList<HashMap<String,String>> list) {
			progressDialog.dismiss();
			// Here the list ends up showing a DefinitionAdapter, not a PhraseListAdapter.
			setAdapter1(MainListview.this,new DefinitionAdapter(MainListview.this, list));
			getList(MainListview.this).setAdapter(getAdapter1(MainListview.this));

		}

		@Override
		protected void onPreExecute() {
			progressDialog.setMessage("LOADING...");
			progressDialog.setIndeterminate(true);
			progressDialog.setCancelable(false);
			progressDialog.show();
			loadingDialog = progressDialog;
		}
	}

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
