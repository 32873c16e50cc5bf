/*
 * Holds one set of checklist values: five step labels for the checklist list, a title, body and
 * action for each of five details sections, a title, body and action for a popup note, four video
 * URL strings and two article URL strings. Every value is a plain int or String that a setter
 * writes and its getter reads back unchanged, with no validation, defaults or derived state.
 * ChecklistProvider fills one instance per device branch and hands the same cached instance to
 * every caller, so a setter called after building changes what all later callers of that branch
 * see.
 */
package checklist;

/**
 * Int fields hold the R.string values that ChecklistProvider passes in. An int that is never set
 * keeps Java's default 0, and a String that is never set stays null.
 */
public class Checklist {
  
  // Checklist
  private int screenLockStep;
  private int batteryOptimizationStep;
  private int accessibilityStep;
  /**
   * Set only by huaweiChecklist, oppoChecklist, xiaomiChecklist and xiaomiAltChecklist; the
   * default, motorola, onePlus and samsung checklists leave it at 0.
   */
  private int autoStartStep;
  private int notificationSettingsStep;
  
  // Details screen
  private int batteryOptimizationTitle;
  private int batteryOptimizationBody;
  private int batteryOptimizationAction;
  /**
   * All eight builders in ChecklistProvider set this and the other three video URL fields, so none
   * of them stays null after building.
   */
  private String batteryOptimizationVideoUrl;
  
  /**
   * Like autoStartStep, these three ints are set only by the huawei, oppo, xiaomi and xiaomiAlt
   * builders and stay 0 elsewhere. autoStartVideoUrl is still set by all eight builders.
   */
  private int autoStartTitle;
  private int autoStartBody;
  private int autoStartAction;
  private String autoStartVideoUrl;
  
  /**
   * Time selection has a title, body and action but no video URL field, unlike the battery
   * optimization, autoStart and disable lock screen sections.
   */
  private int timeSelectionTitle;
  private int timeSelectionBody;
  private int timeSelectionAction;
  
  /**
   * Same shape as time selection: three ints and no URL.
   */
  private int notificationsPriorityTitle;
  private int notificationsPriorityBody;
  private int notificationsPriorityAction;
  
  private int disableLockScreenTitle;
  private int disableLockScreenBody;
  private int disableLockScreenAction;
  private String disableLockScreenVideoUrl;
  
  /**
   * These two article URLs belong to no single section. Every builder sets both of them to the
   * same two values.
   */
  private String whatsAppArticleUrl;
  private String askMeBeforeSendingArticleUrl; 

  // Popup note
  private int popupNoteTitle;
  /**
   * The popup note has the same title, body, action and video URL shape as a details section, and
   * every builder fills all four.
   */
  private int popupNoteBody;
  private int popupNoteAction;
  private String popupNoteVideoUrl;

