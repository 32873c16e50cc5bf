/*
 * Shows a list of Email items followed by one loading row, and lets the user long-press an item to
 * enter a multi-select mode with a delete action. onCreateViewHolder returns either the loading
 * holder or an anonymous email holder whose click handlers feed toggleSelection. Those handlers,
 * the action-mode callback and finishSelection share the selectedEmails list and the selectionMode
 * flag. A long press starts the ActionMode, and its onPrepareActionMode turns selectionMode on, so
 * later taps toggle items instead of running the inherited click. Choosing delete hands the
 * selection to onDeleteSelected and then clears it; subclasses override onDeleteSelected and
 * onBindEmailHolder to react.
 */
package email2;

import android.content.Context;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.loading.LoadingViewHolder;

import com.teldabex.sqedit.R;
import com.teldabex.sqedit.libs.design.BaseAdapter2;
import com.teldabex.sqedit.libs.design.BaseViewHolder;
import com.teldabex.sqedit.model.bean.Email;
import com.teldabex.sqedit.ui.settings.views.EmailObjectViewHolder;

import java.util.ArrayList;
import java.util.List;

public class EmailListAdapter extends BaseAdapter2<Email, BaseViewHolder<?>> {
    private boolean selectionMode;
    private final ArrayList<Email> selectedEmails = new ArrayList<>();
    private ActionMode actionMode;

    public EmailListAdapter(Context context, List<Email> emails) {
        super(context, emails);
        // Reserves one footer slot; getItemViewType maps that footer position to type -999, which
        // is bound as the loading row.
        setFooterCount(1);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder _holder, int position) {
        int type = getItemViewType(position);
        // The holder receives both the adapter position and the data position, and getItem is
        // indexed by the data position.
        int pos = getDataPosition(position);
        // -999 marks the loading row
        if (type == -999) {
            LoadingViewHolder holder = (LoadingViewHolder) _holder;
            holder.setPositions(position, pos);
            if (loadMoreEnabled && loading) {
                ((LoadingViewHolder) _holder).showProgress();
            } else {
                ((LoadingViewHolder) _holder).hideProgress();
            }

            // Every bind of the footer while load-more is enabled and idle fires onLoadMore; while
            // loading is true, rebinding the footer does not fire it again.
            if (loadMoreEnabled && !loading) {
                if (loadMoreListener != null) loadMoreListener.onLoadMore((LoadingViewHolder) _holder);
            }
            return;
        }

        // Any position other than the footer has type 0, so this branch covers every email row.
        if (type == 0) {
            EmailObjectViewHolder holder = ((EmailObjectViewHolder) _holder);
            Email obj = getItem(pos);
            holder.setPositions(position, pos);
            holder.bind(obj);
        }
    }

    @Override
    public BaseViewHolder<?> onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == -999) {
            return new LoadingViewHolder(context, parent);
        }

        return new EmailObjectViewHolder(context, parent) {
            @Override
            public void onItemClick(View v, int position, int itemId, int viewType) {
                // In selection mode a tap only toggles this row, and toggleSelection then reads
                // the item's isSelected flag to add it to the list or remove it.
                if (selectionMode) {
                    toggleSelected();
                    toggleSelection(getData());
                } else {
                    super.onItemClick(v, position, itemId, viewType);
                }
            }

            @Override
            public void onItemLongClick(View v, int position, int itemId, int viewType) {
                super.onItemLongClick(v, position, itemId, viewType);
                // Casts context to AppCompatActivity, so the adapter must be built with such an
                // activity or this throws ClassCastException. Because the row is toggled straight
                // after the mode starts, the long-pressed item becomes the first selection.
                actionMode = ((AppCompatActivity) context).startActionMode(actionModeCallback, ActionMode.TYPE_PRIMARY);
                toggleSelected();
                toggleSelection(getData());
            }

            @Override
            protected void onItemBound(EmailObjectViewHolder holder, Email item, int itemId, int viewType) {
                super.onItemBound(holder, item, itemId, viewType);
                onBindEmailHolder(holder, item, itemId, viewType);
            }
        };
    }

    protected void onBindEmailHolder(EmailObjectViewHolder holder, Email item, int itemId, int viewType) {
        // to be overridden
    }

    /**
     * Adds the email when its flag is set and removes the first equal entry otherwise. When the
     * list becomes empty, for example after the last selected row is tapped again, selection mode
     * ends.
     */
    private void toggleSelection(Email selectedEmail) {
        if (selectedEmail.isSelected()) {
            selectedEmails.add(selectedEmail);
        } else {
            selectedEmails.remove(selectedEmail);
        }
        if (selectedEmails.size() == 0) {
            finishSelection();
        }
    }

    protected void onDeleteSelected(ArrayList<Email> selectedEmails) {
        // to be overridden
    }

    /**
     * Resets the selected flag on each collected email, empties the list and rebinds every row, so
     * no row stays highlighted after the mode ends.
     */
    public void finishSelection() {
        if (actionMode != null) {
            actionMode.finish();
        }

        selectionMode = false;
        for (Email selectedEmail : selectedEmails) {
            selectedEmail.setSelected(false);
        }
        selectedEmails.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the footer position returns the loading type; every other position returns 0.
        if (position == getFooterPosition()) {
            return -999;
        }
        return 0;
    }

    private final ActionMode.Callback actionModeCallback = new ActionMode.Callback() {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            mode.getMenuInflater().inflate(R.menu.long_click_delete_menu, menu);
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // selectionMode turns on here and not in onCreateActionMode, so it is set whenever the
            // mode is prepared.
            selectionMode = true;
            return true;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            // handle menu item click
            if (item.getItemId() == R.id.menu_delete) {
                // onDeleteSelected receives the live list, which finishSelection empties right
                // after the call, so an override has to finish its work with the list before
                // returning.
                onDeleteSelected(EmailListAdapter.this.selectedEmails);
                finishSelection();
            }

            return true;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // Closing the mode by any route, such as the back button or the done button, also
            // clears the selection.
            finishSelection();
        }
    };
}
