/*
 * Callbacks the settings presenter uses to push toggle states, the email shown, Facebook success,
 * save-button state and an email error to the screen.
 */
package app.settings;

import app.dialog.MvpView;

public interface SettingsItemView extends MvpView {

    void setFacebookLinked(boolean linked);

    void setSmsEnabled(Boolean enabled);

    void showFacebookSuccess();

    void showEmail(String email);

    void setEmailVerified(boolean verified);

    void setPushEnabled(Boolean enabled);

    void setTwoFactorEnabled(Boolean enabled);

    void setSaveEnabled(boolean enabled);

    void showEmailError();
}
