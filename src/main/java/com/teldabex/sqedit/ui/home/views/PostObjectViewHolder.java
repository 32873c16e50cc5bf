package com.teldabex.sqedit.ui.home.views;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldabex.sqedit.R;
import com.teldabex.sqedit.libs.design.BaseViewHolder;
import com.teldabex.sqedit.model.bean.Post;
import com.teldabex.sqedit.ui.post.postdetails.PostDetailsActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.common.StringUtils;
import app.core.SendingLabels;
import app.util2.DateUtils;
import storage2.SettingsPrefs;

/**
 * A post's row in the home lists, as in PostsAdapter: its channel, recipients, time and caption,
 * and a check mark while it is selected. A tap opens the post's details and history.
 */
public abstract class PostObjectViewHolder extends BaseViewHolder<Post> {

    private final SimpleDateFormat dateFormat = new SimpleDateFormat(DateUtils.WEEKDAY_PATTERNS[SettingsPrefs.isClock24HourEnabled() ? 0 : 1], Locale.US);
    private final ImageView serviceIcon;
    private final TextView titleView;
    private final TextView dateView;
    private final TextView captionView;
    private final View checkIcon;

    public PostObjectViewHolder(Context context, ViewGroup parent) {
        super(context, R.layout.recycler_view_item_post, parent, 0, true);
        serviceIcon = itemView.findViewById(R.id.service_icon);
        titleView = itemView.findViewById(R.id.post_title);
        dateView = itemView.findViewById(R.id.post_date);
        captionView = itemView.findViewById(R.id.post_caption);
        checkIcon = itemView.findViewById(R.id.cb_check);
    }

    @Override
    public void bindData(Post post) {
        super.bindData(post);
        serviceIcon.setImageResource(Post.getServiceTypeMainIconResource(post.getTypeId()));
        titleView.setText(SendingLabels.withValue(context, null).recipientsWithPrefix(post));
        dateView.setText(dateFormat.format(new Date(post.getScheduleDate())));
        captionView.setText(StringUtils.truncate(post.getCaption()));
        checkIcon.setVisibility(post.isSelected() ? View.VISIBLE : View.GONE);
    }

    /** The first row keeps a gap above it, below the rows that lead the list. */
    public void setFirstItem(boolean firstItem) {
        itemView.setPadding(itemView.getPaddingLeft(), firstItem ? itemView.getResources().getDimensionPixelSize(R.dimen.first_post_row_gap) : 0,
                itemView.getPaddingRight(), itemView.getPaddingBottom());
    }

    /** Selects the row's post, or unselects it. */
    public void toggleSelected() {
        getData().setSelected(!getData().isSelected());
        checkIcon.setVisibility(getData().isSelected() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onItemClick(View view, int viewType, int position, int dataPosition) {
        context.startActivity(PostDetailsActivity.createIntent(context, getData().getId()));
    }

    /** An action picked from the post's menu. */
    public abstract void onMenuItemSelected(MenuItem menuItem, Post post);
}
