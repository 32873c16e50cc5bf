package com.teldabex.sqedit.ui.home.fragments;

import com.teldabex.sqedit.model.bean.Email;
import com.teldabex.sqedit.model.response.ResponseBean;

import java.util.List;

import javax.inject.Inject;

import app.common.ErrorHandler;
import app.db.ApiService;
import app.db.LocalDataSource;
import app.dialog.BasePresenterImpl;
import app.schedulers.SchedulerProvider;
import io.reactivex.disposables.CompositeDisposable;

/**
 * The drawer's account actions: it lists the email accounts when the drawer's view attaches,
 * switches the default email account, and signs out.
 */
public class DrawerPresenter extends BasePresenterImpl<DrawerView, DrawerModel> {
    private final SchedulerProvider schedulers;
    private final ApiService apiService;
    private final LocalDataSource localDataSource;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Inject
    public DrawerPresenter(SchedulerProvider schedulers, ApiService apiService, LocalDataSource localDataSource) {
        this.schedulers = schedulers;
        this.apiService = apiService;
        this.localDataSource = localDataSource;
    }

    @Override
    protected void onViewAttached(DrawerModel viewState) {
        loadEmails();
    }

    @Override
    public void onDestroy() {
        disposables.dispose();
        super.onDestroy();
    }

    /**
     * Makes the email account at this position the default one. The repository's
     * makeEmailDefault(int) sends the choice to the server and then marks it on the device. The
     * accounts are listed again either way, so a refused switch shows the old default again.
     */
    public void switchEmail(int position, Integer emailId) {
        if (emailId == null) {
            return;
        }
        if (getView() != null) getView().showLoading(true);
        disposables.add(apiService.makeEmailDefault(emailId)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .subscribe(response -> onEmailSwitched(position, response),
                        this::onEmailSwitchError,
                        this::onEmailSwitchComplete));
    }

    /**
     * Signs out on the server. The repository's signOut() makes that call and, once the
     * server accepts it, clears the session on the device; the drawer then leaves for sign-in.
     */
    public void signOut() {
        if (getView() != null) getView().showLoading(true);
        disposables.add(apiService.signOut()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .subscribe(this::onSignedOut, this::onSignOutError, this::hideLoading));
    }

    private void loadEmails() {
        disposables.add(localDataSource.observeEmails()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .subscribe(this::onEmailsLoaded, this::onEmailsLoadError));
    }

    private void onEmailsLoaded(List<Email> emails) {
        if (getView() != null) {
            getView().showEmailAccounts(emails);
        }
    }

    private void onEmailsLoadError(Throwable error) {
        if (getView() != null) {
            getView().showToast(ErrorHandler.parse(error).getDescription());
        }
    }

    private void onEmailSwitched(int position, ResponseBean response) {
        if (getView() == null) {
            return;
        }
        getView().showLoading(false);
        if (response.isEmpty()) {
            getView().showNoConnectionError();
        } else if (response.isMessageInvalid()) {
            getView().showToast(response.getDescription());
        } else {
            getView().selectEmail(position);
        }
    }

    private void onEmailSwitchComplete() {
        hideLoading();
        loadEmails();
    }

    private void hideLoading() {
        if (getView() != null) getView().showLoading(false);
    }

    private void onEmailSwitchError(Throwable error) {
        if (getView() != null) {
            getView().showLoading(false);
            getView().showToast(ErrorHandler.parse(error).getDescription());
        }
        loadEmails();
    }

    private void onSignedOut(ResponseBean response) {
        if (getView() == null) {
            return;
        }
        getView().showLoading(false);
        if (response.isEmpty()) {
            getView().showNoConnectionError();
        } else if (response.isMessageInvalid()) {
            getView().showToast(response.getDescription());
        } else {
            getView().navigateToSignIn();
        }
    }

    private void onSignOutError(Throwable error) {
        if (getView() != null) {
            getView().showLoading(false);
            getView().showToast(ErrorHandler.parse(error).getDescription());
        }
    }
}
