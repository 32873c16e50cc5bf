/*
 * Finds the recycler view and swipe layout under the source view and assigns them to the
 * latest-actions fragment. A missing id or a wrong type fails the bind. Unbind clears nothing, so
 * the fragment keeps both references afterwards.
 */
package com.teldabex.sqedit.ui.home.fragments.lastestaction;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.teldabex.sqedit.R;

import butterknife.internal.Utils;

public class LatestActionFragment_ViewBinding implements Unbinder {
    public LatestActionFragment_ViewBinding(LatestActionFragment target, View source) {
        target.postsRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_posts, "field 'postsRecyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
    }
}
