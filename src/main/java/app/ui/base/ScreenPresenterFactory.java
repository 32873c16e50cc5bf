/*
 * Supplies ScreenPresenterImpl objects through one shared, stateless factory; get() and the static
 * createPresenter() each build a new presenter on every call.
 */
package app.ui.base;

import dagger.internal.Factory;

/**
 * Factory to provide ScreenPresenter instances.
 */
public final class ScreenPresenterFactory implements Factory<ScreenPresenterImpl> {
    public static ScreenPresenterFactory getInstance() {
        return SingletonHolder.instance;
    }

    @Override
    public ScreenPresenterImpl get() {
        return createPresenter();
    }

    public static ScreenPresenterImpl createPresenter() {
        return new ScreenPresenterImpl();
    }

    /**
     * Class initialization creates the single factory lazily, on the first getInstance() call.
     */
    private static final class SingletonHolder {
        private static final ScreenPresenterFactory instance = new ScreenPresenterFactory();
    }
}
