package transport2;

import android.content.Context;

import javax.inject.Provider;

import lf.b_2;

import scheduler.x_2;

/**
 * Each get() resolves all four providers and builds the uploader through UploaderModule.provide.
 */
public final class UploaderModule_ProvideFactory implements b_2<x_2> {
  private final Provider<Context> contextProvider;

  private final Provider<rf.d_2> storeProvider;

  private final Provider<qf.f_2> transportProvider;

  private final Provider<tf.a_2> configProvider;

  public UploaderModule_ProvideFactory(Provider<Context> contextProvider,
      Provider<rf.d_2> storeProvider, Provider<qf.f_2> transportProvider,
      Provider<tf.a_2> configProvider) {
    this.contextProvider = contextProvider;
    this.storeProvider = storeProvider;
    this.transportProvider = transportProvider;
    this.configProvider = configProvider;
  }

  @Override
  public x_2 get() {
    // Argument order matches newInstance: context, store, transport, config.
    return newInstance(contextProvider.get(), storeProvider.get(), transportProvider.get(), configProvider.get());
  }

  public static UploaderModule_ProvideFactory create(Provider<Context> contextProvider,
      Provider<rf.d_2> storeProvider, Provider<qf.f_2> transportProvider,
      Provider<tf.a_2> configProvider) {
    return new UploaderModule_ProvideFactory(contextProvider, storeProvider, transportProvider, configProvider);
  }

  public static x_2 newInstance(Context context, rf.d_2 store, qf.f_2 transport,
      tf.a_2 config) {
    // The result passes through lf.d_2.d, as in TransportModule_ProvideFactory.
    return lf.d_2.d(UploaderModule.provide(context, store, transport, config));
  }
}
