/*
 * Dagger factory for the SharedPreferences file name, taken from
 * AppModuleBase.providePreferenceName with no other inputs.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PreferenceNameProviderFactory implements Factory<String> {
    private final AppModuleBase module;

    public PreferenceNameProviderFactory(AppModuleBase module) {
        this.module = module;
    }

    public static PreferenceNameProviderFactory create(AppModuleBase module) {
        return new PreferenceNameProviderFactory(module);
    }

    public static String proxyProvide(AppModuleBase instance) {
        return Preconditions.checkNotNullFromProvides(instance.providePreferenceName());
    }

    @Override
    public String get() {
        // Returns the module's constant name on each call. This is the value
        // SharedPreferencesProviderFactory's name provider needs.
        return proxyProvide(module);
    }
}
