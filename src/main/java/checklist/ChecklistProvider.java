/*
 * Chooses and builds the Checklist for the running device. forCurrentDevice tries a fixed chain of
 * DeviceUtils checks in order and calls the builder for the first check that returns true, falling
 * back to defaultChecklist when none does. Each builder creates its Checklist once, fills it
 * through the setters with R.string values and URL strings, stores it in its own static cache
 * field, and then returns that same instance on every later call. The eight cache fields are the
 * only shared state. They are private, assigned only by their builders and never cleared, so a
 * built checklist keeps its values unless a caller mutates it.
 */
package checklist;

import device.DeviceUtils;

import com.teldabex.sqedit.R;

public class ChecklistProvider {
  /**
   * Each cache starts null and is filled once by its builder; after that a non-null value skips
   * the build. xiaomiChecklistCache serves both the isXiaomi and the isXiaomiVariant branches.
   */
  private static Checklist defaultChecklistCache = null;
  private static Checklist oppoChecklistCache = null;
  private static Checklist huaweiChecklistCache = null;
  private static Checklist motorolaChecklistCache = null;
  private static Checklist onePlusChecklistCache = null;
  private static Checklist xiaomiChecklistCache = null;
  /**
   * This cache is separate from xiaomiChecklistCache even though xiaomiAltChecklist sets the same
   * values. The two branches therefore hold two distinct instances with equal content.
   */
  private static Checklist xiaomiAltChecklistCache = null;
  private static Checklist samsungChecklistCache = null;

  /**
   * Branch order decides the result when more than one DeviceUtils check is true. For example, a
   * device for which both isOppo and isHuawei return true gets the oppo checklist, because isOppo
   * is tested first. DeviceUtils is queried again on every call, but the chosen checklist is built
   * only on its first use.
   */
  public static Checklist forCurrentDevice() {
    // isXiaomiAlt is tested before isXiaomi and isXiaomiVariant, so a device that matches it and
    // one of them goes to xiaomiAltChecklist. isXiaomi and isXiaomiVariant both lead to
    // xiaomiChecklist and share its cached instance. A device that fails all eight checks gets
    // defaultChecklist.
    if (DeviceUtils.isOppo()) {
      // OPPO
      return oppoChecklist();
    } else if (DeviceUtils.isHuawei()) {
      // Huawei
      return huaweiChecklist();
    } else if (DeviceUtils.isXiaomiAlt()) {
      // Xiaomi / POCO
      return xiaomiAltChecklist();
    } else if (DeviceUtils.isXiaomi()) {
      // Xiaomi / POCO
      return xiaomiChecklist();
    } else if (DeviceUtils.isXiaomiVariant()) {
      // Xiaomi / POCO
      return xiaomiChecklist();
    } else if (DeviceUtils.isOnePlus()) {
      // OnePlus
      return onePlusChecklist();
    } else if (DeviceUtils.isSamsung()) {
      // Samsung
      return samsungChecklist();
    } else if (DeviceUtils.isMotorola()) {
      // Motorola
      return motorolaChecklist();
    } else {
      // Default checklist
      return defaultChecklist();
    }
  }

