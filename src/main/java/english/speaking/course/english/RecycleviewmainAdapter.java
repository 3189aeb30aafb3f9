/*
 * Binds a list of Album values to cards in a RecyclerView and turns a tap into an Intent for
 * another screen. Each holder sets its click listener once and asks for its adapter position only
 * at click time, so a recycled card opens whichever album it currently shows. open maps that
 * position to a target activity and its extras, adds the album's name as the title, and starts it
 * through the stored context.
 */
package english.speaking.course.english;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The home grid's cards: each album's cover and title. A tap opens the album's section; the
 * headers at positions 0, 4 and 7 open nothing.
 */
public class RecycleviewmainAdapter extends RecyclerView.Adapter<RecycleviewmainAdapter.MyViewHolder> {
    /**
     * The context used both to build the Intents and to start the activities.
     */
    private Context mContext;
    private List<Album> albumList;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView thumbnail;

        public MyViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.name);
            thumbnail = view.findViewById(R.id.thumbnail);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition returns -1 (NO_POSITION) while the item is being removed
                    // or rebound. That value falls to the default branch, so nothing opens.
                    open(getAdapterPosition());
                }
            });
        }
    }

    public RecycleviewmainAdapter(Context mContext, List<Album> albumList) {
        this.mContext = mContext;
        this.albumList = albumList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false uses the parent's layout params but leaves attaching the card to the
        // RecyclerView.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.album_card, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        Album album = albumList.get(position);
        holder.title.setText(album.getName());
        holder.thumbnail.setImageResource(album.getThumbnail());
    }

    @Override
    public int getItemCount() {
        return albumList.size();
    }

    private void open(int position) {
        Intent intent;
        switch (position) {
            case 1:
                // Positions 1 and 2 open the same data screen, with different position codes and
                // table names.
                intent = phraseData(2100, "Idioms");
                break;
            case 2:
                intent = phraseData(2200, "PhraseVerbs");
                break;
            case 3:
                intent = new Intent(mContext, PhraseListview.class);
                // The position and sub_position extras are fixed here, whatever card was tapped.
                intent.putExtra("position", 3);
                intent.putExtra("sub_position", 0);
                break;
            case 5:
            case 6:
                intent = new Intent(mContext, MainListview.class);
                intent.putExtra("position", position);
                break;
            case 8:
            case 9:
            case 10:
                intent = new Intent(mContext, ConversationActivity.class);
                // Positions 8, 9 and 10 map to 1400, 1500 and 1600; for example, 9 gives 1400 + 1
                // * 100.
                intent.putExtra("position", 1400 + (position - 8) * 100);
                intent.putExtra("sub_position", 0);
                break;
            default:
                // Every unlisted position returns here, including any index past 10, so no title
                // is read for it.
                return;
        }
        // For any mapped position, the list must hold at least position + 1 albums, or get throws.
        intent.putExtra("title", albumList.get(position).getName());
        mContext.startActivity(intent);
    }

    private Intent phraseData(int position, String fileName) {
        Intent intent = new Intent(mContext, PhraseDataListview.class);
        intent.putExtra("position", position);
        intent.putExtra("file_name", fileName);
        // Every data screen opened here starts at phrase_id "1", sent as a string.
        intent.putExtra("phrase_id", "1");
        return intent;
    }
}
