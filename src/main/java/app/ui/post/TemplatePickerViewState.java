package app.ui.post;

import app.presenter.Presenter;

/**
 * Interface representing the view state of a template picker process.
 */
public interface TemplatePickerViewState extends Presenter.ViewState {
}
