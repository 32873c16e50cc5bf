package setup;

import android.content.Context;

import app.dialog.BaseFragment;
import dagger.Lazy;

import javax.inject.Inject;

/**
 * Setup screen backed by SetupPresenter. Only its DI wiring is here; its behaviour comes from its
 * own issue.
 */
public class SetupFragment extends BaseFragment {

    @Inject
    Lazy<SetupPresenter> presenter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        getAppComponent().injectSupportComponent(this);
    }
}
