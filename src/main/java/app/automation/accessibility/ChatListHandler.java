package app.automation.accessibility;

import static app.automation.accessibility.AccessibilityHelper.isClickEvent;
import static app.automation.accessibility.AccessibilityHelper.isImageView;
import static app.automation.accessibility.AccessibilityHelper.isLinearLayout;
import static app.automation.accessibility.AccessibilityHelper.isLongClickEvent;
import static app.automation.accessibility.AccessibilityHelper.isRelativeLayout;
import static app.automation.accessibility.AccessibilityHelper.isWhatsAppEvent;
import static app.automation.accessibility.AccessibilityHelper.recycleQuietly;
import static app.util2.DateUtils.nullToEmpty;

import android.os.Build;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import com.teldabex.sqedit.R;
import com.teldabex.sqedit.scheduler.base.AutomationService;

import java.util.List;
import java.util.Locale;

import app.common.Logger2;
import app.common.SettingsHelper;
import app.common.StringUtils;
import app.analytics2.CrashReporter;
import app.settings3.KeywordLists;
import app.util2.DateUtils;

/**
 * Works out which chat the user picked from the chat list and reports it through
 * onContactResolved.
 */
public abstract class ChatListHandler extends AutomationServiceHolder {
    private static final String TAG = "k";
    /**
     * lastContact and lastClickTime hold the latest long click, so the click that follows it can
     * be dropped.
     */
    private String lastContact;
    private long lastClickTime;
    /**
     * While true, community and conversation window events are not reported.
     */
    private boolean awaitingChat;

    public ChatListHandler(AutomationService service) {
        super(service);
    }

    /**
     * A row click made while no contact is selected arms awaitingChat.
     */
    public void trackChatListEvent(final AccessibilityEvent event) {
        AccessibilityNodeInfo node = event.getSource();
        if (node != null) {
            node.refresh();
        }
        Logger2.debug(TAG, "onAccessibilityEvent: node=" + node);
        if (getService().isContactSelected()) {
            return;
        }
        if (isClickEvent(event) && isRelativeLayout(event.getClassName())) {
            awaitingChat = !getService().isContactSelected();
        }
    }