  /**
   * Builds the fallback checklist. It sets four of the five step labels. autoStartStep and the
   * autoStart title, body and action are never set and stay 0, while autoStartVideoUrl is still
   * filled.
   */
  private static Checklist defaultChecklist() {
    // On a cache hit the instance from the first call is returned and none of the setters below
    // run again.
    if (defaultChecklistCache != null) {
      return defaultChecklistCache;
    }
    Checklist c = new Checklist();

    // Checklist
    c.setScreenLockStep(R.string.label_checklist_change_screen_lock__default);
    // Each checklist setter here receives the __default variant of its R.string value.
    c.setBatteryOptimizationStep(R.string.label_checklist_change_battery_optimization__default);
    c.setAccessibilityStep(R.string.label_checklist_enable_accessibility__default);
    c.setNotificationSettingsStep(R.string.label_checklist_enable_notification_settings__default);

    // Details page
    c.setBatteryOptimizationTitle(R.string.label_checklist_details_battery_optimization__title__default);
    c.setBatteryOptimizationBody(R.string.label_checklist_details_battery_optimization__body__default);
    c.setBatteryOptimizationAction(R.string.label_checklist_details_battery_optimization__action__default);
    c.setTimeSelectionTitle(R.string.label_checklist_details_time_selection__title__default);
    c.setTimeSelectionBody(R.string.label_checklist_details_time_selection__body__default);
    c.setTimeSelectionAction(R.string.label_checklist_details_time_selection__action__default);
    c.setNotificationsPriorityTitle(R.string.label_checklist_details_notifications_priority__title__default);
    c.setNotificationsPriorityBody(R.string.label_checklist_details_notifications_priority__body__default);
    c.setNotificationsPriorityAction(R.string.label_checklist_details_notifications_priority__action__default);
    c.setDisableLockScreenTitle(R.string.label_checklist_details_disable_lock_screen__title__default);
    c.setDisableLockScreenBody(R.string.label_checklist_details_disable_lock_screen__body__default);
    c.setDisableLockScreenAction(R.string.label_checklist_details_disable_lock_screen__action__default);

    // Popup note
    c.setPopupNoteTitle(R.string.label_popup_note_battery_optimization__title__default);
    c.setPopupNoteBody(R.string.label_popup_note_battery_optimization__body__default);
    c.setPopupNoteAction(R.string.label_popup_note_battery_optimization__action__default);

    // Help links
    c.setBatteryOptimizationVideoUrl("https://www.youtube.com/watch?v=-nRPBk_3jlg&t=2s");
    // One link serves all four video URL fields. The two article URLs match the ones every other
    // builder uses.
    c.setAutoStartVideoUrl("https://www.youtube.com/watch?v=-nRPBk_3jlg&t=2s");
    c.setWhatsAppArticleUrl("https://support.example/hc/articles/360002587831-Important-WhatsApp-scheduling-requirements");
    c.setAskMeBeforeSendingArticleUrl("https://support.example/hc/articles/4407450851986-How-to-avoid-failure-when-using-Ask-me-before-sending-with-screen-lock-enabled");
    c.setDisableLockScreenVideoUrl("https://www.youtube.com/watch?v=-nRPBk_3jlg&t=2s");
    c.setPopupNoteVideoUrl("https://www.youtube.com/watch?v=-nRPBk_3jlg&t=2s");

    // The cache is assigned only after all the setters have run, so later calls return the fully
    // filled instance instead of rebuilding it.
    defaultChecklistCache = c;
    return c;
  }

