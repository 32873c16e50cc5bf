package transport2;

import android.content.Context;

import kp.a_2;

import lf.b_2;

import scheduler.x_2;

/**
 * Each get() resolves all four providers and builds the uploader through UploaderModule.provide.
 */
public final class UploaderModule_ProvideFactory implements b_2<x_2> {
  private final a_2<Context> contextProvider;

  private final a_2<rf.d_2> storeProvider;

  private final a_2<qf.f_2> transportProvider;

  private final a_2<tf.a_2> configProvider;

  public UploaderModule_ProvideFactory(a_2<Context> contextProvider,
      a_2<rf.d_2> storeProvider, a_2<qf.f_2> transportProvider,
      a_2<tf.a_2> configProvider) {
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

  public static UploaderModule_ProvideFactory create(a_2<Context> contextProvider,
      a_2<rf.d_2> storeProvider, a_2<qf.f_2> transportProvider,
      a_2<tf.a_2> configProvider) {
    return new UploaderModule_ProvideFactory(contextProvider, storeProvider, transportProvider, configProvider);
  }

  public static x_2 newInstance(Context context, rf.d_2 store, qf.f_2 transport,
      tf.a_2 config) {
    // The result passes through lf.d_2.d, as in TransportModule_ProvideFactory.
    return lf.d_2.d(UploaderModule.provide(context, store, transport, config));
  }
}
