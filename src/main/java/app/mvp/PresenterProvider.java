/*
 * Supplies DisposablePresenter instances as a Dagger Factory. getInstance returns one shared
 * provider, created lazily through the holder class, while get and createPresenter build a new
 * presenter on every call.
 */
package app.mvp;

import dagger.internal.Factory;

public final class PresenterProvider implements Factory<DisposablePresenter> {

    public static PresenterProvider getInstance() {
        return PresenterProvider.SingletonHolder.instance;
    }

    private static final class SingletonHolder {
        private static final PresenterProvider instance = new PresenterProvider();
    }

    @Override
    public DisposablePresenter get() {
        return PresenterProvider.createPresenter();
    }

    public static DisposablePresenter createPresenter() {
        return new DisposablePresenter();
    }
}
