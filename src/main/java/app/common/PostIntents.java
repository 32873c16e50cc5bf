package app.common;

import android.content.Context;
import android.content.Intent;

import com.teldabex.sqedit.ui.post.postdetails.PostDetailsActivity;
import com.teldabex.sqedit.ui.schedule.schedulefacebook.ScheduleFbActivity;
import com.teldabex.sqedit.ui.schedule.schedulemessenger.ScheduleMessengerActivity;
import com.teldabex.sqedit.ui.schedule.scheduletelegram.ScheduleTelegramActivity;

import utils.IntentHelper;

/**
 * Intents that open a post in the schedule form of its channel.
 */
public final class PostIntents {

    /** Extra holding the id of the post the form opens. */
    public static final String EXTRA_POST_ID = "postId";
    /**
     * Extra telling the form to start a new post filled from the given one, instead of editing
     * that post.
     */
    public static final String EXTRA_DUPLICATE = "duplicate";

    private PostIntents() {
    }

    /**
     * Opens the post for editing in the schedule form of its channel (typeId 1 Facebook, 2 email,
     * 3 SMS, 4 WhatsApp, 5 call, 6 WhatsApp Business, 8 Telegram, 9 Messenger). A type with no
     * form, such as 7, opens the post's details instead, so the result is never null.
     */
    public static Intent createEditIntent(Context context, int typeId, int postId) {
        Intent intent = scheduleForm(context, typeId);
        if (intent == null) {
            return PostDetailsActivity.createIntent(context, postId);
        }
        intent.putExtra(EXTRA_POST_ID, postId);
        return intent;
    }

    /** The form of the post's channel, opened on the post so that it can be saved again. */
    public static Intent getSaveIntent(Context context, int typeId, Integer postId) {
        return createEditIntent(context, typeId, postId);
    }

    /**
     * Same as createEditIntent.
     */
    public static Intent getEditIntent(Context context, int typeId, int postId) {
        return createEditIntent(context, typeId, postId);
    }

    /**
     * The schedule form of the post's channel, marked with EXTRA_DUPLICATE so it starts a new post
     * from this one. A type with no form opens the post's details, as createEditIntent does.
     */
    public static Intent getDuplicateIntent(Context context, int typeId, int postId) {
        Intent intent = scheduleForm(context, typeId);
        if (intent == null) {
            return PostDetailsActivity.createIntent(context, postId);
        }
        intent.putExtra(EXTRA_POST_ID, postId);
        intent.putExtra(EXTRA_DUPLICATE, true);
        return intent;
    }

    /**
     * Types 2 to 6 come from IntentHelper, so those forms get the same extras as when opened from
     * the home screen; Facebook, Telegram and Messenger get the same entry-point extra here. Null
     * for a type with no form.
     */
    private static Intent scheduleForm(Context context, int typeId) {
        Intent intent;
        switch (typeId) {
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                return IntentHelper.getScheduleFormIntent(context, typeId);
            case 1:
                intent = new Intent(context, ScheduleFbActivity.class);
                break;
            case 8:
                intent = new Intent(context, ScheduleTelegramActivity.class);
                break;
            case 9:
                intent = new Intent(context, ScheduleMessengerActivity.class);
                break;
            default:
                return null;
        }
        intent.putExtra(IntentHelper.EXTRA_ENTRY_POINT, typeId);
        return intent;
    }
}