  /**
   * Unlike the default builder, this one also fills autoStartStep and the autoStart details
   * section, so all five step labels and all five details sections carry values.
   */
  private static Checklist huaweiChecklist() {
    if (huaweiChecklistCache != null) {
      return huaweiChecklistCache;
    }
    Checklist c = new Checklist();

    // Checklist
    c.setScreenLockStep(R.string.label_checklist_change_screen_lock__huawei);
    c.setBatteryOptimizationStep(R.string.label_checklist_change_battery_optimization__huawei);
    c.setAccessibilityStep(R.string.label_checklist_enable_accessibility__huawei);
    c.setNotificationSettingsStep(R.string.label_checklist_enable_notification_settings__huawei);
    // autoStartStep is one of the two differences from the default builder's coverage. The other
    // is the autoStart title, body and action set just below.
    c.setAutoStartStep(R.string.label_checklist_enable_auto_start__huawei);

    // Details page
    c.setBatteryOptimizationTitle(R.string.label_checklist_details_battery_optimization__title__huawei);
    c.setBatteryOptimizationBody(R.string.label_checklist_details_battery_optimization__body__huawei);
    c.setBatteryOptimizationAction(R.string.label_checklist_details_battery_optimization__action__huawei);
    // These three ints are zero in the default, motorola, onePlus and samsung checklists, so code
    // that reads them has to cope with 0 when this builder is not the one chosen.
    c.setAutoStartTitle(R.string.label_checklist_details_auto_start__title__huawei);
    c.setAutoStartBody(R.string.label_checklist_details_auto_start__body__huawei);
    c.setAutoStartAction(R.string.label_checklist_details_auto_start__action__huawei);
    c.setTimeSelectionTitle(R.string.label_checklist_details_time_selection__title__huawei);
    c.setTimeSelectionBody(R.string.label_checklist_details_time_selection__body__huawei);
    c.setTimeSelectionAction(R.string.label_checklist_details_time_selection__action__huawei);
    c.setNotificationsPriorityTitle(R.string.label_checklist_details_notifications_priority__title__huawei);
    c.setNotificationsPriorityBody(R.string.label_checklist_details_notifications_priority__body__huawei);
    c.setNotificationsPriorityAction(R.string.label_checklist_details_notifications_priority__action__huawei);
    c.setDisableLockScreenTitle(R.string.label_checklist_details_disable_lock_screen__title__huawei);
    c.setDisableLockScreenBody(R.string.label_checklist_details_disable_lock_screen__body__huawei);
    c.setDisableLockScreenAction(R.string.label_checklist_details_disable_lock_screen__action__huawei);

    // Popup note
    c.setPopupNoteTitle(R.string.label_popup_note_battery_optimization__title__huawei);
    c.setPopupNoteBody(R.string.label_popup_note_battery_optimization__body__huawei);
    c.setPopupNoteAction(R.string.label_popup_note_battery_optimization__action__huawei);

    // Help links
    c.setBatteryOptimizationVideoUrl("https://www.youtube.com/watch?v=1-XhnmIzoMg&t=9s");
    // As in the default builder, a single link is used for all four video URL fields. Only the
    // link itself differs.
    c.setAutoStartVideoUrl("https://www.youtube.com/watch?v=1-XhnmIzoMg&t=9s");
    c.setWhatsAppArticleUrl("https://support.example/hc/articles/360002587831-Important-WhatsApp-scheduling-requirements");
    c.setAskMeBeforeSendingArticleUrl("https://support.example/hc/articles/4407450851986-How-to-avoid-failure-when-using-Ask-me-before-sending-with-screen-lock-enabled");
    c.setDisableLockScreenVideoUrl("https://www.youtube.com/watch?v=1-XhnmIzoMg&t=9s");
    c.setPopupNoteVideoUrl("https://www.youtube.com/watch?v=1-XhnmIzoMg&t=9s");

    // Cached for every later huawei branch of forCurrentDevice.
    huaweiChecklistCache = c;
    return c;
  }

