/*
 * Wraps one fixed instance as a ScopedProvider. Because of rejects null through
 * Preconditions.checkNotNull, every provider it creates returns the same non-null object from get.
 */
package inject;

public final class InstanceProvider<T> implements ScopedProvider<T> {
    private static final InstanceProvider<Object> EMPTY = new InstanceProvider<>(null);

    private final T instance;

    private InstanceProvider(T instance) {
        this.instance = instance;
    }

    public static <T> ScopedProvider<T> of(T instance) {
        return new InstanceProvider<>(Preconditions.checkNotNull(instance, "instance cannot be null"));
    }

    @Override
    public T get() {
        return instance;
    }
}
