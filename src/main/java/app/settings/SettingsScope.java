/*
 * Marker view-state type for the settings presenter, with no members of its own.
 */
package app.settings;

import app.presenter.Presenter;

public interface SettingsScope extends Presenter.ViewState{

}
