/*
 * Four levels declared in rising order, so the ordinal grows from LOW to IMMEDIATE.
 */
package app.download;

public enum Priority {
    LOW,
    MEDIUM,
    HIGH,
    IMMEDIATE
}
