package app.di2;

import tn.b_2;
import tn.d_2;

/**
 * Supplies the preferences file name from the module. Every get() calls the module again and keeps
 * no copy.
 */
public final class PreferenceNameProviderFactory implements b_2<String> {
    private final AppModuleBase module;

    public PreferenceNameProviderFactory(AppModuleBase module) {
        this.module = module;
    }

    public static PreferenceNameProviderFactory create(AppModuleBase module) {
        return new PreferenceNameProviderFactory(module);
    }

    public static String proxyProvide(AppModuleBase instance) {
        return d_2.e(instance.providePreferenceName());
    }

    @Override
    public String get() {
        return proxyProvide(module);
    }
}
