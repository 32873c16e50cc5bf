/*
 * Runs a Work callback and returns its result, generic in the result type.
 */
package app.exec;

public interface Runner {
    <T> T run(Work<T> startingWork);
    interface Work<T>{
        T execute();
    }
}
