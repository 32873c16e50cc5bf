/*
 * Wraps an integer scheduler booster mode (0, 1 or 2) as a LabelProvider, which a settings picker
 * can list. allModes supplies the choices, and both label methods go through textFor to get
 * localized strings.
 */
package option;

import android.content.Context;

import com.teldabex.sqedit.R;

import java.util.ArrayList;
import java.util.List;

import ui.label.LabelProvider;

public class BoosterMode implements LabelProvider {
    public int mode;

    public BoosterMode(int mode) {
        this.mode = mode;
    }

    /**
     * Returns a fresh list in the order 0, 1, 2, so a list position matches its mode value.
     */
    public static List<BoosterMode> allModes() {
        BoosterMode mode0 = new BoosterMode(0);
        BoosterMode mode1 = new BoosterMode(1);
        BoosterMode mode2 = new BoosterMode(2);
        List<BoosterMode> modes = new ArrayList<>();
        modes.add(mode0);
        modes.add(mode1);
        modes.add(mode2);
        return modes;
    }

    /**
     * Looks up the string resource for a mode. Values outside 0–2 give null.
     */
    public static String textFor(Context context, int mode) {
        switch (mode) {
            case 0:
                return context.getString(R.string.settings__label_scheduler_booster__value_disabled);
            case 1:
                return context.getString(R.string.settings__label_scheduler_booster__value_mode1);
            case 2:
                return context.getString(R.string.settings__label_scheduler_booster__value_mode2);
            default:
                return null;
        }
    }

    /**
     * The display text and the value text are the same string.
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
