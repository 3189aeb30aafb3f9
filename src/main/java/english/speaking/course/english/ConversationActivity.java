/*
 * Shows a list of phrase entries for one section, chosen by the "position" and "sub_position"
 * extras, and opens TopicDescription with the name and description of the tapped entry. onCreate
 * puts a table name into file_name and starts one of four AsyncTasks. Each of those tasks reads
 * PhraseItem rows from DbHelper in doInBackground and turns each row into a map keyed by KEY_ID,
 * KEY_TITLE and KEY_DESC. In onPostExecute it builds a PhraseListAdapter and sets it on the
 * ListView through the static accessors. The tasks share file_name, sub_pos and loadingDialog with
 * the activity, and onDestroy dismisses whichever dialog was stored last.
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

import java.util.ArrayList;
import java.util.HashMap;

@SuppressLint("NewApi")
public class ConversationActivity extends AppCompatActivity{
	/**
	 * pos picks the section family and sub_pos the entry within it; both come from intent extras,
	 * and a missing int extra reads as 0.
	 */
	public int pos,sub_pos;
	private PhraseListAdapter adapter;
	private ListView list;
	DbHelper dbHelper;
	/**
	 * Set in onPreExecute by the tasks started from onCreate, so that onDestroy can dismiss a
	 * dialog that is still showing.
	 */
	ProgressDialog loadingDialog;
	String file_name,packgroupid,packid;
	private String[] textFile;
	private String[] category = new String[1000];
	private String[] mTitle = new String[1000];
	private String[] story = new String[1000];
	int k=0;
	/**
	 * Keys of each row map; the tasks in this activity fill only KEY_ID, KEY_TITLE and KEY_DESC.
	 */
	static final String KEY_ID = "id";
	static final String KEY_TITLE = "name";
	static final String KEY_SUBTITLE = "subname";
	static final String KEY_THUMB_URL = "thumb_url";
	static final String KEY_DURATION = "bookmark";
	static final String KEY_DESC = "desc";
	static final String KEY_ARTIST = "read";
	private Context context;
	private static final String TAG = "Main4Activity";
	/**
	 * Counts list taps for this activity instance; here it is only logged.
	 */
	int AdCount;
	String sub_title;
	/**
	 * LoadTopicTask uses the entry at index sub_pos as its category filter, so inserting or
	 * reordering names changes which topic a given sub_position loads.
	 */
	public String[] Topicname = { "Trips & Vacations","Eating Related Topics",
			"Family and Friends","Talking about Kids",
			"Daily Life","Sports, Music, and Events",
			"US Holiday","Nature"
			,"School","Shopping",
			"Special Days","Work Related",};
	private String AD_UNIT_ID;

	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.b3);
		dbHelper = new DbHelper(this);
		// getExtras() must not be null. Example: pos 1400 with sub_pos 2 sets "B3" and runs
		// LoadFileTask, while pos 1400 with sub_pos 4 matches no branch, so no task runs and the
		// list never gets an adapter.
		pos = getIntent().getExtras().getInt("position");
		sub_pos = getIntent().getExtras().getInt("sub_position");
		sub_title = getIntent().getExtras().getString("title");
		// file_name must be assigned before each `new ...Task().execute()`. The task's
		// doInBackground queries with file_name and sub_pos, so reordering these lines would query
		// with the old or null value.
		if(pos==17)
		{
			file_name = "SelfPractice";
			new LoadFileTask().execute();
		}
		// The checks below are separate ifs rather than else-if, but their conditions never
		// overlap, so at most one task starts.
		if(pos==1800)
		{
			// This section is filtered by category name, and LoadTopicTask takes that name from
			// Topicname[sub_pos].
			file_name = "TopicPractice";
			new LoadTopicTask().execute();
		}

		if(pos==20)
		{
			file_name = "dialogs";
			new LoadFileTask().execute();
		}
		if(pos==2800)
		{
			file_name = "Stories";
			// Stories are filtered by a one-based story number derived from sub_pos inside
			// LoadStoryTask.
			new LoadStoryTask().execute();
		}
		if(pos==2400)
		{
			// pos 2400 and pos 2500 share LoadTopicWiseTask and differ only in the table name held
			// in file_name.
			file_name = "TopicWiseOne";
			new LoadTopicWiseTask().execute();
		}
		if(pos==2500)
		{
			file_name = "TopicWiseTwo";
			new LoadTopicWiseTask().execute();
		}
		// For pos 1400, 1500 and 1600, sub_pos picks a numbered table: for example, 1500 with
		// sub_pos 1 gives "I2". pos 1500 covers only sub_pos 0 to 2.
		if(pos==1400&&sub_pos==0)
		{
			file_name = "B1";
			new LoadFileTask().execute();
		}
		if(pos==1400&&sub_pos==1)
		{
			file_name = "B2";
			new LoadFileTask().execute();
		}
		if(pos==1400&&sub_pos==2)
		{
			file_name = "B3";
			new LoadFileTask().execute();
		}
		if(pos==1400&&sub_pos==3)
		{
			file_name = "B4";
			new LoadFileTask().execute();
		}
		if(pos==1500&&sub_pos==0)
		{
			file_name = "I1";
			new LoadFileTask().execute();
		}
		if(pos==1500&&sub_pos==1)
		{
			file_name = "I2";
			new LoadFileTask().execute();
		}
		if(pos==1500&&sub_pos==2)
		{
			file_name = "I3";
			new LoadFileTask().execute();
		}
		if(pos==1600&&sub_pos==0)
		{
			file_name = "A1";
			new LoadFileTask().execute();
		}
		if(pos==1600&&sub_pos==1)
		{
			file_name = "A2";
			new LoadFileTask().execute();
		}
		if(pos==1600&&sub_pos==2)
		{
			file_name = "A3";
			new LoadFileTask().execute();
		}
		if(pos==1600&&sub_pos==3)
		{
			file_name = "A4";
			new LoadFileTask().execute();
		}

		// execute() returns at once, so this setup runs before any data arrives.
		getSupportActionBar().setTitle(sub_title);
		// list is assigned after the tasks start, which still works because onPostExecute is
		// posted to the main thread and so cannot run until onCreate has returned.
		list = findViewById(R.id.yc);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener()
		                            {
			                            public void onItemClick(AdapterView<?> parent, View view, final int position, long id)
			                            {
				                            AdCount++;
				                            Log.e("AdCount",String.valueOf(AdCount));
				                            Intent intent = new Intent(ConversationActivity.this, TopicDescription.class);
				                            // Only sections 1800 and 2500 forward a "position"
				                            // extra; every other section starts TopicDescription
				                            // without one.
				                            if(pos==1800)
				                            {
					                            intent.putExtra("position",1800);
				                            }
				                            if(pos==2500)
				                            {
					                            intent.putExtra("position",2500);	                                      }


				                            // Rows exist only once an adapter is set, so the
				                            // adapter is non-null here and position indexes the
				                            // same result list that is on screen.
				                            intent.putExtra("title",getAdapter(ConversationActivity.this).getName(position));
				                            intent.putExtra("des",getAdapter(ConversationActivity.this).getDescription(position));
				                            startActivity(intent);

			                            }
		                            }
		);


	}
	/**
	 * These static accessors let the inner task classes read and replace the activity's private
	 * adapter and list.
	 */
	static PhraseListAdapter getAdapter(final ConversationActivity activity)
	{
		return activity.adapter;
	}
	static ListView getListView(final ConversationActivity activity)
	{
		return activity.list;
	}
	static void assignAdapter(final ConversationActivity activity, final PhraseListAdapter adapter)
	{
		activity.adapter = adapter;
	}
	/**
	 * Loads a section by file_name. doInBackground reads items from dbHelper, off the main thread,
	 * and turns each PhraseItem into a map. An empty result gives an empty list.
	 */
	class LoadFileTask extends AsyncTask<Void, String, ArrayList<HashMap<String, String>>>
	{
		ArrayList<HashMap<String, String>> results = new ArrayList<HashMap<String, String>>();
		ProgressDialog progressDialog = new ProgressDialog(ConversationActivity.this);
		protected ArrayList<HashMap<String, String>> doInBackground(Void... params)
		{
			// file_name is read on the background thread, so it must not change between execute()
			// and this call.
			ArrayList<PhraseItem> items = dbHelper.getPhrases(file_name);
			ArrayList<HashMap<String, String>> map1 = new ArrayList<HashMap<String, String>>();
			for(int i = 0; i <items.size(); i++)
			{
				HashMap<String, String> map = new HashMap<String, String>();
				// KEY_ID holds the row's position in this result rather than a value from
				// PhraseItem; for example, the third item gets "2".
				map.put(KEY_ID, String.valueOf(i));
				map.put(KEY_TITLE, items.get(i).getName());
				map.put(KEY_DESC, items.get(i).getDescription());

				map1.add(map);
			}
			return map1;
		}
		/**
		 * The dialog cannot be cancelled, so the screen stays blocked until onPostExecute or
		 * onDestroy dismisses it.
		 */
		protected void onPreExecute()
		{
			progressDialog.setMessage("LOADING...");
			progressDialog.setIndeterminate(true);
			progressDialog.setCancelable(false);
			progressDialog.show();
			loadingDialog = progressDialog;
		}
		@Override
		protected void onPostExecute(ArrayList<HashMap<String, String>> result)
		{
			progressDialog.dismiss();
			// Each completed load builds a fresh adapter that replaces any previous one.
			assignAdapter(ConversationActivity.this, new PhraseListAdapter(ConversationActivity.this, result));
			//store result into ListView
			getListView(ConversationActivity.this).setAdapter(getAdapter(ConversationActivity.this));
		}

	}

	class LoadPackTask extends AsyncTask<Void, String, ArrayList<HashMap<String, String>>>
	{
		ArrayList<HashMap<String, String>> results = new ArrayList<HashMap<String, String>>();
		ProgressDialog progressDialog = new ProgressDialog(ConversationActivity.this);
		/**
		 * This query runs in a field initializer, so it happens when the task is constructed, on
		 * the constructing thread; file_name, packgroupid and packid must already be set at that
		 * point.
		 */
		ArrayList<PhraseItem> items = dbHelper.getPackPhrases(file_name,packgroupid,packid);
		protected ArrayList<HashMap<String, String>> doInBackground(Void... params)
		{
			ArrayList<HashMap<String, String>> map1 = new ArrayList<HashMap<String, String>>();
			for(int i = 0; i <items.size(); i++)
			{
				HashMap<String, String> map = new HashMap<String, String>();
				map.put(KEY_ID, String.valueOf(i));
				map.put(KEY_TITLE, items.get(i).getName());
				map.put(KEY_DESC, items.get(i).getDescription());

				map1.add(map);
			}
			return map1;
		}
		protected void onPreExecute()
		{
			progressDialog.setMessage("LOADING...");
			progressDialog.setIndeterminate(true);
			progressDialog.setCancelable(false);
			progressDialog.show();
		}
		@Override
		protected void onPostExecute(ArrayList<HashMap<String, String>> result)
		{
			progressDialog.dismiss();
			assignAdapter(ConversationActivity.this, new PhraseListAdapter(ConversationActivity.this, result));
			//store result into ListView
			getListView(ConversationActivity.this).setAdapter(getAdapter(ConversationActivity.this));
		}

	}
	/**
	 * Filters by the category name Topicname[sub_pos]. A sub_pos outside 0..11 throws
	 * ArrayIndexOutOfBoundsException in doInBackground.
	 */
	class LoadTopicTask extends AsyncTask<Void, String, ArrayList<HashMap<String, String>>>
	{
		ArrayList<HashMap<String, String>> results = new ArrayList<HashMap<String, String>>();
		ProgressDialog progressDialog = new ProgressDialog(ConversationActivity.this);
		protected ArrayList<HashMap<String, String>> doInBackground(Void... params)
		{
			ArrayList<PhraseItem> items = dbHelper.getTopicPhrases(file_name,Topicname[sub_pos]);
			ArrayList<HashMap<String, String>> map1 = new ArrayList<HashMap<String, String>>();
			for(int i = 0; i <items.size(); i++)
			{
				HashMap<String, String> map = new HashMap<String, String>();
				map.put(KEY_ID, String.valueOf(i));
				map.put(KEY_TITLE, items.get(i).getName());
				map.put(KEY_DESC, items.get(i).getDescription());

				map1.add(map);
			}
			return map1;
		}
		protected void onPreExecute()
		{
			progressDialog.setMessage("LOADING...");
			progressDialog.setIndeterminate(true);
			progressDialog.setCancelable(false);
			progressDialog.show();
			loadingDialog = progressDialog;
		}
		@Override
		protected void onPostExecute(ArrayList<HashMap<String, String>> result)
		{
			progressDialog.dismiss();
			assignAdapter(ConversationActivity.this, new PhraseListAdapter(ConversationActivity.this, result));
			//store result into ListView
			getListView(ConversationActivity.this).setAdapter(getAdapter(ConversationActivity.this));
		}

	}
	class LoadStoryTask extends AsyncTask<Void, String, ArrayList<HashMap<String, String>>>
	{
		ArrayList<HashMap<String, String>> results = new ArrayList<HashMap<String, String>>();
		ProgressDialog progressDialog = new ProgressDialog(ConversationActivity.this);
		protected ArrayList<HashMap<String, String>> doInBackground(Void... params)
		{
			// Story numbers are one-based: sub_pos 0 queries story "1" and sub_pos 4 queries story
			// "5".
			ArrayList<PhraseItem> items = dbHelper.getStoryPhrases(file_name,String.valueOf(sub_pos+1));
			ArrayList<HashMap<String, String>> map1 = new ArrayList<HashMap<String, String>>();
			for(int i = 0; i <items.size(); i++)
			{
				HashMap<String, String> map = new HashMap<String, String>();
				map.put(KEY_ID, String.valueOf(i));
				map.put(KEY_TITLE, items.get(i).getName());
				map.put(KEY_DESC, items.get(i).getDescription());

				map1.add(map);
			}
			return map1;
		}
		protected void onPreExecute()
		{
			progressDialog.setMessage("LOADING...");
			progressDialog.setIndeterminate(true);
			progressDialog.setCancelable(false);
			progressDialog.show();
			loadingDialog = progressDialog;
		}
		@Override
		protected void onPostExecute(ArrayList<HashMap<String, String>> result)
		{
			progressDialog.dismiss();
			assignAdapter(ConversationActivity.this, new PhraseListAdapter(ConversationActivity.this, result));
			//store result into ListView
			getListView(ConversationActivity.this).setAdapter(getAdapter(ConversationActivity.this));
		}

	}
	class LoadTopicWiseTask extends AsyncTask<Void, String, ArrayList<HashMap<String, String>>>
	{
		ArrayList<HashMap<String, String>> results = new ArrayList<HashMap<String, String>>();
		ProgressDialog progressDialog = new ProgressDialog(ConversationActivity.this);
		protected ArrayList<HashMap<String, String>> doInBackground(Void... params)
		{
			// sub_pos is passed as a plain int, unlike the string filters used by the topic and
			// story tasks.
			ArrayList<PhraseItem> items = dbHelper.getTopicWisePhrases(file_name,sub_pos);
			ArrayList<HashMap<String, String>> map1 = new ArrayList<HashMap<String, String>>();
			for(int i = 0; i <items.size(); i++)
			{
				HashMap<String, String> map = new HashMap<String, String>();
				map.put(KEY_ID, String.valueOf(i));
				map.put(KEY_TITLE, items.get(i).getName());
				map.put(KEY_DESC, items.get(i).getDescription());

				map1.add(map);
			}
			return map1;
		}
		protected void onPreExecute()
		{
			progressDialog.setMessage("LOADING...");
			progressDialog.setIndeterminate(true);
			progressDialog.setCancelable(false);
			progressDialog.show();
			loadingDialog = progressDialog;
		}
		@Override
		protected void onPostExecute(ArrayList<HashMap<String, String>> result)
		{
			progressDialog.dismiss();
			assignAdapter(ConversationActivity.this, new PhraseListAdapter(ConversationActivity.this, result));
			//store result into ListView
			getListView(ConversationActivity.this).setAdapter(getAdapter(ConversationActivity.this));
		}

	}






	/**
	 * onPause and onResume only forward to the superclass.
	 */
	@Override
    public void onPause(){
        super.onPause();
    }
    @Override
    public void onResume(){
        super.onResume();
    }
	@Override
	protected void onDestroy()
	{
		// A load still running must not leave its dialog on a destroyed screen.
		if (loadingDialog != null) loadingDialog.dismiss();
		super.onDestroy();
	}
}
