/*
 * Pages through a list of text entries passed in the "title" extra, one fragment per entry,
 * starting at the "position" extra. The static fields mTitle_list, mPager and index are shared
 * with the static MyAdapter and ArrayListFragment classes, so onCreate must set them before the
 * pager creates any page. The counter button shows "current/total" and opens a picker that jumps
 * in steps of ten, the arrow buttons move one page at a time, and the menu shares the current
 * entry as plain text.
 */
package english.speaking.course.english;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.HashMap;

public class FragmentPagerSupport extends AppCompatActivity{
	static MainActivity mainActivity;
	MyAdapter mAdapter;
	static ViewPager mPager;
	static Button index;
	String title;
	private IdiomAdapter adapter;
	private ListView list;
	DbHelper dbHelper;
	String file_name;
	private static String[] mTitle = new String[1000];
	static ArrayList<String> mTitle_list;
	private String[] textFile;
	private String[] category = new String[1000];
	private String[] story = new String[1000];
	int k=0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.q4);
		// getCount reads this list, so it must be set before setAdapter; a missing extra would
		// leave it null and make the first getCount call throw.
		mTitle_list = getIntent().getStringArrayListExtra("title");
		title = getIntent().getStringExtra("story");
		getSupportActionBar().setTitle(title);
		dbHelper = new DbHelper(this);
		// This table name is read by LoadSlangsTask when the task is constructed.
		file_name = "Slangs";
		mAdapter = new MyAdapter(getSupportFragmentManager());

		// The counter button has to be found before setAdapter, because
		// ArrayListFragment.onCreateView writes to it.
		index = findViewById(R.id.c4);
		index.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v)
			{
				show();
			}
		});
		mPager = findViewById(R.id.rd);
		mPager.setAdapter(mAdapter);
		// The default page is 1 when the extra is missing, and ViewPager clamps an index past the
		// last page to the last page.
		mPager.setCurrentItem(getIntent().getIntExtra("position",1));

		mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int position) {}

			@Override
			public void onPageSelected(int position) {
				// Pages are zero-based internally but shown one-based; for example, page 0 of 12
				// entries reads "1/12".
				index.setText((position+1)+"/"+mTitle_list.size());
			}
		});


		ImageButton previousButton = findViewById(R.id.R5);
		previousButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// At the first page this requests -1, and at the last page the next button
				// requests one past the end; ViewPager clamps both, so the arrows simply stop at
				// the ends.
				mPager.setCurrentItem(mPager.getCurrentItem()-1);

			}
		});
		ImageButton nextButton = findViewById(R.id.S5);
		nextButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				mPager.setCurrentItem(mPager.getCurrentItem()+1);
			}
		});


	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.i, menu);
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId())
		{
			case R.id.H0:
				Intent i = new Intent(Intent.ACTION_SEND);
				i.setType("text/plain");

				// The raw entry string is shared, without the Html.fromHtml conversion applied to
				// the text shown on the page.
				i.putExtra(Intent.EXTRA_TEXT, mTitle_list.get(mPager.getCurrentItem()));
				startActivity(Intent.createChooser(i, "Share via"));
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}
	public void show() 
	{
		final Dialog d = new Dialog(FragmentPagerSupport.this);
		d.setTitle("NumberPicker");
		d.setContentView(R.layout.I3);
		Button okButton = d.findViewById(R.id.j3);
		Button cancelButton = d.findViewById(R.id.k3);

		final NumberPicker picker = d.findViewById(R.id.ed);
		// The maximum is the number of whole tens; for example, 35 entries give a maximum of 3, so
		// the picker offers 0, 10, 20 and 30.
		picker.setMaxValue(mTitle_list.size()/10);
		picker.setMinValue(0);

		// These labels read 0, 10, ..., 490, and only the first max+1 of them are reachable on the
		// wheel.
		String contents[] = new String[50];
		for(int i=0;i<50;i++)
		{
			contents[i] = Integer.toString(i*10);
		}
		picker.setWrapSelectorWheel(false);
		picker.setDisplayedValues(contents);
		
		okButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v)
			{
				d.dismiss();
				// The picker value is converted back to a page index; for example, choosing "20"
				// gives value 2, which goes to page 20.
				mPager.setCurrentItem(picker.getValue()*10);				
			}
		});
		cancelButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) 
			{
				d.dismiss();					
			}
		});
		d.show();

	}
    public static class MyAdapter extends FragmentPagerAdapter {
        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // One page per entry, read from the shared static list on each call.
            return mTitle_list.size();
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls getItem only when it has no fragment for a position yet,
            // and the position is stored in the arguments so it survives re-creation.
            return ArrayListFragment.newInstance(position);
        }

    }

    public static class ArrayListFragment extends Fragment {
        int mNum;

        /**
         * Create a new instance, providing "num"
         * as an argument.
         */
        static ArrayListFragment newInstance(int num) {
        	ArrayListFragment f = new ArrayListFragment();

            // Supply num input as an argument.
            Bundle args = new Bundle();
            args.putInt("num", num);
            f.setArguments(args);

            return f;
        }

        /**
         * When creating, retrieve this instance's number from its arguments.
         */
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Without arguments this fragment falls back to entry 1.
            mNum = getArguments() != null ? getArguments().getInt("num") : 1;

        }
        /**
         * Shows the entry for this page's number and updates the
         * page index on the button.
         */
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                Bundle savedInstanceState) {
            View v = inflater.inflate(R.layout.y5, container, false);
            TextView tv = v.findViewById(R.id.qd);
            // mNum indexes the shared list. Html.fromHtml parses the markup, and toString drops
            // the styling so the view gets plain trimmed text.
            tv.setText(Html.fromHtml(mTitle_list.get(mNum)).toString().trim());
            // The counter uses the pager's current item rather than mNum, because the adapter also
            // builds the pages next to the one on screen.
            index.setText((mPager.getCurrentItem()+1)+"/"+mTitle_list.size());
            return v;
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);

        }
    }
	/**
	 * Map keys for the rows built by LoadSlangsTask.
	 */
	static final String KEY_TITLE = "title";
	static final String KEY_Option1 = "option1";
	static final String KEY_Option2 = "option2";
	static final String KEY_Option3 = "option3";
	static final String KEY_Option4 = "option4";
	static final String KEY_THUMB_URL = "thumb_url";



	class LoadSlangsTask extends AsyncTask<Void, String, ArrayList<HashMap<String, String>>>
	{
		ArrayList<HashMap<String, String>> results = new ArrayList<HashMap<String, String>>();
		ProgressDialog progressDialog = new ProgressDialog(FragmentPagerSupport.this);
		/**
		 * This query runs in a field initializer, so it happens when the task is constructed, on
		 * the constructing thread, using the file_name set in onCreate.
		 */
		ArrayList<SlangRecord> items = dbHelper.getSlangs(file_name);
		protected ArrayList<HashMap<String, String>> doInBackground(Void... params)
		{
			ArrayList<HashMap<String, String>> map1 = new ArrayList<HashMap<String, String>>();
			for(int i = 0; i <items.size(); i++)
			{
				HashMap<String, String> map = new HashMap<String, String>();
				map.put(KEY_TITLE, items.get(i).getTitle());
				map.put(KEY_Option1, items.get(i).getOption1());
				map.put(KEY_Option2, items.get(i).getOption2());
				map.put(KEY_Option3, items.get(i).getOption3());
				map.put(KEY_Option4, items.get(i).getOption4());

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
			// Wraps the rows in an IdiomAdapter and sets it on the ListView through the static
			// accessors below.
			assignAdapter(FragmentPagerSupport.this, new IdiomAdapter(FragmentPagerSupport.this, result));
			//store result into ListView
			getListView(FragmentPagerSupport.this).setAdapter(getAdapter(FragmentPagerSupport.this));
		}

	}
	/**
	 * These static accessors let LoadSlangsTask read and replace the activity's private adapter
	 * and list.
	 */
	static IdiomAdapter getAdapter(final FragmentPagerSupport activity){
		return activity.adapter;
	}
	static ListView getListView(final FragmentPagerSupport activity){
		return activity.list;
	}
	static void assignAdapter(final FragmentPagerSupport activity, final IdiomAdapter adapter){
		activity.adapter = adapter;
	}


}
