package app.post;

import android.content.ContentResolver;

import com.teldabex.sqedit.model.bean.Attach;
import com.teldabex.sqedit.model.bean.Contact;
import com.teldabex.sqedit.model.bean.GroupBean;
import com.teldabex.sqedit.model.bean.PollOption;
import com.teldabex.sqedit.model.bean.Post;
import com.teldabex.sqedit.model.domain.PostLabelKt;

import java.util.List;

import app.common.FileUtils;

import xq.a_2;
import xq.b_2;
import xq.c_2;

/**
 * Builds the request object for a Post. The two public entry points differ only in whether
 * "postId" is included.
 */
public class PostRequestBuilder {

    /**
     * Adds "postId" only when includePostId is set. "idUser", "idGuest" and "accessToken" are
     * added only when their argument is non-null.
     */
    private static void addPostFields(Post post, boolean includePostId, Integer userId, Integer guestId, String firebaseToken, c_2 requestJson) throws b_2 {

        if (includePostId) {
            requestJson.H("postId", post.getId());
        }
        if (userId != null) {
            requestJson.H("idUser", userId);
        }
        if (guestId!= null) {
            requestJson.H("idGuest", guestId);
        }
        requestJson.H("postType", post.getTypeId());
        requestJson.H("emailId", post.getEmailString());
        requestJson.H("scheduleTime", post.getScheduleDate());
        // stringListToJson returns null for a null or empty list, so "customTimes" gets null
        // rather than an empty array.
        requestJson.H("customTimes", stringListToJson(post.getCustomTimes()));
        requestJson.H("caption", post.getCaption());
        requestJson.H("subject", post.getSubject());
        requestJson.H("title", post.getTitle());
        requestJson.I("draft", post.isDraft());
        if (post.getAlertBean()!= null) {
            requestJson.H("alert", post.getAlertBean().getJsonObject());
        }
        requestJson.H("labels", PostLabelKt.toJsonArray(post.getLabels()));

        a_2 contacts = new a_2();
        // convert contact list to contacts json array
        for (Contact contact : post.getContacts()) {
            contacts.E(contact.getJsonObject());
        }

        a_2 groups = new a_2();
        // convert group list to groups json array
        for (GroupBean group : post.getGroups()) {
            groups.E(group.getJsonObjectToSchedulePost());
        }
        // Recipients and groups are built for every post but sent only when the post does not go
        // to WhatsApp status.
        if (!post.isWithWhatsappStatus()) {
            requestJson.H("recipients", contacts);
            requestJson.H("groups", groups);
        }
        if (post.hasAttachments()) {
            a_2 attachments = new a_2();
            // convert each attach in the list to attachment json array
            for (Attach attach : post.getAttachments()) {
                attachments.E(attach.getJsonObject());
            }
            requestJson.H("attachments", attachments);
        }
        if (firebaseToken!= null) {
            requestJson.H("accessToken", firebaseToken);
        }

        a_2 polloptions = new a_2();
        // convert each poll option in the list to a json array
        for (PollOption pollOption : post.getPollOptions()) {
            polloptions.E(pollOption.toJSON());
        }
        // "pollOptions" is always sent, even when the post has no options.
        requestJson.H("pollOptions", polloptions);

        requestJson.I("multipleChoices", post.isPollMultipleAnswers());

        // The repeat block is added only when the repeat type is not NOT_REPEAT
        // (case-insensitive). getRepeatType must not be null here.
        if (!post.getRepeatType().equalsIgnoreCase("NOT_REPEAT")) {
            c_2 repeatJson = new c_2();
            // "repeatNeverEnds" and "repetitions" are exclusive: a forever repeat never sends a
            // count.
            if (post.isRepeatForever()) {
                repeatJson.I("repeatNeverEnds", post.isRepeatForever());
            } else {
                repeatJson.H("repetitions", post.getRepetition());
            }
            repeatJson.H("timeRange", post.getTimeRange());

            repeatJson.H("customDays", stringListToJson(post.getCustomDays()));
            // WEEKLY with at least one custom day is sent as CUSTOM_BY_DAY. Every other case sends
            // the post's own repeat type unchanged.
            if (!post.getCustomDays().isEmpty()) {
                if(post.getRepeatType().equalsIgnoreCase("WEEKLY")) {
                    repeatJson.H("repeatType", "CUSTOM_BY_DAY");
                } else {
                    repeatJson.H("repeatType", post.getRepeatType());
                }
            } else {
                repeatJson.H("repeatType", post.getRepeatType());
            }
            // "customDates" is sent only for CUSTOM repeats with at least one date.
            if (post.getRepeatType().equalsIgnoreCase("CUSTOM") && !post.getRepeatCustomDates().isEmpty()) {
                repeatJson.H("customDates", longListToJson(post.getRepeatCustomDates()));
            }
            repeatJson.H("repeatFrequency", post.getRepeatFrequency());
            requestJson.H("repeat", repeatJson);
        }
    }