  /**
   * Same field coverage as defaultChecklist: four step labels with motorola-suffixed R.string
   * values, and no autoStart step or details, so those stay 0.
   */
  private static Checklist motorolaChecklist() {
    if (motorolaChecklistCache != null) {
      return motorolaChecklistCache;
    }
    Checklist c = new Checklist();

    // Checklist
    c.setScreenLockStep(R.string.label_checklist_change_screen_lock__motorola);
    c.setBatteryOptimizationStep(R.string.label_checklist_change_battery_optimization__motorola);
    c.setAccessibilityStep(R.string.label_checklist_enable_accessibility__motorola);
    c.setNotificationSettingsStep(R.string.label_checklist_enable_notification_settings__motorola);

    // Details page
    c.setBatteryOptimizationTitle(R.string.label_checklist_details_battery_optimization__title__motorola);
    // The details sections set here are battery optimization, time selection, notifications
    // priority and disable lock screen. The autoStart section is left unset.
    c.setBatteryOptimizationBody(R.string.label_checklist_details_battery_optimization__body__motorola);
    c.setBatteryOptimizationAction(R.string.label_checklist_details_battery_optimization__action__motorola);
    c.setTimeSelectionTitle(R.string.label_checklist_details_time_selection__title__motorola);
    c.setTimeSelectionBody(R.string.label_checklist_details_time_selection__body__motorola);
    c.setTimeSelectionAction(R.string.label_checklist_details_time_selection__action__motorola);
    c.setNotificationsPriorityTitle(R.string.label_checklist_details_notifications_priority__title__motorola);
    c.setNotificationsPriorityBody(R.string.label_checklist_details_notifications_priority__body__motorola);
    c.setNotificationsPriorityAction(R.string.label_checklist_details_notifications_priority__action__motorola);
    c.setDisableLockScreenTitle(R.string.label_checklist_details_disable_lock_screen__title__motorola);
    c.setDisableLockScreenBody(R.string.label_checklist_details_disable_lock_screen__body__motorola);
    c.setDisableLockScreenAction(R.string.label_checklist_details_disable_lock_screen__action__motorola);

    // Popup note
    c.setPopupNoteTitle(R.string.label_popup_note_battery_optimization__title__motorola);
    c.setPopupNoteBody(R.string.label_popup_note_battery_optimization__body__motorola);
    c.setPopupNoteAction(R.string.label_popup_note_battery_optimization__action__motorola);

    // Help links
    c.setBatteryOptimizationVideoUrl("https://support.example/hc/articles/360014688579-App-Is-Not-Working-Properly-on-My-Xiaomi-Huawei-Oppo-Vivo-and-Other-Chinese-Devices");
    // In this builder, the four video URL fields all receive the same support article link instead
    // of a video link. Code that opens these URLs sees an article here.
    c.setAutoStartVideoUrl("https://support.example/hc/articles/360014688579-App-Is-Not-Working-Properly-on-My-Xiaomi-Huawei-Oppo-Vivo-and-Other-Chinese-Devices");
    c.setWhatsAppArticleUrl("https://support.example/hc/articles/360002587831-Important-WhatsApp-scheduling-requirements");
    c.setAskMeBeforeSendingArticleUrl("https://support.example/hc/articles/4407450851986-How-to-avoid-failure-when-using-Ask-me-before-sending-with-screen-lock-enabled");
    c.setDisableLockScreenVideoUrl("https://support.example/hc/articles/360014688579-App-Is-Not-Working-Properly-on-My-Xiaomi-Huawei-Oppo-Vivo-and-Other-Chinese-Devices");
    c.setPopupNoteVideoUrl("https://support.example/hc/articles/360014688579-App-Is-Not-Working-Properly-on-My-Xiaomi-Huawei-Oppo-Vivo-and-Other-Chinese-Devices");

    // Cached after all the setters have run, as in the other builders.
    motorolaChecklistCache = c;
    return c;
  }

  /**
   * Covers the same fields as defaultChecklist and leaves autoStartStep and the autoStart details
   * at 0. The R.string values use the oneplus suffix.
   */
  private static Checklist onePlusChecklist() {
    if (onePlusChecklistCache != null) {
      return onePlusChecklistCache;
    }
    Checklist c = new Checklist();

    // Checklist
    c.setScreenLockStep(R.string.label_checklist_change_screen_lock__oneplus);
    c.setBatteryOptimizationStep(R.string.label_checklist_change_battery_optimization__oneplus);
    c.setAccessibilityStep(R.string.label_checklist_enable_accessibility__oneplus);
    c.setNotificationSettingsStep(R.string.label_checklist_enable_notification_settings__oneplus);

    // Details page
    c.setBatteryOptimizationTitle(R.string.label_checklist_details_battery_optimization__title__oneplus);
    c.setBatteryOptimizationBody(R.string.label_checklist_details_battery_optimization__body__oneplus);
    c.setBatteryOptimizationAction(R.string.label_checklist_details_battery_optimization__action__oneplus);
    c.setTimeSelectionTitle(R.string.label_checklist_details_time_selection__title__oneplus);
    c.setTimeSelectionBody(R.string.label_checklist_details_time_selection__body__oneplus);
    c.setTimeSelectionAction(R.string.label_checklist_details_time_selection__action__oneplus);
    c.setNotificationsPriorityTitle(R.string.label_checklist_details_notifications_priority__title__oneplus);
    c.setNotificationsPriorityBody(R.string.label_checklist_details_notifications_priority__body__oneplus);
    c.setNotificationsPriorityAction(R.string.label_checklist_details_notifications_priority__action__oneplus);
    c.setDisableLockScreenTitle(R.string.label_checklist_details_disable_lock_screen__title__oneplus);
    c.setDisableLockScreenBody(R.string.label_checklist_details_disable_lock_screen__body__oneplus);
    c.setDisableLockScreenAction(R.string.label_checklist_details_disable_lock_screen__action__oneplus);

    // Popup note
    c.setPopupNoteTitle(R.string.label_popup_note_battery_optimization__title__oneplus);
    c.setPopupNoteBody(R.string.label_popup_note_battery_optimization__body__oneplus);
    c.setPopupNoteAction(R.string.label_popup_note_battery_optimization__action__oneplus);

    // Help links
    c.setBatteryOptimizationVideoUrl("https://www.youtube.com/watch?v=Is3ZO2KgZA8&t=3s");
    // All four video URL fields share one link that is used by no other builder.
    c.setAutoStartVideoUrl("https://www.youtube.com/watch?v=Is3ZO2KgZA8&t=3s");
    c.setWhatsAppArticleUrl("https://support.example/hc/articles/360002587831-Important-WhatsApp-scheduling-requirements");
    c.setAskMeBeforeSendingArticleUrl("https://support.example/hc/articles/4407450851986-How-to-avoid-failure-when-using-Ask-me-before-sending-with-screen-lock-enabled");
    c.setDisableLockScreenVideoUrl("https://www.youtube.com/watch?v=Is3ZO2KgZA8&t=3s");
    c.setPopupNoteVideoUrl("https://www.youtube.com/watch?v=Is3ZO2KgZA8&t=3s");

    // Later onePlus branches of forCurrentDevice reuse this instance.
    onePlusChecklistCache = c;
    return c;
  }

