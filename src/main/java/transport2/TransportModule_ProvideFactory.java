/*
 * Dependency-injection factory for SchedulerConfig. get takes a Clock from its provider and
 * returns TransportModule.provide's result for that clock, passed through
 * Preconditions.checkNotNull.
 */
package transport2;

import javax.inject.Provider;

import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.datatransport.runtime.dagger.internal.Preconditions;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;
import com.google.android.datatransport.runtime.time.Clock;

public final class TransportModule_ProvideFactory implements Factory<SchedulerConfig> {
  private final Provider<Clock> configProvider;

  public TransportModule_ProvideFactory(Provider<Clock> configProvider) {
    this.configProvider = configProvider;
  }

  @Override
  public SchedulerConfig get() {
    // TransportModule.provide runs again on every get call, using the clock the provider returns
    // at that moment.
    return provideTransport(configProvider.get());
  }

  /**
   * Static shortcut for the constructor.
   */
  public static TransportModule_ProvideFactory create(Provider<Clock> configProvider) {
    return new TransportModule_ProvideFactory(configProvider);
  }

  public static SchedulerConfig provideTransport(Clock config) {
    // Same Preconditions.checkNotNull wrapping as in UploaderModule_ProvideFactory.
    return Preconditions.checkNotNull(TransportModule.provide(config));
  }
}
