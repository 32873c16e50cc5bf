/*
 * Watches accessibility events from WhatsApp while a selection mode is on, collects the names of
 * the chats the user picks, and then brings an activity of this app back to the front. Those names
 * are readable through getContacts. setSelectionMode arms the service and records which activity
 * to return to. onAccessibilityEvent then either toggles names in a list as rows are tapped in
 * multi-select, or reads the open chat's title when a conversation screen appears. A shared
 * Handler defers the back presses, the relaunch and resetTask, which clears the list and the
 * multi-select flag. Callers reach the running service through the static instance set when the
 * system connects it.
 */
package com.teldabex.sqedit.utils.whatsapp;

import android.accessibilityservice.AccessibilityService;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import com.teldabex.sqedit.R;

import helpers.LogHelper;
import helpers.StringHelper;
import helpers.UiHelper;

import app.analytics2.CrashReporter;

import java.util.ArrayList;
import java.util.Locale;

import constants.WhatsAppViews;

import config.FeatureFlags;

import text.TextFormatter;

public class AutomationService extends AccessibilityService {

    private static final String TAG = AutomationService.class.getSimpleName();
    /**
     * Set in onServiceConnected and not cleared here, so getInstance returns null until the system
     * has bound the service.
     */
    private static AutomationService instance;
    private boolean active = false;
    /**
     * Decides whether events toggle picked rows in the list or whether opening a conversation adds
     * its title.
     */
    private boolean multiSelect = false;
    private ArrayList<String> contacts;
    /**
     * Activity to bring back when a selection ends; it is nulled after each launch so it fires
     * once.
     */
    private Intent pendingIntent;
    private Handler handler;
    /**
     * Posted when selection is switched on, on a click while multi-select holds an empty list, and
     * 250 ms after a short back key; cancelled when WhatsApp's home screen appears.
     */
    private Runnable resetTask = new Runnable() {
        @Override
        public void run() {
            contacts = new ArrayList<>();
            multiSelect = false;
            Log.d(TAG, "contacts=" + contacts.toString());
        }
    };

    public static AutomationService getInstance() {
        return instance;
    }

    /**
     * Reads the open chat's title node, using the given package name as the view id prefix. It
     * returns null when there is no root, no match or no text, and logs the exception to the crash
     * reporter.
     */
    private String fetchContactName(String whatsApp) {
        String contact = null;
        try {
            AccessibilityNodeInfo n = getRootInActiveWindow();
            contact = n.findAccessibilityNodeInfosByViewId(whatsApp + ":id/conversation_contact_name").get(0).getText().toString();
            recycleNode(n);
        } catch (Exception e) {
            CrashReporter.log("Exception occurred when get contact name=" + contact);
            CrashReporter.logException(e);
        }
        return contact;
    }

    /**
     * One attempt, then up to three more with a 2 second sleep before each, so a lasting failure
     * blocks the caller for about 6 seconds before the toast and the null result.
     */
    private String getSelectedContact(String whatsApp) {
        LogHelper.debug(TAG, "getting user selected contact");
        String contact = fetchContactName(whatsApp);
        if (contact != null) return contact;

        LogHelper.debug(TAG, "First try failed, retrying after some wait");
        // i takes 0, 1 and 2, and the loop also stops as soon as a name is found.
        for (int i = 0; contact == null && i < 3; i++) {
            pause(2000L);
            contact = fetchContactName(whatsApp);
            LogHelper.debug(TAG, String.format(Locale.US, "Retry=%d: is contact fetched=%b", i, contact != null));
        }

        if (contact != null) {
            LogHelper.debug(TAG, "Contact fetched successfully");
        } else {
            LogHelper.debug(TAG, "Contact fetch failed even after retries, returning");
            UiHelper.showToast(getApplicationContext(), R.string.error_msg_whatsapp_contact_selection_failed);
        }

        return contact;
    }

    public static boolean isSingleContactSelection() {
        return !FeatureFlags.getInstance().isEnabled("multiple_contact_selection");
    }

    private void goBack() {
        performGlobalAction(GLOBAL_ACTION_BACK);
    }

    /**
     * Nulling after the launch means a later delayed call finds nothing to launch.
     */
    private void launchPendingIntent(String whatsApp) {
        if (pendingIntent != null) {
            launchIntent(whatsApp, pendingIntent);
        }
        pendingIntent = null;
    }

    /**
     * The Handler is created lazily and binds to the looper of the thread that first calls
     * runDelayed or runNow.
     */
    private void runDelayed(Runnable task, long delay) {
        if (handler == null) {
            handler = new Handler();
        }
        handler.postDelayed(task, delay);
    }

    private void runNow(Runnable task) {
        if (handler == null) {
            handler = new Handler();
        }
        handler.post(task);
    }

