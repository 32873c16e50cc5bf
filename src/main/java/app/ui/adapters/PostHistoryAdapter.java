/*
 * Lists the runs of a post, numbered from 1, each with a timestamp and a status icon, text and
 * colour. A post that repeats forever and is not deleted gets one extra row after the history,
 * showing the next run as pending. getItemCount and onBindViewHolder test the same condition so
 * they agree on that row. Dates use one SimpleDateFormat whose pattern is picked from the 12- or
 * 24-hour setting when the adapter is built.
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
import com.teldabex.sqedit.model.bean.Post;
import com.teldabex.sqedit.model.bean.PostHistory;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import app.common.AccessibilityHelper;

import storage2.SettingsPrefs;

import app.util2.DateUtils;

public class PostHistoryAdapter extends RecyclerView.Adapter<PostHistoryAdapter.HistoryViewHolder> {

    private Context context;
    private List<PostHistory> history;
    /**
     * Pattern 0 is for the 24-hour clock and 1 otherwise; an adapter already built does not see a
     * later change of the setting.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat(DateUtils.WEEKDAY_SHORT_YEAR_PATTERNS[SettingsPrefs.isClock24HourEnabled() ? 0 : 1], Locale.US);

    private Post post;

    public PostHistoryAdapter(Context context, List<PostHistory> postHistory, Post post) {
        this.context = context;
        this.history = postHistory;
        this.post = post;
    }

    private String formatTimestamp(long time) {
        Calendar cal = Calendar.getInstance();
        // The zone is taken from a fresh Calendar on each call, so timestamps show in the device's
        // current default time zone.
        dateFormat.setTimeZone(cal.getTimeZone());
        cal.setTimeInMillis(time);
        return dateFormat.format(cal.getTime());
    }


    @Override
    public void onBindViewHolder(HistoryViewHolder holder, int position) {
        // Visibility is reset first because a recycled holder may have been hidden by the pending
        // branch below.
        holder.icon.setVisibility(View.VISIBLE);
        holder.status.setVisibility(View.VISIBLE);
        holder.info.setVisibility(View.VISIBLE);
        // This is the extra row added by getItemCount: with 4 history items it sits at position 4
        // and reads "5. ...". It is tested before history.get, which would be out of range here.
        if (position == history.size() && post.isRepeatForever() && !post.getPostStatus().equalsIgnoreCase("deleted")) {
            holder.info.setText(String.format(Locale.getDefault(), "%d. ...", position + 1));
            holder.icon.setImageResource(R.drawable.ic_frequency);
            holder.status.setText(R.string.pending);
            holder.status.setTextColor(AccessibilityHelper.getColor(context, R.color.dustyGray));
        } else {
            PostHistory item = history.get(position);
            holder.info.setText(String.format(Locale.getDefault(), "%d. %s", position + 1, formatTimestamp(item.getTimestamp())));

            if (item.getStatus() == PostHistory.STATUS_DONE) {
                holder.icon.setImageResource(R.drawable.ic_done_grey);
                holder.status.setText(R.string.done);
                holder.status.setTextColor(AccessibilityHelper.getColor(context, R.color.fern));
            } else if (item.getStatus() == 0) {
                holder.icon.setImageResource(R.drawable.ic_status_failed_dark_26dp);
                holder.status.setText(R.string.failed);
                holder.status.setTextColor(AccessibilityHelper.getColor(context, R.color.milanoRed));
            } else if (item.getStatus() == 2) {
                holder.icon.setImageResource(R.drawable.ic_dismiss);
                holder.status.setText(R.string.deleted);
                holder.status.setTextColor(AccessibilityHelper.getColor(context, R.color.dustyGray));
            } else {
                holder.status.setText(R.string.pending);
                holder.icon.setImageResource(R.drawable.ic_frequency);
                // A pending entry shows only while the post itself is pending; otherwise the whole
                // row content is hidden.
                holder.icon.setVisibility(post.isPending() ? View.VISIBLE : View.GONE);
                holder.status.setVisibility(post.isPending() ? View.VISIBLE : View.GONE);
                holder.info.setVisibility(post.isPending() ? View.VISIBLE : View.GONE);
                holder.status.setTextColor(AccessibilityHelper.getColor(context, R.color.dustyGray));
            }
        }
    }

    @Override
    public HistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_post_history, parent, false);
        return new HistoryViewHolder(v);
    }

    @Override
    public int getItemCount() {
        // The status check ignores case, so "Deleted" also drops the extra row.
        if (post.isRepeatForever() && !post.getPostStatus().equalsIgnoreCase("deleted")) {
            return history.size() + 1;
        }

        return history.size();
    }

    public class HistoryViewHolder extends RecyclerView.ViewHolder {
        TextView info, status;
        ImageView icon;

        public HistoryViewHolder(View itemView) {
            super(itemView);
            info = itemView.findViewById(R.id.info);
            status = itemView.findViewById(R.id.status);
            icon = itemView.findViewById(R.id.icon_status);
        }
    }
}
