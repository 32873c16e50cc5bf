/*
 * Shows a confirmation dialog with a title, content text, an optional icon, an optional error
 * code, up to two labelled action buttons and a cancel button. The title can also contain a
 * tappable phone number. Builder creates the dialog at once and stores settings in its fields. No
 * view is touched until the first super.show() runs onCreate, which inflates the layout and binds
 * the views; show() then copies the stored fields into them through updateViews. Every button
 * click clears autoDismiss before dismissing, so onDismiss calls the left callback only for other
 * dismissals, and only when notifyOnDismiss is true. show() does nothing while the host activity
 * is finishing or destroyed.
 */
package app.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.teldabex.sqedit.R;

public class ConfirmDialog extends Dialog implements DialogInterface.OnDismissListener {
    Activity activity;

    protected ConfirmDialog(Context context) {
        super(context);
        // The context must be an Activity, or this cast throws ClassCastException; show() later
        // needs it to check the activity's lifecycle.
        this.activity = (Activity) context;
    }

    /**
     * Must run after setContentView, since findViewById searches the inflated layout; before that
     * each field would be left null.
     */
    private void bindViews() {
        titleView = findViewById(R.id.title);
        contentView = findViewById(R.id.content);
        leftButton = findViewById(R.id.btnLeft);
        rightButton = findViewById(R.id.btnRight);
        cancelButton = findViewById(R.id.btnCancel);
        iconView = findViewById(R.id.icon);
        errorCodeView = findViewById(R.id.tv_error_code);
    }

    private String titleText;
    private String leftText, rightText;
    private CharSequence contentText;

    /**
     * -1 means no icon, and updateViews hides the icon view for it.
     */
    private int iconRes = -1;
    private boolean cancelable = false;
    private boolean notifyOnDismiss = false;
    /**
     * Stays true until a button click sets it false, which tells onDismiss the dismissal came from
     * a button.
     */
    private boolean autoDismiss = true;

    private String phoneNumber, errorCode;
    /**
     * Used as the title only when titleText is null or empty.
     */
    private SpannableStringBuilder titleSpannable;

    public ConfirmDialog setTitle(String title) {
        this.titleText = title;
        return this;
    }

    private OnClickCallback leftCallback, rightCallback;

    private TextView titleView;
    private TextView contentView, errorCodeView;
    private Button leftButton;
    private Button rightButton;
    private Button cancelButton;
    private ImageView iconView;

    /**
     * Clears autoDismiss before dismissing so the dismiss listener does not fire leftCallback a
     * second time; the callback runs after dismiss() is called.
     */
    private void onLeftClick(View v) {
        autoDismiss = false;
        dismiss();
        if (leftCallback != null) {
            leftCallback.onClick();
        }
    }

    private void onRightClick(View v) {
        autoDismiss = false;
        dismiss();
        if (rightCallback != null) {
            rightCallback.onClick();
        }
    }

    private void onCancelClick(View v) {
        autoDismiss = false;
        dismiss();
    }

