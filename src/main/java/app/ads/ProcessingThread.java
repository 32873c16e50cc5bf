/*
 * Thread that, once started, passes its stored input string to a new InputProcessor built with the
 * stored callback.
 */
package app.ads;

final class ProcessingThread extends Thread {
    final String input;
    final ProcessingCallback callback;

    ProcessingThread(ProcessingCallback callback, String input) {
        super();
        this.input = input;
        this.callback = callback;
    }

    @Override
    public final void run() {
        new InputProcessor(this.callback).process(this.input);
    }
}
