/*
 * Turns a view into a field that opens a time picker dialog on tap or focus and writes the chosen
 * time back as text. An hour of -1 marks that no time has been chosen yet; until then the getters
 * report the current clock time and the text is left alone. A chosen time is stored, formatted
 * into a TextView anchor with the current pattern and passed to the listener.
 */
package picker;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import com.teldabex.sqedit.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import app.util2.KeyboardUtils;
import storage2.SettingsPrefs;

public class TimePickerField implements View.OnClickListener, TimePickerDialog.OnTimeSetListener,
    View.OnFocusChangeListener {

    private OnTimeChangedListener listener;

    private Context context;

    private View anchor;

    /**
     * -1 means unset; reset, setMillis and onTimeSet replace it with a real hour, after which this
     * class never sets it back to -1.
     */
    private int hour = -1;

    private int minute;

    private Handler handler;

    private String format = "HH:mm";

    private boolean updateText = true;

    public TimePickerField(Context context, View anchor) {
        this.context = context;
        handler = new Handler();

        // A null anchor is allowed; the field then works only through open and the getters.
        if (anchor != null) {
            this.anchor = anchor;
            this.anchor.setOnClickListener(this);
            this.anchor.setLongClickable(false);
            this.anchor.setOnFocusChangeListener(this);

            if (this.anchor instanceof TextView) {
                ((TextView) this.anchor).setCursorVisible(false);
                installTouchListener();
            }
        }
    }

    private void installTouchListener() {
        if (anchor != null) {
            anchor.setOnTouchListener((v, event) -> onAnchorTouch(v, event));
        }
    }

    // Lets the anchor handle the touch without bringing up the soft keyboard
    private boolean onAnchorTouch(View v, MotionEvent event) {
        int inputType = ((TextView) anchor).getInputType();
        ((TextView) anchor).setInputType(InputType.TYPE_NULL);
        boolean success = anchor.onTouchEvent(event);
        ((TextView) anchor).setInputType(inputType);
        return success;
    }

    private void hideKeyboard() {
        KeyboardUtils.hideKeyboard(anchor);
    }

    private void hideKeyboardOnDismiss(DialogInterface dialogInterface) {
        KeyboardUtils.hideKeyboard(anchor);
    }

    private void showDialog() {
        // An unset time opens the dialog at hour 0 with the stored minute; the 12- or 24-hour face
        // follows SettingsPrefs.
        TimePickerDialog td = new TimePickerDialog(context,
            R.style.Theme_SKEDit_DateTimeDialog,
            this,
            hour == -1 ? 0 : hour,
            minute,
            SettingsPrefs.isClock24HourEnabled());
        td.show();
        td.setOnDismissListener((dateTimePicker) -> hideKeyboardOnDismiss(dateTimePicker));
    }

    /**
     * Sets 00:00 rather than unset, so afterwards the getters return 0 instead of the current
     * time.
     */
    public void reset() {
        hour = 0;
        minute = 0;
    }

    public int getHour() {
        return hour > -1 ? hour : Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    public int getMinute() {
        return hour > -1 ? minute : Calendar.getInstance().get(Calendar.MINUTE);
    }

    /**
     * Returns the current moment when no time is set; otherwise today's date at the chosen hour
     * and minute with seconds and milliseconds zeroed, so hour 9, minute 5 gives today at
     * 09:05:00.000 in the default zone.
     */
    public Date getTime() {
        Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
        if (hour > -1) {
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, minute);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
        }

        return calendar.getTime();
    }

    public void setListener(OnTimeChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps only the hour and minute of millis in the default zone and does not refresh the text;
     * updateText does that.
     */
    public void setMillis(long millis) {
        Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
        calendar.setTimeInMillis(millis);
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);
    }

    public void setFormat(String format) {
        // A null pattern is ignored and the previous one kept.
        if (!(format == null)) {
            this.format = format;
        }
    }

    public void setUpdateText(boolean updateText) {
        this.updateText = updateText;
    }

    // interface View.OnClickListener

    @Override
    public void onClick(View v) {
        if (v instanceof EditText) {
            if (v.hasFocus()) {
                open();
            } else if (v.isFocusable()) {
                anchor.requestFocus();
            } else {
                open();
            }
        } else {
            open();
        }
    }

    // interface View.OnFocusChangeListener

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            open();
        }
    }

    // interface TimePickerDialog.OnTimeSetListener

    @Override
    public void onTimeSet(TimePicker picker, int hour, int minute) {
        this.hour = hour;
        this.minute = minute;
        // The text is written before the listener runs, so the listener sees the anchor already
        // updated.
        updateText();
        if (listener != null) {
            listener.onTimeChanged(this, picker, this.hour, this.minute);
        }
    }

    // Public methods

    public void open() {
        // The keyboard is hidden now and again after 200 ms only when there is an anchor; the
        // dialog opens either way.
        if (anchor != null) {
            KeyboardUtils.hideKeyboard(anchor);
            handler.postDelayed(() -> hideKeyboard(), 200);
        }

        showDialog();
    }

    /**
     * Nothing is written while the time is unset or updateText is off; with the default pattern,
     * 9:05 becomes "09:05".
     */
    public void updateText() {
        if (!updateText) {
            return;
        }

        if (anchor != null && anchor instanceof TextView) {
            Calendar cal = Calendar.getInstance(TimeZone.getDefault());
            DateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());

            if(hour > -1) {
                cal.set(Calendar.HOUR_OF_DAY, hour);
                cal.set(Calendar.MINUTE, minute);

                ((TextView) anchor).setText(sdf.format(cal.getTime()));
            }
        }
    }

    // OnTimeChangedListener interface

    public interface OnTimeChangedListener {
        void onTimeChanged(TimePickerField timePicker, TimePicker view, int hour, int minute);
    }


}