  /**
   * Has the same coverage as huaweiChecklist, including autoStartStep and the autoStart title,
   * body and action, all with oppo-suffixed R.string values. This is the first builder that
   * forCurrentDevice can reach.
   */
  private static Checklist oppoChecklist() {
    if (oppoChecklistCache != null) {
      return oppoChecklistCache;
    }
    Checklist c = new Checklist();

    // Checklist
    c.setScreenLockStep(R.string.label_checklist_change_screen_lock__oppo);
    c.setBatteryOptimizationStep(R.string.label_checklist_change_battery_optimization__oppo);
    c.setAccessibilityStep(R.string.label_checklist_enable_accessibility__oppo);
    c.setNotificationSettingsStep(R.string.label_checklist_enable_notification_settings__oppo);
    // autoStartStep is set here, so the oppo checklist shows five step labels where the default
    // shows four.
    c.setAutoStartStep(R.string.label_checklist_enable_auto_start__oppo);

    // Details page
    c.setBatteryOptimizationTitle(R.string.label_checklist_details_battery_optimization__title__oppo);
    c.setBatteryOptimizationBody(R.string.label_checklist_details_battery_optimization__body__oppo);
    c.setBatteryOptimizationAction(R.string.label_checklist_details_battery_optimization__action__oppo);
    c.setAutoStartTitle(R.string.label_checklist_details_auto_start__title__oppo);
    c.setAutoStartBody(R.string.label_checklist_details_auto_start__body__oppo);
    c.setAutoStartAction(R.string.label_checklist_details_auto_start__action__oppo);
    c.setTimeSelectionTitle(R.string.label_checklist_details_time_selection__title__oppo);
    c.setTimeSelectionBody(R.string.label_checklist_details_time_selection__body__oppo);
    c.setTimeSelectionAction(R.string.label_checklist_details_time_selection__action__oppo);
    c.setNotificationsPriorityTitle(R.string.label_checklist_details_notifications_priority__title__oppo);
    c.setNotificationsPriorityBody(R.string.label_checklist_details_notifications_priority__body__oppo);
    c.setNotificationsPriorityAction(R.string.label_checklist_details_notifications_priority__action__oppo);
    c.setDisableLockScreenTitle(R.string.label_checklist_details_disable_lock_screen__title__oppo);
    c.setDisableLockScreenBody(R.string.label_checklist_details_disable_lock_screen__body__oppo);
    c.setDisableLockScreenAction(R.string.label_checklist_details_disable_lock_screen__action__oppo);

    // Popup note
    c.setPopupNoteTitle(R.string.label_popup_note_battery_optimization__title__oppo);
    c.setPopupNoteBody(R.string.label_popup_note_battery_optimization__body__oppo);
    c.setPopupNoteAction(R.string.label_popup_note_battery_optimization__action__oppo);

    // Help links
    c.setBatteryOptimizationVideoUrl("https://www.youtube.com/watch?v=Du9AaOTLm5Q&t=4s");
    // One link fills all four video URL fields.
    c.setAutoStartVideoUrl("https://www.youtube.com/watch?v=Du9AaOTLm5Q&t=4s");
    c.setWhatsAppArticleUrl("https://support.example/hc/articles/360002587831-Important-WhatsApp-scheduling-requirements");
    c.setAskMeBeforeSendingArticleUrl("https://support.example/hc/articles/4407450851986-How-to-avoid-failure-when-using-Ask-me-before-sending-with-screen-lock-enabled");
    c.setDisableLockScreenVideoUrl("https://www.youtube.com/watch?v=Du9AaOTLm5Q&t=4s");
    c.setPopupNoteVideoUrl("https://www.youtube.com/watch?v=Du9AaOTLm5Q&t=4s");

    // Stored so that repeated forCurrentDevice calls on the oppo branch return this same object.
    oppoChecklistCache = c;
    return c;
  }

