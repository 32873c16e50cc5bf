/*
 * Dagger factory that exposes SqliteDataStore as LocalDataSource through
 * AppModuleBase.bindNetwork, which returns its argument unchanged.
 */
package app.di2;

import app.db.LocalDataSource;
import app.db.SqliteDataStore;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkProviderFactory implements Factory<LocalDataSource> {
    private final AppModuleBase module;
    private final Provider<SqliteDataStore> provider;

    public NetworkProviderFactory(AppModuleBase module, Provider<SqliteDataStore> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static NetworkProviderFactory create(AppModuleBase module, Provider<SqliteDataStore> aProvider) {
        return new NetworkProviderFactory(module, aProvider);
    }

    /**
     * The result is the data store object itself. A null store raises NullPointerException from
     * the check.
     */
    public static LocalDataSource proxyProvide(AppModuleBase instance, SqliteDataStore dataStore) {
        return Preconditions.checkNotNullFromProvides(instance.bindNetwork(dataStore));
    }

    @Override
    public LocalDataSource get() {
        // Calls the data-store provider on every get(), with no caching here.
        return proxyProvide(module, provider.get());
    }
}
