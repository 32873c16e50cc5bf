package com.teldabex.sqedit.scheduler.base;

import android.accessibilityservice.AccessibilityService;
import android.app.Activity;
import android.content.Intent;
import android.view.accessibility.AccessibilityEvent;

import androidx.core.util.Consumer;

import java.util.ArrayList;

import app.accessibility.ComposeDraft;
import app.accessibility.SelectionState;
import app.automation.accessibility.HandlerUtils;
import app.common.SettingsHelper;

/**
 * The app's accessibility service. While the system keeps it connected, getInstance returns it,
 * which is how SettingsHelper tells that the service is really running.
 * <p>
 * onAccessibilityEvent and onInterrupt are empty because nothing in the build drives the service
 * yet; the automation that reads other apps' windows goes through getInstance().
 */
public class AutomationService extends AccessibilityService {

    private static AutomationService instance;

    /**
     * Select mode: while running, the user picks recipients inside the target app, and returnIntent
     * (the screen that asked, if any) is brought back once the pick is complete.
     */
    private boolean running;
    private Intent returnIntent;
    /**
     * Messenger id of the target app, as read by SettingsHelper.getMessengerPackage (8 Telegram,
     * 9 Messenger).
     */
    private int targetApp;
    private ArrayList<String> contactNames = new ArrayList<>();
    private boolean contactSelected;
    private String selectedPackage;
    private boolean completed;

    /**
     * The one send handed over by MessengerAutomation or TelegramDefaultSender.
     */
    private String sendPackage;
    private ComposeDraft sendDraft;
    private Consumer<SelectionState> sendResult;

    /**
     * Null before the system has connected the service and again after it is unbound or
     * destroyed.
     */
    public static AutomationService getInstance() {
        return instance;
    }

    /**
     * Starts a fresh pick after the target app is brought to the front: clears the collected names
     * and the selection. Does nothing while the service is not connected.
     */
    public static void init() {
        AutomationService service = instance;
        if (service != null) {
            service.contactNames = new ArrayList<>();
            service.contactSelected = false;
            service.selectedPackage = null;
            service.completed = false;
        }
    }

    /**
     * Switches select mode on or off. activity, when given, is the screen relaunched by complete;
     * any earlier one is dropped.
     */
    public void setRunning(boolean running, Activity activity) {
        this.running = running;
        returnIntent = activity != null ? new Intent(getApplicationContext(), activity.getClass()) : null;
    }

    public void setTargetApp(int targetApp) {
        this.targetApp = targetApp;
    }

    /**
     * Null for an id that SettingsHelper.getMessengerPackage does not know.
     */
    public String getTargetPackage() {
        return SettingsHelper.getMessengerPackage(targetApp);
    }

    /**
     * The names picked since the last init; never null.
     */
    public ArrayList<String> getContactNames() {
        return contactNames;
    }

    public boolean isContactSelected() {
        return contactSelected;
    }

    /**
     * packageName is the app the contact was selected in; null when clearing.
     */
    public void setContactSelected(boolean selected, String packageName) {
        contactSelected = selected;
        selectedPackage = packageName;
    }

    public boolean isCompleted() {
        return completed;
    }

    /**
     * Ends the pick: in select mode the requesting screen is brought back, marked as WhatsApp
     * Business when the contact was picked there.
     */
    public void complete() {
        completed = true;
        if (running && returnIntent != null) {
            HandlerUtils.startAppActivity(getApplicationContext(), selectedPackage, new Intent(returnIntent));
        }
    }

    /**
     * Hands one draft over for sending in the app packageName, replacing any earlier request.
     * Driving that app's UI belongs to the sending job, which reports through onResult.
     */
    public void requestSend(String packageName, ComposeDraft draft, Consumer<SelectionState> onResult) {
        sendPackage = packageName;
        sendDraft = draft;
        sendResult = onResult;
    }

    /**
     * Drops the request only while onResult is still the current one, so a finished sender cannot
     * withdraw the next sender's request.
     */
    public void cancelSend(Consumer<SelectionState> onResult) {
        if (sendResult == onResult) {
            sendPackage = null;
            sendDraft = null;
            sendResult = null;
        }
    }

    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();
        instance = this;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        clearInstance();
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        clearInstance();
        super.onDestroy();
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
    }

    @Override
    public void onInterrupt() {
    }

    private void clearInstance() {
        // Only this service clears the reference, so a newer connected instance is kept.
        if (instance == this) {
            instance = null;
        }
    }
}
