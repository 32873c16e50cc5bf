/*
 * Loads contacts and contact emails and submits groups for a group screen, running each ApiService
 * call on the io scheduler and passing the result to GroupView on the main-thread scheduler. Each
 * public method turns the loading indicator on first, and each success or error callback turns it
 * off, but only while a view is attached. All subscriptions share one CompositeDisposable, and
 * onDestroy disposes it to cancel pending results.
 */
package app.group;

import app.schedulers.SchedulerProvider;

import com.teldabex.sqedit.model.bean.Contact;
import com.teldabex.sqedit.model.bean.GroupBean;
import com.teldabex.sqedit.model.response.ResponseBean;

import app.db.ApiService;

import app.dialog.BasePresenterImpl;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

import app.common.ErrorHandler;

public class GroupPresenterImpl extends BasePresenterImpl<GroupView, GroupRouter> implements GroupPresenter {
    /**
     * Holds every live request. Once it is disposed, RxJava disposes anything added later at once,
     * so a load started after onDestroy never reaches the view.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    private SchedulerProvider schedulers;
    private ApiService dataService;

    public GroupPresenterImpl(SchedulerProvider schedulers, ApiService dataService) {
        this.schedulers = schedulers;
        this.dataService = dataService;
    }

    @Override
    protected void onViewAttached(GroupRouter router) {
        // Each attach starts with an empty contact list, the same state the contact error path
        // leaves behind.
        if (getView() != null) getView().clearContacts();
    }

    @Override
    public void loadGroups() {
        if (getView() != null) getView().showLoading(true);

        // Fetches the contact list, which reaches showContacts through onGroupsLoaded.
        disposables.add(dataService.fetchContacts()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .subscribe(this::onGroupsLoaded, this::onGroupsError));
    }

    @Override
    public void checkGroup(GroupBean group) {
        if (getView() != null) getView().showLoading(true);

        disposables.add(dataService.createGroup(group)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .subscribe(this::onGroupChecked, this::onGroupCheckError));
    }

    @Override
    public void loadGroupNames() {
        if (getView() != null) getView().showLoading(true);

        disposables.add(dataService.fetchContactEmails()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .subscribe(this::onGroupNamesLoaded, this::onGroupNamesError));
    }

    /**
     * The callbacks declare throws Exception to match RxJava's Consumer, so they can be passed as
     * method references.
     */
    private void onGroupsLoaded(List<Contact> contacts) throws Exception {
        if (getView() != null) {
            getView().showLoading(false);
            getView().showContacts(contacts);
        }
    }

    /**
     * On failure the toast shows the raw exception message, and clearContacts removes any earlier
     * list from the screen.
     */
    private void onGroupsError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        if (getView() != null) {
            getView().showLoading(false);
            getView().showToast(throwable.getMessage());
            getView().clearContacts();
        }
    }

    private void onGroupNamesLoaded(List<String> list) throws Exception {
        if (getView() != null) {
            getView().showLoading(false);
            getView().showGroupNames(list);
        }
    }

    private void onGroupNamesError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        if (getView() != null) {
            getView().showLoading(false);
            getView().showToast(throwable.getMessage());
            // The view still receives a names list on failure, but it is empty.
            getView().showGroupNames(new ArrayList<>());
        }
    }

    private void onGroupChecked(ResponseBean responseBean) throws Exception {
        if (getView() != null) {
            getView().showLoading(false);
            // Outcomes are checked in order. An empty response shows the no-connection error, and
            // message "invalid" shows its description as a toast. Any other message becomes the
            // validity flag, which is true only for "valid", so "pending" gives
            // showGroupValid(false).
            if (responseBean.isEmpty()) {
                getView().showNoConnectionError();
            } else {
                if (responseBean.getMessage().equals("invalid")) {
                    getView().showToast(responseBean.getDescription());
                } else {
                    getView().showGroupValid(responseBean.getMessage().equals("valid"));
                }
            }
        }
    }

    private void onGroupCheckError(Throwable throwable) throws Exception {
        // Turns the throwable into a ResponseBean whose description becomes the toast text.
        ResponseBean errorUtil = ErrorHandler.parse(throwable);

        if (getView() != null) {
            getView().showLoading(false);
            getView().showToast(errorUtil.getDescription());
            // A failed request reports the group as invalid.
            getView().showGroupValid(false);
        }

        // Runs after the view updates, and also when no view is attached, passing this presenter
        // along.
        ErrorHandler.handle(throwable, this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Runs after super.onDestroy and cancels every request still in flight.
        if (disposables != null) disposables.dispose();
    }
}
