/*
 * Generic RecyclerView adapter that keeps its own copy of a list and can hold a loading footer as
 * a placeholder item at the last index, treating index 0 as a header when its flag is set.
 * getItemViewType maps positions to 0 for the header, 1 for a normal item and 2 for the footer.
 * onCreateViewHolder and onBindViewHolder dispatch on that code to abstract methods the subclass
 * fills in. Each base method that changes the list sends the matching notify call so RecyclerView
 * stays in step.
 */
package app.posts;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.teldabex.sqedit.model.bean.Post;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.common.Logger2;

public abstract class BasePostsAdapter<T>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final static String TAG = "g";
    protected List<T> items;
    protected OnItemClickListener itemClickListener;

    private boolean headerAdded = false;
    private boolean footerAdded = false;

    /**
     * Copies the given list into a new one so later structural changes by the caller do not alter
     * what the adapter shows.
     */
    public BasePostsAdapter(List<T> items) {
        this.items = new ArrayList<>();
        this.items.addAll(items);
    }

    private boolean isValidPosition(int position) {
        return position >= 0 && position < items.size();
    }

    /**
     * Notifies from the old size with the count of new items; for example, 5 items plus 3 new give
     * range start 5 and count 3. An existing footer is not moved, so PostsAdapter removes it
     * before calling this.
     */
    public void appendItems(List<T> items) {
        int range_start = this.items.size();
        this.items.addAll(items);
        Logger2.d(TAG, String.format(Locale.US, "notifyItemRangeInserted, range=(%d, %d)", range_start, items.size()));
        notifyItemRangeInserted(range_start, items.size());
    }

    /**
     * Appends one placeholder item as the loading row, and the flag makes repeated calls do
     * nothing. With 3 items the footer lands at index 3, and getItemViewType(3) returns 2.
     */
    public final void addFooter() {
        if (footerAdded) return;

        footerAdded = true;
        items.add(createPlaceholderItem());
        notifyItemInserted(items.size() - 1);
    }


    /**
     * Both flags are reset because the placeholder rows are cleared with the data. The count is
     * read before clear so the removal notice covers every row.
     */
    public void clearItems() {
        footerAdded = headerAdded = false;
        int count = items.size();
        items.clear();
        notifyItemRangeRemoved(0, count);
    }

    protected abstract RecyclerView.ViewHolder createFooterViewHolder(ViewGroup parent);

    protected abstract RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent);

    /**
     * Returns null instead of throwing for an index outside the list.
     */
    public T getItem(int position) {
        return isValidPosition(position) ? items.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A header needs its flag and index 0, and a footer needs its flag and the last index;
        // anything else is a normal item.
        if (headerAdded && isHeaderPosition(position)) return 0;
        else if (footerAdded && isFooterPosition(position)) return 2;
        return 1;
    }

    protected abstract RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent);

    protected abstract T createPlaceholderItem();

    public boolean isEmpty() {
        return this.items.size() == 0;
    }

    protected final boolean isHeaderPosition(int position) {
        return position == 0;
    }

    public boolean isFooterAdded() {
        return footerAdded;
    }

    public boolean isHeaderAdded() {
        return headerAdded;
    }

    protected final boolean isFooterPosition(int position) {
        return (items.size() - 1) == position;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        switch (type) {
            case 0:
                bindHeader(holder, position);
                break;
            case 1:
                bindItem(holder, position);
                break;
            case 2:
                bindFooter(holder, position);
        }
    }

    protected abstract void bindHeader(RecyclerView.ViewHolder holder, int position);

    protected abstract void bindItem(RecyclerView.ViewHolder holder, int position);

    protected abstract void bindFooter(RecyclerView.ViewHolder holder, int position);

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                return createHeaderViewHolder(parent);
            case 1:
                return createItemViewHolder(parent);
            case 2:
                return createFooterViewHolder(parent);
            // Unknown view types yield no holder.
            default:
                return null;
        }
    }

    public void removeItem(int position) {
        // Positions outside the list are ignored, so a stale position does nothing.
        if (isEmpty() || !isValidPosition(position)) return;
        items.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * The flag is cleared before removal, and the last row is taken to be the footer placeholder.
     */
    public final void removeFooter() {
        if (footerAdded && !items.isEmpty()) {
            footerAdded = false;
            removeItem(items.size() - 1);
        }
    }

    /**
     * Same pattern for the header, which is taken to sit at index 0.
     */
    public final void removeHeader() {
        if (headerAdded && !items.isEmpty()) {
            headerAdded = false;
            removeItem(0);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    /**
     * Click callback that receives the clicked Post and its row view.
     */
    public interface OnItemClickListener {
        void onItemClick(Post post, View view);
    }
}