    /**
     * Adds the fields specific to the post's type id. Type ids not listed here add nothing.
     */
    private static void addTypeFields(ContentResolver contentResolver, Post post, c_2 jsonBuilder, Integer userId) throws b_2 {
        switch (post.getTypeId()) {
            case 1:
                if (userId != null) {
                    jsonBuilder.H("userId", userId);
                }
                if (post.hasAttachments()) {
                    // Only the first attachment is read from its Uri and sent inline as base64.
                    // setFile changes the Attach held by the post.
                    Attach attach = post.getAttachments().get(0);
                    attach.setFile(FileUtils.readUriBase64(contentResolver, attach.getUri()));
                    jsonBuilder.H("attach", attach.getJsonObject());
                }
                break;

            case 5:
                // Type 5 needs at least one contact, because get(0) throws on an empty list. Only
                // the first contact is sent.
                jsonBuilder.H("recipient", post.getContacts().get(0).getPhoneNumber());
                jsonBuilder.H("recipientName", post.getContacts().get(0).getContactName());
                break;

            case 4:
            case 6:
            case 8:
            case 9:
                jsonBuilder.I("wsStatus", post.isWithWhatsappStatus());
                // "recipientTypes" is null when the list is null or empty.
                jsonBuilder.H("recipientTypes", intListToJson(post.getRecipientTypes()));
                jsonBuilder.I("includesLocation", post.isIncludesLocation());
                jsonBuilder.I("isCaption", post.getSendTextAsCaption());
                break;

            default:
                break;
        }
    }

    public static c_2 buildWithPostId(ContentResolver contentResolver, Post post, Integer userId, Integer guestId, String firebaseToken) {
        return buildJson(contentResolver, post, true, userId, guestId, firebaseToken);
    }

    public static c_2 buildWithoutPostId(ContentResolver contentResolver, Post post, Integer userId, Integer guestId, String firebaseToken) {
        return buildJson(contentResolver, post, false, userId, guestId, firebaseToken);
    }

    /**
     * Post fields are added before type fields. If a b_2 is thrown, the type fields are skipped
     * and the partly filled object is still returned, so callers cannot tell that it failed.
     */
    private static c_2 buildJson(ContentResolver contentResolver, Post post, boolean includePostId, Integer userId, Integer guestId, String firebaseToken) {

        c_2 jsonBuilder = new c_2();
        try {
            addPostFields(post, includePostId, userId, guestId, firebaseToken, jsonBuilder);
            addTypeFields(contentResolver, post, jsonBuilder, userId);
        } catch (b_2 e) {
            e.printStackTrace();
        }
        return jsonBuilder;
    }

    /**
     * Returns null, not an empty array, for a null or empty list. The same rule applies to the int
     * and string variants.
     */
    private static a_2 longListToJson(List<Long> longList) {
        if (longList != null && !longList.isEmpty()) {
            a_2 jsonArray = new a_2();
            for (Long item : longList) {
                jsonArray.E(item);
            }
            return jsonArray;
        }
        return null;
    }

    private static a_2 intListToJson(List<Integer> integerList) {
        if (integerList != null && !integerList.isEmpty()) {
            a_2 jsonArray = new a_2();
            for (Integer item : integerList) {
                jsonArray.E(item);
            }
            return jsonArray;
        }
        return null;
    }

    private static a_2 stringListToJson(List<String> stringList) {
        if (stringList != null && !stringList.isEmpty()) {
            a_2 jsonArray = new a_2();
            for (String item : stringList) {
                jsonArray.E(item);
            }
            return jsonArray;
        }
        return null;
    }
}