    // Makes the phone number inside the title tappable, opening the dialer
    private void applyPhoneLink() {
        if (phoneNumber != null && !phoneNumber.isEmpty()) {
            if (titleText != null && !titleText.isEmpty()) {
                SpannableString spannableString = new SpannableString(this.titleText);
                // Only the first occurrence is linked; if the number is absent the title stays
                // plain. For "Call 555 now" and "555", start is 5 and the span covers 5 to 8.
                int start = this.titleText.indexOf(this.phoneNumber);
                if (start != -1) {
                    spannableString.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            Intent intent = new Intent(Intent.ACTION_DIAL,
                                Uri.parse("tel:" + phoneNumber));
                            getContext().startActivity(intent);
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setUnderlineText(false);
                            ds.setColor(ContextCompat.getColor(getContext(), R.color.gray));
                        }
                    }, start, start + phoneNumber.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // Replaces the plain title that updateViews set just before; without
                    // LinkMovementMethod, taps would not reach the ClickableSpan.
                    titleView.setText(spannableString);
                    titleView.setMovementMethod(LinkMovementMethod.getInstance());
                }
            }
        }
    }

    private void updateViews() {
        // Applies the stored flag, which decides whether back or an outside tap can close the
        // dialog.
        setCancelable(cancelable);
        if (titleText != null && !titleText.isEmpty()) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(titleText);
        } else {
            if (titleSpannable != null && !titleSpannable.toString().isEmpty()) {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(titleSpannable);
            } else {
                titleView.setVisibility(View.GONE);
            }
        }

        // Null or empty content hides the content view.
        if (TextUtils.isEmpty(contentText)) {
            contentView.setVisibility(View.GONE);
        } else {
            contentView.setText(contentText);
        }
        if (iconRes == -1) {
            iconView.setVisibility(View.GONE);
        } else {
            iconView.setVisibility(View.VISIBLE);
            iconView.setImageResource(iconRes);
        }
        // A null label hides the button and attaches no listener, so its callback can never fire.
        if (leftText != null) {
            leftButton.setText(leftText);
            leftButton.setOnClickListener( view -> onLeftClick(view));
        } else {
            leftButton.setVisibility(View.GONE);
        }

        if (rightText != null) {
            rightButton.setText(rightText);
            rightButton.setOnClickListener( view -> onRightClick(view));
        } else {
            rightButton.setVisibility(View.GONE);
        }

        if (errorCode != null) {
            errorCodeView.setVisibility(View.VISIBLE);
            errorCodeView.setText(errorCode);
        } else {
            errorCodeView.setVisibility(View.GONE);
        }

        cancelButton.setOnClickListener( view -> onCancelClick(view));

        // Runs last so the linked title overrides the plain text set above.
        applyPhoneLink();
    }

    public void setLayout() {
        setContentView(R.layout.view__confirm_dialog);
    }

    public ConfirmDialog setContentText(CharSequence text) {
        this.contentText = text;
        return this;
    }

    public ConfirmDialog setContentString(String text) {
        this.contentText = text;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout();

        bindViews();

        // The dialog listens to its own dismissals to run the left callback when the dialog closes
        // other than by a button.
        setOnDismissListener(this);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Reached on every dismissal; for button clicks autoDismiss is already false.
        if (autoDismiss && notifyOnDismiss && leftCallback != null) {
            leftCallback.onClick();
        }
    }

    public interface OnClickCallback {
        void onClick();
    }

    /**
     * Each setter writes straight into the single dialog made in the constructor.
     */
    public static class Builder {
        private ConfirmDialog dialog;
        private Context context;

        public Builder(Context context) {
            this.context = context;
            dialog = new ConfirmDialog(context);
        }

        /**
         * Returns the same instance on every call, so settings made after build() still affect it.
         */
        public ConfirmDialog build() {
            return dialog;
        }

        public Builder setLeftButton(int id, ConfirmDialog.OnClickCallback callback) {
            // Resolves the string resource and delegates to the String overload.
            return setLeftButton(context.getString(id), callback);
        }

        public Builder setLeftButton(String text, ConfirmDialog.OnClickCallback callback) {
            dialog.leftText = text;
            dialog.leftCallback = callback;
            return this;
        }

        public Builder setContent(int id) {
            dialog.setContentString(context.getString(id));
            return this;
        }

        public Builder setContent(CharSequence text) {
            dialog.setContentText(text);
            return this;
        }

        public Builder setContent(String text) {
            dialog.setContentString(text);
            return this;
        }

        public Builder setRightButton(int id, ConfirmDialog.OnClickCallback callback) {
            return setRightButton(context.getString(id), callback);
        }

        public Builder setRightButton(String text, ConfirmDialog.OnClickCallback callback) {
            dialog.rightText = text;
            dialog.rightCallback = callback;
            return this;
        }

        public Builder setTitle(int id) {
            dialog.setTitle(context.getString(id));
            return this;
        }
    }

    @Override
    public void show() {
        // Skipping show() here also skips updateViews, so nothing touches views of a closing
        // window.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            super.show();
            updateViews();
        }
    }
}
