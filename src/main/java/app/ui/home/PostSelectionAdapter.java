/*
 * Lays out a RecyclerView of posts with up to three optional rows above them and one loading
 * footer that asks for more posts. The optional rows are a filter-chip header, an alarm-permission
 * prompt and an add-phone-number prompt. updateItemCount turns the three show flags into the base
 * adapter's header count, and getItemViewType and getItemId map the first positions to those rows
 * in the same order. A long press starts a contextual action mode; while it is active, taps toggle
 * posts in selectedPosts instead of opening them, and the delete action hands that list to
 * onDeleteSelected. Subclasses override onDeleteSelected and onPostMenuItem to act on posts.
 */
package app.ui.home;

import android.content.Context;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.teldabex.sqedit.R;
import com.teldabex.sqedit.libs.design.BaseAdapter2;
import com.teldabex.sqedit.libs.design.BaseViewHolder;
import com.teldabex.sqedit.model.bean.Post;
import com.teldabex.sqedit.ui.home.views.AddPhoneNumberViewHolder;
import com.teldabex.sqedit.ui.home.views.AlarmPermissionViewHolder;
import com.teldabex.sqedit.ui.home.views.PostObjectViewHolder;

import java.util.ArrayList;
import java.util.List;

import app.databinding.PostFilterChipsBinding;
import filter.FilterChipViewHolder;
import app.ui.loading.LoadingViewHolder;
import storage2.SettingsPrefs;

public class PostSelectionAdapter extends BaseAdapter2<Post, BaseViewHolder<?>> {

    /**
     * Drives the contextual delete bar opened by a long press; its callbacks switch selectionMode
     * on and clear the selection when the bar closes.
     */
    private final ActionMode.Callback actionModeCallback = new ActionMode.Callback() {
        // Called when the action mode is created; startActionMode() was called
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            mode.getMenuInflater().inflate(R.menu.long_click_delete_menu, menu);
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Turning selectionMode on here makes later taps toggle selection instead of running
            // the holder's normal click.
            selectionMode = true;
            return true;
        }

        // Called when the user selects a contextual menu item
        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {

            if (item.getItemId() == R.id.menu_delete) {
                // onDeleteSelected receives the live selectedPosts list, which clearSelection
                // empties right after, so an override must copy it to keep the posts.
                onDeleteSelected(selectedPosts);
                clearSelection();
                notifyDataSetChanged();
                mode.finish(); // Action picked, so close the CAB
            }
            return true;
        }

