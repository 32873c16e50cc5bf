package prefs;

import storage2.SettingsPrefs;

/**
 * The recipients views' settings, kept where the settings keep them: whether the notice before
 * choosing a CSV file is skipped is the CSV selection window flag, off until the user ticks
 * "don't show again".
 */
public class Prefs {

    public static boolean isCsvAlertSkipped() {
        return SettingsPrefs.isCsvSelectionWindowVisible();
    }

    public static void setCsvAlertSkipped(boolean skipped) {
        SettingsPrefs.setCsvSelectionWindowVisible(skipped);
    }
}
