package app.drafts;

import javax.inject.Provider;
import dagger.internal.Factory;

import app.db.LocalDataSource;

/**
 * Nothing is cached here. Each get() builds a new DraftDao over the provider's current
 * LocalDataSource.
 */
public final class DraftDao_Factory implements Factory<DraftDao> {
    private final Provider<LocalDataSource> localDataSourceProvider;

    public DraftDao_Factory(Provider<LocalDataSource> localDataSourceProvider) {
        this.localDataSourceProvider = localDataSourceProvider;
    }

    public static DraftDao_Factory create(Provider<LocalDataSource> localDataSourceProvider) {
        return new DraftDao_Factory(localDataSourceProvider);
    }

    public static DraftDao newInstance(LocalDataSource localDataSource) {
        return new DraftDao(localDataSource);
    }

    @Override
    public DraftDao get() {
        return newInstance(localDataSourceProvider.get());
    }
}
