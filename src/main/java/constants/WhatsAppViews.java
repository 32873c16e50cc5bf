package constants;

import java.util.ArrayList;
import java.util.List;

import app.settings3.KeywordLists;

/**
 * What the older contact picker reads in WhatsApp's windows, from the labels and class names that
 * KeywordLists holds: the screens that end a multiple selection, the texts of taps that pick no
 * contact, and the suffixes a contact's name may carry.
 */
public class WhatsAppViews {

    public static final List<String> closingClassNames = KeywordLists.conversationClasses;

    public static final List<String> ignoredTexts = new ArrayList<String>() {
        {
            addAll(KeywordLists.newChatLabels);
            addAll(KeywordLists.moreOptionsLabels);
        }
    };

    public static final List<CharSequence> skippedTexts = KeywordLists.archivedLabels;

    public static final List<String> contactLabels = KeywordLists.disappearingMessageLabels;
}
