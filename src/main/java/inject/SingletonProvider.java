package inject;

import javax.inject.Provider;

/**
 * A {@link Provider} implementation that is thread-safely memoizing.
 */
public final class SingletonProvider<T> implements Provider<T> {
    /**
     * A private sentinel that no delegate can return. Because of it, a null result is cached like
     * any other value instead of triggering another creation.
     */
    private static final Object UNINITIALIZED = new Object();

    // The lazily initialized instance
    private volatile Object instance = UNINITIALIZED;

    // The factory that creates the instance; cleared once it has been created.
    private volatile Provider<T> delegate;

    private SingletonProvider(Provider<T> delegate) {
        this.delegate = delegate;
    }

    /** Returns a {@link Provider} that memoizes the result of {@code delegate}. */
    public static <P extends Provider<T>, T> Provider<T> of(P delegate) {
        // Throws NullPointerException for a null delegate.
        Preconditions.requireInstance(delegate);
        // A delegate that already memoizes is returned as is, which avoids a second lock and
        // sentinel layer.
        if (delegate instanceof SingletonProvider) {
            return delegate;
        }

        return new SingletonProvider<>(delegate);
    }

    /**
     * Returns {@code newInstance}.
     *
     * <p>If {@code currentInstance} has already been initialized, it must be different from {@code
     * newInstance}.
     */
    private static Object checkNotRecursive(Object currentInstance, Object newInstance) {
        // The lock is reentrant, so a delegate that calls get() on the same provider may store an
        // instance first. The same object is accepted, and a different one throws.
        if (currentInstance != UNINITIALIZED && currentInstance != newInstance) {
            throw new IllegalStateException(
                    "Scoped provider was invoked recursively returning "
                            + "different results: "
                            + currentInstance
                            + " & "
                            + newInstance
                            + ". This is likely due to a "
                            + "circular dependency.");
        }
        return newInstance;
    }

    /** Implementation of {@link Provider#get()}. */
    @SuppressWarnings("unchecked")
    @Override
    public T get() {
        // Read the volatile field once into a local.
        Object result = instance;

        // This is true the first time get is called.
        if (result == UNINITIALIZED) {
            // Double-checked locking: the volatile instance lets later readers skip the lock once
            // the value is published.
            synchronized (this) {
                // Check the instance again under the lock.
                result = instance;
                if (result == UNINITIALIZED) {
                    // Creates the instance.
                    result = delegate.get();
                    // Checks for circular dependencies.
                    instance = checkNotRecursive(instance, result);
                    // Now that we have created the instance, clear out the
                    // reference to the factory.
                    delegate = null;
                }
            }
        }

        return (T) result;
    }
}
