package helpers;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import com.teldabex.sqedit.utils.localscheduler.taskscheduler.TaskBootReceiver;

/**
 * AlarmScheduler enables the boot receiver when it sets an alarm; that is the sign that alarms are set.
 */
public class SchedulerHelper {

    public static boolean isScheduled(Context context) {
        return context.getPackageManager().getComponentEnabledSetting(new ComponentName(context, TaskBootReceiver.class))
                == PackageManager.COMPONENT_ENABLED_STATE_ENABLED;
    }
}
