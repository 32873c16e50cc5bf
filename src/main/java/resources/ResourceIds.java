/*
 * Holds one int resource id, set once by a static initializer.
 */
package resources;

public final class ResourceIds {
    public static final int resourceId;
    
    static {
        resourceId = 2131363575;
    }
}
