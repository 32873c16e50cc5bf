package app.resource;

import com.bumptech.glide.util.Preconditions;

import com.bumptech.glide.load.engine.Resource;

/**
 * A {@link Resource} that simply wraps a resource, without any "real" pooling behavior.
 *
 * @param <T> The type of the data returned in {@link #get()}.
 */
public class SimpleResource<T> implements Resource<T> {
    protected final T value;

    public SimpleResource(T data) {
        // Rejects null here, so get() and getResourceClass() can always use value without a check.
        value = Preconditions.checkNotNull(data);
    }

    @Override
    public final int getSize() {
        return 1;
    }
    @Override
    public void recycle() {}

    @Override
    public Class<T> getResourceClass() {
        // The runtime class of the value, which may be a subclass of T.
        return (Class<T>) value.getClass();
    }

    @Override
    public final T get() {
        return value;
    }
}
