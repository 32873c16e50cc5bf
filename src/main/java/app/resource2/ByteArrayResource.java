package app.resource2;

import q5.k_2;

import x4.v_2;

/* Wraps a byte array as a v_2<byte[]>. */
public class ByteArrayResource implements v_2<byte[]> {

    private final byte[] data;

    public ByteArrayResource(byte[] data) {
        this.data = k_2.d(data);
    }

    @Override public Class<byte[]> d() {
        return byte[].class;
    }

    /**
     * Returns the stored field itself, so any change made through the returned array is also seen
     * by later calls.
     */
    @Override public byte[] get() {
        return data;
    }

    @Override public int a() {
        return data.length;
    }

    @Override public void c() {
        // no operation
    }

}
