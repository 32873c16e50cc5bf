package com.teldabex.sqedit.ui.home.views;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teldabex.sqedit.R;
import com.teldabex.sqedit.libs.design.BaseViewHolder;

/** The title row over a list of posts: the name of the status (mode 0 pending to 3 deleted) it lists. */
public class PostHeaderViewHolder extends BaseViewHolder<Object> {

    private static final int[] TITLES = {R.string.pending, R.string.done, R.string.failed, R.string.deleted};

    public PostHeaderViewHolder(Context context, ViewGroup parent) {
        super(context, R.layout.view_holder_post_header, parent, 1, false);
    }

    public void setMode(int mode) {
        ((TextView) itemView).setText(TITLES[mode]);
    }

    /** An expanded header shows as activated. */
    public void setExpanded(boolean expanded) {
        itemView.setActivated(expanded);
    }
}
