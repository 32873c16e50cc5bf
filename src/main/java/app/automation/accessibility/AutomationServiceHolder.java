package app.automation.accessibility;

import android.accessibilityservice.AccessibilityService;
import android.view.accessibility.AccessibilityNodeInfo;

import com.teldabex.sqedit.scheduler.base.AutomationService;

import java.lang.ref.WeakReference;

/**
 * Base for the handlers. The service is held weakly, so getService returns null once it has been
 * collected.
 */
public class AutomationServiceHolder {
    private final WeakReference<AutomationService> serviceRef;

    public AutomationServiceHolder(AutomationService service) {
        serviceRef = new WeakReference<>(service);
    }

    protected AutomationService getService() {
        return serviceRef.get();
    }

    protected AccessibilityNodeInfo getActiveRootNode() {
        return fetchActiveRootNode(false);
    }

    /**
     * Reads the static service instance, not the held reference. Gives null when there is no
     * instance or no active window. Refreshes only when asked.
     */
    protected AccessibilityNodeInfo fetchActiveRootNode(boolean refresh) {
        AccessibilityService service = AutomationService.getInstance();
        AccessibilityNodeInfo node = service != null ? service.getRootInActiveWindow() : null;
        if (node != null && refresh) {
            node.refresh();
        }
        return node;
    }

    /**
     * Prefixes the target package, e.g. "pkg" with ":id/header_title" gives "pkg:id/header_title",
     * so ids must begin with ":id/".
     */
    protected String qualifyId(String id) {
        return getService().getTargetPackage() + id;
    }
}
