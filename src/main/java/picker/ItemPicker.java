/*
 * Turns a view into a picker that opens a searchable list of items in an alert dialog, a bottom
 * sheet or a popup, chosen by the mode given at construction. Items are not loaded here: showWith
 * marks the picker pending and asks the listener through onListItemChecked, and the caller answers
 * with setItems or showError, which clear the pending flag and refresh the progress view. Each
 * container inflates the same picker layout and shares one adapter, search field and progress
 * view, and each puts the full item list back into the adapter when dismissed. Selection,
 * clearing, search text and the extra button are all reported through the same listener.
 */
package picker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldabex.sqedit.R;
import com.teldabex.sqedit.libs.design.BaseAdapter2;
import com.teldabex.sqedit.libs.design.BaseViewHolder;
import com.teldabex.sqedit.libs.design.ProgressView;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.core.DialogHelper;
import app.util2.KeyboardUtils;
import ui.label.LabelProvider;
import ui.listener.ListItemListener;
import error.PickerException;

import java.util.ArrayList;
import java.util.List;

/**
 * The picker itself is the anchor's click and focus listener and the search field's text watcher,
 * so all three report straight into it.
 */
public class ItemPicker<T extends LabelProvider> implements View.OnClickListener, View.OnFocusChangeListener,
TextWatcher {

    /**
     * Mode values are matched in showPicker; the two popup modes fall back to a dialog when the
     * popup fails, and any other value opens nothing.
     */
    public static final int MODE_DIALOG = 0;

    public static final int MODE_BOTTOM_SHEET = 1;

    public static final int MODE_POPUP_LEFT = 2;

    public static final int MODE_POPUP_WIDTH = 3;

    private final ListItemListener listener;

    private final Context context;

    private final View anchor;

    private BaseAdapter2 adapter;

    private List<T> items;

    /**
     * Compared by identity in ItemHolder.bind to decide which row is drawn bold.
     */
    private T selected;

    private AppCompatEditText searchView;

    private RecyclerView recyclerView;

    private ProgressView progressView;

    private AlertDialog dialog;

    private BottomSheetDialog bottomSheet;

    private String title;

    private int actionLabel = R.string.action_add;

    private int clearLabel = R.string.clear;

    private String emptyText;

    private int accentColor = R.color.colorPrimary;

    private boolean clearable;

    private String hint;

    /**
     * True from showWith until setItems or showError; while true, further showWith calls return at
     * once, so only one load request is outstanding.
     */
    private boolean pending;

    private boolean loading;

    private boolean showSelected;

    /**
     * Controls both whether the search field is visible and whether typed text is forwarded to the
     * listener.
     */
    private boolean notifyText;

    private boolean cancelable;

    /**
     * Created in the constructor, so the delayed keyboard hiding runs on the looper of the thread
     * that built the picker.
     */
    private final Handler handler;

    private final int mode;

    private PopupWindow popupWindow;

    /**
     * Looks the anchor up by id in the activity's layout and opens in dialog mode.
     */
    public ItemPicker(Activity activity, int anchor, ListItemListener listener) {
        this(activity, activity.findViewById(anchor), listener);
    }

    public ItemPicker(Context context, View anchor, ListItemListener listener) {
        this(context, MODE_DIALOG, anchor, listener);
    }

    public ItemPicker(Context context, int mode, View anchor, ListItemListener listener) {
        this.context = context;
        handler = new Handler();

        this.mode = mode;

        this.listener = listener;

        items = new ArrayList<>();
        adapter = new ItemAdapter(context, items);

        this.anchor = anchor;
        // The anchor is made non-focusable so a tap reaches onClick rather than first taking
        // focus; the focus listener still opens the picker if focus arrives some other way.
        this.anchor.setOnClickListener(this);
        this.anchor.setLongClickable(false);
        this.anchor.setOnFocusChangeListener(this);
        this.anchor.setFocusable(false);
        this.anchor.setFocusableInTouchMode(false);

        if (anchor instanceof TextView) {
            // The anchor's hint becomes the title unless setTitle replaces it; with no hint the
            // title stays null and neither the dialog nor the bottom sheet shows one.
            title = ((TextView) anchor).getHint() != null ? ((TextView) anchor).getHint().toString() : null;
            ((TextView) anchor).setCursorVisible(false);
            // Installed only for text views because onAnchorTouch casts the anchor to TextView.
            installTouchListener();
        }
    }

    /**
     * Does nothing when there is no selection, so clearing the text goes through clearAnchorText
     * instead.
     */
    protected void updateAnchorText() {
        if (selected != null) {
            if (anchor instanceof TextView) {
                ((TextView) anchor).setText(selected.getValueText(context));
            }
        }
    }

    protected void clearAnchorText() {
        if (anchor instanceof TextView) {
            ((TextView) anchor).setText("");
        }
    }

    /**
     * Position must lie between 0 and the current size or List.add throws; the list is then
     * reapplied through setItems, which also ends any pending load.
     */
    public void addItem(int position, T item) {
        items.add(position, item);
        setItems(items);
    }

    public void clear() {
        clearWith(false);
    }

    /**
     * Unless silent, the clear is reported through onListItemLongPressed; onShown is an empty
     * public hook that runs after every clear.
     */
    public void clearWith(boolean silent) {
        selected = null;
        clearAnchorText();
        if (listener != null && !silent) {
            listener.onListItemLongPressed(this, anchor);
        }
        onShown();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Text is forwarded only when notifyText is on; any filtering is left to whoever receives
        // it.
        if (listener != null && notifyText) {
            listener.onListItemMenu(this, anchor, s.toString());
        }
    }

    @Override
    public void onClick(View v) {
        // A tap while the picker is open closes it, so the anchor toggles the picker.
        if (isShowing()) {
            dismissAny();
        }
        else if (v instanceof EditText) {
            if (v.hasFocus()) {
                openPicker();
            }
            else if (v.isFocusable()) {
                anchor.requestFocus();
            }
            else {
                openPicker();
            }
        }
        else {
            openPicker();
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            openPicker();
        }
    }

    protected void installTouchListener() {
        anchor.setOnTouchListener((v, event) -> onAnchorTouch(v, event));
    }

    /**
     * The else-if chain closes only the first open container found, in dialog, sheet, popup order,
     * and drops its reference.
     */
    public void dismissAny() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
        else if (bottomSheet != null && bottomSheet.isShowing()) {
            bottomSheet.dismiss();
            bottomSheet = null;
        }
        else if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    /**
     * Keeps items whose display text starts with value, ignoring case; null or empty shows every
     * item. For example, with Apple, apricot and Grape, filtering on "AP" keeps Apple and apricot.
     * Nothing visible changes unless the picker is showing.
     */
    public void filter(String value) {
        if(value == null) {
            value = "";
        }

        if(TextUtils.isEmpty(value)) {
            showFiltered(items);
        }
        else {
            List<T> filtered = new ArrayList<>();
            for (T item : items) {
                String t = item.getDisplayText(context);
                // Items with no display text are compared as empty, so they match only the empty
                // filter, which never reaches this loop.
                if (t == null) {
                    t = "";
                }
                if (t.toLowerCase().startsWith(value.toLowerCase())) {
                    filtered.add(item);
                }
            }

            showFiltered(filtered);
        }
    }

    public T getSelected() {
        return selected;
    }

    /**
     * Hides the keyboard now and again after 200 ms, so a keyboard that appears shortly after this
     * call is hidden as well.
     */
    public void hideKeyboardSoon() {
        KeyboardUtils.hideKeyboard(anchor);
        handler.postDelayed(() -> hideKeyboard(), 200);
    }

    public boolean isPickerSuspended() {
        return pending;
    }

    /**
     * A reference left over from a container closed by the user does not count, because each one
     * is checked with isShowing.
     */
    public boolean isShowing() {
        return (dialog != null && dialog.isShowing()) ||
               (bottomSheet != null && bottomSheet.isShowing()) ||
               (popupWindow != null && popupWindow.isShowing());
    }

    public void onShown() {
    }

    public ItemPicker<T> show() {
        return showWith(false, null);
    }

    public ItemPicker<T> showDeferred(boolean forcePopup) {
        return showWith(forcePopup, null);
    }

    /**
     * The hint argument goes only to the listener and is not stored in the hint field. If the
     * picker is already open, the progress view switches to the spinner before the request goes
     * out.
     */
    public ItemPicker<T> showWith(boolean forcePopup, String hint) {
        if(isPickerSuspended()) {
            return this;
        }

        // Set before the listener call, so a listener that answers at once with setItems or
        // showError clears it again instead of leaving the picker pending.
        pending = true;

        if (isShowing()) {
            updateProgress();
        }

        listener.onListItemChecked(this, anchor, forcePopup, hint);
        return this;
    }

    /**
     * Unlike selectSilently, reports the choice through onListItemClicked; the anchor text changes
     * only for a TextView anchor.
     */
    public void select(T item) {
        this.selected = item;
        updateAnchorText();
        listener.onListItemClicked(this, anchor);
    }

    public void selectSilently(T item) {
        selectWith(item, true);
    }

    public void selectWith(T item, boolean silently) {
        if (!silently) {
            select(item);
        } else {
            this.selected = item;
            updateAnchorText();
        }
    }

    public ItemPicker<T> setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public ItemPicker<T> setClearable(boolean clearable) {
        this.clearable = clearable;

        if (isShowing()) {
            refreshClearButton();
        }

        return this;
    }

    /**
     * Fills the adapter with a copy of filtered without touching items, so dismissing restores the
     * full list; an empty result shows the progress view with the empty-text message and no
     * spinner or button.
     */
    public void showFiltered(List<T> filtered) {
        if (isShowing() && adapter != null) {
            adapter.clearItems();
            adapter.addItems(new ArrayList<>(filtered));
            adapter.notifyDataSetChanged();

            if (filtered.size() == 0) {
                progressView.show();
                progressView.hideProgress();
                progressView.hideButton();
                progressView.setMessage(emptyText != null ? emptyText : context.getString(R.string.label_no_results));
            }
            else {
                progressView.hide();
            }
        }
    }

    /**
     * The given list becomes the picker's own list, so later addItem calls change it, while the
     * adapter receives a copy.
     */
    public void setItems(List<T> items) {
        pending = false;

        this.items = items;
        adapter.clearItems();
        adapter.addItems(new ArrayList<>(this.items));
        adapter.notifyDataSetChanged();

        if (isShowing()) {
            updateProgress();
        }
    }

    /**
     * When the picker is showing, shows the message, or a generic error if it is empty, with a
     * retry button that calls show again.
     */
    public void showError(String errorMessage) {
        pending = false;

        if (!isPickerSuspended() && isShowing()) {
            progressView.setMessage(TextUtils.isEmpty(errorMessage) ? context.getString(R.string.msg_unexpected_error) : errorMessage);
            progressView.hideProgress();
            progressView.showButton();
            progressView.setOnButtonClick(v -> onRetryClick(v));
        }
    }

    private void onRetryClick(ProgressView progressView) {
        show();
    }

    /**
     * With no items yet, a load is requested before the container opens, so the container starts
     * with the spinner from updateProgress.
     */
    public void openPicker() {
        hideKeyboardSoon();

        if (items.isEmpty()) {
            showDeferred(true);
        }

        if (!isShowing()) {
            showPicker();
        }
    }

    public ItemPicker<T> setNotifyText(boolean notifyText) {
        this.notifyText = notifyText;
        if (isShowing()) {
            updateSearchField();
        }
        return this;
    }

    public ItemPicker<T> setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * A popup that cannot be built falls back to a dialog, so the popup modes still open
     * something.
     */
    private void showPicker() {
        switch (mode) {
            case MODE_DIALOG:
                showDialog();
                break;

            case MODE_BOTTOM_SHEET:
                showBottomSheet();
                break;

            case MODE_POPUP_LEFT:
            case MODE_POPUP_WIDTH:
                try {
                    showPopup();
                }
                catch (PickerException e) {
                    e.printStackTrace();
                    showDialog();
                }
                break;
        }
    }

    private void showPopup() throws PickerException {
        try {
            @SuppressLint("InflateParams")
            View contentView = LayoutInflater.from(context).inflate(R.layout.view__picker, null);

            // MODE_POPUP_WIDTH sizes the popup to the anchor's current width, which is 0 if the
            // anchor has not been laid out yet; MODE_POPUP_LEFT keeps the PopupWindow defaults.
            if (mode == MODE_POPUP_WIDTH) {
                int width = anchor.getWidth();
                popupWindow = new PopupWindow(contentView, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            }
            else {
                popupWindow = new PopupWindow(context);
                popupWindow.setContentView(contentView);
            }
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.setOnDismissListener(this::onPopupDismissed);
            popupWindow.setBackgroundDrawable(new ColorDrawable(context.getColor(R.color.colorPopupWindow)));
            int elevation = context.getResources().getDimensionPixelSize(R.dimen.app_popup_elevation);
            popupWindow.setElevation(elevation);

            recyclerView = contentView.findViewById(R.id.recycler_view);
            if (recyclerView != null) {
                recyclerView.setMinimumHeight(0);
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                adapter.clearItems();
                adapter.addItems(new ArrayList<>(items));
                recyclerView.setAdapter(adapter);
            }

            progressView = contentView.findViewById(R.id.progress_view);
            if (progressView != null) {
                updateProgress();
            }

            searchView = contentView.findViewById(R.id.search_view);
            if (searchView != null) {
                searchView.removeTextChangedListener(this);
                searchView.addTextChangedListener(this);
                updateSearchField();
            }

            // Any failure while building or showing leaves popupWindow null, so isShowing stays
            // false and showPicker can fall back to a dialog.
            popupWindow.showAsDropDown(anchor);
        }
        catch (Exception ex) {
            popupWindow = null;
            throw new PickerException(ex);
        }
    }

    /**
     * Puts back the full list that filtering may have narrowed, so the next opening starts
     * unfiltered.
     */
    private void onPopupDismissed() {
        adapter.clearItems();
        adapter.addItems(new ArrayList<>(items));
        hideKeyboardSoon();
    }

    private void showBottomSheet() {
        BottomSheetDialog sheet = new BottomSheetDialog(context);
        sheet.setContentView(R.layout.view__picker);
        // Only the bottom sheet fills the layout's title view; the dialog hands the title to the
        // builder instead.
        if (title != null) {
            TextView titleView = sheet.findViewById(R.id.title_view);
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }

        sheet.setOnDismissListener(this::onSheetDismissed);

        recyclerView = sheet.findViewById(R.id.recycler_view);
        if (recyclerView != null) {
            recyclerView.setMinimumHeight(0);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            adapter.clearItems();
            adapter.addItems(new ArrayList<>(items));
            recyclerView.setAdapter(adapter);
        }

        progressView = sheet.findViewById(R.id.progress_view);
        if (progressView != null) {
            updateProgress();
        }

        searchView = sheet.findViewById(R.id.search_view);
        if (searchView != null) {
            searchView.removeTextChangedListener(this);
            searchView.addTextChangedListener(this);
            updateSearchField();
        }

        sheet.show();
        bottomSheet = sheet;
    }

    /**
     * Same restore as onPopupDismissed, for the bottom sheet.
     */
    private void onSheetDismissed(DialogInterface dialogInterface) {
        adapter.clearItems();
        adapter.addItems(new ArrayList<>(items));
        hideKeyboardSoon();
    }

    private void showDialog() {
        AlertDialog.Builder builder = DialogHelper.createDialogBuilder(context);

        @SuppressLint("InflateParams")
        View parent = LayoutInflater.from(context).inflate(R.layout.view__picker, null);

        if (title != null) {
            builder.setTitle(title);
        }

        builder.setView(parent);

        // With cancelable set, a clear button appears only while something is selected, and it
        // clears and then closes; in both branches the positive button just closes the dialog.
        if (cancelable) {
            builder.setPositiveButton(R.string.dismiss, (di, which) -> dismissDialog(di, which));
            if (selected != null) {
                builder.setNegativeButton(clearLabel, (di, which) -> clearAndDismiss(di, which));
            }
        }
        else {
            builder.setPositiveButton(R.string.dismiss, (dialog, which) -> dismissQuietly(dialog, which));
        }

        builder.setOnDismissListener((dialogInterface) -> onDialogDismissed(dialogInterface));

        // The neutral button carries actionLabel and hands the current search text to
        // onListItemAction.
        if (clearable) {
            builder.setNeutralButton(actionLabel, (di, which) -> onClearConfirmed(di, which));
        }

        searchView = parent.findViewById(R.id.search_view);
        searchView.removeTextChangedListener(this);
        searchView.addTextChangedListener(this);
        updateSearchField();

        recyclerView = parent.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter.clearItems();
        adapter.addItems(new ArrayList<>(items));
        recyclerView.setAdapter(adapter);

        progressView = parent.findViewById(R.id.progress_view);
        updateProgress();

        dialog = builder.create();
        // Tinting waits for the show listener because AlertDialog creates its buttons only when
        // the dialog is shown.
        dialog.setOnShowListener(di -> tintCancelButton(di));
        dialog.show();
    }

    /**
     * Same restore as onPopupDismissed, for the dialog.
     */
    private void onDialogDismissed(DialogInterface dialogInterface) {
        adapter.clearItems();
        adapter.addItems(new ArrayList<>(items));
        hideKeyboardSoon();
    }

    private static void dismissQuietly(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }

    private void onClearConfirmed(DialogInterface di, int which) {
        if (listener != null) {
            listener.onListItemAction(this, anchor, searchView.getText().toString());
        }
    }

    private static void dismissDialog(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }

    private void clearAndDismiss(DialogInterface dialogInterface, int which) {
        // clear notifies the listener before the dialog closes.
        clear();
        dialogInterface.dismiss();
    }

    private void tintCancelButton(DialogInterface di) {
        if(clearable) {
            dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setTextColor(context.getResources().getColor(accentColor));
        }
    }

    // Lets the anchor handle the touch without bringing up the soft keyboard
    private boolean onAnchorTouch(View v, MotionEvent event) {
        // The anchor's own onTouchEvent runs here while the input type is TYPE_NULL, so its click
        // handling, and with it onClick, still happens; returning its result keeps the view from
        // handling the event a second time.
        int inputType = ((TextView) anchor).getInputType();
        ((TextView) anchor).setInputType(InputType.TYPE_NULL);
        boolean success = anchor.onTouchEvent(event);
        ((TextView) anchor).setInputType(inputType);
        return success;
    }

    private void refreshClearButton() {
    }

    /**
     * Shows the spinner while a load is pending, an empty message once loaded with no items, and
     * hides the progress view when items exist so the list shows.
     */
    private void updateProgress() {
        if(progressView == null) {
            return;
        }

        if(isPickerSuspended()) {
            if(!loading) {
                progressView.show();
                progressView.setMessage("");
                progressView.hideButton();
                progressView.showProgress();
            }
        }
        else {
            if (items.isEmpty()) {
                progressView.setMessage(emptyText != null ? emptyText : context.getString(R.string.label_no_results));
                progressView.hideProgress();
                progressView.hideButton();
            }
            else {
                progressView.hide();
            }
        }
    }

    /**
     * With showSelected on, the search field starts with the selected item's text and the cursor
     * at its end; the field is visible only when notifyText is on.
     */
    private void updateSearchField() {
        if(!TextUtils.isEmpty(hint)) {
            searchView.setHint(hint);
        }

        if(showSelected) {
            if (selected != null) {
                searchView.setText(selected.getDisplayText(context));
                searchView.setSelection(selected.getDisplayText(context).length());
            }
        }

        searchView.setVisibility(notifyText ? View.VISIBLE : View.GONE);
    }

    private void hideKeyboard() {
        KeyboardUtils.hideKeyboard(anchor);
    }

    /**
     * Each row shows an item's display text in bold when that item is the current selection.
     */
    private class ItemAdapter extends BaseAdapter2<T, ItemHolder> {

        public ItemAdapter(Context context, List<T> items) {
            super(context, items);
        }

        @Override
        public void onBindViewHolder(ItemHolder holder, int position) {
            final T item = items.get(position);

            holder.bindState(position, getItemState(position));
            holder.bind(item);
        }

        @Override
        public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ItemHolder(context, parent);
        }
    }

    private class ItemHolder extends BaseViewHolder {

        protected T item;

        private TextView label;

        public ItemHolder(Context context, ViewGroup parent) {
            super(context, R.layout.view_holder_picker_popup_item, parent, 0, true);

            label = itemView.findViewById(android.R.id.text1);
        }

        @Override
        public void onViewClicked(View v, int position, int adpPos, int state) {
            super.onViewClicked(v, position, adpPos, state);

            // Only a tap on the row itself selects; select notifies the listener before the
            // container is dismissed.
            if (v == itemView) {
                select(item);
                hideKeyboardSoon();
                dismissAny();
                setBold(true);
            }
        }

        void bind(T item) {
            this.item = item;
            label.setText(item.getDisplayText(context));
            // Identity comparison, so an equal but distinct object is not drawn bold.
            setBold(selected == item);
        }

        void setBold(boolean bold) {
            if (bold) {
                label.setTypeface(Typeface.DEFAULT_BOLD);
            }
            else {
                label.setTypeface(Typeface.DEFAULT);
            }
        }
    }
}
