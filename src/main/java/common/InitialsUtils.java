package common;

import android.content.Context;

import com.teldabex.sqedit.MyApplication;

import java.util.ArrayList;
import java.util.List;

import app.common.NotificationHelper;
import app.common.PhoneNumberHelper;

/**
 * The older send service's number and channel-name helpers, handed on to PhoneNumberHelper and
 * NotificationHelper.
 */
public class InitialsUtils {

    /** Each number in international form, as a WhatsApp chat link takes it. */
    public static ArrayList<String> toWhatsAppNumbers(List<String> numbers) {
        ArrayList<String> whatsAppNumbers = new ArrayList<>();
        for (String number : numbers) {
            whatsAppNumbers.add(PhoneNumberHelper.normalizeNumber(MyApplication.getInstance(), number));
        }
        return whatsAppNumbers;
    }

    /** The channel's name for a post type, as the sent notification shows it. */
    public static String getPostTypeName(Context context, int postType) {
        return NotificationHelper.channelLabel(context, postType);
    }
}
