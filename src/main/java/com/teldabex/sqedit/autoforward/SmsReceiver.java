package com.teldabex.sqedit.autoforward;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsMessage;

import com.teldabex.sqedit.MyApplication;
import com.teldabex.sqedit.model.bean.Contact;
import com.teldabex.sqedit.model.bean.Post;
import com.teldabex.sqedit.model.reloaded.autoforward.ForwardRule;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import app.common.Logger2;
import app.database.TaskExecutor;
import app.db.LocalDataSource;
import app.db.SqeditPostRepository;
import app.gartazo.SmsSender;

/**
 * Forwards each incoming SMS, with its sender, to the recipients of every enabled forward rule:
 * phone numbers through SmsSender, e-mail addresses as an e-mail post sent now through the
 * backend.
 */
public class SmsReceiver extends BroadcastReceiver {

    private static final String TAG = "SmsReceiver";

    @Inject
    SqeditPostRepository repository;
    @Inject
    LocalDataSource localDataSource;

    @Override
    public void onReceive(Context context, Intent intent) {
        ((MyApplication) context.getApplicationContext()).getAppComponent().injectSmsReceiver(this);

        SmsMessage[] parts = Telephony.Sms.Intents.getMessagesFromIntent(intent);
        if (parts == null || parts.length == 0) {
            return;
        }
        StringBuilder body = new StringBuilder();
        for (SmsMessage part : parts) {
            body.append(part.getMessageBody());
        }
        String message = parts[0].getOriginatingAddress() + ": " + body;

        PendingResult pendingResult = goAsync();
        TaskExecutor.execute(() -> {
            try {
                // A manifest receiver's own context may not register receivers, as SmsSender does.
                forward(context.getApplicationContext(), message);
            } finally {
                pendingResult.finish();
            }
        });
    }

    private void forward(Context context, String message) {
        for (ForwardRule rule : localDataSource.getForwardRules()) {
            if (!rule.isEnabled()) {
                continue;
            }
            List<String> numbers = new ArrayList<>();
            List<Contact> emails = new ArrayList<>();
            for (Contact contact : rule.getContactList()) {
                if (contact.getEmail() != null) {
                    emails.add(contact);
                } else if (contact.getPhoneNumber() != null) {
                    numbers.add(contact.getPhoneNumber());
                }
            }
            if (!numbers.isEmpty()) {
                new SmsSender(context, numbers, message, 0);
            }
            if (!emails.isEmpty()) {
                Post post = new Post();
                post.setTypeId(2);
                post.setCaption(message);
                post.setContacts(emails);
                post.setScheduleDate(System.currentTimeMillis());
                repository.uploadPost(post).subscribe(response -> Logger2.log(TAG, "Forwarded by e-mail"),
                        error -> Logger2.error(TAG, "E-mail forward failed: " + error.getMessage()));
            }
        }
    }
}
