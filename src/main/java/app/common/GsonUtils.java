package app.common;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * Reading lists that a push message carries as JSON text.
 */
public class GsonUtils {

    /** The strings of a JSON array such as ["+15550101","+15550102"]; malformed text throws. */
    public static List<String> parseList(String jsonArray) throws JSONException {
        JSONArray array = new JSONArray(jsonArray);
        List<String> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(array.getString(i));
        }
        return list;
    }
}
