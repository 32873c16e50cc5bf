package app.resource;

import android.content.Context;

import java.security.MessageDigest;

import com.bumptech.glide.load.Transformation;

import com.bumptech.glide.load.engine.Resource;

/**
 * A {@link Transformation} that simply returns the object passed to it.
 *
 * @param <T> The type of the (non-existent) resource transformed.
 */
public final class UnitTransformation<T> implements Transformation<T> {

    /**
     * One shared instance serves every T, since transform never looks at the resource.
     */
    private static final Transformation<?> instance = new UnitTransformation<>();

    @SuppressWarnings("unchecked")
    public static <T> UnitTransformation<T> getInstance() {
        return (UnitTransformation<T>) instance;
    }

    // Specifically private.
    private UnitTransformation() { }

    @Override
    public Resource<T> transform(Context context, Resource<T> resource, int outWidth, int outHeight) {
        // Hands back the same resource object it was given.
        return resource;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Do nothing.
    }
}
