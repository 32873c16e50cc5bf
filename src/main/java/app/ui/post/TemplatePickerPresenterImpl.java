/*
 * Drives a template picker screen: it uploads a post, loads saved drafts as templates, and loads
 * contacts, each as a subscription run on the io scheduler and delivered on the main-thread
 * scheduler. Callbacks update the view only while getView() is non-null, so results arriving with
 * no view attached are not shown. Fetched contacts are cached for reuse, and all subscriptions
 * share one CompositeDisposable released in onDestroy().
 */
package app.ui.post;

import com.teldabex.sqedit.model.bean.Contact;
import com.teldabex.sqedit.model.bean.Post;
import com.teldabex.sqedit.model.response.PostResponse;
import com.teldabex.sqedit.model.response.ResponseBean;

import app.analytics2.EventTracker;
import app.db.SqeditPostRepository;
import app.dialog.BasePresenterImpl;
import app.schedulers.SchedulerProvider;
import app.ui3.DraftConverter;

import app.drafts.DraftRepository;

import io.reactivex.disposables.CompositeDisposable;

import app.common.ErrorHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * A presenter for picking message template.
 */
public class TemplatePickerPresenterImpl extends BasePresenterImpl<TemplatePickerView, TemplatePickerViewState> implements
        TemplatePickerPresenter {

    private SqeditPostRepository service;

    private SchedulerProvider schedulers;

    private DraftRepository templateRepository;

    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Holds the last successful contact fetch; onContactsLoaded replaces it wholesale, and when it
     * is non-empty loadContacts shows it without fetching again.
     */
    private List<Contact> contacts = new ArrayList<>();

    public TemplatePickerPresenterImpl(
            SchedulerProvider schedulers,
            SqeditPostRepository service,
            DraftRepository templateRepository) {
        this.schedulers = schedulers;
        this.service = service;
        this.templateRepository = templateRepository;
    }

    @Override
    protected void onViewAttached(TemplatePickerViewState viewState) {

    }

    private void onContactsLoaded(List<Contact> contacts) throws Exception {
        if (getView() != null) {
            getView().showLoading(false);
            // Clearing before addAll makes the cache mirror only the latest fetch; the cache is
            // updated only when a view is attached.
            this.contacts.clear();
            this.contacts.addAll(contacts);
            getView().showContacts(contacts);
        }
    }

    private void onContactsError(Throwable error) throws Exception {
        if (getView() != null) {
            // On failure the view receives an empty list, and the cached contacts stay as they
            // were.
            getView().showContacts(new ArrayList<>());
            getView().showLoading(false);
        }
    }

    private void onTemplatesLoaded(List templates) throws Exception {
        if (getView() != null) {
            getView().showTemplates(DraftConverter.convert(templates));
        }
    }

    private void onTemplatesError(Throwable error) throws Exception {
        if (getView() != null) {
            getView().showTemplates(new ArrayList<>());
            getView().showLoading(false);
        }
    }

    /**
     * Three outcomes: an empty response means no connection; a message of "invalid" shows the
     * description as a toast; anything else is success, which logs the post type, copies the
     * returned id into the post and reports it to the view.
     */
    private void onPostSaved(Post post, PostResponse response) throws Exception {
        if (getView() != null) {
            getView().showLoading(false);
            if (response.isEmpty()) {
                getView().showNoConnectionError();
            } else {
                if (response.getMessage().equals("invalid")) {
                    getView().showToast(response.getDescription());
                } else {
                    EventTracker.logScheduled(post.getTypeId());
                    post.setId(response.getId());
                    getView().showSaveResult(true, response.getDescription(), post);
                }
            }
        }
    }

    private void onSaveError(Throwable error) throws Exception {
        // The error is parsed before the view check, and ErrorHandler.handle runs even when no
        // view is attached.
        ResponseBean response = ErrorHandler.parse(error);
        if (getView() != null) {
            getView().showLoading(false);
            getView().showToast(response.getDescription());
        }
        ErrorHandler.handle(error, this);
    }

    @Override
    public void savePost(Post post) {
        // Loading is switched on before subscribing; onPostSaved and onSaveError switch it off
        // again when a view is present.
        if (getView() != null) {
            getView().showLoading(true);
        }
        disposables.add(service.uploadPost(post)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .subscribe(response -> onPostSaved(post, response), e -> onSaveError(e)));
    }

    @Override
    public void loadTemplates() {
        disposables.add(templateRepository.getTemplates()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .subscribe(response -> onTemplatesLoaded(response), e -> onTemplatesError(e)));
    }

    @Override
    public void loadContacts() {
        // Contacts already loaded once are shown without fetching them again
        if (!contacts.isEmpty() && getView() != null) {
            getView().showContacts(contacts);
            return;
        }
        // Reached when nothing is cached or no view is attached; an empty successful result leaves
        // the cache empty, so the next call fetches again.
        disposables.add(service.fetchContacts()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .subscribe(response -> onContactsLoaded(response), e -> onContactsError(e)));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposables != null) {
            disposables.dispose();
        }
    }
}
