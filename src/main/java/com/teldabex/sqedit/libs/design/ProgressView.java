package com.teldabex.sqedit.libs.design;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.teldabex.sqedit.R;

/**
 * A full-size overlay with a centred spinner that covers the content while it loads. It starts
 * hidden unless the layout makes it visible; taps on it do not reach the views underneath. Below
 * the spinner it can show a message (for an empty or failed load) and a retry button; both start
 * hidden.
 */
public class ProgressView extends FrameLayout {

    private final ProgressBar progressBar;

    private final TextView messageView;

    private final Button button;

    public ProgressView(Context context) {
        this(context, null);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        progressBar = new ProgressBar(context);
        content.addView(progressBar, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        messageView.setVisibility(GONE);
        content.addView(messageView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        button = new Button(context);
        button.setText(R.string.retry);
        button.setVisibility(GONE);
        content.addView(button, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        setClickable(true);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    /**
     * Shows the overlay with its spinner.
     */
    public void showProgress() {
        progressBar.setVisibility(VISIBLE);
        show();
    }

    /**
     * Hides only the spinner; the overlay stays as it is.
     */
    public void hideProgress() {
        progressBar.setVisibility(GONE);
    }

    /**
     * Sets the text and shows it, or hides the message when the text is empty.
     */
    public void setMessage(CharSequence message) {
        messageView.setText(message);
        messageView.setVisibility(message == null || message.length() == 0 ? GONE : VISIBLE);
    }

    public void showMessage() {
        messageView.setVisibility(VISIBLE);
    }

    public void showButton() {
        button.setVisibility(VISIBLE);
    }

    public void hideButton() {
        button.setVisibility(GONE);
    }

    /**
     * Replaces the button's listener; the listener receives this view.
     */
    public void setOnButtonClick(OnButtonClickListener listener) {
        button.setOnClickListener(listener == null ? null : v -> listener.onButtonClick(this));
    }

    /** Shows the overlay with its spinner alone, as a load starts. */
    public void showLoading() {
        setMessage(null);
        hideButton();
        showProgress();
    }

    public void hideLoading() {
        hideProgress();
    }

    /** Shows the message of a failed load with the retry button. */
    public void showMessage(CharSequence message) {
        setMessage(message);
        showButton();
        show();
    }

    /** Hides the overlay, as a load has succeeded. */
    public void hideAll() {
        hideProgress();
        hide();
    }

    public interface OnButtonClickListener {
        void onButtonClick(ProgressView progressView);
    }
}
