// Stand-in for the in-app update checker library's error (see UpdateChecker).
package app.updatecheck;

public class UpdateError {
    private final String message;

    public UpdateError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
