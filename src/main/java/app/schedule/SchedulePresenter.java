/*
 * Runs the reserve request for the schedule screen. reserve sets a loading flag, calls
 * makeEmailDefault on the ApiService on the io scheduler, and reports the outcome to the attached
 * view on the main thread. Errors become an empty ResponseBean, so the view gets a no-connection
 * error, a toast for an "invalid" message, or the selected item. The loading flag outlives view
 * detachment so a re-attached view shows the spinner again, and onViewAttached rebuilds the
 * CompositeDisposable after onDestroy has disposed it.
 */
package app.schedule;

import io.reactivex.disposables.CompositeDisposable;
import com.teldabex.sqedit.model.response.ResponseBean;

import app.db.ApiService;
import app.dialog.BasePresenterImpl;
import app.schedulers.SchedulerProvider;

import io.reactivex.Observer;

public class SchedulePresenter extends BasePresenterImpl<ScheduleItemView, ScheduleScope> implements ScheduleView {


    private CompositeDisposable disposables = new CompositeDisposable();

    private SchedulerProvider scheduleRepository;

    private ApiService session;

    /**
     * True from reserve until a response or error arrives; onViewAttached reads it.
     */
    private boolean loading;

    public SchedulePresenter(SchedulerProvider scheduleRepository, ApiService session) {
        this.scheduleRepository = scheduleRepository;
        this.session = session;
    }

    @Override
    public void reserve(int id, final int code) {
        this.loading = true;
        if (getView() != null) getView().showLoading(true);

        // Any upstream error is replaced by emitError's Throwable, which onErrorReturn turns into
        // an empty ResponseBean, so onResponse handles failures in its isEmpty branch. The int
        // passed on to onResponse and showSelected is code, not id.
        disposables.add(session.makeEmailDefault(id)
                .subscribeOn(scheduleRepository.io())
                .observeOn(scheduleRepository.mainThread())
                .onErrorResumeNext(SchedulePresenter::emitError)
                .onErrorReturn(SchedulePresenter::toEmptyResponse)
                .doOnError(this::onLoadError)
                .subscribe(
                        bean -> onResponse(code, bean),
                        this::onFailure));
    }

    /**
     * Used as an ObservableSource: each subscriber at once gets a Throwable with message "error".
     */
    private static void emitError(Observer emitter) {
        emitter.onError(new Throwable("error"));
        emitter.onComplete();
    }

    /**
     * Prints the cause and returns an empty ResponseBean, which onResponse reads as no connection.
     */
    private static ResponseBean toEmptyResponse(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        return new ResponseBean();
    }

    private void onLoadError(Throwable throwable) throws Exception {
        this.loading = false;
        if (getView() != null) {
            getView().showLoading(false);
            getView().showNoConnectionError();
        }
    }

    private void onResponse(int id, ResponseBean bean) throws Exception {
        this.loading = false;
        if (getView() != null) {
            getView().showLoading(false);
            if (bean.isEmpty()) {
                getView().showNoConnectionError();
            } else {
                // equals is called on getMessage(), so a non-empty bean must carry a non-null
                // message.
                if (bean.getMessage().equals("invalid")) {
                    getView().showToast(bean.getDescription());
                } else {
                    getView().showSelected(id);
                }
            }
        }
    }

    private void onFailure(Throwable throwable) throws Exception {
        this.loading = false;
        if (getView() != null) {
            getView().showLoading(false);
            getView().showNoConnectionError();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Disposing cancels a pending request so its callbacks do not reach a destroyed view.
        if (disposables != null) disposables.dispose();
    }

    @Override
    protected void onViewAttached(ScheduleScope viewState) {
        // Replays the spinner for a view attached while a request is still running.
        if (this.loading) getView().showLoading(true);

        // A disposed CompositeDisposable disposes anything added later at once, so a fresh one is
        // needed before reserve can run again after onDestroy.
        if (disposables == null || disposables.isDisposed()) disposables = new CompositeDisposable();

    }


}
