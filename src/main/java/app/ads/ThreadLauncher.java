/*
 * StringProcessor that runs each input on its own new ProcessingThread and returns true without
 * waiting for the work to finish.
 */
package app.ads;

public final class ThreadLauncher implements StringProcessor {
    public final ProcessingCallback callback;

    public ThreadLauncher(ProcessingCallback callback) {
        this.callback = callback;
    }

    @Override
    public final boolean startProcessing(String input) {
        new ProcessingThread(this.callback, input).start();
        return true;
    }
}
