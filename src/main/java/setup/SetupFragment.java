package setup;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

import com.teldabex.sqedit.R;

import app.dialog.BaseFragment;
import app.onboarding.PermissionPagerAdapter;
import app.view.PageIndicatorView;
import dagger.Lazy;

import javax.inject.Inject;

/**
 * Device setup: one page per onboarding permission (PermissionPagerAdapter), each showing whether
 * it is set up and opening the system screen that sets it, with a dot a page below them.
 */
public class SetupFragment extends BaseFragment {

    @Inject
    Lazy<SetupPresenter> presenter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        getAppComponent().injectSupportComponent(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_setup;
    }

    @Override
    public void onViewReady() {
        ViewPager pager = rootView.findViewById(R.id.setup_pager);
        pager.setAdapter(new PermissionPagerAdapter(getChildFragmentManager()));
        ((PageIndicatorView) rootView.findViewById(R.id.setup_indicator)).setViewPager(pager);
    }
}
