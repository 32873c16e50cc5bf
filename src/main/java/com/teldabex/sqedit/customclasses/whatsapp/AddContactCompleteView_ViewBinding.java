/*
 * Connects AddContactCompleteView's annotated fields and click handlers to the views of its
 * inflated layout. The constructor looks up each required id under source, casts it to the field's
 * type, assigns the field and, for the five buttons, installs a debouncing click listener that
 * calls the matching handler on the target. unbind reverses this by clearing the fields and
 * listeners; it works only once, since a second call finds target null and throws.
 */
package com.teldabex.sqedit.customclasses.whatsapp;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.teldabex.sqedit.R;
import com.teldabex.sqedit.customclasses.IconButton;
import com.teldabex.sqedit.libs.design.IconifiedEditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AddContactCompleteView_ViewBinding implements Unbinder {
    private AddContactCompleteView target;

    /**
     * Button views are kept so unbind can detach their click listeners after the target's fields
     * are cleared.
     */
    private View selectButtonView;
    private View phonebookButtonView;
    private View listsButtonView;
    private View csvButtonView;
    private View enterButtonView;

    public AddContactCompleteView_ViewBinding(AddContactCompleteView target, View source) {
        this.target = target;

        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", AppCompatTextView.class);
        target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'mTitleLayout'", LinearLayout.class);

        // findRequiredView fails when the id is absent from source; the description string names
        // the field and method for that error message.
        View selectButton = Utils.findRequiredView(source, R.id.select_button, "field 'mSelectButton' and method 'onSelectClick'");
        target.mSelectButton = Utils.castView(selectButton, R.id.select_button, "field 'mSelectButton'", IconButton.class);
        selectButtonView = selectButton;
        // DebouncingOnClickListener filters rapid repeat clicks, so a quick double tap runs
        // onSelectClick once.
        selectButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSelectClick();
            }
        });

        View phonebookButton = Utils.findRequiredView(source, R.id.phonebook_button, "field 'mPhonebookButton' and method 'onPhonebookClick'");
        target.mPhonebookButton = Utils.castView(phonebookButton, R.id.phonebook_button, "field 'mPhonebookButton'", IconButton.class);
        phonebookButtonView = phonebookButton;
        phonebookButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPhonebookClick();
            }
        });

        View listsButton = Utils.findRequiredView(source, R.id.lists_button, "field 'mListsButton' and method 'onListsClick'");
        target.mListsButton = Utils.castView(listsButton, R.id.lists_button, "field 'mListsButton'", IconButton.class);
        listsButtonView = listsButton;
        listsButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onListsClick();
            }
        });

        View csvButton = Utils.findRequiredView(source, R.id.csv_button, "field 'mCsvButton' and method 'onCsvClick'");
        target.mCsvButton = Utils.castView(csvButton, R.id.csv_button, "field 'mCsvButton'", IconButton.class);
        csvButtonView = csvButton;
        csvButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCsvClick();
            }
        });

        View enterButton = Utils.findRequiredView(source, R.id.enter_button, "field 'mEnterButton' and method 'onEnterButton'");
        target.mEnterButton = Utils.castView(enterButton, R.id.enter_button, "field 'mEnterButton'", IconButton.class);
        enterButtonView = enterButton;
        enterButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onEnterButton();
            }
        });

        // The input view is bound as a field only; its submit handling is set up by the view
        // itself in setupViews.
        target.mInputView = Utils.findRequiredViewAsType(source, R.id.input_view, "field 'mInputView'", IconifiedEditText.class);
    }

    @Override
    public void unbind() {
        AddContactCompleteView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first is what makes a second unbind call throw instead of touching
        // nulled fields.
        this.target = null;

        target.mTitleView = null;
        target.mTitleLayout = null;
        target.mSelectButton = null;
        target.mPhonebookButton = null;
        target.mListsButton = null;
        target.mCsvButton = null;
        target.mEnterButton = null;
        target.mInputView = null;

        // Removing the listeners stops the buttons from calling back into a target whose fields
        // are now null.
        selectButtonView.setOnClickListener(null);
        selectButtonView = null;
        phonebookButtonView.setOnClickListener(null);
        phonebookButtonView = null;
        listsButtonView.setOnClickListener(null);
        listsButtonView = null;
        csvButtonView.setOnClickListener(null);
        csvButtonView = null;
        enterButtonView.setOnClickListener(null);
        enterButtonView = null;
    }
}
