/*
 * A compound input bar for adding contacts: the constructor reads XML attributes into fields, then
 * inflates the layout, binds the child views and shows or hides a title and five buttons from
 * those fields. The enter button toggles a text field; on submit its text is split into one
 * trimmed, non-empty entry per line and handed to the listener. The lists, phonebook and select
 * buttons forward straight to the listener, while the CSV button first checks a feature lock and
 * may show a "don't show again" dialog whose choice is saved in preferences. Every callback is
 * skipped while no listener is set.
 */
package com.teldabex.sqedit.customclasses.whatsapp;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldabex.sqedit.R;
import com.teldabex.sqedit.customclasses.IconButton;
import com.teldabex.sqedit.libs.design.IconifiedEditText;

import app.core.DialogHelper;
import dialogs.FeatureLockedDialog;

import java.util.ArrayList;

import helpers.AppHelper;

import strings.StringHelper;

import styleables.Styleables;

import features.FeatureManager;

import prefs.Prefs;

public class AddContactCompleteView extends FrameLayout {

    @BindView(R.id.csv_button)
    IconButton mCsvButton;

    @BindView(R.id.enter_button)
    IconButton mEnterButton;

    @BindView(R.id.input_view)
    IconifiedEditText mInputView;

    @BindView(R.id.lists_button)
    IconButton mListsButton;

    @BindView(R.id.phonebook_button)
    IconButton mPhonebookButton;

    @BindView(R.id.select_button)
    IconButton mSelectButton;

    @BindView(R.id.title_layout)
    LinearLayout mTitleLayout;

    @BindView(R.id.title_view)
    AppCompatTextView mTitleView;

    /**
     * Receives every user action; stays null until setListener is called, and until then clicks
     * and submissions reach no one.
     */
    private AddContactListener listener;

    /**
     * These fields hold attribute values so setupViews can apply them after inflation; the public
     * setters later update both the field and the matching view.
     */
    private String titleHint;
    private boolean titleVisible;
    private String inputHint;
    private float textSize;
    private boolean csvButtonVisible;
    private boolean enterButtonVisible;
    private boolean listsButtonVisible;
    private boolean phonebookButtonVisible;
    private boolean selectButtonVisible;
    private String selectTitle;
    private int selectIconResId;

