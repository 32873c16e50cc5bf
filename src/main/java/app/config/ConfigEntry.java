package app.config;

/**
 * One setup requirement as DeviceRequirements builds it. The setter names do not describe what
 * they hold; the mapping is: index = title string, count = body text, size = action label,
 * label = help link, flags = screenshot array, level = second action label, mode = third action
 * label, token = second help link. Resource ids left unset stay 0 and links stay null.
 */
public class ConfigEntry {

    private int title;
    private int text;
    private int action;
    private String helpUrl;
    private int screenshots;
    private int secondAction;
    private int thirdAction;
    private String secondHelpUrl;

    public int getIndex() {
        return title;
    }

    public void setIndex(int title) {
        this.title = title;
    }

    public int getCount() {
        return text;
    }

    public void setCount(int text) {
        this.text = text;
    }

    public int getSize() {
        return action;
    }

    public void setSize(int action) {
        this.action = action;
    }

    public String getLabel() {
        return helpUrl;
    }

    public void setLabel(String helpUrl) {
        this.helpUrl = helpUrl;
    }

    public int getFlags() {
        return screenshots;
    }

    public void setFlags(int screenshots) {
        this.screenshots = screenshots;
    }

    public int getLevel() {
        return secondAction;
    }

    public void setLevel(int secondAction) {
        this.secondAction = secondAction;
    }

    public void setMode(int thirdAction) {
        this.thirdAction = thirdAction;
    }

    public String getToken() {
        return secondHelpUrl;
    }

    public void setToken(String secondHelpUrl) {
        this.secondHelpUrl = secondHelpUrl;
    }
}
