package setup;

import dagger.Lazy;

/**
 * Assigns SetupFragment's injected fields; they stay package-private for these assignments.
 */
public final class SetupFragment_MembersInjector {

    public static void injectPresenter(SetupFragment instance, Lazy<SetupPresenter> presenter) {
        instance.presenter = presenter;
    }
}
