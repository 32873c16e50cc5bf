package app.di2;

import app.ui.post.TemplatePickerPresenter;
import app.ui.post.TemplatePickerPresenterImpl;
import kp.a_2;
import tn.b_2;
import tn.d_2;

/**
 * Exposes TemplatePickerPresenterImpl as TemplatePickerPresenter through
 * ActivityModule.bindContract38. Every get() asks the provider again and caches nothing here.
 */
public final class WriterProviderFactory implements b_2<TemplatePickerPresenter> {
    private final ActivityModule module;
    private final a_2<TemplatePickerPresenterImpl> provider;

    public WriterProviderFactory(ActivityModule module, a_2<TemplatePickerPresenterImpl> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static WriterProviderFactory create(ActivityModule module, a_2<TemplatePickerPresenterImpl> aProvider) {
        return new WriterProviderFactory(module, aProvider);
    }

    /**
     * This is static so that a caller that already holds a presenter can skip the provider.
     */
    public static TemplatePickerPresenter proxyProvide(ActivityModule instance, TemplatePickerPresenterImpl uploadPresenterImpl) {
        return d_2.e(instance.bindContract38(uploadPresenterImpl));
    }

    @Override
    public TemplatePickerPresenter get() {
        return proxyProvide(module, provider.get());
    }
}
