/*
 * Turns user-entered phone numbers into a normalized or dialable form and looks up country
 * records. normalizeNumber and toDialableNumber both strip separators and turn a leading 00 into
 * +. They then test the result with isValidNumber through the application's PhoneNumberUtil, and
 * when it does not parse, they drop leading zeros and prepend the user's stored country code; the
 * dialable form then removes every plus sign. Country data comes from a bundled JSON raw resource,
 * parsed by Gson on every lookup, and the device's country is taken from the telephony network ISO
 * code.
 */
package app.common;

import android.content.Context;
import android.telephony.PhoneNumberUtils;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Patterns;

import com.teldabex.sqedit.MyApplication;
import com.teldabex.sqedit.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.model2.CountryCode;
import app.util2.ResourceUtils;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.NumberParseException;
import storage2.SettingsPrefs;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Locale;

public class PhoneNumberHelper {

    /**
     * Calls isValidNumber with addPlus true, so digits that parse once a + is put in front are
     * returned unchanged, still without the plus; only numbers that fail both tries get the
     * country prefix.
     */
    public static String normalizeNumber(Context context, String phone) {
        phone = PhoneNumberUtils.stripSeparators(phone);

        // Replace a leading international 00 prefix with +
        if (phone.startsWith("00")) phone = phone.replaceFirst("00", "+");

        PhoneNumberUtil contactStore = MyApplication.getInstance().getContactStore();
        if (!isValidNumber(contactStore, phone, true)) {
            phone = addCountryPrefix(phone);
        }

        return phone;
    }

    /**
     * Example: "0012345" loses one zero per pass, becoming "012345" and then "12345", before the
     * stored country code is put in front; a string of only zeros leaves just the code.
     */
    public static String addCountryPrefix(String phone) {
        // Strip the leading zeros of a local number before adding the country prefix
        while(phone.startsWith("0")) {
            phone = phone.replaceFirst("0", "");
        }
        return SettingsPrefs.getUserCountryCode() + phone;
    }

    public static String toDialableNumber(Context context, String phone) {
        phone = PhoneNumberUtils.stripSeparators(phone);

        // Replace a leading international 00 prefix with +
        if (phone.startsWith("00")) phone = phone.replaceFirst("00", "+");

        PhoneNumberUtil contactStore = MyApplication.getInstance().getContactStore();
        // Unlike normalizeNumber, addPlus is false here, so a number without a leading + fails to
        // parse with no default region and always gets the country prefix.
        if (!isValidNumber(contactStore, phone, false)) {
            phone = addCountryPrefix(phone);
        }

        // Every plus is removed, not only a leading one, e.g. "+4912345" becomes "4912345".
        return removePlus(phone);
    }

    public static String removePlus(String phone) {
        return phone.replace("+", "");
    }

    public static ArrayList<CountryCode> loadCountries() {
        Context context = MyApplication.getInstance();
        Gson gson = new Gson();
        // The whole raw file is read and parsed on each call; the TypeToken keeps the generic
        // element type so Gson builds CountryCode objects rather than maps.
        String countriesFromJson = ResourceUtils.readRawResource(context.getResources(), R.raw.countries);
        Type listType = new TypeToken<ArrayList<CountryCode>>(){}.getType();
        return gson.fromJson(countriesFromJson, listType);
    }

    public static CountryCode findCountryByCode(String countryCode) {
        ArrayList<CountryCode> countries = loadCountries();
        for (CountryCode country : countries) {
            // Both sides are upper-cased with Locale.ROOT, so a lowercase network code such as
            // "de" matches "DE" whatever the device locale; the first match wins, and null means
            // none matched.
            if (countryCode.toUpperCase(Locale.ROOT).equals(country.getShortName().toUpperCase(Locale.ROOT))) {
                return country;
            }
        }
        return null;
    }

    public static CountryCode getDeviceCountry() {
        String countryIso2 = getNetworkCountryIso2();
        // A null or empty ISO code, as TextUtils.isEmpty treats both alike, skips the lookup and
        // returns null.
        if (!TextUtils.isEmpty(countryIso2)) {
            return findCountryByCode(countryIso2);
        }

        return null;
    }

    public static String getNetworkCountryIso2() {
        Context context = MyApplication.getInstance();
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getNetworkCountryIso();
    }

    /**
     * Counts a number as valid whenever PhoneNumberUtil.parse succeeds with no default region,
     * which needs a leading +. With addPlus, a failed parse is retried once with + prepended, but
     * only if the number does not already start with it.
     */
    public static boolean isValidNumber(PhoneNumberUtil contactStore, String phone, boolean addPlus) {
        try {
            Object phoneNumber = contactStore.parse(phone, null);
            if (phoneNumber != null) {
                return true;
            }
        } catch (NumberParseException ex) {
            try {
                if (addPlus && !phone.startsWith("+")) {
                    phone = String.format("%s%s", "+", phone);
                    if (contactStore.parse(phone, null) != null) {
                        return true;
                    }
                }
            } catch (NumberParseException innerException) {
                // Still not parseable, treated as invalid
            }
        }

        return false;
    }

    public static boolean isPhoneNumber(String phone) {
        // matches() requires the whole string to fit Android's PHONE pattern, not just a part of
        // it.
        return Patterns.PHONE.matcher(phone).matches();
    }
}
