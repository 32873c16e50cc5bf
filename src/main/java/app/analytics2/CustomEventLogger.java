package app.analytics2;

import android.content.Context;

import xq.b_2;
import xq.c_2;

/**
 * Both static shortcuts pass a null Context, so callers need none.
 */
public class CustomEventLogger {
   public static void logItemName(String event, String value){logItem(null,event, value);}
   public static void logEventParams(String event, c_2 params){
      logParams(null, event, params);
   }

   public static  void logItem(Context context, String event, String value) {
      c_2 params = new c_2();
      try {
         // A null value leaves params without the "Item Name" key.
         if (value != null)
            params.H("Item Name", value);

      }catch (b_2 ex){ex.printStackTrace();}
   }

   public static void logParams(Context context,String event, c_2 params) {
      // Intentionally does nothing.
   }
}
