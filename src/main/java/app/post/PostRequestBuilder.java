/*
 * Turns a Post into the JSON body of a scheduling request. buildWithPostId and buildWithoutPostId
 * differ only in whether postId is written; both go through buildJson, which runs addPostFields
 * for the shared fields and then addTypeFields for extras chosen by the numeric type id. The list
 * helpers return null for null or empty lists, and org.json's put drops a key whose value is null,
 * so such lists are left out rather than sent empty. Building may read attachment content through
 * the ContentResolver and store it on the post's first attachment.
 */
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PostRequestBuilder {

    /**
     * The boxed ids and the token are written only when non-null, so callers signal absence with
     * null.
     */
    private static void addPostFields(Post post, boolean includePostId, Integer userId, Integer guestId, String firebaseToken, JSONObject requestJson) throws JSONException {

        if (includePostId) {
            requestJson.put("postId", post.getId());
        }
        if (userId != null) {
            requestJson.put("idUser", userId);
        }
        if (guestId!= null) {
            requestJson.put("idGuest", guestId);
        }
        requestJson.put("postType", post.getTypeId());
        requestJson.put("emailId", post.getEmailString());
        requestJson.put("scheduleTime", post.getScheduleDate());
        requestJson.put("customTimes", stringListToJson(post.getCustomTimes()));
        requestJson.put("caption", post.getCaption());
        requestJson.put("subject", post.getSubject());
        requestJson.put("title", post.getTitle());
        requestJson.put("draft", post.isDraft());
        if (post.getAlertBean()!= null) {
            requestJson.put("alert", post.getAlertBean().getJsonObject());
        }
        requestJson.put("labels", PostLabelKt.toJsonArray(post.getLabels()));

        JSONArray contacts = new JSONArray();
        // convert contact list to contacts json array
        for (Contact contact : post.getContacts()) {
            contacts.put(contact.getJsonObject());
        }

        JSONArray groups = new JSONArray();
        // convert group list to groups json array
        for (GroupBean group : post.getGroups()) {
            groups.put(group.getJsonObjectToSchedulePost());
        }
        // Contact and group arrays are always built but sent only when the status flag is off;
        // with it on, neither recipients nor groups appear.
        if (!post.isWithWhatsappStatus()) {
            requestJson.put("recipients", contacts);
            requestJson.put("groups", groups);
        }
        if (post.hasAttachments()) {
            JSONArray attachments = new JSONArray();
            // convert each attach in the list to attachment json array
            for (Attach attach : post.getAttachments()) {
                attachments.put(attach.getJsonObject());
            }
            requestJson.put("attachments", attachments);
        }
        if (firebaseToken!= null) {
            requestJson.put("accessToken", firebaseToken);
        }

        JSONArray polloptions = new JSONArray();
        // convert each poll option in the list to a json array
        for (PollOption pollOption : post.getPollOptions()) {
            polloptions.put(pollOption.toJSON());
        }
        // Poll options are always sent, as an empty array when the post has none.
        requestJson.put("pollOptions", polloptions);

        requestJson.put("multipleChoices", post.isPollMultipleAnswers());

        // The repeat block is added only when the type is not NOT_REPEAT, compared
        // case-insensitively; it carries either repeatNeverEnds or repetitions, never both.
        if (!post.getRepeatType().equalsIgnoreCase("NOT_REPEAT")) {
            JSONObject repeatJson = new JSONObject();
            if (post.isRepeatForever()) {
                repeatJson.put("repeatNeverEnds", post.isRepeatForever());
            } else {
                repeatJson.put("repetitions", post.getRepetition());
            }
            repeatJson.put("timeRange", post.getTimeRange());

            repeatJson.put("customDays", stringListToJson(post.getCustomDays()));
            // Example: type "weekly" with days [MON, THU] is sent as CUSTOM_BY_DAY, while the same
            // days with DAILY keep DAILY.
            if (!post.getCustomDays().isEmpty()) {
                if(post.getRepeatType().equalsIgnoreCase("WEEKLY")) {
                    repeatJson.put("repeatType", "CUSTOM_BY_DAY");
                } else {
                    repeatJson.put("repeatType", post.getRepeatType());
                }
            } else {
                repeatJson.put("repeatType", post.getRepeatType());
            }
            // Custom dates go out only for CUSTOM repeats with at least one date.
            if (post.getRepeatType().equalsIgnoreCase("CUSTOM") && !post.getRepeatCustomDates().isEmpty()) {
                repeatJson.put("customDates", longListToJson(post.getRepeatCustomDates()));
            }
            repeatJson.put("repeatFrequency", post.getRepeatFrequency());
            requestJson.put("repeat", repeatJson);
        }
    }

    private static void addTypeFields(ContentResolver contentResolver, Post post, JSONObject jsonBuilder, Integer userId) throws JSONException {
        // Types not listed below add nothing.
        switch (post.getTypeId()) {
            case 1:
                if (userId != null) {
                    jsonBuilder.put("userId", userId);
                }
                if (post.hasAttachments()) {
                    // Only the first attachment is read: its content is loaded from its uri as
                    // Base64 and stored on the Attach before serialising, which changes the post's
                    // own attachment.
                    Attach attach = post.getAttachments().get(0);
                    attach.setFile(FileUtils.readUriBase64(contentResolver, attach.getUri()));
                    jsonBuilder.put("attach", attach.getJsonObject());
                }
                break;

            case 5:
                // Expects at least one contact; an empty list throws IndexOutOfBoundsException,
                // which buildJson does not catch.
                jsonBuilder.put("recipient", post.getContacts().get(0).getPhoneNumber());
                jsonBuilder.put("recipientName", post.getContacts().get(0).getContactName());
                break;

            case 4:
            case 6:
            case 8:
            case 9:
                jsonBuilder.put("wsStatus", post.isWithWhatsappStatus());
                // recipientTypes is left out when the list is null or empty.
                jsonBuilder.put("recipientTypes", intListToJson(post.getRecipientTypes()));
                jsonBuilder.put("includesLocation", post.isIncludesLocation());
                jsonBuilder.put("isCaption", post.getSendTextAsCaption());
                break;

            default:
                break;
        }
    }

    public static JSONObject buildWithPostId(ContentResolver contentResolver, Post post, Integer userId, Integer guestId, String firebaseToken) {
        return buildJson(contentResolver, post, true, userId, guestId, firebaseToken);
    }

    public static JSONObject buildWithoutPostId(ContentResolver contentResolver, Post post, Integer userId, Integer guestId, String firebaseToken) {
        return buildJson(contentResolver, post, false, userId, guestId, firebaseToken);
    }

    /**
     * Post fields are added before type fields. If a JSONException is thrown, the type fields are skipped
     * and the partly filled object is still returned, so callers cannot tell that it failed.
     */
    private static JSONObject buildJson(ContentResolver contentResolver, Post post, boolean includePostId, Integer userId, Integer guestId, String firebaseToken) {

        JSONObject jsonBuilder = new JSONObject();
        try {
            addPostFields(post, includePostId, userId, guestId, firebaseToken, jsonBuilder);
            addTypeFields(contentResolver, post, jsonBuilder, userId);
        } catch (JSONException e) {
            // Only JSONException is caught here; runtime exceptions from the post or from file
            // reading reach the caller.
            e.printStackTrace();
        }
        return jsonBuilder;
    }

    /**
     * Returns null rather than an empty array so that put leaves the key out.
     */
    private static JSONArray longListToJson(List<Long> longList) {
        if (longList != null && !longList.isEmpty()) {
            JSONArray jsonArray = new JSONArray();
            for (Long item : longList) {
                jsonArray.put(item);
            }
            return jsonArray;
        }
        return null;
    }

    /**
     * Same null-for-empty rule as longListToJson, for integers.
     */
    private static JSONArray intListToJson(List<Integer> integerList) {
        if (integerList != null && !integerList.isEmpty()) {
            JSONArray jsonArray = new JSONArray();
            for (Integer item : integerList) {
                jsonArray.put(item);
            }
            return jsonArray;
        }
        return null;
    }

    /**
     * Same null-for-empty rule, used for customTimes and customDays.
     */
    private static JSONArray stringListToJson(List<String> stringList) {
        if (stringList != null && !stringList.isEmpty()) {
            JSONArray jsonArray = new JSONArray();
            for (String item : stringList) {
                jsonArray.put(item);
            }
            return jsonArray;
        }
        return null;
    }
}
