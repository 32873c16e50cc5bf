/*
 * Builds user-facing text for posts, messages and responder rules: recipient lists, attachment
 * names, post status labels, and error and source descriptions looked up from numeric codes.
 * Localized strings are read through MyApplication.i(). The instance methods recipientsPlain and
 * recipientsWithPrefix delegate to the static recipientNames, and responderSummary starts from the
 * prefix that responderReplyTo returns. Codes or statuses that have no mapping produce null rather
 * than a fallback string, so callers must handle null.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;

import com.teldabex.sqedit.MyApplication;
import com.teldabex.sqedit.R;
import com.teldabex.sqedit.model.bean.Contact;
import com.teldabex.sqedit.model.bean.GroupBean;
import com.teldabex.sqedit.model.bean.Post;
import com.teldabex.sqedit.model.reloaded.base.BaseAttachment;
import com.teldabex.sqedit.model.reloaded.base.BaseMessage;
import com.teldabex.sqedit.model.reloaded.responder.ResponderRule;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

public class SendingLabels
{
    private Context context;
    private String value;

    public SendingLabels(Context context)
    {
        this.context = context;
    }

    public SendingLabels(Context context, String str)
    {
        this.context = context;
        this.value = str;
    }

    /**
     * Collects contact values first, then group names, and joins them with ", ". When z is true
     * the localized "to" string plus ": " goes in front. Example: contacts [Ann] and groups [Team]
     * with z true give the to-label followed by ": Ann, Team".
     */
    public static String recipientNames(Post post, boolean z)
    {
        String string = z ? MyApplication.i().getResources().getString(R.string.to) + ": " : "";
        List arrayList = new ArrayList();
        arrayList.addAll(post.getContacts().stream().map(Contact::getContact).collect(Collectors.toList()));
        arrayList.addAll(post.getGroups().stream().map(GroupBean::getGroupName).collect(Collectors.toList()));
        // The check runs after both sources are merged, so the result is "" without any prefix
        // only when there are no contacts and no groups at all.
        if (arrayList.isEmpty())
        {
            return "";
        }
        return string + TextUtils.join(", ", arrayList);
    }

    /**
     * Factory equivalent to the one-argument constructor, so value stays null.
     */
    public static SendingLabels forContext(Context context)
    {
        return new SendingLabels(context);
    }

    public static SendingLabels withValue(Context context, String str)
    {
        return new SendingLabels(context, str);
    }

    /**
     * Maps a numeric sending-error code to a message. -1 gives an empty string and 0 gives the
     * literal "n/a". Codes 1 to 24 and 30 to 38 each map to a string resource. Any other code,
     * including 25 to 29 and anything below -1, returns null.
     */
    public static String sendingErrorText(int i)
    {
        switch (i)
        {
            case -1:
                return "";
            case 0:
                return "n/a";
            case 1:
                return MyApplication.i().getString(R.string.sending_error__keyguard_unlock_failed);
            case 2:
                return MyApplication.i().getString(R.string.sending_error__whatsapp_not_found);
            case 3:
                return MyApplication.i().getString(R.string.sending_error__search_view_find_failed);
            case 4:
                return MyApplication.i().getString(R.string.sending_error__contact_list_find_failed);
            case 5:
                return MyApplication.i().getString(R.string.sending_error__send_click_failed);
            case 6:
                return MyApplication.i().getString(R.string.sending_error__contact_match_failed);
            case 7:
                return MyApplication.i().getString(R.string.sending_error__open_whatsapp_failed);
            case 8:
                return MyApplication.i().getString(R.string.sending_error__not_fatal_crash);
            case 9:
                return MyApplication.i().getString(R.string.sending_error__accessibility_service_not_running);
            case 10:
                return MyApplication.i().getString(R.string.sending_error__keyguard_password_protected);
            case 11:
                return MyApplication.i().getString(R.string.sending_error__telegram_not_found);
            case 12:
                return MyApplication.i().getString(R.string.sending_error__open_telegram_failed);
            case 13:
                return MyApplication.i().getString(R.string.sending_error__messenger_not_found);
            case 14:
                return MyApplication.i().getString(R.string.sending_error__open_messenger_failed);
            case 15:
                return MyApplication.i().getString(R.string.sending_error__empty_recipient_name);
            case 16:
                return MyApplication.i().getString(R.string.sending_error__second_send_click_failed);
            case 17:
                return MyApplication.i().getString(R.string.sending_error__entry_edit_text_find_failed);
            case 18:
                return MyApplication.i().getString(R.string.sending_error__whatsapp_not_visible);
            case 19:
                return MyApplication.i().getString(R.string.sending_error__schedule_delayed);
            case 20:
                return MyApplication.i().getString(R.string.sending_error__subscription_expired);
            case 21:
                return MyApplication.i().getString(R.string.sending_error__countdown_dismissed);
            case 22:
                return MyApplication.i().getString(R.string.sending_error__queue_service_force_stopped);
            case 23:
                return MyApplication.i().getString(R.string.sending_error__post_status_not_pending);
            case 24:
                return MyApplication.i().getString(R.string.sending_error__hourly_repeat_not_supported);
            default:
                // This inner switch is reached only for codes outside -1..24; a value it does not
                // match falls through to return null.
                switch (i)
                {
                    case 30:
                        return MyApplication.i().getString(R.string.sending_error__attach_button_click_failed);
                    case 31:
                        return MyApplication.i().getString(R.string.sending_error__poll_button_click_failed);
                    case 32:
                        return MyApplication.i().getString(R.string.sending_error__question_edittext_not_found);
                    case 33:
                        return MyApplication.i().getString(R.string.sending_error__option_edittext_not_found);
                    case 34:
                        return MyApplication.i().getString(R.string.sending_error__post_status_pending_payment);
                    case 35:
                        return MyApplication.i().getString(R.string.sending_error__post_status_failed);
                    case 36:
                        return MyApplication.i().getString(R.string.sending_error__post_status_done);
                    case 37:
                        return MyApplication.i().getString(R.string.sending_error__post_status_deleted);
                    case 38:
                        return MyApplication.i().getString(R.string.sending_error__post_paused);
                }
                return null;
        }
    }

    /**
     * Uses the same scheme for what triggered a send: 0 gives "n/a", 1 to 7 map to resources, and
     * every other value, including -1, returns null.
     */
    public static String sendingSourceText(int i)
    {
        switch (i)
        {
            case 0:
                return "n/a";
            case 1:
                return MyApplication.i().getString(R.string.sending_source__push_auto);
            case 2:
                return MyApplication.i().getString(R.string.sending_source__push_send_button);
            case 3:
                return MyApplication.i().getString(R.string.sending_source__send_now_button);
            case 4:
                return MyApplication.i().getString(R.string.sending_source__local_alarm);
            case 5:
                return MyApplication.i().getString(R.string.sending_source__worker);
            case 6:
                return MyApplication.i().getString(R.string.sending_source__booster_service);
            case 7:
                return MyApplication.i().getString(R.string.sending_source__queue_service);
            default:
                return null;
        }
    }

    /**
     * Writes the first name, then prefixes each later name with ", ", so there is no trailing
     * separator. Example: attachments a.jpg and b.pdf give "a.jpg, b.pdf"; an empty list gives "".
     * getBaseAttachments() is called twice and must return a non-null list.
     */
    public String attachmentNames(BaseMessage baseMessage)
    {
        if (baseMessage.getBaseAttachments().isEmpty()) {
            return "";
        }
        ArrayList<BaseAttachment> baseAttachments = baseMessage.getBaseAttachments();
        StringBuilder sb = new StringBuilder();
        sb.append(baseAttachments.get(0).getName());
        for (int i = 1; i < baseAttachments.size(); i++) {
            sb.append(", ");
            sb.append(baseAttachments.get(i).getName());
        }
        return sb.toString();
    }

    /**
     * Same as recipientNames without the "to" prefix.
     */
    public String recipientsPlain(Post post)
    {
        return recipientNames(post, false);
    }

    /**
     * The literal is the receiver of each equals call, so a null str does not throw and yields
     * null. "pending_payment" shows the same pending label as "pending", and any status not listed
     * returns null.
     */
    public String postStatusText(String str)
    {
        return "pending".equals(str) ? MyApplication.i().getString(R.string.pending) : "pending_payment".equals(str) ? MyApplication.i().getString(R.string.pending) : "done".equals(str) ? MyApplication.i().getString(R.string.done) : "failed".equals(str) ? MyApplication.i().getString(R.string.failed) : "deleted".equals(str) ? MyApplication.i().getString(R.string.deleted) : null;
    }

    /**
     * Adds the localized "to" prefix unless there are no recipients, in which case the result is
     * "".
     */
    public String recipientsWithPrefix(Post post)
    {
        return recipientNames(post, true);
    }

    /**
     * Locale.ROOT keeps the formatting independent of the device locale; the result is the pro
     * label followed by "+".
     */
    public String proLabel()
    {
        return String.format(Locale.ROOT, "%s+", MyApplication.i().getString(R.string.label_pro));
    }

    /**
     * Starts from the prefix from responderReplyTo. Contact type 1 returns that prefix unchanged.
     * For other types, an empty contact list appends " N/A". Otherwise the contact names are
     * appended, with the phone number used when a name is null.
     */
    public String responderSummary(ResponderRule responderRule)
    {
        String str = responderReplyTo(responderRule);
        if (responderRule.getContactType() == 1) {
            return str;
        }
        if (responderRule.getContacts().isEmpty()) {
            return str + " N/A";
        }
        List contacts = responderRule.getContacts();
        StringBuilder sb = new StringBuilder();
        // Lists at most three contacts, then an ellipsis if more follow
        for (int i = 0; i < contacts.size(); i++) {
            Contact contact = (Contact) contacts.get(i);
            sb.append(contact.getContactName() == null ? contact.getPhoneNumber() : contact.getContactName());
            // Example: with five contacts A to E the loop writes "A, B, C..." and stops. With
            // exactly three contacts, i == 2 is the last index, so this branch is skipped and no
            // ellipsis is added.
            if (i < contacts.size() - 1) {
                if (i == 2) {
                    sb.append("...");
                    break;
                }
                sb.append(", ");
            }
        }
        // trim applies only to the joined names, so the prefix keeps its trailing ": " separator.
        return str + sb.toString().trim();
    }

    /**
     * Chooses the prefix by contact type. Type 1 gives the reply-to label plus the lowercased
     * everyone label inside <b> tags. Type 2 gives the reply-to label plus ": ". Type 3 gives the
     * except-format string, filled with the everyone label, plus ": ". Any other type gives an
     * empty string.
     */
    public String responderReplyTo(ResponderRule responderRule)
    {
        String str = MyApplication.i().getString(R.string.label_responder_reply_to);
        // The except string is built on every call, even when the contact type is not 3 and the
        // value is discarded.
        String string = MyApplication.i().getString(R.string.label_responder_reply_to___execpt, MyApplication.i().getString(R.string.label_responder_everyone));
        if (responderRule.getContactType() == 1) {
            return str + " <b>" + MyApplication.i().getString(R.string.label_responder_everyone).toLowerCase(Locale.ROOT) + "</b>";
        } else if (responderRule.getContactType() == 2) {
            return str + ": ";
        } else {
            return responderRule.getContactType() == 3 ? string + ": " : "";
        }
    }
}