  /**
   * Fills every section, autoStart included. The accessibility step uses the __poco R.string value
   * while the other step labels use __xiaomi values.
   */
  private static Checklist xiaomiChecklist() {
    if (xiaomiChecklistCache != null) {
      return xiaomiChecklistCache;
    }
    Checklist c = new Checklist();

    // Checklist
    c.setScreenLockStep(R.string.label_checklist_change_screen_lock__xiaomi);
    c.setBatteryOptimizationStep(R.string.label_checklist_change_battery_optimization__xiaomi);
    // This is the only step label in this builder that takes the __poco value rather than the
    // __xiaomi one. xiaomiAltChecklist makes the same choice.
    c.setAccessibilityStep(R.string.label_checklist_enable_accessibility__poco);
    c.setNotificationSettingsStep(R.string.label_checklist_enable_notification_settings__xiaomi);
    // autoStartStep is set, as it is in the huawei and oppo builders.
    c.setAutoStartStep(R.string.label_checklist_enable_auto_start__xiaomi);

    // Details page
    c.setBatteryOptimizationTitle(R.string.label_checklist_details_battery_optimization__title__xiaomi);
    c.setBatteryOptimizationBody(R.string.label_checklist_details_battery_optimization__body__xiaomi);
    c.setBatteryOptimizationAction(R.string.label_checklist_details_battery_optimization__action__xiaomi);
    c.setAutoStartTitle(R.string.label_checklist_details_auto_start__title__xiaomi);
    c.setAutoStartBody(R.string.label_checklist_details_auto_start__body__xiaomi);
    c.setAutoStartAction(R.string.label_checklist_details_auto_start__action__xiaomi);
    c.setTimeSelectionTitle(R.string.label_checklist_details_time_selection__title__xiaomi);
    c.setTimeSelectionBody(R.string.label_checklist_details_time_selection__body__xiaomi);
    c.setTimeSelectionAction(R.string.label_checklist_details_time_selection__action__xiaomi);
    c.setNotificationsPriorityTitle(R.string.label_checklist_details_notifications_priority__title__xiaomi);
    c.setNotificationsPriorityBody(R.string.label_checklist_details_notifications_priority__body__xiaomi);
    c.setNotificationsPriorityAction(R.string.label_checklist_details_notifications_priority__action__xiaomi);
    c.setDisableLockScreenTitle(R.string.label_checklist_details_disable_lock_screen__title__xiaomi);
    c.setDisableLockScreenBody(R.string.label_checklist_details_disable_lock_screen__body__xiaomi);
    c.setDisableLockScreenAction(R.string.label_checklist_details_disable_lock_screen__action__xiaomi);

    // Popup note
    c.setPopupNoteTitle(R.string.label_popup_note_battery_optimization__title__xiaomi);
    c.setPopupNoteBody(R.string.label_popup_note_battery_optimization__body__xiaomi);
    c.setPopupNoteAction(R.string.label_popup_note_battery_optimization__action__xiaomi);

    // Help links
    c.setBatteryOptimizationVideoUrl("https://www.youtube.com/watch?v=z9Fux_yY0Og&t=33s");
    // The same link fills all four video URL fields, and xiaomiAltChecklist uses it too.
    c.setAutoStartVideoUrl("https://www.youtube.com/watch?v=z9Fux_yY0Og&t=33s");
    c.setWhatsAppArticleUrl("https://support.example/hc/articles/360002587831-Important-WhatsApp-scheduling-requirements");
    c.setAskMeBeforeSendingArticleUrl("https://support.example/hc/articles/4407450851986-How-to-avoid-failure-when-using-Ask-me-before-sending-with-screen-lock-enabled");
    c.setDisableLockScreenVideoUrl("https://www.youtube.com/watch?v=z9Fux_yY0Og&t=33s");
    c.setPopupNoteVideoUrl("https://www.youtube.com/watch?v=z9Fux_yY0Og&t=33s");

    // Shared by both the isXiaomi and the isXiaomiVariant branches of forCurrentDevice, so both of
    // them get the same instance.
    xiaomiChecklistCache = c;
    return c;
  }

