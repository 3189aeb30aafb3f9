/*
 * Shows a list of string maps as rows, one row per map. getView fills each row with the "name"
 * value, the "desc" value after a bold "Meaning" label, and a coloured square numbered from one.
 * The position getters read their key from the map at that position. The inflater is static, so
 * the most recently built adapter's inflater serves every instance.
 */
package english.speaking.course.english;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.amulyakhare.textdrawable.TextDrawable;

import java.util.ArrayList;
import java.util.HashMap;

public class PhraseListAdapter extends BaseAdapter
{
	private Activity activity;
	/**
	 * Each map must hold the key a getter reads; a missing key makes get return null and toString
	 * then throws.
	 */
	private ArrayList<HashMap<String, String>> items;

	/**
	 * Shared by all instances and replaced by every constructor call.
	 */
	private static LayoutInflater inflater = null;


    private int[] colors = new int[] {
            Color.parseColor("#33cc33"),
            Color.parseColor("#ab59f7"),
            Color.parseColor("#e6f81a"),
            Color.parseColor("#5eb6db"),
            Color.parseColor("#f44b17"),
            Color.parseColor("#1bf764"),
            Color.parseColor("#e4ba12"),
            Color.parseColor("#66ccff") };

	public PhraseListAdapter(Activity activity, ArrayList<HashMap<String, String>> items)
	{
		this.activity = activity;

		this.items = items;
		inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}
    /**
     * Ten colours, picked by position modulo 10, so they repeat every ten rows.
     */
    public String[] colorHexes = new String[]{"#f3a683","#f7d794","#778beb","#e77f67","#cf6a87","#786fa6", "#f8a5c2","#63cdda","#ea8685", "#596275"};

    public String getRead(int position)
	{
		return items.get(position).get("read").toString();
	}

	public String getDescription(int position)
	{
		return items.get(position).get("desc").toString();
	}

	public String getBookmark(int position)
	{
		return items.get(position).get("bookmark").toString();
	}

	public String getPlaceholder(int position)
	{
		return "abc";
	}

	public String getSubname(int position)
	{
		return items.get(position).get("subname").toString();
	}

	public String getName(int position)
	{
		return items.get(position).get("name").toString();
	}

	@Override
	public int getCount() {return items.size();}

	@Override
	public Object getItem(int pos) {return pos + 1;}

	@Override
	public long getItemId(int pos) {return pos;}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View view = convertView;
		// A recycled row is reused as is; a new one is inflated only when none is passed in.
		if (convertView == null)
			view = inflater.inflate(R.layout.A5, null);

		TextView name = view.findViewById(R.id.dc);
		TextView meaning = view.findViewById(R.id.sg);
		ImageView badge = view.findViewById(R.id.g7);

        Context c = parent.getContext();
        Typeface typeface = Typeface.createFromAsset(c.getAssets(), "Sansation-Regular.ttf");
        Typeface tyface = Typeface.createFromAsset(c.getAssets(), "Lato.ttf");

        //Build a numbered drawable; positions start from 0
		TextDrawable drawable = TextDrawable.builder().buildRect(String.valueOf(position+1), Color.parseColor(colorHexes[position % 10]));
        // For position 12 the square reads "13" on colorHexes[2].
        badge.setImageDrawable(drawable);

        name.setTypeface(typeface);
        meaning.setTypeface(tyface);

		name.setText(getName(position));
        // The description is parsed as HTML together with the label, so any tags inside it are
        // rendered rather than shown.
        meaning.setText(Html.fromHtml("<b>Meaning : </b>" + getDescription(position)));
		return view;
	}
}
