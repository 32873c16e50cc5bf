/*
 * Single-method contract for accepting a string to process, with a boolean result.
 */
package app.ads;

public interface StringProcessor {
    boolean startProcessing(String s);
}
