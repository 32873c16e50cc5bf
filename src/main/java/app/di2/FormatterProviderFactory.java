/*
 * Dagger factory that exposes DefaultSchedulerProvider as SchedulerProvider through
 * AppModuleBase.bindFormatter, which returns the same object.
 */
package app.di2;

import app.schedulers.DefaultSchedulerProvider;
import app.schedulers.SchedulerProvider;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FormatterProviderFactory implements Factory<SchedulerProvider> {
    private final AppModuleBase module;
    /**
     * Supplies the concrete scheduler provider. What it returns is exactly what every consumer of
     * this factory's SchedulerProvider receives.
     */
    private final Provider<DefaultSchedulerProvider> provider;

    public FormatterProviderFactory(AppModuleBase module, Provider<DefaultSchedulerProvider> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static FormatterProviderFactory create(AppModuleBase module, Provider<DefaultSchedulerProvider> aProvider) {
        return new FormatterProviderFactory(module, aProvider);
    }

    public static SchedulerProvider proxyProvide(AppModuleBase instance, DefaultSchedulerProvider schedulerProvider) {
        // If bindFormatter returns null, this throws NullPointerException instead of passing null
        // on.
        return Preconditions.checkNotNullFromProvides(instance.bindFormatter(schedulerProvider));
    }

    @Override
    public SchedulerProvider get() {
        // Asks the provider again on each call; this factory caches nothing.
        return proxyProvide(module, provider.get());
    }
}