    public AddContactCompleteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Must run before setupViews, because setupViews applies the values this call stores in
        // the fields.
        readAttributes(attrs);
        setupViews();
    }

    private void readAttributes(AttributeSet attrs) {
        TypedArray a = getContext()
                .obtainStyledAttributes(attrs, Styleables.ADD_CONTACT_COMPLETE_VIEW);

        try {
            // A missing string attribute yields null, which setupViews treats as "keep the
            // layout's own text".
            titleHint = a.getString(10);
            titleVisible = a.getBoolean(9, true);

            inputHint = a.getString(0);
            textSize = a.getDimension(1, getResources().getDimension(R.dimen._12ssp));

            csvButtonVisible = a.getBoolean(4, true);
            enterButtonVisible = a.getBoolean(5, true);
            listsButtonVisible = a.getBoolean(6, true);
            // Unlike the other buttons, the phonebook button defaults to hidden when the attribute
            // is absent.
            phonebookButtonVisible = a.getBoolean(7, false);
            selectButtonVisible = a.getBoolean(8, true);

            selectTitle = a.getString(3);
            // A result of 0 means no icon was given, and setupViews then keeps the layout's icon.
            selectIconResId = a.getResourceId(2, 0);
        } catch (Exception e) {
            // Ignore
        } finally {
            // Recycling in finally returns the TypedArray even when reading an attribute throws.
            a.recycle();
        }
    }

    private void setupViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view__add_contact_complete, this, true);

        // Binding must follow inflation so the annotated fields find their views; every later
        // access to the m-prefixed fields relies on this order.
        ButterKnife.bind(this, this);

        mTitleLayout.setVisibility(titleVisible ? VISIBLE : GONE);

        mCsvButton.setVisibility(csvButtonVisible ? VISIBLE : GONE);
        mSelectButton.setVisibility(selectButtonVisible ? VISIBLE : GONE);
        mEnterButton.setVisibility(enterButtonVisible ? VISIBLE : GONE);
        mPhonebookButton.setVisibility(phonebookButtonVisible ? VISIBLE : GONE);
        mListsButton.setVisibility(listsButtonVisible ? VISIBLE : GONE);

        if (inputHint != null) {
            mInputView.setHint(inputHint);
        }

        if (titleHint != null) {
            mTitleView.setHint(titleHint);
        }

        if (selectTitle != null) {
            mSelectButton.setTitle(selectTitle);
        }

        if (selectIconResId != 0) {
            mSelectButton.setIconResId(selectIconResId);
        }

        mInputView.setListener(new IconifiedEditText.Listener() {
            @Override
            protected void onSubmit(IconifiedEditText editText) {
                super.onSubmit(editText);
                // Example: the text "123\n 456 \n\n789" yields tokens "123", " 456 ", "" and
                // "789", and the loop keeps ["123", "456", "789"], dropping the blank line.
                String messages = StringHelper.normalize(editText.getText());
                String[] tokens = messages.split("\n");
                ArrayList<String> numbers = new ArrayList<String>();
                for (String tok : tokens) {
                    tok = tok.trim();
                    tok = tok.replaceAll("\n","");
                    if (!TextUtils.isEmpty(tok)) {
                        numbers.add(tok);
                    }
                }
                // The field is cleared even when no listener is set, so in that case the entered
                // text is simply discarded.
                editText.setText(null);
                if (listener != null) {
                    listener.onContactsEntered(numbers);
                }
            }

            @Override
            protected void onCancel(IconifiedEditText v) {
                super.onCancel(v);
            }
        });
    }

    @OnClick
    protected void onCsvClick() {
        if (FeatureManager.getInstance().isLocked("select_contact_csv")) {
            // Feature not available: show the lock dialog instead
            FeatureLockedDialog.create(getContext()).show();
            return;
        }

        // Once the user has ticked the skip box, the alert is bypassed and the listener is called
        // at once.
        if (Prefs.isCsvAlertSkipped()) {
            if (listener != null) {
                listener.onCsvRequested();
            }
        } else {
            AlertDialog.Builder builder = DialogHelper.createDialogBuilder(getContext());
            View view = LayoutInflater.from(getContext())
                    .inflate(R.layout.alert_dontshowagain, null);
            TextView textView = (TextView) view.findViewById(R.id.text_view);
            AppCompatCheckBox checkBox = (AppCompatCheckBox) view.findViewById(R.id.skip);
            builder.setView(view);

            builder.setTitle(getContext().getString(R.string.title_csv_contact_select_alert));
            textView.setText(R.string.msg_csv_contact_select_alert);
            // Both OK and Cancel save the checkbox state, but only OK goes on to request the CSV
            // import; the neutral button only opens the help page.
            builder.setPositiveButton(R.string.ok, (dialog, which) -> onSkipConfirmed(checkBox, dialog, which));
            builder.setNegativeButton(R.string.cancel, (dialog, which) -> onSkipCancelled(checkBox, dialog, which));
            builder.setNeutralButton(R.string.action_learn_more, (dialog, which) -> openLearnMore(dialog, which));
            builder.show();
        }
    }

    @OnClick
    protected void onEnterButton() {
        // Toggles the input field and keeps the enter button's highlight in step, so the button
        // shows highlighted exactly while the field is visible.
        if (mInputView.getVisibility() == VISIBLE) {
            mInputView.setVisibility(GONE);
            mEnterButton.setHighlighted(false);
        } else {
            mInputView.setVisibility(VISIBLE);
            mEnterButton.setHighlighted(true);
        }
    }

    @OnClick
    protected void onListsClick() {
        if (listener != null) {
            listener.onListsRequested();
        }
    }

    @OnClick
    protected void onPhonebookClick() {
        if (listener != null) {
            listener.onPhonebookRequested();
        }
    }

    @OnClick
    protected void onSelectClick() {
        if (listener != null) {
            listener.onSelectRequested();
        }
    }

    public void setCsVButtonVisible(boolean csvButtonVisible) {
        // Each setter stores the flag and applies it to the view immediately, so it works at any
        // time after construction.
        this.csvButtonVisible = csvButtonVisible;
        mCsvButton.setVisibility(csvButtonVisible ? VISIBLE : GONE);
    }

    public void setEnterButtonVisible(boolean enterButtonVisible) {
        this.enterButtonVisible = enterButtonVisible;
        mEnterButton.setVisibility(enterButtonVisible ? VISIBLE : GONE);
    }

    public void setListsButtonVisible(boolean listsButtonVisible) {
        this.listsButtonVisible = listsButtonVisible;
        mListsButton.setVisibility(listsButtonVisible ? VISIBLE : GONE);
    }

    public void setPhonebookButtonVisible(boolean phonebookButtonVisible) {
        this.phonebookButtonVisible = phonebookButtonVisible;
        mPhonebookButton.setVisibility(phonebookButtonVisible ? VISIBLE : GONE);
    }

    public void setSelectButtonVisible(boolean selectButtonVisible) {
        this.selectButtonVisible = selectButtonVisible;
        mSelectButton.setVisibility(selectButtonVisible ? VISIBLE : GONE);
    }

    public void setTitleVisible(boolean titleVisible) {
        this.titleVisible = titleVisible;
        mTitleLayout.setVisibility(titleVisible ? VISIBLE : GONE);
    }

    /**
     * The fields always take the new values, but a null title or a 0 icon leaves the button's
     * current title or icon unchanged.
     */
    public void setSelectContent(String selectTitle, int selectIconResId) {
        this.selectTitle = selectTitle;
        this.selectIconResId = selectIconResId;
        if (selectTitle != null) {
            mSelectButton.setTitle(selectTitle);
        }

        if (this.selectIconResId != 0) {
            mSelectButton.setIconResId(this.selectIconResId);
        }
    }

    private void onSkipConfirmed(AppCompatCheckBox checkBox, DialogInterface dialog, int which) {
        Prefs.setCsvAlertSkipped(checkBox.isChecked());
        if (listener != null) {
            listener.onCsvRequested();
        }
    }

    /**
     * Static because it only writes the preference; cancelling still records the checkbox so the
     * alert can be skipped next time.
     */
    private static void onSkipCancelled(AppCompatCheckBox checkBox, DialogInterface dialog, int which) {
        Prefs.setCsvAlertSkipped(checkBox.isChecked());
    }

    private void openLearnMore(DialogInterface dialog, int which) {
        AppHelper.openUrl(getContext(), "https://support.example/hc/articles/4406511099282");
    }

    /**
     * Exposes the bound child view; these getters return null if called after the binding has been
     * undone.
     */
    public IconButton getCsvButton() {
        return mCsvButton;
    }

    public IconButton getEnterButton() {
        return mEnterButton;
    }

    public IconifiedEditText getInputView() {
        return mInputView;
    }

    public IconButton getListsButton() {
        return mListsButton;
    }

    public IconButton getPhonebookButton() {
        return mPhonebookButton;
    }

    public IconButton getSelectButton() {
        return mSelectButton;
    }

    public void setListener(AddContactListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for the view's actions; onContactsEntered receives the per-line entries from the
     * input field, already trimmed and with empty lines removed.
     */
    public interface AddContactListener {
        void onContactsEntered(ArrayList<String> contacts);

        void onCsvRequested();

        void onListsRequested();

        void onPhonebookRequested();

        void onSelectRequested();
    }
}
