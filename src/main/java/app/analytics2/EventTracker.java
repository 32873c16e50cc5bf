/*
 * Sends analytics events to Firebase Analytics with a matching JSON copy for CustomEventLogger,
 * attaching shared device, user and subscription fields. buildBundle and fillParams gather those
 * shared fields for the two sides, and bundleToParams turns a Bundle into a JSONObject.
 * buildEventName and getServiceName map numeric service and message type codes to event names and
 * service names. Each Firebase call gets FirebaseAnalytics through getApp(), so
 * MyApplication.getInstance() must already return the application when these methods run.
 */
package app.analytics2;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.teldabex.sqedit.MyApplication;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Iterator;

import app.common.DeviceNameUtils;

import storage2.SubscriptionManager2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each public log method sends the event to Firebase Analytics and, under the same event name, to
 * CustomEventLogger as a JSONObject.
 */
public class EventTracker {

      /**
       * Adds the shared fields to the given bundle and returns that same object, so a caller that
       * passes its own Bundle sees it changed. The user and plan fields share one try block: if
       * getUserId() throws, isGuest is already stored but planType and planTerm are not, and the
       * event is still sent. Unlike fillParams, it has no freeTrial field and takes the user id
       * from getApp().getUserId().
       */
      private static Bundle buildBundle(Bundle bundle, String reason){
        // A null or empty reason leaves the key out instead of storing an empty string.
        if(!TextUtils.isEmpty(reason))
         bundle.putString("reason", reason);
        bundle.putString("manufacturer", Build.MANUFACTURER);
        bundle.putString("device", DeviceNameUtils.getDeviceName());
        bundle.putString("android", Build.VERSION.RELEASE);
          try {
            bundle.putBoolean("isGuest",MyApplication.isGuest());
            bundle.putString("userId",String.valueOf(getApp().getUserId()));
            bundle.putString("planType",SubscriptionManager2.getInstance().getPlanTier());
            bundle.putString("planTerm",SubscriptionManager2.getInstance().getPlanPeriod());
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return bundle;
    }

    private static Bundle bundleWithReason(String reason){
        return buildBundle(new Bundle(), reason);
    }
    private static JSONObject buildParams(String reason){
        return fillParams(null, reason);
    }
    /**
     * A null params gets a new JSONObject. Two separate try blocks, so a failure in the device fields
     * still lets the user and plan fields run. Errors are swallowed.
     */
    private static JSONObject fillParams(JSONObject params, String reason){
        if(params == null) params = new JSONObject();
        try {
            if (!TextUtils.isEmpty(reason))
                params.put("reason", reason);

            params.put("manufacturer", Build.MANUFACTURER);
            params.put("device", DeviceNameUtils.getDeviceName());
            params.put("android", Build.VERSION.RELEASE);

        }catch (Exception ex){
        }
        // A throw here skips only the later puts in this block. For example, a failing
        // getPlanTier() keeps isGuest and userId but drops planType, planTerm and freeTrial.
        try {
            params.put("isGuest",MyApplication.isGuest());
            // A null current user id leaves userId out instead of writing a null value.
            if(MyApplication.getCurrentUserId() != null )
                params.put("userId", MyApplication.getCurrentUserId().toString());
            params.put("planType",SubscriptionManager2.getInstance().getPlanTier());
            params.put("planTerm",SubscriptionManager2.getInstance().getPlanPeriod());
            params.put("freeTrial",SubscriptionManager2.getInstance().isOnTrial());
        }catch (Exception ex){
        }

        return params;
    }

    /**
     * A key whose put throws JSONException is skipped. The other keys are still copied.
     */
    private static JSONObject bundleToParams(Bundle bundle){
        JSONObject params = new JSONObject();
        for(String key: bundle.keySet()){
            // JSONObject.wrap turns arrays, collections and maps into JSON types. A value it
            // cannot convert comes back null, and put with null leaves that key out.
            try {params.put(key, JSONObject.wrap(bundle.get(key))); }catch (JSONException ex){}
        }
        return params;
    }
    private static MyApplication getApp(){
        return MyApplication.getInstance();
    }

    /**
     * Starts from "FB_sent" and replaces it per service code, so an unlisted service code returns
     * "FB_sent" whatever success is. type matters only for WhatsApp (4) and WA Business (6): 2
     * selects status, 4 poll, 3 broadcast, and any other value the plain name. Example: success
     * false, service 6, type 4 gives "WAB_poll_failed".
     */
    public static String buildEventName(boolean success, int service, int type){
        String event = "FB_sent";
        switch (service){
            case 1:
                // On success the initial "FB_sent" is kept.
                if(!success)
                    event="FB_failed";
                break;
            case 3:
                if (success){
                    event= "SMS_sent";
                }else
                    event= "SMS_failed";
                break;
            case 2:
                if (success){
                    event= "Email_sent";
                }else
                    event= "Email_failed";
                break;
            case 4:
                if (type == 2){
                    if (success)
                        event = "WA_status_sent";
                    else
                        event = "WA_status_failed";
                }else if(type == 4){
                    if (success)
                        event = "WA_poll_sent";
                    else
                        event = "WA_poll_failed";
                } else if(type == 3){
                    if (success)
                        event = "WA_broadcast_sent";
                    else
                        event = "WA_broadcast_failed";
                } else{
                    if (success)
                        event = "WA_sent";
                    else
                        event = "WA_failed";
                }
                break;
            case 6:
                if (type == 2){
                    if (success)
                        event = "WAB_status_sent";
                    else
                        event = "WAB_status_failed";
                }else if(type == 4){
                    if (success)
                        event = "WAB_poll_sent";
                    else
                        event = "WAB_poll_failed";
                } else if(type == 3){
                    if (success)
                        event = "WAB_broadcast_sent";
                    else
                        event = "WAB_broadcast_failed";
                }else{
                    if (success)
                        event = "WAB_sent";
                    else
                        event = "WAB_failed";
                }
                break;

            case 5:
                if (success){
                    event= "Call_made";
                }else
                    event= "Call_failed";
                break;
            case 9:
                if (success){
                    event= "Messenger_sent";
                }else
                    event= "Messenger_failed";
                break;
            case 8:
                if (success){
                    event= "Telegram_sent";
                }else
                    event= "Telegram_failed";
                break;
        }
        return event;
    }

    /**
     * Uses the same service codes as buildEventName; any other code gives an empty string, which
     * callers still store as the service field.
     */
    public static String getServiceName(int service){
        switch (service){
            case 1:
                return "Facebook";
            case 3:
                return "SMS";
            case 2:
                return "Email";
            case 4:
                return "WhatsApp";
            case 6:
                return "WA Business";
            case 5:
                return "Phone Call";
            case 9:
                return "Messenger";
            case 8:
                return "Telegram";
        }
        return "";
    }

    /**
     * Uses Firebase's predefined select_content event with only the item name, so neither side
     * gets the shared device, user or plan fields.
     */
    public static void logSelectContent(String contentType) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, contentType);
        FirebaseAnalytics.getInstance(getApp()).logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
        CustomEventLogger.logItemName("Select Content", contentType);
    }

    /**
     * An empty JSONObject, so only the common fields are sent.
     */
    public static void logEvent(String name){
        logParamsEvent(name, new JSONObject());
    }

    /**
     * Both sides get the shared fields without a reason, plus the same readable service name from
     * getServiceName.
     */
    public static void logServiceEvent(String event, int service) {
        Bundle bundle = bundleWithReason(null);
        bundle.putString("service",getServiceName(service));
        FirebaseAnalytics.getInstance(getApp()).logEvent(event, bundle);

        JSONObject params = buildParams(null);
        try {
            params.put("service", getServiceName(service));
        }catch (JSONException ex){ex.printStackTrace();}
        CustomEventLogger.logEventParams(event, params);
    }

    /**
     * buildBundle adds the shared fields to the caller's bundle before bundleToParams copies it,
     * so those keys reach the JSON twice; fillParams then overwrites them with its own values and
     * adds freeTrial. If getCurrentUserId() is null, the userId string copied from the bundle
     * stays in the JSON.
     */
    public static void logBundleEvent(String name, Bundle bundle) {
        FirebaseAnalytics.getInstance(getApp()).logEvent(name, buildBundle(bundle, null));

        CustomEventLogger.logEventParams(name, fillParams(bundleToParams(bundle), null));
    }

    /**
     * The message becomes the reason field on both sides; a null or empty message is left out.
     */
    public static void logStringEvent(String event, String message) {
        FirebaseAnalytics.getInstance(getApp()).logEvent(event, bundleWithReason(message));

        CustomEventLogger.logEventParams(event, buildParams(message));
    }

    /**
     * Starts from the shared fields and then copies each content key as a string, so a content key
     * such as reason or device replaces the shared value. A null content sends only the shared
     * fields.
     */
    public static void logParamsEvent(String event, JSONObject content){
        Bundle bundle = bundleWithReason(null);
        JSONObject params = buildParams(null);
        String key;

        if(content != null) {
            Iterator keys = content.keys();
            while (keys.hasNext()){
                try {
                    key = (String) keys.next();
                    // getString converts numbers and booleans to their string form, so Firebase
                    // receives every copied content value as a string.
                    String value = content.getString(key);
                     // If params.put throws, this key is already in the bundle but not in params.
                     bundle.putString(key, value);
                    params.put(key, value);
                }catch (JSONException ex){ex.printStackTrace();}
            }
        }
        // Sent only after the loop, so the event includes each content key that reached the
        // bundle.
        FirebaseAnalytics.getInstance(getApp()).logEvent(event, bundle);

        CustomEventLogger.logEventParams(event, params);
    }

    public static void logSimpleEvent(String event) {
        FirebaseAnalytics.getInstance(getApp()).logEvent(event, bundleWithReason(null));

        CustomEventLogger.logEventParams(event, buildParams(null));

    }

    /**
     * Group type codes differ from the service codes used elsewhere: here 0 is SMS, while
     * buildEventName uses 3 for SMS. Any other value logs nothing.
     */
    public static void logGroupCreated(int type){
        switch (type){
            case 0:
                logEvent("SMS_group_created");
                break;

            case 1:
                logEvent("Email_group_created");
                break;

            case 2:
                logEvent("WA_group_created");
                break;

            case 3:
                logEvent("WAB_group_created");
                break;
        }
    }

    public static void logLogin(String method, boolean successful){
        logLoginResult(method, successful, null);
    }

    /**
     * Sends Firebase's predefined login event without the shared fields. success is stored as a
     * long of 1 or 0, and failure_reason only when the login failed and the reason is non-empty.
     * The JSON copy uses the event name "Login".
     */
    public static void logLoginResult(String method, boolean success, String failureReason) {
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.METHOD, method);
        params.putLong("success", success ? 1 : 0);
        if (!success && !TextUtils.isEmpty(failureReason)) {
            params.putString("failure_reason", failureReason);
        }

        FirebaseAnalytics.getInstance(getApp()).logEvent(FirebaseAnalytics.Event.LOGIN, params);

        CustomEventLogger.logEventParams("Login", bundleToParams(params));
    }

    public static void logScheduled(int type) {
        logScheduledEvent(type, false);
    }

    /**
     * Uses the service codes of buildEventName. isStatus changes the name only for WhatsApp (4)
     * and WA Business (6), and an unlisted code logs nothing instead of falling back to a default
     * name.
     */
    public static void logScheduledEvent(int type, boolean isStatus) {
        switch (type){
            case 3:
                logEvent("SMS_scheduled");
                break;

            case 2:
                logEvent("Email_scheduled");
                break;

            case 4:
                if(isStatus)
                    logEvent("WA_status_scheduled");
                else
                logEvent("WA_scheduled");
                break;

            case 6:
                if(isStatus)
                    logEvent("WAB_status_scheduled");
                else
                    logEvent("WAB_scheduled");
                break;

            case 1:
                logEvent("Facebook_scheduled");
                break;

            case 9:
                logEvent("Messenger_scheduled");
                break;

            case 8:
                logEvent("Telegram_scheduled");
                break;

            case 5:
                logEvent("Call_scheduled");
                break;
        }
    }

    /**
     * Builds the name with buildEventName, sends desc as the reason, and returns the name so the
     * caller can reuse it. Example: service 3 with result true sends "SMS_sent".
     */
    public static String logSentEvent(int service, boolean result, String desc, int type) {
        String event = buildEventName(result, service, type);

        logStringEvent(event, desc);
        return event;
    }

    public static void logSignUp(String method, boolean success) {
        logSignUpResult(method, success, null);
    }

    /**
     * Same shape as logLoginResult, but the reason is checked only for null, so an empty failure
     * reason is still stored. The JSON copy uses "Sign Up".
     */
    public static void logSignUpResult(String method, boolean result, String reason) {
       Bundle bundle = new Bundle();

        bundle.putString(FirebaseAnalytics.Param.METHOD, method);
        bundle.putLong("success", result ? 1 : 0);
        if (!result && reason != null) {
            bundle.putString("failure_reason", reason);
        }

       FirebaseAnalytics.getInstance(getApp()).logEvent(FirebaseAnalytics.Event.SIGN_UP, bundle);

        CustomEventLogger.logEventParams("Sign Up", bundleToParams(bundle));
    }

}
