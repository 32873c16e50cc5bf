/*
 * Adapter that lists log entries and ends with one loading footer. Binding the footer shows or
 * hides its progress and can call the load-more listener, so reaching the end of the list asks for
 * more entries.
 */
package app.logs;

import android.content.Context;
import android.view.ViewGroup;

import app.log.LogEntry;
import app.ui.loading.LoadingViewHolder;

import com.teldabex.sqedit.libs.design.BaseAdapter2;
import com.teldabex.sqedit.libs.design.BaseViewHolder;
import com.teldabex.sqedit.ui.logs.views.LogObjectViewHolder;

import java.util.List;

public class LogListAdapter extends BaseAdapter2<LogEntry, BaseViewHolder> {

  public LogListAdapter(Context context, List<LogEntry> list) {
    super(context, list);
    // The single footer slot reserves the position that getFooterPosition returns for the loading
    // row.
    setFooterCount(1);
  }

  @Override
  public int getItemViewType(int position) {
    int loadingItem = getFooterPosition();
    // -999 marks the loading footer, 0 a regular log entry
    if (position == loadingItem) {
      return -999;
    } else {
      return 0;
    }
  }

  @Override
  public void onBindViewHolder(BaseViewHolder holder, int position) {
    final int viewType = getItemViewType(position);
    // getDataPosition maps the adapter position to the entry index that getItem uses; both
    // positions are stored on the holder.
    final int pos = getDataPosition(position);
    switch (viewType) {
      case -999:
        LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
        loadingViewHolder.setPositions(position, pos);
        // Progress shows only while load-more is enabled and a load is in progress.
        if (loadMoreEnabled && loading) {
          loadingViewHolder.showProgress();
        } else {
          loadingViewHolder.hideProgress();
        }
        // The listener is called only when load-more is enabled, no load is running and a listener
        // is set; while loading is true, binding the footer again does not call it.
        if (loadMoreEnabled && !loading && loadMoreListener != null) {
          loadMoreListener.onLoadMore(loadingViewHolder);
        }
        break;
      case 0:
        LogObjectViewHolder viewHolder = (LogObjectViewHolder) holder;
        LogEntry item = getItem(pos);
        viewHolder.setPositions(position, pos);
        viewHolder.bind(item);
        break;
    }
  }

  @Override
  public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    switch (viewType) {
      case -999:
        return new LoadingViewHolder(context, parent);
      case 0:
      // Unknown view types fall back to a log entry holder.
      default:
        return new LogObjectViewHolder(context, parent);
    }
  }

}