  /**
   * Sets exactly the same values as xiaomiChecklist, setter for setter, but caches them in its own
   * field. forCurrentDevice therefore returns a different Checklist object for the isXiaomiAlt
   * branch than for the isXiaomi branch, and editing one builder does not change the other.
   */
  private static Checklist xiaomiAltChecklist() {
    if (xiaomiAltChecklistCache != null) {
      return xiaomiAltChecklistCache;
    }
    Checklist c = new Checklist();

    // Checklist
    c.setScreenLockStep(R.string.label_checklist_change_screen_lock__xiaomi);
    c.setBatteryOptimizationStep(R.string.label_checklist_change_battery_optimization__xiaomi);
    // Uses the same __poco accessibility value as xiaomiChecklist.
    c.setAccessibilityStep(R.string.label_checklist_enable_accessibility__poco);
    c.setNotificationSettingsStep(R.string.label_checklist_enable_notification_settings__xiaomi);
    c.setAutoStartStep(R.string.label_checklist_enable_auto_start__xiaomi);

    // Details page
    c.setBatteryOptimizationTitle(R.string.label_checklist_details_battery_optimization__title__xiaomi);
    c.setBatteryOptimizationBody(R.string.label_checklist_details_battery_optimization__body__xiaomi);
    c.setBatteryOptimizationAction(R.string.label_checklist_details_battery_optimization__action__xiaomi);
    c.setAutoStartTitle(R.string.label_checklist_details_auto_start__title__xiaomi);
    c.setAutoStartBody(R.string.label_checklist_details_auto_start__body__xiaomi);
    c.setAutoStartAction(R.string.label_checklist_details_auto_start__action__xiaomi);
    c.setTimeSelectionTitle(R.string.label_checklist_details_time_selection__title__xiaomi);
    c.setTimeSelectionBody(R.string.label_checklist_details_time_selection__body__xiaomi);
    c.setTimeSelectionAction(R.string.label_checklist_details_time_selection__action__xiaomi);
    c.setNotificationsPriorityTitle(R.string.label_checklist_details_notifications_priority__title__xiaomi);
    c.setNotificationsPriorityBody(R.string.label_checklist_details_notifications_priority__body__xiaomi);
    c.setNotificationsPriorityAction(R.string.label_checklist_details_notifications_priority__action__xiaomi);
    c.setDisableLockScreenTitle(R.string.label_checklist_details_disable_lock_screen__title__xiaomi);
    c.setDisableLockScreenBody(R.string.label_checklist_details_disable_lock_screen__body__xiaomi);
    c.setDisableLockScreenAction(R.string.label_checklist_details_disable_lock_screen__action__xiaomi);

    // Popup note
    c.setPopupNoteTitle(R.string.label_popup_note_battery_optimization__title__xiaomi);
    c.setPopupNoteBody(R.string.label_popup_note_battery_optimization__body__xiaomi);
    c.setPopupNoteAction(R.string.label_popup_note_battery_optimization__action__xiaomi);

    // Help links
    c.setBatteryOptimizationVideoUrl("https://www.youtube.com/watch?v=z9Fux_yY0Og&t=33s");
    c.setAutoStartVideoUrl("https://www.youtube.com/watch?v=z9Fux_yY0Og&t=33s");
    c.setWhatsAppArticleUrl("https://support.example/hc/articles/360002587831-Important-WhatsApp-scheduling-requirements");
    c.setAskMeBeforeSendingArticleUrl("https://support.example/hc/articles/4407450851986-How-to-avoid-failure-when-using-Ask-me-before-sending-with-screen-lock-enabled");
    c.setDisableLockScreenVideoUrl("https://www.youtube.com/watch?v=z9Fux_yY0Og&t=33s");
    c.setPopupNoteVideoUrl("https://www.youtube.com/watch?v=z9Fux_yY0Og&t=33s");

    // Kept apart from xiaomiChecklistCache, so mutating one cached instance leaves the other
    // unchanged.
    xiaomiAltChecklistCache = c;
    return c;
  }

