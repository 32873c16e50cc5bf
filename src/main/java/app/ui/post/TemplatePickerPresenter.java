package app.ui.post;

import com.teldabex.sqedit.model.bean.Post;

import app.presenter.Presenter;

/**
 * A presenter interface providing access to template picker.
 */
public interface TemplatePickerPresenter extends Presenter<TemplatePickerView, TemplatePickerViewState> {

    /**
     * Uploads the post. The outcome reaches the view as a save result or a toast.
     */
    void savePost(Post post);

    void loadTemplates();

    void loadContacts();
}
