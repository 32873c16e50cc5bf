/*
 * Static entry points for custom event logging; the overloads without a Context forward to logItem
 * and logParams with a null Context.
 */
package app.analytics2;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomEventLogger {
   public static void logItemName(String event, String value){logItem(null,event, value);}
   public static void logEventParams(String event, JSONObject params){
      logParams(null, event, params);
   }

   public static  void logItem(Context context, String event, String value) {
      JSONObject params = new JSONObject();
      try {
         // A null value leaves the params object without the Item Name key; a JSONException is
         // printed and not rethrown.
         if (value != null)
            params.put("Item Name", value);

      }catch (JSONException ex){ex.printStackTrace();}
   }

   public static void logParams(Context context,String event, JSONObject params) {
      // Intentionally does nothing.
   }
}
