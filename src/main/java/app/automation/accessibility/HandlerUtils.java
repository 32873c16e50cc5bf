package app.automation.accessibility;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

public class HandlerUtils {
    /**
     * Created on the first post, so it binds to the Looper of the thread making that call; every
     * later runnable runs on that thread.
     */
    private static Handler handler;

    public static void postDelayed(Runnable runnable, long millis) {
        if (handler == null) {
            handler = new Handler();
        }
        handler.postDelayed(runnable, millis);
    }

    public static void post(Runnable runnable) {
        if (handler == null) {
            handler = new Handler();
        }
        handler.post(runnable);
    }

    /**
     * Does nothing before the first post.
     */
    public static void cancelCallback(Runnable runnable) {
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
    }


    /**
     * Blocks the calling thread; an interruption ends the wait early and is only printed.
     */
    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * setFlags replaces any existing flags. NEW_TASK is needed when the context is not an
     * activity.
     */
    public static void startAppActivity(Context context, String messengerPackage, Intent intent) {
        intent.setPackage(null);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.addFlags(Intent.FLAG_FROM_BACKGROUND);

        if (messengerPackage != null && messengerPackage.equals("com.whatsapp.w4b")) {
            intent.putExtra("isWhatsAppBusiness", true);
        }

        context.startActivity(intent);
    }
}
