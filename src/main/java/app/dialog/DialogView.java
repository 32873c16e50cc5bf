package app.dialog;

/** A dialog screen that shows its own loading state and messages while a post action runs. */
public interface DialogView {

    void showLoading(boolean loading);

    void showToast(String message);
}
