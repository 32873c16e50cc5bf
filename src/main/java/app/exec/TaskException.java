/*
 * Unchecked exception that carries a message and the underlying cause.
 */
package app.exec;

public class TaskException extends RuntimeException {
    public TaskException(String message, Throwable cause){
        super(message, cause);
    }
}
