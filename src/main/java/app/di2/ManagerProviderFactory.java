package app.di2;

import app.postlist.PostsListPresenter;
import app.postlist.PostsListPresenterImpl;
import kp.a_2;
import tn.b_2;
import tn.d_2;

/**
 * Exposes PostsListPresenterImpl as PostsListPresenter through ActivityModule.bindContract32.
 * Every get() asks the provider again and caches nothing here.
 */
public final class ManagerProviderFactory implements b_2<PostsListPresenter> {
    private final ActivityModule module;
    private final a_2<PostsListPresenterImpl> provider;

    public ManagerProviderFactory(ActivityModule module, a_2<PostsListPresenterImpl> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ManagerProviderFactory create(ActivityModule module, a_2<PostsListPresenterImpl> aProvider) {
        return new ManagerProviderFactory(module, aProvider);
    }

    /**
     * This is static so that a caller that already holds a presenter can skip the provider.
     */
    public static PostsListPresenter proxyProvide(ActivityModule instance, PostsListPresenterImpl presenter) {
        return d_2.e(instance.bindContract32(presenter));
    }

    @Override
    public PostsListPresenter get() {
        return proxyProvide(module, provider.get());
    }
}
