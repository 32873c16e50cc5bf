/*
 * Turns an anchor view into a date field: a click or focus on it opens a DatePickerDialog, and the
 * picked day is kept as year, month and day fields. A year of 0 or less means no date is set, so
 * the getters fall back to the current date. When the anchor is a TextView and text is enabled,
 * the stored date is written into it with a SimpleDateFormat pattern, and the change listener is
 * told. Touches are replayed with the input type cleared, and the soft keyboard is hidden whenever
 * the dialog opens or closes.
 */
package picker;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.teldabex.sqedit.R;

import app.util2.KeyboardUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DatePickerField implements View.OnClickListener,
        DatePickerDialog.OnDateSetListener,
        View.OnFocusChangeListener {

    private Context context;
    private View anchor;
    /**
     * Zero means no date is chosen; every getter and formatter checks year > 0.
     */
    private int year;
    /**
     * Zero-based like Calendar.MONTH, so 0 is the first month of the year.
     */
    private int month;
    private int day;
    private boolean limitToToday;
    /**
     * Epoch milliseconds; only applied to the dialog when above zero.
     */
    private long minDate;
    private long maxDate;
    private boolean textEnabled = true;
    private Handler handler;
    /**
     * SimpleDateFormat pattern used by refreshText; replaced through format(String).
     */
    private String format = "MMMM d, yyyy";
    private DateChangeListener listener;

    public DatePickerField(Context context, View anchor) {
        this.context = context;
        this.handler = new Handler();
        this.anchor = anchor;
        this.anchor.setOnClickListener(this);
        this.anchor.setLongClickable(false);
        this.anchor.setOnFocusChangeListener(this);
        // Only a TextView can take the cursor and input-type changes made by the touch handler.
        if (this.anchor instanceof TextView) {
            ((TextView) this.anchor).setCursorVisible(false);
            setupTouch();
        }
    }

    private void setupTouch() {
        anchor.setOnTouchListener((view, event) -> onTouch(view, event));
    }

    // Handles the touch with the input type cleared so no soft keyboard is shown
    private boolean onTouch(View view, MotionEvent event) {
        // Saves the real input type so it can be restored after the event is handled.
        int inpType = ((TextView) anchor).getInputType();
        ((TextView) anchor).setInputType(InputType.TYPE_NULL);
        boolean ret = anchor.onTouchEvent(event);
        ((TextView) anchor).setInputType(inpType);
        return ret;
    }

    private void dismissKeyboardDelayed() {
        KeyboardUtils.hideKeyboard(anchor);
    }

    private void onDialogDismiss(DialogInterface dialogInterface) {
        KeyboardUtils.hideKeyboard(anchor);
    }

    private void showDialog() {
        // Starts from now so an unset field opens on today's date.
        Calendar dt = Calendar.getInstance(TimeZone.getDefault());
        if (year > 0) dt.set(year, month, day);
        DatePickerDialog dialog = new DatePickerDialog(context, R.style.Theme_SKEDit_DateTimeDialog, DatePickerField.this, dt.get(Calendar.YEAR), dt.get(Calendar.MONTH), dt.get(Calendar.DAY_OF_MONTH));
        dialog.show();
        dialog.setOnDismissListener(dialogInterface -> onDialogDismiss(dialogInterface));
        // Caps the picker one second before now, which keeps today selectable and blocks later
        // days.
        if (limitToToday) {
            dialog.getDatePicker().setMaxDate(System.currentTimeMillis() - 1000);
        }
        if (minDate > 0) {
            dialog.getDatePicker().setMinDate(minDate);
        }
        // Applied after the limitToToday cap, so a positive maxDate replaces it.
        if (maxDate > 0) {
            dialog.getDatePicker().setMaxDate(maxDate);
        }
    }

    public void reset() {
        // Year 0 marks the field as unset; the anchor text keeps showing until refreshText runs.
        year = month = day = 0;
    }

    public Date getDate() {
        Calendar dt = Calendar.getInstance(TimeZone.getDefault());
        // set() changes only the date fields, so the time of day stays at the current moment.
        if (year > 0) dt.set(year, month, day);
        return dt.getTime();
    }

    public int getDay() {
        return year > 0 ? day : Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    public int getMonth() {
        return year > 0 ? month : Calendar.getInstance().get(Calendar.MONTH);
    }

    /**
     * Formats the stored date with the given pattern, or the current moment when no date is set.
     */
    public String formatDate(String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
        return sdf.format(getDate());
    }

    public int getYear() {
        return year <= 0 ? Calendar.getInstance().get(Calendar.YEAR) : year;
    }

    public void setListener(DateChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Sets the stored date from epoch milliseconds, read in the default time zone; the anchor text
     * is not refreshed here.
     */
    public void maxToday(long tdate) {
        Calendar c = Calendar.getInstance(TimeZone.getDefault());
        c.setTimeInMillis(tdate);
        this.year = c.get(Calendar.YEAR);
        this.month = c.get(Calendar.MONTH);
        this.day = c.get(Calendar.DAY_OF_MONTH);
    }

    public interface DateChangeListener {
        void onDateChanged(DatePickerField field, DatePicker datePicker, int year, int month, int day);
    }

    @Override
    public void onClick(View view) {
        // A focusable EditText that is not yet focused only requests focus; onFocusChange then
        // opens the dialog, so it opens once and not twice.
        if (view instanceof EditText) {
            if (view.hasFocus()) {
                open();
            } else {
                if (view.isFocusable()) {
                    anchor.requestFocus();
                } else {
                    open();
                }
            }
        } else {
            open();
        }
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
        refreshText();
        if (listener != null) {
            listener.onDateChanged(this, datePicker, year, month, day);
        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            open();
        }
    }

    public void format(String format) {
        // A null pattern keeps the current one.
        if (format != null) {
            this.format = format;
        }
    }

    public void setLimitToToday(boolean limitToToday) {
        this.limitToToday = limitToToday;
    }

    public void setMinDate(long minDate) {
        this.minDate = minDate;
    }

    public void setTextEnabled(boolean textEnabled) {
        this.textEnabled = textEnabled;
    }

    /**
     * Hides the keyboard now and again after 200 ms, in case the keyboard appears after this call.
     */
    public void open() {
        KeyboardUtils.hideKeyboard(anchor);
        handler.postDelayed(() -> dismissKeyboardDelayed(), 200);
        showDialog();
    }

    public void refreshText() {
        // With text disabled the anchor is left untouched, although the date fields still change.
        if (!textEnabled) return;
        if (anchor instanceof TextView) {
            Calendar dt = Calendar.getInstance(TimeZone.getDefault());
            DateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
            // An unset date clears the anchor text rather than showing today.
            if (year > 0) {
                dt.set(year, month, day);
                String dateString = sdf.format(dt.getTime());
                ((TextView) anchor).setText(dateString);
            } else {
                ((TextView) anchor).setText(null);
            }
        }
    }

}
