/*
 * Generic listener with a boolean-returning onSuccess for a response and an onError taking a
 * string.
 */
package app.callback;

public interface ResultListener<T> {
    boolean onSuccess(T response);

    boolean onError(String error);
}
