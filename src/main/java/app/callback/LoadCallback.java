/*
 * Generic callback with a boolean-returning onSuccess for data and a hasMore query.
 */
package app.callback;

public interface LoadCallback<T> {
    boolean onSuccess(T data);

    boolean hasMore();
}
