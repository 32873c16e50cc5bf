package error;

/**
 * Thrown when a picker can't build its popup window; the cause is kept. Callers fall back to
 * another way of showing the picker.
 */
public class PickerException extends Exception {
    public PickerException(Throwable cause) {
        super(cause);
    }
}