    /**
     * On P and later only the row container or contact photo ids mark a selection. Earlier
     * versions accept any RelativeLayout or ImageView that has a source.
     */
    public void handleContactClick(final AccessibilityEvent event) {
        if (isRelativeLayout(event.getClassName())) {
            if (event.getSource() != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    if (qualifyId(":id/contact_row_container").equals(event.getSource().getViewIdResourceName())) {
                        getService().setContactSelected(true, nullToEmpty(event.getPackageName()));
                    }
                } else {
                    getService().setContactSelected(true, nullToEmpty(event.getPackageName()));
                }
            }
        }
        if (isImageView(event.getClassName())) {
            if (event.getSource() != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    if (qualifyId(":id/contact_photo").equals(event.getSource().getViewIdResourceName())) {
                        getService().setContactSelected(true, nullToEmpty(event.getPackageName()));
                    }
                } else {
                    getService().setContactSelected(true, nullToEmpty(event.getPackageName()));
                }
            }
        }
    }

    public void handleNotification(final AccessibilityEvent event) {
        if (KeywordLists.archivedLabels.contains(DateUtils.nullToEmpty(event.getClassName()))) {
            return;
        }

        // The first event text, lowercased with the root locale, is compared, so the label lists
        // must hold lowercase entries.
        String eventTitle = event.getText().isEmpty() ? "" : nullToEmpty(event.getText().get(0)).toLowerCase(Locale.ROOT);
        if (KeywordLists.newChatLabels.contains(eventTitle) || KeywordLists.moreOptionsLabels.contains(eventTitle)) {
            return;
        }

        // A click outside the two messenger packages clears the selection; clicks and long clicks
        // inside them resolve a name.
        if (isClickEvent(event) && !isWhatsAppEvent(event)) {
            getService().setContactSelected(false, null);
        } else if (isClickEvent(event) || isLongClickEvent(event)) {
            String contact = null;
            AccessibilityNodeInfo source = null;
            AccessibilityNodeInfo nameNode = null;
            if (isLongClickEvent(event)) {
                // Only long clicks record a time; clicks are measured against it below.
                lastClickTime = System.currentTimeMillis();
            }

            // The name comes from the row's name view. Any failure leaves nameNode null and falls
            // back to the event text. source is recycled in every case.
            try {
                if (isRelativeLayout(event.getClassName())) {
                    if (event.getSource() != null && qualifyId(":id/contact_row_container").equals(event.getSource().getViewIdResourceName())) {
                        source = event.getSource();
                        nameNode = source.findAccessibilityNodeInfosByViewId(qualifyId(":id/conversations_row_contact_name")).get(0);
                    }
                }
                if (isImageView(event.getClassName())) {
                    if (event.getSource() != null && qualifyId(":id/contact_photo").equals(event.getSource().getViewIdResourceName())) {
                        // The row's name view sits two levels above the contact photo
                        source = event.getSource().getParent().getParent();
                        nameNode = source.findAccessibilityNodeInfosByViewId(qualifyId(":id/conversations_row_contact_name")).get(0);
                    }
                }

            } catch (Exception ignored) {
            } finally {
                recycleQuietly(source);
            }
            if (nameNode != null) {
                contact = nullToEmpty(nameNode.getText());
            } else {
                // Fallback: cut the first event text at the first Arabic comma "،", or else at the
                // first ",". E.g. "Ann, 2 unread" gives "Ann". "Ann," stays as is because split
                // drops the trailing empty part.
                if (!event.getText().isEmpty()) {
                    contact = nullToEmpty(event.getText().get(0));

                    String[] parts = contact.split("،");
                    if (parts.length > 1) {
                        contact = parts[0].trim();
                    } else {
                        parts = contact.split(",");
                        if (parts.length > 1) {
                            contact = parts[0].trim();
                        }
                    }
                    // Removes the last occurrence of the first disappearing-message label found,
                    // as written or lowercased; at most one label is removed.
                    for (String s : KeywordLists.disappearingMessageLabels) {
                        if (contact.contains(s)) {
                            contact = StringUtils.replaceLast(contact, s, "");
                            break;
                        } else {
                            if (contact.contains(s.toLowerCase(Locale.ROOT))) {
                                contact = StringUtils.replaceLast(contact, s.toLowerCase(Locale.ROOT), "");
                                break;
                            }
                        }
                    }
                }
            }
            // nameNode is recycled only after its text has been read.
            recycleQuietly(nameNode);
            if (!TextUtils.isEmpty(contact)) {
                if (isLongClickEvent(event)) {
                    lastContact = contact;
                } else {
                    // Ignores the click that directly follows a long click on the same contact
                    if (isClickEvent(event) && lastClickTime > 0) {
                        long diff = System.currentTimeMillis() - lastClickTime;
                        Logger2.debug(TAG, "Diff in ms: " + diff + " - Contact: " + contact);
                        // E.g. long click at t, then click on the same name at t+300 is dropped,
                        // while at t+600 it is reported. lastClickTime is never reset, so this
                        // always measures against the latest long click.
                        if (diff < 500 && contact.equals(lastContact)) {
                            return;
                        }
                    }
                }
                onContactResolved(event.getPackageName().toString(), true, contact, null, true);
            }

        }
    }


    /**
     * Clicks on rows and list items clear awaitingChat, and the archive header sets it. Community
     * windows report the community name. Conversation windows report the chat contact and then set
     * awaitingChat, so the next conversation window is skipped.
     */
    public void handleWindowEvent(final AccessibilityEvent event) {
        String packageName = nullToEmpty(event.getPackageName());
        AccessibilityNodeInfo source = event.getSource();

        // viewId and parentViewId are used both for logging and for the id matches below.
        String viewId = source != null ? event.getSource().getViewIdResourceName() : null;
        String parentViewId = event.getSource() != null && event.getSource().getParent() != null ? event.getSource().getParent().getViewIdResourceName() : null;
        Logger2.debug(TAG, viewId + " in " + parentViewId);

        if (isClickEvent(event)) {
            if(isRelativeLayout(event.getClassName())) {
                awaitingChat = false;
                if (event.getSource() != null && qualifyId(":id/contact_row_container").equals(viewId)) {
                    if(event.getSource().getParent() != null && qualifyId(":id/updates_list").equals(parentViewId)){
                    }
                }
            }else if(isLinearLayout(event.getClassName())){
                awaitingChat = false;
                if(event.getSource() != null&&qualifyId(":id/newsletter_item").equals(viewId)){
                }else if(event.getSource() != null && qualifyId(":id/conversations_archive_header").equals(viewId)){
                    awaitingChat = true;
                }
            }
        } else if(KeywordLists.communityClasses.contains(DateUtils.nullToEmpty(event.getClassName()))){
            if(awaitingChat){
                return;
            }
            try {
                // A missing view or null text throws and is ignored.
                String contact = getActiveRootNode().findAccessibilityNodeInfosByViewId(qualifyId(":id/community_navigation_communityName")).get(0).getText().toString();
                onContactResolved(packageName, false, contact, null, true);
            }catch (Exception ignored) {
            }
        }else if(KeywordLists.conversationClasses.contains(DateUtils.nullToEmpty(event.getClassName()))){
            if(awaitingChat){
                return;
            }
            // May block this thread for up to 1.5 s of retries.
            String contact = getSelectedContact(packageName);
            awaitingChat = true;
            // When a channel-link child can be clicked, the link is read 500 ms later on the
            // HandlerUtils handler's thread; otherwise the contact is reported at once with no
            // link.
            if (clickMatchingChild()) {
                HandlerUtils.postDelayed(()->readLinkAndReport(packageName,contact),500);
            } else {
                onContactResolved(packageName, false, contact, null, true);
            }
        }
    }

    private boolean clickMatchingChild() {
        try {
            AccessibilityNodeInfo link = findChildByDescription(getActiveRootNode(), KeywordLists.channelLinkLabels);
            if (link != null) {
                return link.performAction(AccessibilityNodeInfo.ACTION_CLICK);
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Always reports from finally, with a null link when the link view cannot be read.
     */
    private void readLinkAndReport(String packageName, String contact) {
        String channelLink = null;
        try {
            AccessibilityNodeInfo link = getActiveRootNode().findAccessibilityNodeInfosByViewId(qualifyId(":id/link")).get(0);
            channelLink = link.getText().toString();
        } catch (Exception e) {
        } finally {
            onContactResolved(packageName, false, contact, channelLink, true);
        }
    }

    /**
     * Uses the given package, not qualifyId. Returns null on failure and logs it to the crash
     * reporter. The root is recycled only on success.
     */
    private String getContactName(String packageName) {
        String contact = null;
        try {
            AccessibilityNodeInfo path = getActiveRootNode();
            contact = path.findAccessibilityNodeInfosByViewId(packageName + ":id/conversation_contact_name").get(0).getText().toString();
            recycleQuietly(path);
        } catch (Exception e) {
            CrashReporter.logMessage("Exception occurred when get contact name=" + contact);
            CrashReporter.logException(e);

        }
        return contact;
    }

    /**
     * One try, then up to three retries 500 ms apart, i.e. at most 1.5 s of sleeping. On failure a
     * toast is shown and null is returned.
     */
    private String getSelectedContact(String packageName) {
        Logger2.info(TAG, "getting user selected contact");
        String contact = getContactName(packageName);
        if(contact!=null){
            return contact;
        }
        Logger2.info(TAG, "First try failed, retrying after some wait");
        for(int i = 0;contact==null&&i<3;i++){
            HandlerUtils.sleep(500);
            contact = getContactName(packageName);
            Logger2.info(TAG, String.format(Locale.US,"Retry=%d: is contact fetched=%b",i,contact!=null));
        }
        if(contact!=null){
            Logger2.info(TAG, "Contact fetched successfully");
        }else {
            Logger2.info(TAG, "Contact fetch failed even after retries, returning");
            SettingsHelper.postToastResource(getService(), R.string.error_msg_whatsapp_contact_selection_failed);
        }
        return contact;
    }

    /**
     * Same search as NodeFinder, but matches any listed value; values must be lowercase to match.
     */
    private AccessibilityNodeInfo findChildByDescription(AccessibilityNodeInfo node, List<CharSequence> contentDescriptionValues) {
        int ____count = node == null ? 0 : node.getChildCount();
        for (int ____i = 0; ____i < ____count; ____i++) {
            AccessibilityNodeInfo ____child = node.getChild(____i);
            if(____child!=null&&contentDescriptionValues != null&&node.getChild(____i).getContentDescription()!= null && contentDescriptionValues.contains(node.getChild(____i).getContentDescription().toString().toLowerCase())) {
                Logger2.debug(TAG, "findChildByContentDescription: " + node.getChild(____i).getContentDescription());
                return node.getChild(____i);
            } else {
                ____child = findChildByDescription(node.getChild(____i), contentDescriptionValues);
                if (____child != null) {
                    return ____child;
                }
            }
        }
        return null;
    }

    public abstract void onContactResolved(String messenger, boolean contactChanged, String contact, String url, boolean saveContact);
}
