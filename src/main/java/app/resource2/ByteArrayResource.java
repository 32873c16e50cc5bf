/*
 * Lets Glide treat a raw byte array as a loaded resource, reporting the array length as its size.
 */
package app.resource2;

import com.bumptech.glide.util.Preconditions;

import com.bumptech.glide.load.engine.Resource;

/* Wraps a byte array as a Resource<byte[]>. */
public class ByteArrayResource implements Resource<byte[]> {

    private final byte[] data;

    public ByteArrayResource(byte[] data) {
        // checkNotNull throws on null and returns its argument, so the caller's array is held
        // without copying, and later changes to it show through get.
        this.data = Preconditions.checkNotNull(data);
    }

    @Override public Class<byte[]> getResourceClass() {
        return byte[].class;
    }

    @Override public byte[] get() {
        return data;
    }

    @Override public int getSize() {
        return data.length;
    }

    /**
     * The array is not released or pooled here, so get still returns it after recycle.
     */
    @Override public void recycle() {
        // no operation
    }

}
