package com.teldabex.sqedit.model.reloaded.placeholders;

import android.content.Context;

import java.util.Date;
import java.util.Locale;

import storage2.DataPrefs;

/**
 * Resolves the "{{@...}}" placeholders of a message just before it is sent. Recipient
 * placeholders depend on who receives the message, so a message using them has to be sent one
 * recipient at a time. The location placeholder needs the device location, which the send flow
 * stores in DataPrefs beforehand.
 */
public class Placeholders {

    public static final String RECIPIENT_NAME = "@name";
    public static final String RECIPIENT_FIRST_NAME = "@first_name";
    public static final String LOCATION = "@location";
    public static final String DATE = "@date";
    public static final String TIME = "@time";

    private static final String[] RECIPIENT_SPECIFIC = {RECIPIENT_NAME, RECIPIENT_FIRST_NAME};

    private Placeholders() {
    }

    /**
     * The text as it appears in a message, for example "{{@name}}".
     */
    private static String token(String name) {
        return "{{" + name + "}}";
    }

    /**
     * True when the text holds a placeholder whose value changes per recipient. A null text gives
     * false.
     */
    public static boolean containsRecipientSpecificPlaceholder(String text) {
        if (text == null) {
            return false;
        }
        for (String name : RECIPIENT_SPECIFIC) {
            if (text.contains(token(name))) {
                return true;
            }
        }
        return false;
    }

    public static boolean containsLocationSpecificPlaceholder(String text) {
        return text != null && text.contains(token(LOCATION));
    }

    /**
     * Replaces every known placeholder. recipientName is the label of the recipient the text goes
     * to; null (no recipient) resolves the recipient placeholders to "". The first name is the
     * label up to its first space, so "Ann Lee" gives "Ann". Date and time use the device's
     * format settings at the moment of the call. Unknown placeholders stay as typed. A null text
     * is returned as null.
     */
    public static String replaceAll(Context context, String text, String recipientName) {
        if (text == null || !text.contains("{{@")) {
            return text;
        }
        String name = recipientName != null ? recipientName.trim() : "";
        String firstName = name;
        int space = name.indexOf(' ');
        if (space > 0) {
            firstName = name.substring(0, space);
        }

        String result = text
                .replace(token(RECIPIENT_NAME), name)
                .replace(token(RECIPIENT_FIRST_NAME), firstName);

        if (containsLocationSpecificPlaceholder(result)) {
            result = result.replace(token(LOCATION), locationText());
        }

        Date now = new Date();
        if (result.contains(token(DATE))) {
            result = result.replace(token(DATE), android.text.format.DateFormat.getDateFormat(context).format(now));
        }
        if (result.contains(token(TIME))) {
            result = result.replace(token(TIME), android.text.format.DateFormat.getTimeFormat(context).format(now));
        }
        return result;
    }

    /**
     * A map link to the stored coordinates, or "" when none were stored (both read as 0).
     */
    private static String locationText() {
        float latitude = DataPrefs.getLocationLatitude();
        float longitude = DataPrefs.getLocationLongitude();
        if (latitude == 0f && longitude == 0f) {
            return "";
        }
        return String.format(Locale.US, "https://maps.google.com/?q=%f,%f", latitude, longitude);
    }
}