  /**
   * Covers the same fields as defaultChecklist, with samsung-suffixed R.string values.
   * autoStartStep and the autoStart title, body and action stay 0.
   */
  private static Checklist samsungChecklist() {
    if (samsungChecklistCache != null) {
      return samsungChecklistCache;
    }
    Checklist c = new Checklist();

    // Checklist
    c.setScreenLockStep(R.string.label_checklist_change_screen_lock__samsung);
    c.setBatteryOptimizationStep(R.string.label_checklist_change_battery_optimization__samsung);
    c.setAccessibilityStep(R.string.label_checklist_enable_accessibility__samsung);
    c.setNotificationSettingsStep(R.string.label_checklist_enable_notification_settings__samsung);

    // Details page
    c.setBatteryOptimizationTitle(R.string.label_checklist_details_battery_optimization__title__samsung);
    c.setBatteryOptimizationBody(R.string.label_checklist_details_battery_optimization__body__samsung);
    c.setBatteryOptimizationAction(R.string.label_checklist_details_battery_optimization__action__samsung);
    c.setTimeSelectionTitle(R.string.label_checklist_details_time_selection__title__samsung);
    c.setTimeSelectionBody(R.string.label_checklist_details_time_selection__body__samsung);
    c.setTimeSelectionAction(R.string.label_checklist_details_time_selection__action__samsung);
    c.setNotificationsPriorityTitle(R.string.label_checklist_details_notifications_priority__title__samsung);
    c.setNotificationsPriorityBody(R.string.label_checklist_details_notifications_priority__body__samsung);
    c.setNotificationsPriorityAction(R.string.label_checklist_details_notifications_priority__action__samsung);
    c.setDisableLockScreenTitle(R.string.label_checklist_details_disable_lock_screen__title__samsung);
    c.setDisableLockScreenBody(R.string.label_checklist_details_disable_lock_screen__body__samsung);
    c.setDisableLockScreenAction(R.string.label_checklist_details_disable_lock_screen__action__samsung);

    // Popup note
    c.setPopupNoteTitle(R.string.label_popup_note_battery_optimization__title__samsung);
    c.setPopupNoteBody(R.string.label_popup_note_battery_optimization__body__samsung);
    c.setPopupNoteAction(R.string.label_popup_note_battery_optimization__action__samsung);

    // Help links
    c.setBatteryOptimizationVideoUrl("https://www.youtube.com/watch?v=-nRPBk_3jlg&t=2s");
    // The four video URL fields get the same link that defaultChecklist uses, so these two
    // checklists differ only in their R.string values.
    c.setAutoStartVideoUrl("https://www.youtube.com/watch?v=-nRPBk_3jlg&t=2s");
    c.setWhatsAppArticleUrl("https://support.example/hc/articles/360002587831-Important-WhatsApp-scheduling-requirements");
    c.setAskMeBeforeSendingArticleUrl("https://support.example/hc/articles/4407450851986-How-to-avoid-failure-when-using-Ask-me-before-sending-with-screen-lock-enabled");
    c.setDisableLockScreenVideoUrl("https://www.youtube.com/watch?v=-nRPBk_3jlg&t=2s");
    c.setPopupNoteVideoUrl("https://www.youtube.com/watch?v=-nRPBk_3jlg&t=2s");

    // Cached after building, so later samsung branches of forCurrentDevice skip every setter
    // above.
    samsungChecklistCache = c;
    return c;
  }
}
