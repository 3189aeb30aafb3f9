package english.speaking.course.english;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.amulyakhare.textdrawable.TextDrawable;

import java.util.ArrayList;

/**
 * The ArrayAdapter and ViewHolder used to put
 * the topics into a list
 */
public class TopicArrayAdapter extends ArrayAdapter<TopicItem> {
    // Declare Variables
    private Context context;
    /**
     * The same list handed to super; getView reads each row from it by position.
     */
    private ArrayList<TopicItem> items;
    private int layoutId;

    private Integer[] colorResIds =  new Integer[15];

    int tintResIds[] = new int[]{R.color.z0,R.color.B0,R.color.C0,R.color.D0,R.color.E0,R.color.F0,R.color.G0,R.color.H0,R.color.I0,R.color.A0,R.color.z0,R.color.B0,R.color.C0,R.color.D0,R.color.E0,R.color.F0,R.color.G0,R.color.H0,R.color.I0,R.color.A0};
    /**
     * Ten entries; a row uses the entry at position % 10.
     */
    public String[] hexColors = new String[]{"#f3a683","#f7d794","#778beb","#e77f67","#cf6a87","#786fa6", "#f8a5c2","#63cdda","#ea8685", "#596275"};

    /**
     * Constructor accepting three params
     * @param context the current context
     * @param layoutId the id of the layout (should use custom)
     * @param items the entries to show
     */
    public TopicArrayAdapter(Context context, int layoutId, ArrayList<TopicItem> items){
        super(context, layoutId, items);
        // Used to inflate every new row, so it must be a layout that has the ids looked up in
        // getView.
        this.layoutId = layoutId;
        // Must be an Activity, because getView casts it to get the layout inflater.
        this.context = context;
        this.items = items;

        this.colorResIds[0] = R.color.Z4;
        this.colorResIds[1] = R.color.T7 ;
        this.colorResIds[2] = R.color.n6 ;
        this.colorResIds[3] = R.color.d4 ;
        this.colorResIds[4] = R.color.P6 ;
        this.colorResIds[5] = R.color.P3 ;
        this.colorResIds[6] = R.color.x4 ;
        this.colorResIds[7] = R.color.n5 ;
        this.colorResIds[8] = R.color.Z5 ;
        this.colorResIds[9] = R.color.P6 ;
        this.colorResIds[10] = R.color.L5 ;
        this.colorResIds[11] = R.color.F7 ;
        this.colorResIds[12] = R.color.A3;
        this.colorResIds[13] = R.color.r7 ;
        this.colorResIds[14] = R.color.B6;

    }
    /**
     * The getView method is called by Android to
     * build each row view of the list.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Declare View
        View rowView = convertView;
        // Declare ViewHolder
        ViewHolder viewHolder = null;

        // Check if View already exists
        if (rowView == null) {
            // Get the LayoutInflater
            LayoutInflater inflater =
                    ((Activity)context).getLayoutInflater();

            // Inflate the rowView
            rowView = inflater.inflate(layoutId, parent, false);

            // Create new ViewHolder
            viewHolder = new ViewHolder();

            // Find the TextView
            viewHolder.titleView = rowView
                    .findViewById(R.id.mh);

            // Find the TextView
            viewHolder.subtitleView = rowView
                    .findViewById(R.id.sg);

            viewHolder.iconView = rowView.findViewById(R.id.g7);

            viewHolder.cardView = rowView.findViewById(R.id.w3);

            // Set the ViewHolder to the rowView
            rowView.setTag(viewHolder);
        } else {
            // A reused row keeps the ViewHolder stored in its tag when it was first inflated, so
            // lookups are skipped.
            viewHolder = (ViewHolder) convertView.getTag();
        }

        /* Get the current entry from the ArrayList
         * with the current position */
        TopicItem currentItem = this.items.get(position);


        // Set title and subtitle

        viewHolder.titleView.setText(currentItem.getTitle());
        viewHolder.subtitleView.setText(currentItem.getSubtitle());

        //Build a numbered drawable; positions start from 0
        TextDrawable drawable = TextDrawable.builder().buildRect(String.valueOf(position+1), Color.parseColor(hexColors[position % 10]));
        // The badge is rebuilt on every bind, because a reused row may have shown another
        // position.
        viewHolder.iconView.setImageDrawable(drawable);

        // Both fonts are loaded from assets again on every bind, reused rows included.
        Typeface typeface = Typeface.createFromAsset(parent.getContext().getAssets(), "Sansation-Regular.ttf");
        Typeface tyface = Typeface.createFromAsset(parent.getContext().getAssets(), "Roboto-Regular.ttf");

        viewHolder.titleView.setTypeface(typeface);
        viewHolder.subtitleView.setTypeface(tyface);

        return rowView;
    }
    /**
     * The ViewHolder design-pattern is used for speeding
     * up the process of filling the specified ListView
     * (by the ArrayAdapter and getView-Method)
     */
    static class ViewHolder {
        TextView titleView;
        TextView subtitleView;
        ImageView iconView;
        CardView cardView;
    }


}
