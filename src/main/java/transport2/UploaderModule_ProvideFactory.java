/*
 * Dependency-injection factory for WorkScheduler. It holds providers for the context, event store,
 * scheduler config and clock. get resolves all four and calls newInstance, which delegates to
 * UploaderModule.provide and passes the result through Preconditions.checkNotNull.
 */
package transport2;

import android.content.Context;

import javax.inject.Provider;

import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.datatransport.runtime.dagger.internal.Preconditions;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.time.Clock;

public final class UploaderModule_ProvideFactory implements Factory<WorkScheduler> {
  private final Provider<Context> contextProvider;

  private final Provider<EventStore> storeProvider;

  private final Provider<SchedulerConfig> transportProvider;

  private final Provider<Clock> configProvider;

  public UploaderModule_ProvideFactory(Provider<Context> contextProvider,
      Provider<EventStore> storeProvider, Provider<SchedulerConfig> transportProvider,
      Provider<Clock> configProvider) {
    this.contextProvider = contextProvider;
    this.storeProvider = storeProvider;
    this.transportProvider = transportProvider;
    this.configProvider = configProvider;
  }

  @Override
  public WorkScheduler get() {
    // All four providers are queried on every get, and UploaderModule.provide builds a separate
    // JobInfoScheduler each time.
    return newInstance(contextProvider.get(), storeProvider.get(), transportProvider.get(), configProvider.get());
  }

  public static UploaderModule_ProvideFactory create(Provider<Context> contextProvider,
      Provider<EventStore> storeProvider, Provider<SchedulerConfig> transportProvider,
      Provider<Clock> configProvider) {
    // Static shortcut for the constructor; it takes the providers in the same order as
    // newInstance's parameters.
    return new UploaderModule_ProvideFactory(contextProvider, storeProvider, transportProvider, configProvider);
  }

  public static WorkScheduler newInstance(Context context, EventStore store, SchedulerConfig transport,
      Clock config) {
    // The result passes through Preconditions.checkNotNull, as in TransportModule_ProvideFactory.
    return Preconditions.checkNotNull(UploaderModule.provide(context, store, transport, config));
  }
}
