package app.di2;

import app.db.LocalDataSource;
import app.db.SqliteDataStore;
import kp.a_2;
import tn.b_2;
import tn.d_2;

/**
 * Exposes SqliteDataStore as LocalDataSource through AppModuleBase.bindNetwork, which returns the
 * store unchanged. There is no caching here.
 */
public final class NetworkProviderFactory implements b_2<LocalDataSource> {
    private final AppModuleBase module;
    private final a_2<SqliteDataStore> provider;

    public NetworkProviderFactory(AppModuleBase module, a_2<SqliteDataStore> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static NetworkProviderFactory create(AppModuleBase module, a_2<SqliteDataStore> aProvider) {
        return new NetworkProviderFactory(module, aProvider);
    }

    public static LocalDataSource proxyProvide(AppModuleBase instance, SqliteDataStore dataStore) {
        return d_2.e(instance.bindNetwork(dataStore));
    }

    @Override
    public LocalDataSource get() {
        return proxyProvide(module, provider.get());
    }
}
