package app.di2;

import app.post2.PostLoadPresenter;
import app.post2.PostLoadPresenterImpl;
import kp.a_2;
import tn.b_2;
import tn.d_2;

/**
 * Exposes PostLoadPresenterImpl as PostLoadPresenter through ActivityModule.bindContract35. Every
 * get() asks the provider again and caches nothing here.
 */
public final class FilterProviderFactory implements b_2<PostLoadPresenter> {
    private final ActivityModule module;
    private final a_2<PostLoadPresenterImpl> provider;

    public FilterProviderFactory(ActivityModule module, a_2<PostLoadPresenterImpl> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static FilterProviderFactory create(ActivityModule module, a_2<PostLoadPresenterImpl> aProvider) {
        return new FilterProviderFactory(module, aProvider);
    }

    /**
     * This is static so that a caller that already holds a presenter can skip the provider.
     */
    public static PostLoadPresenter proxyProvide(ActivityModule instance, PostLoadPresenterImpl presenter) {
        return d_2.e(instance.bindContract35(presenter));
    }

    @Override
    public PostLoadPresenter get() {
        return proxyProvide(module, provider.get());
    }
}
