/*
 * Dependency-injection factory for EventSenderImpl. It holds one Provider per constructor
 * argument. get pulls a value from each, in constructor order, and builds a new EventSenderImpl
 * through newInstance on every call. create wraps the constructor, and newInstance builds a sender
 * directly from dependencies that are already resolved.
 */
package transport2;

import java.util.concurrent.Executor;

import javax.inject.Provider;

import com.google.android.datatransport.runtime.backends.BackendRegistry;
import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

public final class EventSenderImpl_Factory implements Factory<EventSenderImpl> {
  private final Provider<Executor> executorProvider;

  private final Provider<BackendRegistry> backendsProvider;

  private final Provider<WorkScheduler> uploaderProvider;

  private final Provider<EventStore> storeProvider;

  private final Provider<SynchronizationGuard> sequencerProvider;

  public EventSenderImpl_Factory(Provider<Executor> executorProvider,
      Provider<BackendRegistry> backendsProvider, Provider<WorkScheduler> uploaderProvider,
      Provider<EventStore> storeProvider, Provider<SynchronizationGuard> sequencerProvider) {
    this.executorProvider = executorProvider;
    this.backendsProvider = backendsProvider;
    this.uploaderProvider = uploaderProvider;
    this.storeProvider = storeProvider;
    this.sequencerProvider = sequencerProvider;
  }

  @Override
  public EventSenderImpl get() {
    // Each get resolves all five providers again, so the providers' own scoping decides whether
    // senders share dependencies.
    return newInstance(executorProvider.get(), backendsProvider.get(), uploaderProvider.get(), storeProvider.get(), sequencerProvider.get());
  }

  public static EventSenderImpl_Factory create(Provider<Executor> executorProvider,
      Provider<BackendRegistry> backendsProvider, Provider<WorkScheduler> uploaderProvider,
      Provider<EventStore> storeProvider, Provider<SynchronizationGuard> sequencerProvider) {
    return new EventSenderImpl_Factory(executorProvider, backendsProvider, uploaderProvider, storeProvider, sequencerProvider);
  }

  public static EventSenderImpl newInstance(Executor executor, BackendRegistry backends,
      WorkScheduler uploader, EventStore store, SynchronizationGuard sequencer) {
    // Arguments pass straight through in the same order: executor, backend registry, work
    // scheduler, event store, synchronization guard.
    return new EventSenderImpl(executor, backends, uploader, store, sequencer);
  }
}
