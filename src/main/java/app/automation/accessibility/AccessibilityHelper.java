package app.automation.accessibility;

import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util2.DateUtils;

/**
 * Static checks on event types and on the class names that events and nodes report.
 */
public class AccessibilityHelper {
    /**
     * Class-name checks compare against the fully qualified framework class name, ignoring case,
     * so subclasses and custom widgets that report their own names give false. A null name also
     * gives false.
     */
    public static boolean isEditText(CharSequence className) {
        if (className == null) {
            return false;
        }
        return EditText.class.getName().equalsIgnoreCase(className.toString());
    }

    /**
     * Each event check matches one exact event type and is false for every other type.
     */
    public static boolean isClickEvent(final AccessibilityEvent event) {
        return event.getEventType() == AccessibilityEvent.TYPE_VIEW_CLICKED;
    }

    public static boolean isLongClickEvent(final AccessibilityEvent event) {
        return event.getEventType() == AccessibilityEvent.TYPE_VIEW_LONG_CLICKED;
    }

    public static boolean isContentChangedEvent(final AccessibilityEvent event) {
        return event.getEventType() == AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED;
    }

    public static boolean isWindowStateEvent(final AccessibilityEvent event) {
        return event.getEventType() == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED;
    }

    public static boolean isFrameLayout(CharSequence className) {
        if (className == null) {
            return false;
        }
        return FrameLayout.class.getName().equalsIgnoreCase(className.toString());
    }

    public static boolean isImageView(CharSequence className) {
        if (className == null) {
            return false;
        }
        return ImageView.class.getName().equalsIgnoreCase(className.toString());
    }

    public static boolean isLinearLayout(CharSequence className) {
        if (className == null) {
            return false;
        }
        return LinearLayout.class.getName().equalsIgnoreCase(className.toString());
    }

    /**
     * True only for the two listed messenger package names; a null package becomes empty and gives
     * false.
     */
    public static boolean isWhatsAppEvent(final AccessibilityEvent event) {
        String pkg = DateUtils.nullToEmpty(event.getPackageName());
        return "com.whatsapp".equals(pkg) || "com.whatsapp.w4b".equals(pkg);
    }

    public static boolean isRelativeLayout(CharSequence className) {
        if (className == null) {
            return false;
        }
        return RelativeLayout.class.getName().equalsIgnoreCase(className.toString());
    }

    public static boolean isTextView(CharSequence className) {
        if (className == null) {
            return false;
        }
        return TextView.class.getName().equalsIgnoreCase(className.toString());
    }

    public static boolean isViewGroup(CharSequence className) {
        if (className == null) {
            return false;
        }
        return ViewGroup.class.getName().equalsIgnoreCase(className.toString());
    }

    /**
     * Accepts null and swallows anything recycle throws, such as recycling a node twice, so
     * cleanup never stops the caller.
     */
    public static void recycleQuietly(AccessibilityNodeInfo node) {
        if (node == null) {
            return;
        }
        try {
            node.recycle();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
