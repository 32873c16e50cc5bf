package app.presenter;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.util.UUID;

/**
 * Activity that owns its presenter. The presenter is created once onCreate has run (so subclasses
 * can inject what createPresenter needs) and attached to getMvpView() with the restored view
 * state. Across a configuration change it is kept in a PresenterCache under a UUID stored in the
 * saved state and handed to the new instance; otherwise it is destroyed with the activity.
 */
public abstract class MvpActivity<P extends Presenter<V, S>, V extends Presenter.MvpView, S extends Presenter.ViewState> extends AppCompatActivity {
    private static final String KEY_PRESENTER_ID = "mvp_presenter_id";
    private static final String KEY_VIEW_STATE = "mvp_view_state";
    private static final PresenterCache<Presenter> presenterCache = new PresenterCache<>();

    private P presenter;
    private UUID presenterId;
    private S viewState;

    protected abstract V getMvpView();

    protected abstract P createPresenter();

    /**
     * Null before onPostCreate and after onDestroy.
     */
    protected P getMvpPresenter() {
        return presenter;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (savedInstanceState != null) {
            String id = savedInstanceState.getString(KEY_PRESENTER_ID);
            if (id != null) {
                // Missing after process death; a new presenter is created below.
                presenter = (P) presenterCache.remove(UUID.fromString(id));
            }
            viewState = savedInstanceState.getParcelable(KEY_VIEW_STATE);
        }
        if (presenter == null) {
            presenter = createPresenter();
        }
        if (presenter != null) {
            presenter.attachView(getMvpView(), viewState);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (presenter != null) {
            // Only the latest save is kept, so repeated saves don't pile up in the cache.
            if (presenterId != null) {
                presenterCache.remove(presenterId);
            }
            presenterId = presenterCache.save(presenter);
            outState.putString(KEY_PRESENTER_ID, presenterId.toString());
        }
        if (viewState != null) {
            outState.putParcelable(KEY_VIEW_STATE, viewState);
        }
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.detachView();
            // Kept for the next instance only on a configuration change with the presenter saved.
            if (!isChangingConfigurations() || presenterId == null) {
                if (presenterId != null) {
                    presenterCache.remove(presenterId);
                }
                presenter.onDestroy();
            }
            presenter = null;
            presenterId = null;
        }
        super.onDestroy();
    }
}
