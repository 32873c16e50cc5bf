package chatapps;

import android.view.accessibility.AccessibilityNodeInfo;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAccessibilityNodeInfo;

/**
 * Part of the chat-app stand-in: the system's lookup of a view id in a window of another app,
 * which Robolectric's nodes lack. It searches the stand-in's node tree, as the system searches the
 * app's views.
 */
@Implements(AccessibilityNodeInfo.class)
public class ChatNodeShadow extends ShadowAccessibilityNodeInfo {

    @RealObject
    private AccessibilityNodeInfo node;

    @Implementation
    protected List<AccessibilityNodeInfo> findAccessibilityNodeInfosByViewId(String viewId) {
        List<AccessibilityNodeInfo> found = new ArrayList<>();
        collect(node, viewId, found);
        return found;
    }

    private static void collect(AccessibilityNodeInfo node, String viewId, List<AccessibilityNodeInfo> found) {
        if (viewId.equals(node.getViewIdResourceName())) found.add(node);
        for (int i = 0; i < node.getChildCount(); i++) collect(node.getChild(i), viewId, found);
    }
}
