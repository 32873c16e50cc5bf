/*
 * Shows a list of LabelProvider items, tied to an anchor view, in an AlertDialog, a bottom sheet
 * or a popup window, chosen by displayMode. A click or focus on the anchor calls activate(). When
 * no items are loaded, activate() asks the CardListener for them through onItemChecked; the opened
 * flag marks that request as pending until setItems delivers the list. Search text goes to the
 * listener, and filter() can narrow the shown rows by prefix. Tapping a row stores it as the
 * selection, writes its value text into the anchor and closes the picker. Closing restores the
 * full list in the adapter and hides the keyboard.
 */
package picker;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldabex.sqedit.R;
import com.teldabex.sqedit.libs.design.BaseAdapter2;
import com.teldabex.sqedit.libs.design.BaseViewHolder;
import com.teldabex.sqedit.libs.design.ProgressView;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.core.DialogHelper;
import error.PickerException;
import ui.label.LabelProvider;
import ui.listener.CardListener;
import app.util2.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectionPicker<T extends LabelProvider> implements View.OnClickListener, View.OnFocusChangeListener, SearchView.OnQueryTextListener {
    private final View anchor;
    private final Context context;
    private final CardListener listener;
    private final Handler handler;
    /**
     * 0 dialog, 1 bottom sheet, 2 popup at its default size, 3 popup as wide as the anchor.
     */
    private final int displayMode;
    private boolean addable;
    private ProgressView progressView;
    private boolean clearable;
    private String title;
    /**
     * Used for the extra dialog button and for the toolbar menu item shown when menuTitle is set.
     */
    public DialogInterface.OnClickListener extraClickListener;
    public CharSequence menuTitle;
    /**
     * The full list from the last setItems; the adapter may show a filtered copy of it.
     */
    private List<T> items;
    private T selected;
    private BaseAdapter2 adapter;
    private AlertDialog dialog;
    private boolean searchable;
    private SearchView searchView;
    private String queryHint;
    private BottomSheetDialog bottomSheet;
    private PopupWindow popupWindow;
    private boolean queryPending;
    /**
     * True from open2 until setItems, while the listener is loading items; stops duplicate load
     * requests.
     */
    private boolean opened;
    private RecyclerView recyclerView;
    private String emptyMessage;
    private boolean loading;
    private Toolbar toolbar;

    public SelectionPicker(Context context, int displayMode, View anchor, CardListener listener) {
        this.context = context;
        this.handler = new Handler();
        this.displayMode = displayMode;
        this.anchor = anchor;
        anchor.setOnClickListener(this);
        anchor.setLongClickable(false);
        // With the anchor unfocusable, onClick takes the path that calls activate directly rather
        // than waiting for focus.
        anchor.setFocusable(false);
        anchor.setFocusableInTouchMode(false);
        anchor.setOnFocusChangeListener(this);
        if (anchor instanceof TextView) {
            ((TextView) anchor).setCursorVisible(false);
            installTouchHandler();
        }
        this.listener = listener;
        this.items = new ArrayList<>();
        createAdapter();
    }

    /**
     * Asks for a new entry in a single-line EditText; Done passes the typed text to the listener's
     * onItemActionSelected.
     */
    private void showAddDialog(DialogInterface dialogInterface, int i) {
        AlertDialog.Builder builder = DialogHelper.createDialogBuilder(context);
        builder.setMessage(context.getString(R.string.action_add));
        int dp12 = context.getResources().getDimensionPixelOffset(R.dimen._14sdp);
        EditText tvName = new EditText(context);
        FrameLayout fl = new FrameLayout(context);
        // -1 is MATCH_PARENT for both width and height.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
        params.leftMargin = dp12;
        params.rightMargin = dp12;
        tvName.setLayoutParams(params);
        tvName.setSingleLine();
        fl.addView(tvName);
        builder.setView(fl);
        builder.setPositiveButton(R.string.done, (dialogInterface1, i1) -> {
            if (listener != null) {
                listener.onItemActionSelected(this, this.anchor, tvName.getText().toString());
            }
        });
        builder.setNegativeButton(R.string.cancel, (dialogInterface1, i1) -> {
        });
        builder.setOnDismissListener(dialogInterface1 -> onAddDismiss(dialogInterface1));
        builder.show();
    }

    private void refreshOnDismiss(DialogInterface dialogInterface) {
        // Resets the adapter to a copy of the full list so a filter does not carry over to the
        // next opening.
        adapter.clearItems();
        adapter.addItems(new ArrayList<>(this.items));
        dismissKeyboardDelayed();
    }

    private void onPopupNavigate(View view) {
        dismissPopups();
    }

    private void onClearClicked(DialogInterface dialogInterface, int i) {
        clearSelection();
        dialogInterface.dismiss();
    }

    private void onAddDismiss(DialogInterface dialogInterface) {
        dismissKeyboardDelayed();
    }

    private void onPopupDismiss() {
        adapter.clearItems();
        adapter.addItems(new ArrayList<>(this.items));
        dismissKeyboardDelayed();
    }

    private void onPopupNavigate2(View view) {
        dismissPopups();
    }

    private void refreshAddable() {
    }

    private void updateProgress() {
        if (progressView != null) {
            // With no load pending, an empty list shows the empty message (custom or the default
            // no-results text) and a non-empty list hides the view.
            if (!opened) {
                if (this.items.isEmpty()) {
                    progressView.setMessage(emptyMessage == null ? context.getString(R.string.label_no_results) : emptyMessage);
                    progressView.hideProgress();
                    progressView.showMessage();
                } else {
                    progressView.hide();
                }
            } else if (!loading) {
                progressView.showProgress();
            }
        }
    }

    private void updateSearchView() {
        // Replaces the generic search hint set by the caller when a custom hint exists.
        if (!TextUtils.isEmpty(queryHint)) searchView.setQueryHint(queryHint);
        if (queryPending && selected != null) {
            searchView.setIconified(false);
            searchView.setQuery(selected.getDisplayText(context), true);
        }
        // The search box only shows when searching is enabled and no load is pending.
        searchView.setVisibility(searchable && !opened ? View.VISIBLE : View.GONE);
    }

    private void showBottomSheet() {
        BottomSheetDialog sheet = new BottomSheetDialog(context);
        sheet.setContentView(R.layout.view__data_picker);
        // Dismissing the sheet restores the full list and hides the keyboard.
        sheet.setOnDismissListener(dialogInterface -> onBottomSheetDismiss(dialogInterface));

        recyclerView = sheet.findViewById(R.id.recycler_view);
        // Views come from the sheet and are null-checked before use.
        if (recyclerView != null) {
            recyclerView.setMinimumHeight(0);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(adapter);
        }
        progressView = sheet.findViewById(R.id.progress_view);
        if (progressView != null) {
            updateProgress();
        }
        searchView = sheet.findViewById(R.id.search_view);
        if (searchView != null) {
            searchView.setOnQueryTextListener(this);
            searchView.setQueryHint(context.getString(R.string.search));
            updateSearchView();
        }
        toolbar = sheet.findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(view -> onBottomSheetNavigate(view));
            // Without an explicit title the anchor's hint is used, for a TextView anchor.
            if (title != null) {
                toolbar.setTitle(title);
            } else {
                if (anchor instanceof TextView) {
                    toolbar.setTitle(((TextView)anchor).getHint());
                }
            }
            if (menuTitle != null) {
                toolbar.inflateMenu(R.menu.empty_menu);
                // Item id 1 is what onMenuItemClick looks for.
                MenuItem item = toolbar.getMenu().add(0, 1, 0, menuTitle);
                item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
                toolbar.setOnMenuItemClickListener(item1 -> onMenuItemClick(item1));
            }
        }
        sheet.show();
        // Kept so isShowing and dismissPopups can find the sheet.
        bottomSheet = sheet;
    }

    // Display modes: 0 dialog, 1 bottom sheet, 2 and 3 popup window (falls back to the dialog on failure)
    private void showPicker() {
        // Any other displayMode value shows nothing.
        if (displayMode == 0) {
            showDialog();
        } else if (displayMode == 1) {
            showBottomSheet();
        } else if (displayMode == 2 ||
                displayMode == 3) {
            try {
                showPopup();
            } catch (PickerException e) {
                e.printStackTrace();
                showDialog();
            }
        }
    }

    private void showDialog() {
        AlertDialog.Builder builder = DialogHelper.createDialogBuilder(context);
        View view = LayoutInflater.from(context).inflate(R.layout.view__data_picker, null);
        builder.setView(view);
        // Buttons: neutral clears the selection, positive opens the add dialog, negative runs
        // extraClickListener.
        if (clearable) {
            builder.setNeutralButton(R.string.clear, (dialogInterface, i) -> onClearClicked(dialogInterface, i));
        }
        if (addable) {
            builder.setPositiveButton(R.string.action_add, (dialogInterface, i) -> showAddDialog(dialogInterface, i));
        }
        if (menuTitle != null) {
            builder.setNegativeButton(menuTitle, extraClickListener);
        }
        builder.setOnDismissListener(dialogInterface -> refreshOnDismiss(dialogInterface));
        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        progressView = view.findViewById(R.id.progress_view);
        updateProgress();
        // Stored from show() so isShowing and dismissPopups see the open dialog.
        dialog = builder.show();

        searchView = view.findViewById(R.id.search_view);
        searchView.setOnQueryTextListener(SelectionPicker.this);
        searchView.setQueryHint(context.getString(R.string.search));
        updateSearchView();
        toolbar = view.findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(view1 -> onPopupNavigate(view1));
        if (title != null) {
            toolbar.setTitle(title);
        } else {
            if (anchor instanceof TextView) {
                toolbar.setTitle(((TextView)anchor).getHint());
            }
        }
    }

    private void showPopup() throws PickerException {
        try {
            View view = LayoutInflater.from(context).inflate(R.layout.view__data_picker, null);

            if (displayMode == 3) {
                // Mode 3 matches the anchor's current width, with the height wrapping the content.
                int w = anchor.getWidth();
                popupWindow = new PopupWindow(view, w, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            } else {
                popupWindow = new PopupWindow(context);
                popupWindow.setContentView(view);
            }

            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.setOnDismissListener(() -> onPopupDismiss());
            popupWindow.setBackgroundDrawable(new ColorDrawable(context.getColor(R.color.colorPopupWindow)));
            popupWindow.setElevation(context.getResources().getDimensionPixelSize(R.dimen.app_popup_elevation));

            // The popup shows only the list and search box; the app bar is hidden.
            view.findViewById(R.id.appbar).setVisibility(View.GONE);
            recyclerView = view.findViewById(R.id.recycler_view);
            if (recyclerView != null) {
                recyclerView.setMinimumHeight(0);
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                recyclerView.setAdapter(adapter);
            }
            progressView = view.findViewById(R.id.progress_view);
            if (progressView != null) {
                updateProgress();
            }
            searchView = view.findViewById(R.id.search_view);
            if (searchView != null) {
                searchView.setOnQueryTextListener(this);
                searchView.setQueryHint(context.getString(R.string.search));
                updateSearchView();
            }

            toolbar = view.findViewById(R.id.toolbar);
            if (toolbar != null) {
                toolbar.setNavigationOnClickListener(view1 -> onPopupNavigate2(view1));
                if (title != null) {
                    toolbar.setTitle(title);
                } else {
                    if (anchor instanceof TextView) {
                        toolbar.setTitle(((TextView)anchor).getHint());
                    }
                }
            }

            popupWindow.showAsDropDown(anchor);
        } catch (Exception e) {
            popupWindow = null;
            throw new PickerException(e);
        }
    }

    private void updateAnchorText() {
        if (anchor instanceof TextView) {
            if (selected != null) {
                ((TextView) anchor).setText(selected.getValueText(context));
            } else {
                ((TextView) anchor).setText(null);
            }
        }
    }

    private void installTouchHandler() {
        anchor.setOnTouchListener((view, motionEvent) -> handleTouch(view, motionEvent));
    }

    private void createAdapter() {
        adapter = new ItemAdapter(context, items);
    }

    // Handles the touch with the input type cleared so no soft keyboard is shown
    private boolean handleTouch(View view, MotionEvent event) {
        // Clears the input type while the event is handled so no soft keyboard opens, then
        // restores it.
        int inpType = ((TextView) anchor).getInputType();
        ((TextView) anchor).setInputType(InputType.TYPE_NULL);
        boolean ret = anchor.onTouchEvent(event);
        ((TextView) anchor).setInputType(inpType);
        return ret;
    }

    private void hideKeyboardNow() {
        KeyboardUtils.hideKeyboard(anchor);
    }

    private void onBottomSheetDismiss(DialogInterface dialogInterface) {
        adapter.clearItems();
        adapter.addItems(new ArrayList<>(this.items));
        dismissKeyboardDelayed();
    }

    private void onBottomSheetNavigate(View view) {
        dismissPopups();
    }

    private boolean onMenuItemClick(MenuItem item) {
        // Forwards the extra menu item to extraClickListener with a null dialog and which = 1;
        // returning false leaves the click unconsumed.
        if (item.getItemId() == 1) {
            if (extraClickListener != null) {
                extraClickListener.onClick(null, 1);
            }
        }
        return false;
    }

    public SelectionPicker<T> open(boolean refresh) {
        return open2(refresh, null);
    }

    public SelectionPicker<T> open2(boolean refresh, String filter) {
        // Ignored while a load request is still pending.
        if (opened) return this;
        opened = true;
        // When the picker is already open, the progress spinner shows and the search box is
        // hidden, because opened is now true.
        if (isShowing()) {
            updateProgress();
            if (searchView != null) {
                searchView.setIconified(true);
                searchView.setVisibility(searchable && !opened ? View.VISIBLE : View.GONE);
            }
        }
        // Asks the listener to load items; it must be non-null here and is expected to answer with
        // setItems.
        listener.onItemChecked(this, anchor, refresh, filter);
        return this;
    }

    public void select(T item) {
        // Updates only the field and anchor text; no listener is notified.
        this.selected = item;
        updateAnchorText();
    }

    public SelectionPicker<T> setClearable(boolean clearable) {
        this.clearable = clearable;
        return this;
    }

    public void setItems(List<T> items) {
        // Ends the pending load, so progress and search visibility are worked out again.
        this.opened = false;
        this.items = items;
        adapter.clearItems();
        // The adapter gets a copy, while the field keeps the caller's list.
        adapter.addItems(new ArrayList<>(this.items));
        if (isShowing()) {
            updateProgress();
            if (searchView != null) {
                // The search box visibility is only updated when the new list has items.
                if (!this.items.isEmpty()) {
                    searchView.setVisibility(searchable && !opened ? View.VISIBLE : View.GONE);
                }
            }
        }
    }

    public void updateItems(List<T> items) {
        // Only acts on an open picker; the adapter shows the given list, and an empty one shows
        // the empty message.
        if (isShowing() && adapter != null) {
            adapter.clearItems();
            adapter.addItems(new ArrayList<>(items));
            if (items.size() == 0) {
                progressView.showProgress();
                progressView.hideProgress();
                progressView.showMessage();
                progressView.setMessage(emptyMessage == null ? context.getString(R.string.label_no_results) : emptyMessage);
            } else {
                progressView.hide();
            }
        }
    }

    public SelectionPicker<T> setSearchable(boolean searchable) {
        this.searchable = searchable;
        if (isShowing()) {
            updateSearchView();
        }
        return this;
    }

    public SelectionPicker<T> setTitle(String title) {
        this.title = title;
        return this;
    }

    public SelectionPicker<T> setAddable(boolean addable) {
        this.addable = addable;
        if (isShowing()) {
            refreshAddable();
        }
        return this;
    }

    /**
     * Hides the keyboard, requests items when none are loaded, then toggles the picker: shows it
     * when closed, dismisses it when open.
     */
    public void activate() {
        dismissKeyboardDelayed();
        if (items.isEmpty()) {
            open(true);
        }
        if (!isShowing()) {
            showPicker();
        } else {
            dismissPopups();
        }
    }

    public void clearSelection() {
        this.selected = null;
        // The text becomes empty and the listener's onItemClicked reports the cleared selection.
        if (anchor instanceof TextView) {
            ((TextView) anchor).setText("");
        }
        if (listener != null) {
            listener.onItemClicked(this, anchor);
        }
    }

    @Override
    public void onClick(View view) {
        // A click on an open picker closes it.
        if (isShowing()) {
            dismissPopups();
        } else {
            if (view instanceof EditText) {
                if (view.hasFocus()) {
                    activate();
                } else {
                    if (view.isFocusable()) {
                        anchor.requestFocus();
                    } else {
                        activate();
                    }
                }
            } else {
                activate();
            }
        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            activate();
        }
    }

    @Override
    public boolean onQueryTextChange(String query) {
        // Query changes go to the listener only when searching is on; returning false keeps
        // SearchView's default handling.
        if (listener != null && searchable) {
            listener.onItemMenuOpened(this, this.anchor, query);
        }
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    /**
     * Closes only the first open window, checked in the order dialog, bottom sheet, popup, and
     * nulls its field; its dismiss listener then restores the full list.
     */
    public void dismissPopups() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        } else {
            if (bottomSheet != null && bottomSheet.isShowing()) {
                bottomSheet.dismiss();
                bottomSheet = null;
            } else {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
            }
        }
    }

    /**
     * Case-insensitive prefix match on display text; a null or empty query shows every item. For
     * example "ap" keeps "Apple" and "apricot" but not "Grape".
     */
    public void filter(String query) {
        if (query == null) query = "";
        if (!TextUtils.isEmpty(query)) {
            List<T> filtered = new ArrayList<>();
            for (T item : items) {
                String s = item.getDisplayText(context);
                // A null display text counts as empty, so it never matches a non-empty query.
                if (s == null) s = "";
                if (s.toLowerCase().startsWith(query.toLowerCase())) {
                    filtered.add(item);
                }
            }
            updateItems(filtered);
        } else {
            updateItems(items);
        }
    }

    public void dismissKeyboardDelayed() {
        KeyboardUtils.hideKeyboard(anchor);
        // Hides the keyboard now and again after 200 ms.
        handler.postDelayed(() -> hideKeyboardNow(), 200);
    }

    public boolean isShowing() {
        // True when any one of the three windows is open.
        return (dialog != null && dialog.isShowing()) ||
                (bottomSheet != null && bottomSheet.isShowing()) ||
                (popupWindow != null && popupWindow.isShowing());
    }

    private class ItemAdapter extends BaseAdapter2<T, ItemHolder> {

        public ItemAdapter(Context context, List<T> list) {
            super(context, list);
        }

        @Override
        public void onBindViewHolder(ItemHolder holder, int position) {
            T item = items.get(position);
            // Applies the adapter's per-position state before the display text is written into the
            // row's text1 view.
            holder.bindState(position, getItemState(position));
            holder.setItem(item);
            String name = item.getDisplayText(context);
            ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(name);
        }

        @Override
        public ItemHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
            return new ItemHolder(context, viewGroup);
        }
    }

    private class ItemHolder extends BaseViewHolder {

        protected T item;

        public ItemHolder(Context context, ViewGroup parent) {
            super(context, R.layout.view_holder_picker_popup_item, parent, 0, true);
        }

        void setItem(T item) {
            this.item = item;
        }

        @Override
        public void onViewClicked(View view, int i, int groupIndex, int action) {
            super.onViewClicked(view, i, groupIndex, action);
            // Only a tap on the whole row selects; the item is stored, the keyboard hidden and the
            // picker closed.
            if (view == itemView) {
                select(item);
                dismissKeyboardDelayed();
                dismissPopups();
            }
        }
    }

}
