package com.teldabex.sqedit.ui.schedule.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.teldabex.sqedit.R;

/**
 * A search bar laid over the toolbar: a text field and a close button. It is hidden until open();
 * screens read what was typed through getEditText(). Closing hides it and the keyboard but keeps
 * the text, which the screen clears itself.
 */
public class SearchView extends LinearLayout {
    private final EditText editText;
    private int requestCode;

    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        editText = new EditText(context);
        editText.setHint(R.string.search);
        editText.setSingleLine(true);
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        ImageButton closeButton = new ImageButton(context);
        closeButton.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        closeButton.setBackground(null);
        closeButton.setContentDescription(context.getString(R.string.action_close_search));
        closeButton.setOnClickListener(v -> close(true));
        addView(closeButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        setVisibility(GONE);
    }

    /** The request code the host screen uses for results that belong to this search. */
    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    /** Shows the bar and puts the cursor and keyboard in the text field. */
    public void open(boolean animate) {
        setVisibility(VISIBLE);
        if (animate) {
            setAlpha(0f);
            animate().alpha(1f).setDuration(150).start();
        }
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /** Hides the bar and the keyboard; the text stays. */
    public void close(boolean animate) {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
        editText.clearFocus();
        if (animate) {
            animate().alpha(0f).setDuration(150).withEndAction(() -> {
                setVisibility(GONE);
                setAlpha(1f);
            }).start();
        } else {
            setVisibility(GONE);
        }
    }

    public boolean isOpen() {
        return getVisibility() == VISIBLE;
    }

    public EditText getEditText() {
        return editText;
    }
}
