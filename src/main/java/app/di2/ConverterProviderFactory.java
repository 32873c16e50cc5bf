/*
 * Dagger factory that exposes AppSettings as PageTracker through AppModuleBase.bindConverter,
 * which returns its argument unchanged.
 */
package app.di2;

import app.settings.AppSettings;
import app.settings.PageTracker;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConverterProviderFactory implements Factory<PageTracker> {
    private final AppModuleBase module;
    private final Provider<AppSettings> provider;

    public ConverterProviderFactory(AppModuleBase module, Provider<AppSettings> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ConverterProviderFactory create(AppModuleBase module, Provider<AppSettings> aProvider) {
        return new ConverterProviderFactory(module, aProvider);
    }

    /**
     * The result is the same AppSettings object, so state changed through PageTracker is visible
     * through AppSettings too.
     */
    public static PageTracker proxyProvide(AppModuleBase instance, AppSettings jsonConverter) {
        return Preconditions.checkNotNullFromProvides(instance.bindConverter(jsonConverter));
    }

    @Override
    public PageTracker get() {
        // Calls the AppSettings provider on every get(); this factory keeps no instance.
        return proxyProvide(module, provider.get());
    }
}
