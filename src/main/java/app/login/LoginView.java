/*
 * Login screen view contract that adds onboarding navigation and post display to the base MvpView.
 */
package app.login;

import app.dialog.MvpView;

import com.teldabex.sqedit.model.bean.Post;

import java.util.List;

/**
 * View for login screen.
 */

public interface LoginView extends MvpView {

  void openNewUserProfile(boolean isOnBoarding);

  void showPosts(List<Post> posts);

}
