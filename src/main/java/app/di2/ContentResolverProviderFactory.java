package app.di2;

import android.content.ContentResolver;
import android.content.Context;
import kp.a_2;
import tn.b_2;
import tn.d_2;

/**
 * The resolver comes from whatever Context the provider yields. Every get() fetches that Context
 * first and then asks the module.
 */
public final class ContentResolverProviderFactory implements b_2<ContentResolver> {
    private final AppModuleBase module;
    private final a_2<Context> provider;

    public ContentResolverProviderFactory(AppModuleBase module, a_2<Context> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ContentResolverProviderFactory create(AppModuleBase module, a_2<Context> aProvider) {
        return new ContentResolverProviderFactory(module, aProvider);
    }

    public static ContentResolver proxyProvide(AppModuleBase instance, Context context) {
        return d_2.e(instance.provideContentResolver(context));
    }

    @Override
    public ContentResolver get() {
        return proxyProvide(module, provider.get());
    }
}
