/*
 * Opens a support ticket carrying the push token and the device info, after making sure the push
 * support session is set up and the user is known. There are three paths, chosen by whether the
 * session is initialized and whether a user is already identified. Only the last waits for
 * identifyUser to return a token, then stores that token as the restore id and opens the ticket.
 */
package app.core;

import android.content.Context;

import java.util.HashMap;

import app.settings.PageTracker;
import app.push.PushSessionHelper;
import app.common.SettingsHelper;

public class TicketSender {

    /**
     * Runs with the token that identifyUser returns; saving it as the restore id lets the next
     * identifyUser call pass it back.
     */
    private static void sendAfterRegistration(Context context, String ticketTitle,
                                              HashMap<String, String> ticketData,
                                              PageTracker pageTracker, String token) {
        PushSessionHelper.openTicket(context, ticketTitle, ticketData);
        pageTracker.setSupportRestoreId(token);
    }

    public static void sendTicket(Context context, PageTracker pageTracker) {
        // Falls back to a fixed title when no name is stored.
        String ticketTitle = pageTracker.getName() != null ?
                pageTracker.getName() : "App Ticket";

        HashMap<String, String> ticketData = new HashMap<>();
        ticketData.put("Push Token", pageTracker.getPushToken());
        ticketData.put("Device Info", SettingsHelper.getDeviceInfo());

        // A fresh session is initialized and given user details before the ticket is opened; an
        // initialized session without an identified user gets only the details.
        if (!PushSessionHelper.isInitialized()) {
            PushSessionHelper.initialize(context);
            PushSessionHelper.setUserDetails(0, pageTracker.getName(),
                    pageTracker.getEmail(), pageTracker.getPushToken());
            PushSessionHelper.openTicket(context, ticketTitle, ticketData);

        } else if (!PushSessionHelper.isUserIdentified()) {
            PushSessionHelper.setUserDetails(0, pageTracker.getName(),
                    pageTracker.getEmail(), pageTracker.getPushToken());
            PushSessionHelper.openTicket(context, ticketTitle, ticketData);

        } else {
            // The ticket is opened once the support session has been restored
            PushSessionHelper.identifyUser(context, pageTracker.getSupportRestoreId(),
                    pageTracker.getPushToken(),
                    token -> sendAfterRegistration(context, ticketTitle, ticketData,
                            pageTracker, token));
        }
    }
}
