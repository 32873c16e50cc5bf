package com.teldabex.sqedit.utils;

import android.content.Context;

import java.util.List;

import app.db.SqeditPostRepository;
import common.NotificationUtils;
import data.DataManager;

/**
 * The older send service's SMS send: app.gartazo.SmsSender sends the text to each number in turn,
 * and when the run ends the post's send result and status are stored (locally and at the backend)
 * and the result is shown.
 */
public class SmsSender {

    public SmsSender(final Context context, List<String> numbers, String message, final int postId,
                     final SqeditPostRepository postRepository, DataManager dataManager, int simSlot) {
        new app.gartazo.SmsSender(context, numbers, message, simSlot, new app.gartazo.SmsSender.Listener() {
            @Override
            public void onSent(String number, boolean sent, int resultCode) {
            }

            @Override
            public void onFinished(boolean success) {
                postRepository.setSendResult(postId, success).subscribe(bean -> { }, Throwable::printStackTrace);
                postRepository.updateStatus(postId, PostStatusHelper.getStatus(success, 3), null)
                        .subscribe(bean -> { }, Throwable::printStackTrace);
                NotificationUtils.showResultNotification(context, success, postId, 3);
            }
        });
    }
}
