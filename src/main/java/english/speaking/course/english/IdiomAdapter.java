/*
 * Feeds a list view from a list of string maps, one map per row, shown through the name, subname
 * and desc keys. getView inflates or reuses a row layout and builds three numbered, labelled HTML
 * strings. Before display it turns escaped apostrophes and **newline** markers into plain text,
 * then sets a title font and a body font.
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
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class IdiomAdapter extends BaseAdapter {
    private Activity activity;
    private ArrayList<HashMap<String, String>> items;
    private int[] colors = new int[]{

            Color.parseColor("#33cc33"),

            Color.parseColor("#ab59f7"),

            Color.parseColor("#e6f81a"),

            Color.parseColor("#5eb6db"),

            Color.parseColor("#f44b17"),
            Color.parseColor("#1bf764"),

            Color.parseColor("#e4ba12"),
            Color.parseColor("#66ccff")
    };
    /**
     * Because the inflater is static, all instances share one, and each constructor replaces it.
     */
    private static LayoutInflater inflater = null;

    public IdiomAdapter(Activity a, ArrayList<HashMap<String, String>> p) {
        activity = a;
        items = p;
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // It returns the one-based row number rather than the row map, so position 0 gives 1.
        return position + 1;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
   public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;

        if (vi == null)
            vi = inflater.inflate(R.layout.B5, null);


        TextView name = vi.findViewById(R.id.dc); // title
        TextView subname = vi.findViewById(R.id.sg);
        TextView desc = vi.findViewById(R.id.z4);


        Typeface tf = Typeface.createFromAsset(activity.getAssets(),
                "Sansation-Regular.ttf");

        // Both fonts are created from assets on every call to getView.
        Typeface tf1 = Typeface.createFromAsset(activity.getAssets(),
                "Lato.ttf");

        // Positions are zero-based while the shown numbering starts at 1, e.g. position 0 is
        // displayed as "1. ".
        // The label depends on the shared PhraseDataListview.pos: exactly 2100 gives "Idiom : ", any
        // other value gives "Verb : ".
        String oname = (position + 1) + ". "+ "<b>" + ((PhraseDataListview.pos == 2100)?"Idiom : ":"Verb : ") + "</b> " + getName(position);
      // The meaning gets a red label, and its **newline** markers become spaces when the text is
      // set.
      String osubname =  "<font color=\"#e51c23\"><b>Meaning : </b></font> " + getSubname(position);
       // Both the double-escaped &amp;#039; and the plain &#039; become an apostrophe before
       // parsing, since Html.fromHtml would otherwise show the first as the literal text &#039;.
       String oread = "<font color=\"#5677fc\"><b>Example : </b> </font>"+ getDesc(position).replace("&amp;#039;","'").replace("&#039;","'");


        name.setText(Html.fromHtml(oname));
        subname.setText(Html.fromHtml(osubname.replace("**newline**", " ")));
        // **newline**o is replaced before plain **newline**, so a marker followed by o drops that
        // o: "A**newline**oB" becomes "A B", while the reverse order would keep the o.
        desc.setText(Html.fromHtml(oread.replace("**newline**o", " ").replace("**newline**", " ")));

        // The title uses the Sansation face and the two body views use Lato.
        name.setTypeface(tf);
        subname.setTypeface(tf1);
        desc.setTypeface(tf1);

        return vi;
    }

    public String getRead(int position) {
        return items.get(position).get("read").toString();

    }

    public String getDesc(int position) {
        // A missing key makes toString throw NullPointerException, as with each getter here.
        return items.get(position).get("desc").toString();

    }

    public String getBookmark(int position) {
        return items.get(position).get("bookmark").toString();

    }

    public String getPlaceholder(int position) {
        return "abc";

    }

    public String getSubname(int position) {
        return items.get(position).get("subname").toString();

    }

    public String getName(int position) {
        return items.get(position).get("name").toString();

    }


}
