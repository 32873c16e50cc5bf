/*
 * Dagger factory in which get() and the static proxyProvide share one path:
 * bindTemplatePickerPresenter, then a null check.
 */
package app.di2;

import app.ui.post.TemplatePickerPresenter;
import app.ui.post.TemplatePickerPresenterImpl;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Exposes TemplatePickerPresenterImpl as TemplatePickerPresenter through
 * ActivityModule.bindTemplatePickerPresenter. Every get() asks the provider again and caches
 * nothing here.
 */
public final class WriterProviderFactory implements Factory<TemplatePickerPresenter> {
    private final ActivityModule module;
    /**
     * Supplies each TemplatePickerPresenterImpl handed to bindTemplatePickerPresenter; whether
     * instances repeat depends on this provider.
     */
    private final Provider<TemplatePickerPresenterImpl> provider;

    public WriterProviderFactory(ActivityModule module, Provider<TemplatePickerPresenterImpl> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static WriterProviderFactory create(ActivityModule module, Provider<TemplatePickerPresenterImpl> aProvider) {
        return new WriterProviderFactory(module, aProvider);
    }

    public static TemplatePickerPresenter proxyProvide(ActivityModule instance, TemplatePickerPresenterImpl uploadPresenterImpl) {
        // If bindTemplatePickerPresenter returns null, this throws NullPointerException instead of
        // letting null reach the injection site.
        return Preconditions.checkNotNullFromProvides(instance.bindTemplatePickerPresenter(uploadPresenterImpl));
    }

    @Override
    public TemplatePickerPresenter get() {
        return proxyProvide(module, provider.get());
    }
}
