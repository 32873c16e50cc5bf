/*
 * Wraps an integer sending speed mode as a LabelProvider: 0 is slow, 1 is standard and 2 is fast.
 * allModes gives the choices, and both label methods turn the stored number into a localized
 * string through textFor.
 */
package option;

import android.content.Context;

import com.teldabex.sqedit.R;

import java.util.ArrayList;
import java.util.List;

import ui.label.LabelProvider;

public class WhatsAppSpeedMode implements LabelProvider {
    public int mode;

    public WhatsAppSpeedMode(int mode) {
        this.mode = mode;
    }

    /**
     * Returns a new list ordered from slowest to fastest, so each position equals its mode value.
     */
    public static List<WhatsAppSpeedMode> allModes() {
        WhatsAppSpeedMode mode0 = new WhatsAppSpeedMode(0);
        WhatsAppSpeedMode mode1 = new WhatsAppSpeedMode(1);
        WhatsAppSpeedMode mode2 = new WhatsAppSpeedMode(2);
        List<WhatsAppSpeedMode> modes = new ArrayList<>();
        modes.add(mode0);
        modes.add(mode1);
        modes.add(mode2);
        return modes;
    }

    /**
     * For example, mode 1 resolves to the standard-speed string. Values other than 0, 1 and 2
     * return null.
     */
    public static String textFor(Context context, int mode) {
        switch (mode) {
            case 0:
                return context.getString(R.string.settings__label_whatsapp_sending_speed__value_slow);
            case 1:
                return context.getString(R.string.settings__label_whatsapp_sending_speed__value_standard);
            case 2:
                return context.getString(R.string.settings__label_whatsapp_sending_speed__value_fast);
            default:
                return null;
        }
    }

    /**
     * Display text and value text return the same string for every mode.
     */
    @Override
    public String getDisplayText(Context context) {
        return textFor(context, mode);
    }

    @Override
    public String getValueText(Context context) {
        return textFor(context, mode);
    }
}
