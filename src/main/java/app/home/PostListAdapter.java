/*
 * Adapter for a list of posts with one fixed header row on top and one loading row at the footer
 * position. The data rows in between are posts. getItemViewType gives each adapter position a type
 * code. onCreateViewHolder builds a holder for that code and onBindViewHolder fills it. Data rows
 * are first mapped to a list index with getDataPosition. The footer row reads the inherited
 * load-more state: it shows or hides progress, and while enabled and idle it asks the load-more
 * listener for more items. The header's mode is stored here and applied on each header bind.
 */
package app.home;

import android.content.Context;
import android.view.MenuItem;
import android.view.ViewGroup;

import app.ui.loading.LoadingViewHolder;
import com.teldabex.sqedit.libs.design.BaseAdapter2;
import com.teldabex.sqedit.libs.design.BaseViewHolder;
import com.teldabex.sqedit.model.bean.Post;
import com.teldabex.sqedit.ui.home.views.PostHeaderViewHolder;
import com.teldabex.sqedit.ui.home.views.PostObjectViewHolder;

import java.util.List;

public abstract class PostListAdapter extends BaseAdapter2<Post, BaseViewHolder<?>> {

    private int headerMode;

    public PostListAdapter(Context context, List<Post> datas) {
        super(context, datas);
        // Reserves position 0 for the header and one footer slot. Every method below treats those
        // two positions specially.
        setHeaderCount(1);
        setFooterCount(1);
    }

    @Override
    public long getItemId(int position) {
        // Header and footer have no Post behind them, so both report id -1.
        if (position == 0) {
            return -1;
        }
        if (position == getFooterPosition()) {
            return -1;
        }
        // Only data rows reach here. Their adapter position is translated to a list index before
        // lookup.
        Post item = getItem(getDataPosition(position));
        return item.getId();
    }

    @Override
    public int getItemViewType(int position) {
        // Type codes are 1 for the header, -999 for the footer and 0 for posts. They must match
        // the cases in both onBindViewHolder and onCreateViewHolder.
        if (position == 0) {
            return 1;
        }
        if (position == getFooterPosition()) {
            return -999;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        // Computed for every row, including header and footer. Only the post case uses it with
        // getItem, but every holder receives it through setPositions.
        int index = getDataPosition(position);
        switch (viewType) {
            case 0: {
                PostObjectViewHolder itemViewHolder = (PostObjectViewHolder) holder;
                Post item = getItem(index);
                itemViewHolder.setPositions(position, index);
                itemViewHolder.bindData(item);
                break;
            }
            case 1: {
                PostHeaderViewHolder headerViewHolder = (PostHeaderViewHolder) holder;
                headerViewHolder.setPositions(position, index);
                headerViewHolder.setMode(headerMode);
                // Each bind resets the header to collapsed with the current headerMode and no data
                // object.
                headerViewHolder.setExpanded(false);
                headerViewHolder.bindData(null);
                break;
            }
            case -999: {
                LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
                loadingViewHolder.setPositions(position, index);
                // Progress is visible only while load-more is enabled and a load is running.
                if (loadMoreEnabled && loading) {
                    loadingViewHolder.showProgress();
                } else {
                    loadingViewHolder.hideProgress();
                }
                // Binding the footer while enabled and idle calls onLoadMore. Each such bind
                // requests more items through the listener.
                if (loadMoreEnabled && !loading) {
                    if (loadMoreListener != null) {
                        loadMoreListener.onLoadMore(loadingViewHolder);
                    }
                }
            }
        }
    }

    @Override
    public BaseViewHolder<?> onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1: {
                return new PostHeaderViewHolder(context, parent);
            }
            case -999: {
                return new LoadingViewHolder(context, parent);
            }
            case 0:
            // Any unrecognised type falls back to a post row.
            default: {
                // The anonymous subclass leaves onMenuItemSelected empty, so menu choices on post
                // rows do nothing here.
                return new PostObjectViewHolder(context, parent) {
                    @Override
                    public void onMenuItemSelected(MenuItem item, Post dataObject) {

                    }
                };
            }
        }

    }

    /**
     * The new mode reaches the header only on its next bind. This setter triggers no rebind.
     */
    public void setHeaderMode(int headerMode) {
        this.headerMode = headerMode;
    }
}