  /**
   * Getters return the stored value as is: 0 for an unset int and null for an unset String, so
   * callers have to handle both.
   */
  public int getPopupNoteBody() {
    return popupNoteBody;
  }
  public String getPopupNoteVideoUrl() {
    return popupNoteVideoUrl;
  }
  public int getPopupNoteTitle() {
    return popupNoteTitle;
  }
  /**
   * Setters only assign. They accept any int, including 0, and any String, including null.
   */
  public void setBatteryOptimizationStep(int batteryOptimizationStep) {
    this.batteryOptimizationStep = batteryOptimizationStep;
  }
  public void setScreenLockStep(int screenLockStep) {
    this.screenLockStep = screenLockStep;
  }
  public void setAccessibilityStep(int accessibilityStep) {
    this.accessibilityStep = accessibilityStep;
  }
  public void setAutoStartStep(int autoStartStep) {
    this.autoStartStep = autoStartStep;
  }
  public void setNotificationSettingsStep(int notificationSettingsStep) {
    this.notificationSettingsStep = notificationSettingsStep;
  }
  public void setBatteryOptimizationAction(int batteryOptimizationAction) {
    this.batteryOptimizationAction = batteryOptimizationAction;
  }
  public void setBatteryOptimizationBody(int batteryOptimizationBody) {
    this.batteryOptimizationBody = batteryOptimizationBody;
  }
  public void setBatteryOptimizationVideoUrl(String batteryOptimizationVideoUrl) {
    this.batteryOptimizationVideoUrl = batteryOptimizationVideoUrl;
  }
  public void setBatteryOptimizationTitle(int batteryOptimizationTitle) {
    this.batteryOptimizationTitle = batteryOptimizationTitle;
  }
  public void setDisableLockScreenAction(int disableLockScreenAction) {
    this.disableLockScreenAction = disableLockScreenAction;
  }
  public void setDisableLockScreenBody(int disableLockScreenBody) {
    this.disableLockScreenBody = disableLockScreenBody;
  }
  public void setDisableLockScreenVideoUrl(String disableLockScreenVideoUrl) {
    this.disableLockScreenVideoUrl = disableLockScreenVideoUrl;
  }
  public void setDisableLockScreenTitle(int disableLockScreenTitle) {
    this.disableLockScreenTitle = disableLockScreenTitle;
  }
  public void setAutoStartAction(int autoStartAction) {
    this.autoStartAction = autoStartAction;
  }
  public void setAutoStartBody(int autoStartBody) {
    this.autoStartBody = autoStartBody;
  }
  public void setAutoStartVideoUrl(String autoStartVideoUrl) {
    this.autoStartVideoUrl = autoStartVideoUrl;
  }
  public void setAutoStartTitle(int autoStartTitle) {
    this.autoStartTitle = autoStartTitle;
  }
  public void setNotificationsPriorityAction(int notificationsPriorityAction) {
    this.notificationsPriorityAction = notificationsPriorityAction;
  }
  public void setNotificationsPriorityBody(int notificationsPriorityBody) {
    this.notificationsPriorityBody = notificationsPriorityBody;
  }
  public void setAskMeBeforeSendingArticleUrl(String askMeBeforeSendingArticleUrl) {
    this.askMeBeforeSendingArticleUrl = askMeBeforeSendingArticleUrl;
  }
  public void setNotificationsPriorityTitle(int notificationsPriorityTitle) {
    this.notificationsPriorityTitle = notificationsPriorityTitle;
  }
  public void setTimeSelectionAction(int timeSelectionAction) {
    this.timeSelectionAction = timeSelectionAction;
  }
  public void setTimeSelectionBody(int timeSelectionBody) {
    this.timeSelectionBody = timeSelectionBody;
  }
  public int getBatteryOptimizationStep() {
    return batteryOptimizationStep;
  }
  public void setWhatsAppArticleUrl(String whatsAppArticleUrl) {
    this.whatsAppArticleUrl = whatsAppArticleUrl;
  }
  public void setTimeSelectionTitle(int timeSelectionTitle) {
    this.timeSelectionTitle = timeSelectionTitle;
  }
  public void setPopupNoteAction(int popupNoteAction) {
    this.popupNoteAction = popupNoteAction;
  }
  public void setPopupNoteTitle(int popupNoteTitle) {
    this.popupNoteTitle = popupNoteTitle;
  }
  public void setPopupNoteBody(int popupNoteBody) {
    this.popupNoteBody = popupNoteBody;
  }
  public void setPopupNoteVideoUrl(String popupNoteVideoUrl) {
    this.popupNoteVideoUrl = popupNoteVideoUrl;
  }
  public int getScreenLockStep() {
    return screenLockStep;
  }
  public int getAccessibilityStep() {
    return accessibilityStep;
  }
  public int getAutoStartStep() {
    return autoStartStep;
  }
  public int getNotificationSettingsStep() {
    return notificationSettingsStep;
  }
  public int getBatteryOptimizationAction() {
    return batteryOptimizationAction;
  }
  public int getBatteryOptimizationBody() {
    return batteryOptimizationBody;
  }
  public String getBatteryOptimizationVideoUrl() {
    return batteryOptimizationVideoUrl;
  }
  public int getBatteryOptimizationTitle() {
    return batteryOptimizationTitle;
  }
  public int getDisableLockScreenAction() {
    return disableLockScreenAction;
  }
  public int getDisableLockScreenBody() {
    return disableLockScreenBody;
  }

  public String getDisableLockScreenVideoUrl() {
    return disableLockScreenVideoUrl;
  }

  public int getDisableLockScreenTitle() {
    return disableLockScreenTitle;
  }
  public int getAutoStartAction() {
    return autoStartAction;
  }
  public int getAutoStartBody() {
    return autoStartBody;
  }
  /**
   * Can return a URL even for a checklist whose autoStart title, body and action are 0, because
   * every builder sets this field.
   */
  public String getAutoStartVideoUrl() {
    return autoStartVideoUrl;
  }
  public int getAutoStartTitle() {
    return autoStartTitle;
  }
  public int getNotificationsPriorityAction() {
    return notificationsPriorityAction;
  }
  public int getNotificationsPriorityBody() {
    return notificationsPriorityBody;
  }
  /**
   * Returns the same value on every checklist that the provider builds.
   */
  public String getAskMeBeforeSendingArticleUrl() {
    return askMeBeforeSendingArticleUrl;
  }
  public int getNotificationsPriorityTitle() {
    return notificationsPriorityTitle;
  }
  public int getTimeSelectionAction() {
    return timeSelectionAction;
  }
  public int getTimeSelectionBody() {
    return timeSelectionBody;
  }
  public String getWhatsAppArticleUrl() {
    return whatsAppArticleUrl;
  }
  public int getTimeSelectionTitle() {
    return timeSelectionTitle;
  }
  public int getPopupNoteAction() {
    return popupNoteAction;
  }
  
}
