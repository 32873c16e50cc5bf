package app.responses;

/**
 * One element of the compatibility/check reply, one per AppInfoParam sent. No caller reads it
 * yet, so no field is mapped.
 */
public class CompatibilityResult {

    public CompatibilityResult() {
    }
}
