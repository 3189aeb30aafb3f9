/*
 * Feeds a list view from a list of string maps, one map per row. getView inflates or reuses a row
 * layout and fills five TextViews with HTML built from the row's title1 and option1 to option4
 * entries. It then applies the Lato font to the four option views, and each getter looks up one
 * key in the row map at the given position.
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

public class DefinitionAdapter extends BaseAdapter {
    private Activity activity;
    /**
     * The rows are kept by reference, and each map must hold every key the getters read.
     */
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

    public DefinitionAdapter(Activity a, ArrayList<HashMap<String, String>> p) {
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
        // A recycled convertView skips inflation, and every text and font it shows is set again
        // below.
        if (vi == null)
            vi = inflater.inflate(R.layout.a6, null);
        TextView title1 = vi.findViewById(R.id.mh); // title
        TextView option1 = vi.findViewById(R.id.sg);
        TextView option2 = vi.findViewById(R.id.l5);
        TextView option3 = vi.findViewById(R.id.j5);
        TextView option4 = vi.findViewById(R.id.ug);

        // Both fonts are created from assets on every call to getView.
        Typeface tf = Typeface.createFromAsset(activity.getAssets(),
                "Oswald-Bold.ttf");
        Typeface tf1 = Typeface.createFromAsset(activity.getAssets(),
                "Lato.ttf");

        // For position 2 with title1 "Abate" this builds "<b>3: Abate</b>", and because map values
        // go through Html.fromHtml, any markup inside them is rendered.
        String otitle1 = "<b>" + String.valueOf(position + 1) + ": " + getTitle1(position) + "</b>";
        String ooption1 = "<font color=\"#5677fc\"><b>Defination : </b> </font>" + getOption1(position);
        String ooption3 = "<font color=\"#5677fc\"><b>Etmology : </b> </font>" + getOption3(position);
        String ooption4 = "<font color=\"#5677fc\"><b>Synonyms : </b> </font>" + getOption4(position);

        title1.setText(Html.fromHtml(otitle1));
        option1.setText(Html.fromHtml(ooption1));
        // option2 is shown without a label prefix.
        option2.setText(Html.fromHtml(getOption2(position)));
        option3.setText(Html.fromHtml(ooption3));
        option4.setText(Html.fromHtml(ooption4));


        option1.setTypeface(tf1);
        option2.setTypeface(tf1);
        option3.setTypeface(tf1);
        option4.setTypeface(tf1);

        return vi;
    }
public String getTitle1(int position) {
    // HashMap.get returns null for a missing key, and calling toString on that throws
    // NullPointerException; the same holds for each getter below.
    return items.get(position).get("title1").toString();
}
    public String getRead(int position) {
        return items.get(position).get("read").toString();

    }

    public String getBookmark(int position) {
        return items.get(position).get("bookmark").toString();

    }

    public String getPlaceholder(int position) {
        // It returns a constant whatever the position.
        return "abc";

    }

    public String getOption2(int position) {
        return items.get(position).get("option2").toString();


    }

    public String getOption3(int position) {
        return items.get(position).get("option3").toString();


    }

    public String getOption4(int position) {
        return items.get(position).get("option4").toString();


    }

    public String getOption1(int position) {
        return items.get(position).get("option1").toString();


    }


}
