/*
 * Single-method generic consumer: accept receives one value and returns nothing.
 */
package app.callback;

public interface ValueCallback<T> {
    void accept(T value);
}
