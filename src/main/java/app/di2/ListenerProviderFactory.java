package app.di2;

import app.events.Listener;
import app.events.ListenerImpl;
import kp.a_2;
import tn.b_2;
import tn.d_2;

/**
 * Exposes ListenerImpl as Listener through ActivityModule.bindContract33. Every get() asks the
 * provider again and caches nothing here.
 */
public final class ListenerProviderFactory implements b_2<Listener> {
    private final ActivityModule module;
    private final a_2<ListenerImpl> provider;

    public ListenerProviderFactory(ActivityModule module, a_2<ListenerImpl> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ListenerProviderFactory create(ActivityModule module, a_2<ListenerImpl> aProvider) {
        return new ListenerProviderFactory(module, aProvider);
    }

    /**
     * This is static so that a caller that already holds an instance can skip the provider.
     */
    public static Listener proxyProvide(ActivityModule instance, ListenerImpl presenter) {
        return d_2.e(instance.bindContract33(presenter));
    }

    @Override
    public Listener get() {
        return proxyProvide(module, provider.get());
    }
}
