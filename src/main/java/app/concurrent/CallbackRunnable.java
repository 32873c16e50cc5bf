/*
 * Runnable with an onFinished hook that SerialExecutor calls after run.
 */
package app.concurrent;

public abstract class CallbackRunnable implements Runnable {

    public abstract void onFinished();
}
