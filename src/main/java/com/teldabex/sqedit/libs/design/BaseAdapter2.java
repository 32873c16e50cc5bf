package com.teldabex.sqedit.libs.design;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * RecyclerView adapter over a list of items, with optional extra rows before the data (headers) and
 * after it (footers, such as a loading row). Row layout: headerCount header rows, then one row per
 * item, then footerCount footer rows. getDataPosition turns an adapter position into an index into
 * items. The list given to the constructor is kept, not copied.
 */
public abstract class BaseAdapter2<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {

    protected final Context context;

    protected List<T> items;

    /**
     * Read by subclasses when they bind their loading footer: while enabled and not loading, a
     * bind asks loadMoreListener for more.
     */
    protected boolean loadMoreEnabled;

    protected boolean loading;

    protected OnLoadMoreListener loadMoreListener;

    private int headerCount;

    private int footerCount;

    /**
     * Positions whose state is set; read by getItemState when a row is bound.
     */
    private final Set<Integer> itemStates = new HashSet<>();

    public BaseAdapter2(Context context, List<T> items) {
        this.context = context;
        this.items = items != null ? items : new ArrayList<>();
    }

    public Context getContext() {
        return context;
    }

    @Override
    public int getItemCount() {
        return headerCount + items.size() + footerCount;
    }

    /**
     * Takes a data position, not an adapter position. Returns null when there is no item at it.
     */
    public T getItem(int dataPosition) {
        if (dataPosition < 0 || dataPosition >= items.size()) {
            return null;
        }
        return items.get(dataPosition);
    }

    /**
     * Negative for header rows, items.size() or more for footer rows.
     */
    public int getDataPosition(int position) {
        return position - headerCount;
    }

    public int getFirstDataPosition() {
        return 0;
    }

    public int getLastDataPosition() {
        return items.size() - 1;
    }

    public int getHeaderCount() {
        return headerCount;
    }

    public void setHeaderCount(int headerCount) {
        this.headerCount = headerCount;
    }

    public void setFooterCount(int footerCount) {
        this.footerCount = footerCount;
    }

    /**
     * Adapter position of the first footer row, or NO_POSITION without footers.
     */
    public int getFooterPosition() {
        if (footerCount == 0) {
            return RecyclerView.NO_POSITION;
        }
        return headerCount + items.size();
    }

    public void clearItems() {
        items.clear();
    }

    public void addItems(Collection<? extends T> newItems) {
        items.addAll(newItems);
    }

    public boolean getItemState(int position) {
        return itemStates.contains(position);
    }

    public void setItemState(int position, boolean state) {
        if (state) {
            itemStates.add(position);
        } else {
            itemStates.remove(position);
        }
    }

    public void setLoadMoreEnabled(boolean loadMoreEnabled) {
        this.loadMoreEnabled = loadMoreEnabled;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public interface OnLoadMoreListener {
        void onLoadMore(BaseViewHolder<?> holder);
    }
}
