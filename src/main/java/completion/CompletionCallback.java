package completion;

/**
 * Told when a piece of work has finished, or failed with an exception.
 */
public interface CompletionCallback {
    void onSuccess();

    void onError(Exception e);
}
