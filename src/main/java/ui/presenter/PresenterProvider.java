/*
 * Dagger Factory that builds a new PresenterImpl on every get call, while the factory itself is a
 * single shared instance.
 */
package ui.presenter;

import dagger.internal.Factory;

public final class PresenterProvider implements Factory<PresenterImpl> {

    @Override
    public PresenterImpl get() {
        return newInstance();
    }

    public static PresenterImpl newInstance() {
        return new PresenterImpl();
    }

    public static PresenterProvider getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The holder class is initialised on the first getInstance call, and JVM class initialisation
     * creates INSTANCE exactly once even across threads.
     */
    private static final class SingletonHolder {
        private static final PresenterProvider INSTANCE = new PresenterProvider();
    }
}
