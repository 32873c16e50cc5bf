/*
 * Shows broadcast groups in a RecyclerView, with a name-prefix filter, per-row check marks, a
 * star, a WhatsApp-variant badge and a popup menu. allGroups holds every group given at
 * construction and filteredGroups holds the ones shown. Both lists share the same GroupBean
 * objects, so a check flag set through a visible row is what getSelectedGroups later reads from
 * allGroups. Row clicks become GroupActionListener calls, passing the group at the holder's
 * current adapter position in filteredGroups. Edit mode, set from outside through setEditMode,
 * decides whether row taps toggle selection or open the group, and whether check boxes are shown.
 */
package app.broadcast.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import app.core.DialogHelper;
import app.ui2.DebouncedClickListener;

import com.teldabex.sqedit.R;
import com.teldabex.sqedit.model.bean.GroupBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GroupListAdapter extends RecyclerView.Adapter<GroupListAdapter.GroupViewHolder> {
    /**
     * Rows currently displayed; every position used by the holders indexes this list, not
     * allGroups.
     */
    private List<GroupBean> filteredGroups;
    /**
     * Full set from the constructor; filter always rebuilds filteredGroups from it, so rows
     * dropped through removeItem reappear after the next filter call.
     */
    private List<GroupBean> allGroups;
    private Context context;
    private GroupListAdapter.GroupActionListener listener;
    /**
     * Read by bind and onItemClick; changed only through setEditMode.
     */
    private boolean editMode;

    /**
     * Copies the list twice, so filtering and removing rows change neither the caller's list nor
     * allGroups.
     */
    public GroupListAdapter(List<GroupBean> list, Context context) {
        this.allGroups = new ArrayList<>(list);
        this.filteredGroups = new ArrayList<>(list);
        this.context = context;
    }

    /**
     * Keeps groups whose name starts with search, ignoring case in the default locale; a null or
     * empty search keeps all. For example "fam" keeps "Family" but not "My family". The whole list
     * is rebuilt, hence the full data-set refresh.
     */
    public void filter(String search) {
        this.filteredGroups = new ArrayList<>();
        for (GroupBean group : allGroups) {
            if (TextUtils.isEmpty(search) ||
                    group.getGroupName().toLowerCase(Locale.getDefault())
                            .startsWith(search.toLowerCase(Locale.getDefault()))) {
                this.filteredGroups.add(group);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.filteredGroups.size();
    }

    /**
     * Scans allGroups rather than the visible rows, so groups checked before a filter hid them
     * still count; returns an empty list when nothing is checked.
     */
    public ArrayList<GroupBean> getSelectedGroups() {
        ArrayList<GroupBean> selectedGroups = new ArrayList<>();
        if (allGroups != null && allGroups.size() > 0) {
            for (GroupBean group : allGroups) {
                if (group.isCheck()) {
                    selectedGroups.add(group);
                }
            }
        }
        return selectedGroups;
    }

    public boolean isEditMode() {
        return editMode;
    }

    @Override
    public void onBindViewHolder(GroupListAdapter.GroupViewHolder viewHolder, int index) {
        viewHolder.bind(index);
    }

    @Override
    public GroupListAdapter.GroupViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        View inflatedView = layoutInflater.inflate(R.layout.item_group, viewGroup, false);
        return new GroupListAdapter.GroupViewHolder(inflatedView);
    }

    /**
     * Clears the check only when selectIt is false and the group is already checked; every other
     * case checks it. So passing false toggles, while passing true always ends checked. Works on
     * the holder's bound group rather than its adapter position.
     */
    public void toggleSelection(GroupViewHolder holder, boolean selectIt) {
        ImageView select = ((ImageView) holder.itemView.findViewById(R.id.cb_select));
        if (holder.group != null) {
            if (!selectIt && holder.group.isCheck()) {
                select.setSelected(false);
                holder.group.setCheck(false);
            } else {
                select.setSelected(true);
                holder.group.setCheck(true);
            }
        }
    }

    public GroupListAdapter setGroupActionListener(GroupListAdapter.GroupActionListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Full refresh so every bound row re-evaluates check-box visibility in bind.
     */
    public void setEditMode(boolean edit) {
        this.editMode = edit;
        this.notifyDataSetChanged();
    }

    /**
     * Ignores out-of-range indexes, and removes only from filteredGroups, leaving allGroups
     * unchanged.
     */
    public void removeItem(int index) {
        if (index < 0 || index >= this.filteredGroups.size()) {
            return;
        }
        this.filteredGroups.remove(index);
        this.notifyItemRemoved(index);
    }

    /**
     * Callbacks for row actions; positions passed are indexes in filteredGroups at click time.
     */
    public interface GroupActionListener {
        void onEditModeChanged(boolean isEditMode);

        void onEdit(GroupBean group);

        void onStar(int position, GroupBean group);

        void onDuplicate(int position, GroupBean group);

        void onOpen(GroupBean group);

        /**
         * type is the target code computed in onMoveClick, either 2 or 3.
         */
        void onMove(GroupBean group, Integer type);

        void onDelete(int index, GroupBean group);
    }

    /**
     * Holds one row's views and routes its clicks to the adapter's listener; group and position
     * record what bind last showed.
     */
    class GroupViewHolder extends RecyclerView.ViewHolder {

        ImageView selectIcon;

        TextView nameView;
        TextView membersView;
        ImageView starIcon;
        ImageView typeIcon;
        ImageView moreIcon;
        GroupBean group;
        int position;

        public GroupViewHolder(View view) {
            super(view);
            this.selectIcon = view.findViewById(R.id.cb_select);
            this.nameView = view.findViewById(R.id.name_group);
            this.membersView = view.findViewById(R.id.members_count);
            this.starIcon = view.findViewById(R.id.btn_star);
            this.typeIcon = view.findViewById(R.id.btn_move);
            this.moreIcon = view.findViewById(R.id.btn_more);

            this.starIcon.setOnClickListener(new DebouncedClickListener(v -> onStarClick(v)));
            this.typeIcon.setOnClickListener(new DebouncedClickListener(v -> onMoveClick(v)));
            this.moreIcon.setOnClickListener(new DebouncedClickListener(v -> onMoreClick(v)));
            this.selectIcon.setOnClickListener(v -> onSelectClick(v));
            view.setOnClickListener(v -> onItemClick(v));
            view.setOnLongClickListener(v -> onItemLongClick(v));
        }

        private void onStarClick(View v) {
            if (listener != null) {
                // getAdapterPosition is NO_POSITION while the row is being removed or not yet laid
                // out, and indexing filteredGroups with it would throw.
                if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                    listener.onStar(getAdapterPosition(), filteredGroups.get(getAdapterPosition()));
                }
            }
        }

        /**
         * Runs from the dialog callback, so the position is read again here and may differ from
         * when the dialog opened.
         */
        private void onMoveConfirmed(Integer type) {
            if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                listener.onMove(filteredGroups.get(getAdapterPosition()), type);
            }
        }

        // Offers moving the list to the other WhatsApp variant
        private void onMoveClick(View v) {
            int id;
            // Target code defaults to 3; a group already of type 3 flips it to 2. Example: type 2
            // or null offers a move with target 3, type 3 offers target 2.
            int type = 3;
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            Integer groupType = filteredGroups.get(this.getAdapterPosition()).getType();
            if (groupType != null && groupType == 3) {
                id = R.string.move_list_to_whatsapp;
                type = 2;
            } else {
                id = R.string.move_list_to_whatsapp_business;
            }
            // Copied into an effectively final variable so the dialog lambda can capture it.
            Integer moveType = type;
            DialogHelper.showConfirmDialog(context,
                    R.string.move_list, id, R.string.yes, true, () -> onMoveConfirmed(moveType));
        }

        /**
         * Returns false for every item, handled or not.
         */
        private boolean onMenuItemClick(MenuItem item) {
            if (item.getItemId() == R.id.action_edit) {
                if (listener != null) {
                    if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                        listener.onEdit(filteredGroups.get(getAdapterPosition()));
                    }
                }
                return false;
            } else if (item.getItemId() == R.id.action_duplicate) {
                if (listener != null) {
                    if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                        listener.onDuplicate(getAdapterPosition(), filteredGroups.get(getAdapterPosition()));
                    }
                }
                return false;
            } else if (item.getItemId() == R.id.action_delete) {
                if (listener != null) {
                    if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                        listener.onDelete(getAdapterPosition(), filteredGroups.get(getAdapterPosition()));
                    }
                }
            }
            return false;
        }

        private void onMoreClick(View v) {
            // The menu is built anew on each tap, anchored to the more icon.
            PopupMenu popup = new PopupMenu(moreIcon.getContext(), moreIcon);
            popup.setOnMenuItemClickListener(item -> onMenuItemClick(item));
            popup.inflate(R.menu.broadcast_list_actions_menu);
            popup.show();
        }

        /**
         * Flips the check flag and icon state of the group at the current position, whatever
         * editMode is.
         */
        private void onSelectClick(View v) {
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            GroupBean group = filteredGroups.get(getAdapterPosition());
            ImageView select = ((ImageView) v);
            if (group != null) {
                if (group.isCheck()) {
                    select.setSelected(false);
                    group.setCheck(false);
                } else {
                    select.setSelected(true);
                    group.setCheck(true);
                }
            }
        }

        /**
         * With no listener set, taps do nothing, even in edit mode. In edit mode a tap toggles
         * through toggleSelection(false); otherwise it opens the group.
         */
        private void onItemClick(View v) {
            if (listener != null) {
                if (editMode) {
                    toggleSelection(this, false);
                } else if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                    listener.onOpen(filteredGroups.get(getAdapterPosition()));
                }
            }
        }

        /**
         * Always checks the row, then reports the current editMode unchanged; switching modes is
         * left to the listener calling setEditMode. Returns true to consume the long press even
         * without a listener.
         */
        private boolean onItemLongClick(View v) {
            if (listener != null) {
                toggleSelection(this, true);
                listener.onEditModeChanged(editMode);
            }
            return true;
        }

        /**
         * Refreshes every view from filteredGroups at position, since recycled holders keep the
         * previous row's icons and text.
         */
        public void bind(int position) {
            this.position = position;
            group = filteredGroups.get(this.position);
            if (this.group != null) {
                this.selectIcon.setSelected(group.isCheck());
                this.group.setCheck(this.group.isCheck());
                this.nameView.setText(this.group.getGroupName());
                // Example: 4 members gives "4 " followed by the recipients label.
                this.membersView.setText(String.format(Locale.getDefault(), "%d %s",
                        this.group.getMemberBeans().size(), context.getString(R.string.label_recipient_s)));
                // Type 2 shows the business badge, 3 the plain badge, and null or any other value
                // hides it.
                if (this.group.getType() != null) {
                    this.typeIcon.setVisibility(View.VISIBLE);
                    if (this.group.getType() == 2) {
                        this.typeIcon.setImageResource(R.drawable.ic_whatsapp_business_white);
                    } else if (this.group.getType() == 3) {
                        this.typeIcon.setImageResource(R.drawable.ic_whatsapp_white);
                    } else {
                        this.typeIcon.setVisibility(View.GONE);
                    }
                } else {
                    this.typeIcon.setVisibility(View.GONE);
                }
                if (this.group.isStar()) {
                    this.starIcon.setImageResource(R.drawable.ic_baseline_star_24);
                } else {
                    this.starIcon.setImageResource(R.drawable.ic_baseline_star_border_24);
                }
            }
            // Check-box visibility depends only on editMode, so it is set even when the group is
            // null.
            if (editMode) {
                this.selectIcon.setVisibility(View.VISIBLE);
            } else {
                this.selectIcon.setVisibility(View.GONE);
            }
        }
    }
}
