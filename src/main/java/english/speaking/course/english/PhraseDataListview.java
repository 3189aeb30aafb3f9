/*
 * Shows the phrase rows for one phrase id, loaded from the database by a background task. onCreate
 * reads the position, table name, title and phrase id from the intent extras, and parses the asset
 * named by file_name into parallel arrays. It then starts LoadPhrasesTask, which queries
 * DbHelper.getPhrases and maps each record to a string map. On the UI thread the task installs an
 * IdiomAdapter on the list. The task reaches the list and adapter through the static accessors,
 * and keeps its dialog in loadingDialog so onDestroy can dismiss it.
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

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

@SuppressLint("NewApi")
public class PhraseDataListview extends AppCompatActivity {
	/**
	 * This field is static, so one value is shared by every instance and stays set after this
	 * screen closes.
	 */
	public static int pos;
	DbHelper dbHelper ;
	ProgressDialog loadingDialog;
	String file_name,sub_title,phrase_id;
	private String[] category = new String[1000];
	private String[] mTitle = new String[1000];
	private String[] story = new String[1000];
	private String[] textFile;
	int entryIndex = 0;
	private ListView list;
	private Context context;
	private IdiomAdapter adapter;
	// ListView Single Row Item XML Tags
	static final String KEY_ID = "id";
	static final String KEY_TITLE = "name";
	static final String KEY_ARTIST = "read";
	static final String KEY_DURATION = "bookmark";
	static final String KEY_THUMB_URL = "thumb_url";
	static final String KEY_SUBTITLE = "subname";
	static final String KEY_DESC = "desc";

	private void setTextDisplay() {


		String str = "";
		InputStream is;
		try {
			is = getAssets().open(file_name);

			int size = is.available();
			Log.i("Size", size + "***");
			// Read the entire resource into a local byte buffer.
			byte[] buffer = new byte[size];
			is.read(buffer);
			is.close();

			str = new String(buffer);
			textFile = str.split("@xyz@");

			// This is the ceiling of n / 3. Six pieces give 2 entries, and five pieces also give
			// 2, with story[1] left null.
			mTitle = new String[(textFile.length + 2) / 3];
			category = new String[(textFile.length + 2) / 3];
			story = new String[(textFile.length + 2) / 3];

			// The loop starts from the entryIndex field, which is 0 on the single call that
			// onCreate makes.
			for (; entryIndex < textFile.length; entryIndex++) {
				if (entryIndex % 3 == 0)
					mTitle[entryIndex / 3] = textFile[entryIndex];

				else if (entryIndex % 3 == 1)
					category[entryIndex / 3] = textFile[entryIndex];

				else if (entryIndex % 3 == 2)
					story[entryIndex / 3] = textFile[entryIndex];

			}

		} catch (Exception e) {
			// Errors, including an asset that does not exist for this file_name, are printed and
			// ignored.
			System.out.println("excepton occur" + e);
		}

	}


	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.H4);
		dbHelper = new DbHelper(this);
		// The extras must be present. Unlike MainListview, file_name is used exactly as passed,
		// both for the asset and for the query.
		pos = getIntent().getExtras().getInt("position");
		file_name = getIntent().getExtras().getString("file_name");
		sub_title = getIntent().getExtras().getString("title");
		phrase_id=getIntent().getExtras().getString("phrase_id");
		getSupportActionBar().setTitle(sub_title);
		setTextDisplay();

		// Get ListView object from xml
		list = findViewById(R.id.yc);
		// The task is started after the extras are read, because its doInBackground queries the
		// database with file_name and phrase_id.
		new LoadPhrasesTask().execute();
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {



			// Item clicks are received but have no effect.
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
									long id) {
			}
		});

	}

	/**
	 * The task uses these static accessors to swap the adapter and reach the list.
	 */
	static IdiomAdapter getAdapter(PhraseDataListview activity){

		return activity.adapter;
	}
	static ListView getList(PhraseDataListview activity){

		return activity.list;
	}
	static void setAdapter(PhraseDataListview activity, IdiomAdapter newValue){
		activity.adapter = newValue;
	}
	/**
	 * Builds the rows for IdiomAdapter, keyed by KEY_ID, KEY_TITLE, KEY_SUBTITLE and KEY_DESC.
	 */
	class LoadPhrasesTask extends AsyncTask<Void,String,ArrayList<HashMap<String,String>>> {
		ArrayList<HashMap<String,String>> entries = new ArrayList<>();
		/**
		 * The dialog takes the activity as context and is created along with the task in onCreate.
		 */
		ProgressDialog progressDialog = new ProgressDialog(PhraseDataListview.this);

		@Override
		protected ArrayList<HashMap<String,String>> doInBackground(Void[] params) {
			// This runs off the UI thread. Rows come from the table named by file_name, filtered
			// by phrase_id.
			ArrayList<PhraseItem> records = dbHelper.getPhrases(file_name,phrase_id);
			ArrayList<HashMap<String,String>> list = new ArrayList<>();
			for (int i = 0; i < records.size(); i++) {
				HashMap<String,String> map = new HashMap<>();

				// KEY_SUBTITLE takes getDescription and KEY_DESC takes getDesc, two separate
				// record getters.
				map.put(KEY_ID, String.valueOf(i));
				map.put(KEY_TITLE, records.get(i).getName());
				map.put(KEY_SUBTITLE, records.get(i).getDescription());
				map.put(KEY_DESC, records.get(i).getDesc());

				list.add(map);
			}
			return list;
		}

		@Override
		protected void onPostExecute(ArrayList<HashMap<String,String>> list) {
			// This runs on the UI thread. The user cannot cancel the dialog, so it closes only
			// here or in onDestroy.
			progressDialog.dismiss();
			// Stores the new adapter, then attaches the stored one to the list, which onCreate
			// assigned before this can run.
			setAdapter(PhraseDataListview.this,new IdiomAdapter(PhraseDataListview.this, list));
			getList(PhraseDataListview.this).setAdapter(getAdapter(PhraseDataListview.this));

		}

		@Override
		protected void onPreExecute() {
			progressDialog.setMessage("LOADING...");
			progressDialog.setIndeterminate(true);
			progressDialog.setCancelable(false);
			progressDialog.show();
			// If the screen closes mid-load, onDestroy can dismiss this recorded dialog.
			loadingDialog = progressDialog;
		}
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
