/*
 * Dagger factory that obtains the ContentResolver from whatever Context its provider returns,
 * through AppModuleBase.provideContentResolver.
 */
package app.di2;

import android.content.ContentResolver;
import android.content.Context;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContentResolverProviderFactory implements Factory<ContentResolver> {
    private final AppModuleBase module;
    /**
     * Source of the Context; provideContentResolver calls getContentResolver on it.
     */
    private final Provider<Context> provider;

    public ContentResolverProviderFactory(AppModuleBase module, Provider<Context> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ContentResolverProviderFactory create(AppModuleBase module, Provider<Context> aProvider) {
        return new ContentResolverProviderFactory(module, aProvider);
    }

    public static ContentResolver proxyProvide(AppModuleBase instance, Context context) {
        return Preconditions.checkNotNullFromProvides(instance.provideContentResolver(context));
    }

    @Override
    public ContentResolver get() {
        // On each call, fetches the Context, asks it for the resolver and checks the result for
        // null.
        return proxyProvide(module, provider.get());
    }
}
