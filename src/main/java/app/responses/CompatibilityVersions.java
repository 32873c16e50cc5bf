package app.responses;

/**
 * Reply of compatibility/versions. No caller reads it yet, so no field is mapped.
 */
public class CompatibilityVersions {

    public CompatibilityVersions() {
    }
}
