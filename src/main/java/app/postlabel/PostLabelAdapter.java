/*
 * Adapts a list of Draft items to list rows, with one extra footer row after the data. Data rows
 * are bound by a PostLabelViewHolder, while the footer uses a LoadingViewHolder that shows
 * progress during a load and asks the load-more listener for more items otherwise.
 */
package app.postlabel;

import android.content.Context;
import android.view.ViewGroup;

import com.teldabex.sqedit.libs.design.BaseAdapter2;
import com.teldabex.sqedit.libs.design.BaseViewHolder;
import com.teldabex.sqedit.ui.postlabels.views.PostLabelViewHolder;

import app.ui.loading.LoadingViewHolder;

import app.ui3.Draft;

import java.util.List;

public class PostLabelAdapter extends BaseAdapter2<Draft, BaseViewHolder> {

  public PostLabelAdapter(Context context, List<Draft> objects) {
    super(context, objects);
    // Reserves the single footer row that getItemViewType reports as -999.
    setFooterCount(1);
  }

  @Override public int getItemViewType(int position) {
    // the row after the data is the load-more footer
    if (position == getFooterPosition()) {
      return -999;
    }
    return 0;
  }

  @Override public void onBindViewHolder(BaseViewHolder baseHolder, int position) {
    final int type = getItemViewType(position);
    // Converts the adapter position into an index into the data list.
    int datapos = getDataPosition(position);
    switch (type) {
      case -999:
        LoadingViewHolder holder = (LoadingViewHolder) baseHolder;
        holder.setPositions(position, datapos);
        if (loadMoreEnabled && loading) {
          holder.showProgress();
        } else {
          holder.hideProgress();
        }
        // When load-more is enabled and idle, binding the footer calls onLoadMore, so bringing the
        // footer into view starts a load.
        if (loadMoreEnabled && !loading) {
          if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(holder);
          }
        }
        break;
      case 0:
        PostLabelViewHolder viewHolder = (PostLabelViewHolder) baseHolder;
        Draft itemData = getItem(datapos);
        viewHolder.setPositions(position, datapos);
        viewHolder.bind(itemData);
        break;
    }
  }

  @Override public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    switch (viewType) {
      case -999:
        return new LoadingViewHolder(context, parent);
      default:
        return new PostLabelViewHolder(context, parent) {
        };
    }
  }
}
