/*
 * Declares the callbacks SignInPresenterImpl uses to report a failed sign-in, open profile setup,
 * show posts or ask for email verification.
 */
package signin;

import app.dialog.MvpView;

import com.teldabex.sqedit.model.bean.Post;

import java.util.List;

public interface SignInView extends MvpView {
    /**
     * Notifies view about login error.
     */
    void onSignInFailed();

    /**
     * SignInPresenterImpl only calls this with true.
     */
    void openProfileSetup(boolean newUser);

    void showPosts(List<Post> posts);
    void showVerifyEmail(String email);
}
