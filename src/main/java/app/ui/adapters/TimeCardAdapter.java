/*
 * Shows a list of time strings as cards, each with an icon. The first card, or every card once
 * repeating is set, gets the schedule icon, and the other cards get the frequency icon.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teldabex.sqedit.R;

import java.util.ArrayList;

public class TimeCardAdapter extends RecyclerView.Adapter<TimeCardAdapter.TimeCardViewHolder> {
    ArrayList<String> times;
    private Context context;
    /**
     * Starts false; setRepeating does not notify the adapter, so only rows bound afterwards use
     * the new value unless the caller refreshes the list.
     */
    private boolean repeating;

    public TimeCardAdapter(ArrayList<String> times, Context context) {
        this.times = times;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(TimeCardViewHolder holder, int position) {
        // The icon depends on getAdapterPosition while the text uses position. With repeating
        // false, row 0 shows ic_schedule and rows 1 and up show ic_frequency; with repeating true,
        // every row takes the else branch and shows ic_schedule.
        if (holder.getAdapterPosition() != 0 && !repeating) {
            if (!repeating) {
                holder.icon.setImageResource(R.drawable.ic_frequency);
            }
        } else {
            holder.icon.setImageResource(R.drawable.ic_schedule);
        }
        holder.timeText.setText(times.get(position));
    }

    @Override
    public TimeCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.time_card_item, parent, false);
        return new TimeCardViewHolder(v);
    }

    public void setRepeating(boolean repeating) {
        this.repeating = repeating;
    }

    @Override
    public int getItemCount() {
        return times.size();
    }

    class TimeCardViewHolder extends RecyclerView.ViewHolder {
        TextView timeText;
        ImageView icon;

        public TimeCardViewHolder(View itemView) {
            super(itemView);
            timeText = (TextView) itemView.findViewById(R.id.tv_card_time);
            icon = (ImageView) itemView.findViewById(R.id.ic_time_card);
        }
    }

}
