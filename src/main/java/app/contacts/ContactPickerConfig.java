/*
 * Holds the options for a contact picker: selection flags, a request code, a selection cap,
 * display choices and the texts shown to the user. Most values are read through getters, and only
 * three fields have setters, so the rest keep their defaults.
 */
package app.contacts;

public final class ContactPickerConfig {
    /**
     * Boxed, so it stays null until setRequestCode is called, and unboxing it before then throws a
     * NullPointerException.
     */
    private Integer  requestCode;
    private boolean multiSelect;
    private boolean permissionRequired;
    private boolean showRationale;
    /**
     * No setter exists here, so this stays null, whatever multiSelect is set to.
     */
    private Integer maxSelection;
    /**
     * Each default is the shared INSTANCE singleton of its nested type, and its getter returns it
     * directly.
     */
    private Outcome settings = Outcome.Pending.INSTANCE;
    private Mode displayMode = Mode.Manual.INSTANCE;
    private Limit listStyle = Limit.Unlimited.INSTANCE;

    /**
     * String.format fills the %s placeholder, so an argument of 5 gives "You can't select more
     * than 5 contacts".
     */
    private String limitMessage = "You can't select more than %s contacts";
    private String permissionTitle = "Contact Permission Request";
    private String permissionMessage = "Please allow us to show contacts.";

    public final boolean isMultiSelect() { return multiSelect;  }
    public final boolean isPermissionRequired() { return permissionRequired;  }
    public final Outcome getSettings() { return settings; }
    public final boolean isShowRationale() { return showRationale; }
    public final String getLimitMessage() { return limitMessage; }
    public final String getPermissionMessage() { return permissionMessage; }
    public final String getPermissionTitle() { return permissionTitle; }
    public final Limit getListStyle() { return listStyle; }
    public final Mode getDisplayMode() { return displayMode; }
    public final Integer getMaxSelection() { return maxSelection; }
    public final Integer getRequestCode() { return requestCode; }

    public final void setMultiSelect(boolean multiSelect) { this.multiSelect = multiSelect; }
    public final void setShowRationale(boolean showRationale) { this.showRationale = showRationale; }
    public final void setRequestCode(Integer requestCode) { this.requestCode = requestCode; }
}
