/*
 * Builds a set of timing triples for the scheduler. The private constructor fills hard-coded
 * defaults, and load is the only way to get an instance. load overrides the batch limit and the
 * two find timings from stored settings, then sets the attempts of four timings from the sending
 * speed. Fields are public, mutable Integers, so callers read them directly, and several of them
 * may be null after load.
 */
package app.settings3;

import android.content.Context;

import storage2.RingtoneSettings;
import storage2.SettingsPrefs;

public class SchedulerConfig {

    public Integer maxContactsPerBatch;
    public SchedulerTiming findButtonTiming;
    public SchedulerTiming findViewTiming;
    public SchedulerTiming chatListTiming;
    public SchedulerTiming archiveTiming;
    public SchedulerTiming reminderTiming;
    public SchedulerTiming groupTiming;
    public SchedulerTiming sendTiming;
    public SchedulerTiming statusTiming;
    public SchedulerTiming menuTiming;
    public SchedulerTiming linkTiming;
    public SchedulerTiming newChatTiming;
    public SchedulerTiming channelTiming;
    public SchedulerTiming pickerTiming;
    public SchedulerTiming forwardTiming;
    public SchedulerTiming scrollTiming;
    public SchedulerTiming reactionTiming;
    public SchedulerTiming navigationTiming;
    public SchedulerTiming searchTiming;

    /**
     * A plain holder of three Integers with no checks; load sets two of them to null when nothing
     * is stored.
     */
    public static class SchedulerTiming {
        public Integer windowMs;
        public Integer stepMs;
        public Integer attempts;

        public SchedulerTiming(Integer windowMs, Integer stepMs, Integer attempts) {
            this.windowMs = windowMs;
            this.stepMs = stepMs;
            this.attempts = attempts;
        }
    }

    /**
     * Defaults for every timing; load keeps each one except the values it overwrites.
     */
    private SchedulerConfig() {
        maxContactsPerBatch = 5;
        findButtonTiming = new SchedulerTiming(200, 10, 0);
        findViewTiming = new SchedulerTiming(200, 10, 0);
        chatListTiming = new SchedulerTiming(500, 5, 0);
        archiveTiming = new SchedulerTiming(1000, 5, 0);
        reminderTiming = new SchedulerTiming(1000, 5, 500);
        groupTiming = new SchedulerTiming(500, 5, 500);
        sendTiming = new SchedulerTiming(500, 15, 500);
        statusTiming = new SchedulerTiming(2000, 5, 500);
        menuTiming = new SchedulerTiming(500, 5, 0);
        linkTiming = new SchedulerTiming(200, 3, 0);
        newChatTiming = new SchedulerTiming(500, 3, 0);
        channelTiming = new SchedulerTiming(500, 3, 0);
        pickerTiming = new SchedulerTiming(0, 0, 500);
        forwardTiming = new SchedulerTiming(500, 2, 2000);
        scrollTiming = new SchedulerTiming(500, 2, 500);
        reactionTiming = new SchedulerTiming(500, 2, 2000);
        navigationTiming = new SchedulerTiming(500, 2, 200);
        searchTiming = new SchedulerTiming(500, 2, 2000);
    }

    public static SchedulerConfig load(Context context) {
        SchedulerConfig config = new SchedulerConfig();

        // Replaces the default of 5 unconditionally, so the field takes whatever getInt returns
        // for this key.
        config.maxContactsPerBatch = RingtoneSettings.getInt(context, "KEY_SCHEDULER_MAX_CONTACT_PER_BATCH_IN_WA");

        // The stored wait time is turned into a number of 200 ms polls; without a stored value both stay unset.
        Integer windowMs = RingtoneSettings.getInt(context, "KEY_SCHEDULER_MAX_WAIT_TIME_FOR_FIND_SEARCH_BUTTON_IN_WA");
        Integer stepMs = null;
        if (windowMs != null) {
            // windowMs is fixed at 200 and stepMs is derived from the stored value: a stored 3
            // gives 3000 / 200 - 1 = 14, and a stored 0 gives -1.
            config.findButtonTiming.windowMs = 200;
            stepMs = (windowMs * 1000) / config.findButtonTiming.windowMs - 1;
            config.findButtonTiming.stepMs = stepMs;
        } else {
            // Null replaces the defaults of 200 and 10, so readers of this timing have to handle a
            // missing value.
            config.findButtonTiming.windowMs = null;
            config.findButtonTiming.stepMs = null;
        }

        // Same conversion for the second find timing, read from its own key.
        windowMs = RingtoneSettings.getInt(context, "KEY_SCHEDULER_MAX_WAIT_TIME_FOR_FIND_SEARCH_VIEW_IN_WA");
        stepMs =  null;
        if (windowMs != null) {
            config.findViewTiming.windowMs = 200;
            stepMs = (windowMs * 1000) / config.findViewTiming.windowMs - 1;
            config.findViewTiming.stepMs = stepMs;
        } else {
            config.findViewTiming.windowMs = null;
            config.findViewTiming.stepMs = null;
        }

        int speedMode = SettingsPrefs.getSendingSpeed();

        // Mode 0 gives the largest attempts (500, 500, 500, 2000), mode 1 gives 200, 200, 200,
        // 1000 and mode 2 gives 0, 0, 0, 500; any other mode leaves the defaults of 0, 0, 0 and
        // 500.
        if (speedMode == 0) {
            config.findButtonTiming.attempts = 500;
            config.findViewTiming.attempts = 500;
            config.archiveTiming.attempts = 500;
            config.reminderTiming.attempts = 2000;
        } else if (speedMode == 1) {
            config.findButtonTiming.attempts = 200;
            config.findViewTiming.attempts = 200;
            config.archiveTiming.attempts = 200;
            config.reminderTiming.attempts = 1000;
        }
        if (speedMode == 2) {
            config.findButtonTiming.attempts = 0;
            config.findViewTiming.attempts = 0;
            config.archiveTiming.attempts = 0;
            config.reminderTiming.attempts = 500;
        }

        return config;
    }
}
