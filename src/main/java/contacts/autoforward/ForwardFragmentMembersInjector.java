/*
 * Static setters that each write one of the fragment's four package-visible injected fields; every
 * call simply overwrites the current value.
 */
package contacts.autoforward;

import app.db.LocalDataSource;
import app.db.SqeditPostRepository;
import app.schedulers.SchedulerProvider;
import app.settings.PageTracker;

public final class ForwardFragmentMembersInjector {

    public static void injectActivityHelper(AutoForwardFragment instance, SqeditPostRepository activityHelper) {
        instance.activityHelper = activityHelper;
    }

    /**
     * Fills forwardRuleRepository, the field that loadRule and the save methods read.
     */
    public static void injectRuleRepository(AutoForwardFragment instance, LocalDataSource ruleRepository) {
        instance.forwardRuleRepository = ruleRepository;
    }

    public static void injectSettingsHelper(AutoForwardFragment instance, PageTracker settingsHelper) {
        instance.settingsHelper = settingsHelper;
    }

    public static void injectResourceHelper(AutoForwardFragment instance, SchedulerProvider resourceHelper) {
        instance.resourceHelper = resourceHelper;
    }

}
