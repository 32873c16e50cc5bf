package app.settings;

import android.content.Context;
import android.content.SharedPreferences;
import javax.inject.Provider;
import dagger.internal.Factory;

/**
 * Nothing is cached. Each get() builds a new AppSettings from the providers' current values; only
 * the SharedPreferences handed out by prefsProvider can be shared between instances.
 */
public final class AppSettingsFactory implements Factory<AppSettings> {
    private final Provider<Context> contextProvider;
    private final Provider<SharedPreferences> prefsProvider;

    public AppSettingsFactory(Provider<Context> contextProvider,
            Provider<SharedPreferences> prefsProvider) {
        this.contextProvider = contextProvider;
        this.prefsProvider = prefsProvider;
    }

    public static AppSettingsFactory create(Provider<Context> contextProvider,
            Provider<SharedPreferences> prefsProvider) {
        return new AppSettingsFactory(contextProvider, prefsProvider);
    }

    /**
     * Argument order must match the AppSettings(Context, SharedPreferences) constructor.
     */
    public static AppSettings newInstance(Context context, SharedPreferences prefs) {
        return new AppSettings(context, prefs);
    }

    @Override
    public AppSettings get() {
        // The Context provider runs before the preferences provider.
        return newInstance(contextProvider.get(), prefsProvider.get());
    }
}
