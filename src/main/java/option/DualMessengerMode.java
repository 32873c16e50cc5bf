/*
 * Wraps an integer dual messenger choice (0 or 1) as a LabelProvider, which a settings list can
 * show. Both label methods resolve their text through textFor.
 */
package option;

import android.content.Context;

import com.teldabex.sqedit.R;

import java.util.ArrayList;
import java.util.List;

import ui.label.LabelProvider;

public class DualMessengerMode implements LabelProvider {
    public int mode;

    public DualMessengerMode(int mode) {
        this.mode = mode;
    }

    /**
     * Builds a new list with modes 0 and 1 in that order.
     */
    public static List<DualMessengerMode> allModes() {
        DualMessengerMode mode0 = new DualMessengerMode(0);
        DualMessengerMode mode1 = new DualMessengerMode(1);
        List<DualMessengerMode> modes = new ArrayList<>();
        modes.add(mode0);
        modes.add(mode1);
        return modes;
    }

    /**
     * Mode 0 maps to the first-app label and mode 1 to the second. Any other value gives null.
     */
    public static String textFor(Context context, int mode) {
        switch (mode) {
            case 0:
                return context.getString(R.string.settings__label_dual_messenger__value_app1);
            case 1:
                return context.getString(R.string.settings__label_dual_messenger__value_app2);
            default:
                return null;
        }
    }

    /**
     * Display text and value text come from the same lookup.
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
