package app.ads;

final class ProcessingThread extends Thread {
    final String input;

    ProcessingThread(ProcessingCallback callback, String input) {
        super();
        this.input = input;
    }

    @Override
    public final void run() {
        // A new InputProcessor is created on every run, on this thread.
        new InputProcessor(null).process(this.input);
    }
}