    /**
     * Failures from recycle, such as a node already recycled, are printed and not rethrown.
     */
    private void recycleNode(AccessibilityNodeInfo n) {
        if (n == null) return;

        try {
            n.recycle();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void pause(long duration) {
        try {
            Thread.sleep(duration);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks WhatsApp Business by its package name and clears any package restriction. It starts
     * the activity in a new task, or reorders an existing one to the front, because the
     * application context is not an activity.
     */
    private void launchIntent(String whatsApp, Intent intent) {
        boolean isBusiness = whatsApp.equals("com.whatsapp.w4b");
        intent.putExtra("isWhatsAppBusiness", isBusiness);
        intent.setPackage(null);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.addFlags(Intent.FLAG_FROM_BACKGROUND);
        getApplicationContext().startActivity(intent);
    }

    /**
     * Never returns null: it creates an empty list when none exists, as after an empty-record
     * event reset it.
     */
    public ArrayList<String> getContacts() {
        if (contacts == null) contacts = new ArrayList<>();
        return contacts;
    }

    public boolean isActive() {
        return active;
    }

    @Override
    public void onAccessibilityEvent(final AccessibilityEvent event) {

        Log.d(TAG, "onAccessibilityEvent: event=" + event);

        // Nothing is tracked until setSelectionMode has switched the service on.
        if (!active) return;
        if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_LONG_CLICKED) {
            if (event.getClassName().toString().equalsIgnoreCase("android.widget.ImageView")) {
                // Long-clicking an image view sets multi-select from the feature-flag result.
                multiSelect = isSingleContactSelection();
            }
        } else if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_CLICKED) {
            if (multiSelect && (contacts == null || contacts.isEmpty())) {
                runNow(resetTask);
            }
        } else if (event.getEventType() == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED) {
            // Reaching WhatsApp's home screen cancels a pending delayed reset, so the back press
            // that led there keeps the picked names.
            if (event.getClassName().toString().equalsIgnoreCase("com.whatsapp.HomeActivity")) {
                if (handler != null) {
                    handler.removeCallbacks(resetTask);
                }
            }
        }


        if (multiSelect) {
            // A window class listed in closingClassNames ends the flow: one back now, another at
            // 300 ms, and the relaunch at 800 ms so it follows both back steps.
            if (WhatsAppViews.closingClassNames.contains(event.getClassName().toString())) {
                performGlobalAction(GLOBAL_ACTION_BACK);
                runDelayed(() -> goBack(), 300);
                String whatsApp = event.getPackageName().toString();
                runDelayed(() -> launchPendingIntent(whatsApp), 800);
            } else {
                // The first text item, as plain lower-case text, is the key checked against the
                // ignore and skip lists; with no text the key stays empty.
                String key = "";
                if (event.getText() != null && event.getText().size() > 0) {
                    key = TextFormatter.toPlainText(event.getText().get(0)).toLowerCase(Locale.ROOT);
                }
                if (WhatsAppViews.ignoredTexts.contains(key) || WhatsAppViews.skippedTexts.contains(key)) {
                    // Ignore these events...
                } else if (event.getRecordCount() == 0 && event.getEventType() != AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED) {
                    // An event with no records that is not a window change drops the list and
                    // leaves multi-select.
                    contacts = null;
                    multiSelect = false;
                } else if (event.getRecordCount() == 1) {
                    // A single-record event counts as a tap on a chat row. Its first text, with
                    // the first matching contact label removed, is toggled: tapping a row named
                    // Ann adds "Ann", and tapping it again removes it.
                    if (contacts == null) contacts = new ArrayList<String>();
                    if (event.getText() != null && event.getText().size() > 0) {
                        String contact = event.getText().get(0).toString();
                        for (String label : WhatsAppViews.contactLabels) {
                            if (contact.contains(label)) {
                                contact = StringHelper.replace(contact, label, "");
                                break;
                            }
                        }
                        if (contacts.contains(contact)) {
                            contacts.remove(contact);
                        } else {
                            contacts.add(contact);
                        }
                        Log.d(TAG, "contacts=" + contacts.toString());
                    }
                }
            }
        }

        // Outside multi-select, opening a conversation adds its title and launches the pending
        // activity at once. If the title can't be read after the retries, nothing is added and the
        // pending intent is kept.
        if (!multiSelect && event.getClassName().toString().equalsIgnoreCase("com.whatsapp.Conversation")) {
            String whatsApp = event.getPackageName().toString();
            if (contacts == null) contacts = new ArrayList<>();
            String contact = getSelectedContact(whatsApp);
            if (contact == null) return;
            contacts.add(contact);
            if (pendingIntent != null) launchIntent(whatsApp, pendingIntent);
            pendingIntent = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onInterrupt() {

    }

    @Override
    protected boolean onKeyEvent(KeyEvent event) {
        Log.d(TAG, "onKeyEvent: action = " + event.getAction() + "; key code = " + event.getKeyCode()
                + "; scan code = " + event.getScanCode() + "; meta state = " + event.getMetaState() + "; key = "
                + event.getNumber() + "; isLongPress = " + event.isLongPress());

        // A short back release during multi-select schedules resetTask after 250 ms; a later
        // WhatsApp home-screen event can still cancel it.
        if(active && multiSelect) {
            final int action = event.getAction();
            final int keyCode = event.getKeyCode();
            if(action == KeyEvent.ACTION_UP && !event.isLongPress() && keyCode == KeyEvent.KEYCODE_BACK) {
                runDelayed(resetTask, 250);
            }
        }

        return super.onKeyEvent(event);
    }

    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();
        instance = this;
    }

    /**
     * Turns tracking on or off and replaces the return target with an intent for the given
     * activity's class, or with none when module is null. Switching on also posts resetTask, so
     * each session starts with an empty list.
     */
    public void setSelectionMode(boolean active, Activity module) {
        this.active = active;
        pendingIntent = null;

        if (module != null) {
            pendingIntent = new Intent(getApplicationContext(), module.getClass());
        }

        if (active) {
            runNow(resetTask);
        }
    }
}
