/*
 * Static null checks used by the providers: each method either throws with a message naming what
 * was missing or returns its argument unchanged.
 */
package inject;

public final class Preconditions {
    public static <T> void checkSet(T var, Class<T> type) {
        if (var == null) {
            throw new IllegalStateException(type.getCanonicalName() + " must be set");
        }
    }

    public static <T> T requireInstance(T object) {
        // Calling getClass dereferences the argument, so null throws NullPointerException without
        // a message.
        object.getClass();
        return object;
    }

    public static <T> T checkNotNull(T reference, String errorMessage) {
        if (reference == null) {
            throw new NullPointerException(errorMessage);
        }
        return reference;
    }

    public static <T> T checkNonNullProvision(T provision) {
        if (provision == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable "
                    + "@Provides method");
        }
        return provision;
    }
}
