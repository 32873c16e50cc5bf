package transport2;

import javax.inject.Provider;

import lf.b_2;

public final class TransportModule_ProvideFactory implements b_2<qf.f_2> {
  private final Provider<tf.a_2> configProvider;

  public TransportModule_ProvideFactory(Provider<tf.a_2> configProvider) {
    this.configProvider = configProvider;
  }

  /**
   * config is resolved on every get(); this factory caches nothing.
   */
  @Override
  public qf.f_2 get() {
    return provideTransport(configProvider.get());
  }

  public static TransportModule_ProvideFactory create(Provider<tf.a_2> configProvider) {
    return new TransportModule_ProvideFactory(configProvider);
  }

  public static qf.f_2 provideTransport(tf.a_2 config) {
    // Same lf.d_2.d wrapping as in UploaderModule_ProvideFactory.
    return lf.d_2.d(TransportModule.provide(config));
  }
}
