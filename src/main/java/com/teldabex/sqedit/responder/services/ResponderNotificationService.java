package com.teldabex.sqedit.responder.services;

import android.app.Notification;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import com.teldabex.sqedit.MyApplication;
import com.teldabex.sqedit.model.reloaded.responder.ResponderMessage;
import com.teldabex.sqedit.model.reloaded.responder.ResponderRule;

import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import app.analytics2.CrashReporter;
import app.common.Logger2;
import app.db.LocalDataSource;
import app.notification.NotificationParser;
import app.notification.StringSimilarity;
import app.notification.TextCleaner;
import app.ralvenex.PackageIds;
import app.responder.ResponderFilter;
import notification.ReplyInfo;
import storage2.SettingsPrefs;

/**
 * The notification listener behind the auto-responder. A message posted by a chat app of
 * PackageIds gets the reply of the first matching enabled rule of that service, through the
 * notification's own reply action. Each sender's last reply time is kept in responder_message.
 */
public class ResponderNotificationService extends NotificationListenerService {

    private static final String TAG = "ResponderService";
    /**
     * A sender who got a reply gets the next one only after this time, so that the chat app's
     * update of the notification with the reply is not answered again.
     */
    static final long REPLY_INTERVAL_MILLIS = 60 * 1000;
    /**
     * A message filter matches a message at least this similar to one of its texts.
     */
    static final double MESSAGE_SIMILARITY = 0.8;

    @Inject
    LocalDataSource localDataSource;

    @Override
    public void onCreate() {
        super.onCreate();
        ((MyApplication) getApplication()).getAppComponent().injectResponderNotificationService(this);
    }

    @Override
    public void onNotificationPosted(StatusBarNotification statusBarNotification) {
        int serviceType = serviceTypeOf(statusBarNotification.getPackageName());
        if (!SettingsPrefs.isResponderEnabled() || serviceType < 0) {
            return;
        }
        Notification notification = statusBarNotification.getNotification();
        String title = NotificationParser.getTitle(notification.extras, statusBarNotification.getPackageName());
        String message = NotificationParser.getMessage(notification.extras);
        ReplyInfo replyInfo = NotificationParser.getReplyInfo(notification,
                NotificationParser.getNotificationKey(statusBarNotification));
        if (title == null || message == null || replyInfo == null) {
            return;
        }
        String senderName = TextCleaner.stripParenthetical(title);
        message = TextCleaner.stripMarkdown(message);
        for (ResponderRule rule : localDataSource.findResponderRules(serviceType, senderName, message)) {
            if (matchesFilter(rule, message)) {
                reply(replyInfo, rule, serviceType, senderName);
                return;
            }
        }
    }

    private static int serviceTypeOf(String packageName) {
        for (int i = 0; i < PackageIds.messengerPackages.size(); i++) {
            if (PackageIds.messengerPackages.valueAt(i).equals(packageName)) {
                return PackageIds.messengerPackages.keyAt(i);
            }
        }
        return -1;
    }

    /**
     * A rule without a filter takes every message; a keyword filter a message that holds one of
     * its texts; a message filter a message close to one of them.
     */
    static boolean matchesFilter(ResponderRule rule, String message) {
        if (rule.getFilterTypeId() != ResponderFilter.KEYWORD_FILTER.getFilterType()
                && rule.getFilterTypeId() != ResponderFilter.MESSAGE_FILTER.getFilterType()) {
            return true;
        }
        for (String filterText : rule.getFilterTexts()) {
            if (filterText == null) {
                continue;
            }
            if (rule.getFilterTypeId() == ResponderFilter.KEYWORD_FILTER.getFilterType()
                    ? message.toLowerCase(Locale.ROOT).contains(filterText.toLowerCase(Locale.ROOT))
                    : StringSimilarity.similarity(message, filterText) >= MESSAGE_SIMILARITY) {
                return true;
            }
        }
        return false;
    }

    private void reply(ReplyInfo replyInfo, ResponderRule rule, int serviceType, String senderName) {
        List<ResponderMessage> messages = localDataSource.getResponderMessages(serviceType, senderName);
        ResponderMessage last = messages.isEmpty() ? new ResponderMessage() : messages.get(0);
        long now = System.currentTimeMillis();
        if (!messages.isEmpty() && now - last.getLastMsgReceivedTime() < REPLY_INTERVAL_MILLIS) {
            return;
        }
        try {
            replyInfo.sendReply(this, rule.getMessage());
        } catch (Exception e) {
            Logger2.error(TAG, "Reply to " + replyInfo.getNotificationKey() + " failed: " + e.getMessage());
            CrashReporter.logException(e);
            return;
        }
        last.setServiceType(serviceType);
        last.setSenderName(senderName);
        last.setLastMsgReceivedTime(now);
        if (messages.isEmpty()) {
            localDataSource.insertResponderMessage(last);
        } else {
            localDataSource.updateResponderMessage(last);
        }
    }
}
