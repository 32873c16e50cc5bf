package app.automation.accessibility;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;

import com.teldabex.sqedit.scheduler.base.AutomationService;

import app.common.Logger2;

/**
 * Depth-first search helpers over accessibility node trees.
 */
public class NodeFinder {
    /**
     * Logs under the service class's simple name, so output shares that tag.
     */
    private static final String TAG = AutomationService.class.getSimpleName();

    /**
     * Returns the first node in pre-order whose content description, lowercased, equals
     * contentDescription. The argument must already be lowercase to ever match. A null node or
     * null description gives null.
     */
    public static AccessibilityNodeInfo findChildByDescription(AccessibilityNodeInfo node, CharSequence contentDescription) {
        int ____count = node == null ? 0 : node.getChildCount();
        for (int ____i = 0; ____i < ____count; ____i++) {
            AccessibilityNodeInfo ____child = node.getChild(____i);
            if(____child!=null&&contentDescription != null&&node.getChild(____i).getContentDescription()!= null && contentDescription.equals(node.getChild(____i).getContentDescription().toString().toLowerCase())) {
                Logger2.debug(TAG, "findChildByContentDescription: " + node.getChild(____i).getContentDescription());
                return node.getChild(____i);
            } else {
                 ____child = findChildByDescription(node.getChild(____i), contentDescription);
                if (____child!= null) {
                    return ____child;
                }
            }
        }
        return null;
    }

    /**
     * The boolean result of the action is ignored, so a node that rejects ACTION_SET_TEXT keeps
     * its text without notice. The node must not be null.
     */
    public static void setText(AccessibilityNodeInfo node, String text) {
        Bundle arguments = new Bundle();
        arguments.putCharSequence(AccessibilityNodeInfo.ACTION_ARGUMENT_SET_TEXT_CHARSEQUENCE, text);
        node.performAction(AccessibilityNodeInfo.ACTION_SET_TEXT, arguments);
    }
}
