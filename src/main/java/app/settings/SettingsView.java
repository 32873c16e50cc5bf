/*
 * Presenter contract for the settings screen: Facebook login handling, email loading, the alert
 * and Facebook toggles, submit and enabling notifications.
 */
package app.settings;

import com.facebook.login.LoginResult;

import app.presenter.Presenter;

public interface SettingsView extends Presenter<SettingsItemView, SettingsScope> {

    void showEmailPicker(LoginResult result);

    void loadEmails();

    void togglePushAlerts();

    void toggleEmailAlerts();

    void onFacebookToggled(boolean enabled);

    void onSubmitClicked();

    void toggleSmsAlerts();

    void enableNotifications();

}