        // Called when the user exits the action mode
        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // However the mode ends, every selected post is reset and selectionMode goes back to
            // false.
            clearSelection();
        }
    };

    private SelectionListener selectionListener;
    private ActionMode actionMode;

    /**
     * True from onPrepareActionMode until clearSelection; decides whether a tap on a post opens it
     * or toggles it.
     */
    private boolean selectionMode;

    /**
     * Posts currently selected, in the order they were toggled on.
     */
    private final ArrayList<Post> selectedPosts = new ArrayList<>();
    private boolean showHeader = true;

    private FilterChipViewHolder.FilterOption selectedSection;
    private boolean showAlarmPermission;
    private boolean showAddPhoneNumber;

    public PostSelectionAdapter(Context context, List<Post> list) {
        super(context, list);
        // Field initializers have already run here, so the header count starts at 1: showHeader is
        // true and both prompts are off.
        updateItemCount();
        // One footer row, the loading row at getFooterPosition.
        setFooterCount(1);
    }

    /**
     * Adds the post when its flag is set and removes it otherwise, so callers flip the flag first,
     * as the click handlers do with toggleSelected.
     */
    private void toggleSelection(Post object) {
        if (object.isSelected())
            selectedPosts.add(object);
        else
            selectedPosts.remove(object);

        // Deselecting the last post ends selection mode and closes the action bar.
        if (selectedPosts.isEmpty()) {
            clearSelection();
        }
    }

    /**
     * Chip taps always notify the selection listener.
     */
    private void onSectionSelected(FilterChipViewHolder.FilterOption id) {
        setSelectedSection(id, true);
    }

    public boolean hasAddPhoneNumber() {
        return showAddPhoneNumber;
    }

    public boolean hasAlarmPermission() {
        // The alarm prompt counts only while there are posts, and the header count picks up a
        // change here only when updateItemCount runs again.
        return showAlarmPermission && !items.isEmpty();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        int type = getItemViewType(position);
        final int layoutPosition = getDataPosition(position);
        // -999 is the footer: it shows a spinner while loading, and when more can be loaded and
        // nothing is loading yet, binding it asks the listener for the next page.
        if (type == -999) {
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
            loadingViewHolder.setPositions(position, layoutPosition);

            if (loadMoreEnabled && loading) {
                loadingViewHolder.showProgress();
            } else {
                loadingViewHolder.hideProgress();
            }
            if (loadMoreEnabled && !loading) {
                if (loadMoreListener != null) {
                    loadMoreListener.onLoadMore(loadingViewHolder);
                }
            }
        } else if (type == -2) {

            FilterChipViewHolder sectionHolder = (FilterChipViewHolder) holder;
            sectionHolder.setPositions(position, layoutPosition);
            // The chips receive the chosen option's id, or null when no section is chosen.
            sectionHolder.setData(selectedSection == null ? null : selectedSection.getId());
        } else if (type == 0) {
            PostObjectViewHolder holder1 = (PostObjectViewHolder) holder;
            Post bean = getItem(layoutPosition);
            holder1.setPositions(position, layoutPosition);
            holder1.bindData(bean);
            // True only for the post at data index 0, whatever header rows sit above it.
            holder1.setFirstItem(layoutPosition == 0);
        }
    }

    @Override
    public BaseViewHolder<?> onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == -2) {
            return new FilterChipViewHolder(getContext(), parent, PostFilterChipsBinding.inflate(LayoutInflater.from(getContext()))).setListener(id -> {
                onSectionSelected(id);
            });
        }
        if (viewType == -1) {
            return new AlarmPermissionViewHolder(context, parent) {
                @Override
                public void onDismiss() {
                    super.onDismiss();
                    // Hides the prompt, shrinks the header count and rebinds the whole list.
                    setShowAlarmPermission(false, true);

                }
            };
        }
        if (viewType == -3) {
            return new AddPhoneNumberViewHolder(context, parent) {
                @Override
                public void onDismiss() {
                    super.onDismiss();
                    // The phone-number prompt's dismissal is also written to SettingsPrefs, which
                    // the alarm prompt's dismissal is not.
                    SettingsPrefs.setAddPhoneNbrViewEnabled(false);
                    setShowAddPhoneNumber(false, true);

                }
            };
        }
        if (viewType == -999) {
            return new LoadingViewHolder(context, parent);
        }
        return new PostObjectViewHolder(context, parent) {
            @Override
            public void onItemClick(View v, int position, int itemId, int data) {
                // Outside selection mode a tap runs the holder's normal click; inside it, the tap
                // flips this post's selection.
                if (!selectionMode)
                    super.onItemClick(v, position, itemId, data);
                else {
                    toggleSelected();
                    toggleSelection(getData());
                }
            }

            @Override
            public void onItemLongClick(View caller, int position, int itemId, int data) {
                super.onItemLongClick(caller, position, itemId, data);

                // context must be an AppCompatActivity, or this cast throws ClassCastException. The long-pressed
                // post becomes the first selection.
                actionMode = ((AppCompatActivity) context).startActionMode(actionModeCallback, 0);
                toggleSelected();
                toggleSelection(getData());
            }

            @Override
            public void onMenuItemSelected(MenuItem menuItem, Post obj) {
                // Forwards post menu actions to the overridable onPostMenuItem hook.
                onPostMenuItem(menuItem, obj);
            }
        };
    }

    public void onPostMenuItem(MenuItem menuItem, Post obj) {

    }

    protected void onDeleteSelected(ArrayList<Post> selectedPosts) {
    }

    public void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    /**
     * Stores the section without rebinding the chips; with notify true the listener is told, even
     * when the section is unchanged.
     */
    public void setSelectedSection(FilterChipViewHolder.FilterOption section, boolean notify) {
        this.selectedSection = section;
        if (notify) {
            if (selectionListener != null)
                selectionListener.onSelectionChanged(section);
        }
    }

    /**
     * The header count is recomputed before notifying so the RecyclerView sees the new row count;
     * with notify false the caller must refresh the list itself.
     */
    public void setShowAddPhoneNumber(boolean show, boolean notify) {
        this.showAddPhoneNumber = show;
        updateItemCount();
        if (notify)
            notifyDataSetChanged();
    }


    public void setShowAlarmPermission(boolean show, boolean notify) {
        this.showAlarmPermission = show;
        updateItemCount();
        if (notify)
            notifyDataSetChanged();
    }

    public void setShowHeader(boolean show, boolean notify) {
        this.showHeader = show;
        updateItemCount();
        if (notify)
            notifyDataSetChanged();
    }

    /**
     * Each row shown adds one header slot; for example, header and phone prompt on, with the alarm
     * prompt on and posts present, gives 3.
     */
    public void updateItemCount() {
        int extraItems = 0;
        if (showHeader)
            extraItems++;
        if (hasAlarmPermission())
            extraItems++;
        if (hasAddPhoneNumber())
            extraItems++;
        super.setHeaderCount(extraItems);
    }

    /**
     * Clears every post's selected flag and empties the list, rebinding only when something had
     * been selected.
     */
    public void clearSelection() {
        if (actionMode != null)
            actionMode.finish();
        selectionMode = false;
        if (!selectedPosts.isEmpty()) {
            for (Post item :
                    selectedPosts) {
                item.setSelected(false);
            }
            selectedPosts.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Header, prompt and footer rows get -1; post rows return the post's own id.
     */
    @Override
    public long getItemId(int position) {
        if (position == 0) {
            if (showHeader)
                return -1;
            if (hasAlarmPermission())
                return -1;
            if (hasAddPhoneNumber())
                return -1;
        }
        // Position 1 is a non-post row whenever at least two of the three optional rows are shown.
        if (position == 1) {
            if (showHeader && hasAlarmPermission())
                return -1;
            if (showHeader && hasAddPhoneNumber())
                return -1;
            if (hasAddPhoneNumber() && hasAlarmPermission())
                return -1;
        }

        // Position 2 is a non-post row only when all three optional rows are shown.
        if (position == 2) {
            if (showHeader && hasAlarmPermission() & hasAddPhoneNumber())
                return -1;
        }
        if (position == getFooterPosition())
            return -1;

        // Any other position is a post, looked up by its data index.
        return getItem(getDataPosition(position)).getId();
    }

    @Override
    public int getItemViewType(int position) {
        // Optional rows come in the order header, phone prompt, alarm prompt. With all three
        // shown, positions 0, 1 and 2 give -2, -3 and -1; with only both prompts shown, they give
        // -3 and -1.
        if (position == 0) {
            if (showHeader)
                return -2;
            if (hasAddPhoneNumber())
                return -3;
            if (hasAlarmPermission())
                return -1;
        }

        if (position == 1) {
            if (showHeader && hasAlarmPermission() & hasAddPhoneNumber())
                return -3;
            if (showHeader && hasAddPhoneNumber())
                return -3;
            if (showHeader && hasAlarmPermission())
                return -1;
            if (hasAddPhoneNumber() && hasAlarmPermission())
                return -1;
        }

        if (position == 2) {
            if (showHeader && hasAlarmPermission() & hasAddPhoneNumber())
                return -1;
        }

        if (position == getFooterPosition())
            return -999;
        // Every position not taken by an optional row or the footer is a post row.
        return 0;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        // Ends any open action mode and resets the selected flags before the list leaves the
        // RecyclerView.
        clearSelection();
        super.onDetachedFromRecyclerView(recyclerView);
    }

    /**
     * Receives the filter section passed to setSelectedSection when notify is true.
     */
    public interface SelectionListener {
        void onSelectionChanged(FilterChipViewHolder.FilterOption id);
    }


}
