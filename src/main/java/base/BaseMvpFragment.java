package base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import analytics.AnalyticsHelper;
import app.common.Logger2;
import app.core.LoadingDialog;
import app.dialog.BaseFragment;
import app.dialog.MvpView;
import app.presenter.Presenter;

/**
 * MVP base fragment, the fragment counterpart of BaseMvpActivity and MvpActivity. It acts as its
 * own view. The presenter is created once the view exists (onCreate has run by then, so
 * subclasses can inject what createPresenter needs) and attached to this fragment; it is detached
 * with the view. Across a configuration change it is kept under an id stored in the saved state
 * and handed to the new instance; otherwise it is destroyed with the fragment.
 */
public abstract class BaseMvpFragment<P extends Presenter<V, S>, V extends MvpView, S extends Presenter.ViewState>
        extends BaseFragment implements MvpView {
    private static final String KEY_PRESENTER_ID = "mvp_fragment_presenter_id";
    private static final Map<UUID, Presenter<?, ?>> presenterCache = new HashMap<>();

    /** Screen and event analytics; set once the fragment is attached. */
    protected AnalyticsHelper analytics;
    private P presenter;
    private UUID presenterId;
    private Toast currentToast;

    protected abstract P createPresenter();

    /** Null before the view is created and after the fragment is destroyed. */
    public P getPresenter() {
        return presenter;
    }

    @SuppressWarnings("unchecked")
    protected V getMvpView() {
        // Subclasses implement V themselves.
        return (V) this;
    }

    /** The activity this fragment is attached to, kept from onAttach; null once detached. */
    public FragmentActivity getHostActivity() {
        return getContext();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        analytics = new AnalyticsHelper(context);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            String id = savedInstanceState.getString(KEY_PRESENTER_ID);
            if (id != null) {
                // Missing after process death; a new presenter is created with the view.
                presenter = (P) presenterCache.remove(UUID.fromString(id));
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (presenter == null) {
            presenter = createPresenter();
        }
        if (presenter != null) {
            presenter.attachView(getMvpView(), null);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (presenter != null) {
            if (presenterId != null) {
                presenterCache.remove(presenterId);
            }
            presenterId = UUID.randomUUID();
            presenterCache.put(presenterId, presenter);
            outState.putString(KEY_PRESENTER_ID, presenterId.toString());
        }
    }

    @Override
    public void onDestroyView() {
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            FragmentActivity host = getActivity();
            // Kept for the next instance only on a configuration change with the presenter saved.
            boolean keep = host != null && host.isChangingConfigurations() && presenterId != null;
            if (!keep) {
                if (presenterId != null) {
                    presenterCache.remove(presenterId);
                }
                presenter.onDestroy();
            }
            presenter = null;
            presenterId = null;
        }
        cancelCurrentToast();
        super.onDestroy();
    }

    /** Shows a short message; a null or empty one shows nothing. */
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void showToast(String message) {
        // The previous toast is cancelled so toasts don't queue up.
        cancelCurrentToast();
        if (message != null && !message.isEmpty() && getContext() != null) {
            currentToast = Toast.makeText(getContext(), message, Toast.LENGTH_SHORT);
            currentToast.show();
        }
    }

    @Override
    public void showToast(int messageRes) {
        if (getContext() != null) {
            showToast(getString(messageRes));
        }
    }

    @Override
    public void hideKeyboard() {
        FragmentActivity host = getContext();
        View focusedView = host != null ? host.getCurrentFocus() : null;
        if (focusedView != null) {
            InputMethodManager imm = (InputMethodManager) host.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
        }
    }

    @Override
    public void showNoConnectionError() {
        Logger2.log("ERROR", "NO CONNECTIONs");
    }

    @Override
    public void showLoading(boolean loading) {
        if (getContext() == null) {
            return;
        }
        if (loading) {
            LoadingDialog.getInstance(getContext()).showLoading();
        } else {
            LoadingDialog.getInstance(getContext()).dismiss();
        }
    }

    @Override
    public void onDataLoaded() {
    }

    private void cancelCurrentToast() {
        if (currentToast != null) {
            currentToast.cancel();
            currentToast = null;
        }
    }
}
