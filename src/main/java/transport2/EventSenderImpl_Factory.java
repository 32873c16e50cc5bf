package transport2;

import java.util.concurrent.Executor;

import javax.inject.Provider;

import lf.b_2;

import scheduler.x_2;

/**
 * Each get() resolves all five providers and constructs a new EventSenderImpl.
 */
public final class EventSenderImpl_Factory implements b_2<EventSenderImpl> {
  private final Provider<Executor> executorProvider;

  private final Provider<kf.e_2> backendsProvider;

  private final Provider<x_2> uploaderProvider;

  private final Provider<rf.d_2> storeProvider;

  private final Provider<sf.b_2> sequencerProvider;

  public EventSenderImpl_Factory(Provider<Executor> executorProvider,
      Provider<kf.e_2> backendsProvider, Provider<x_2> uploaderProvider,
      Provider<rf.d_2> storeProvider, Provider<sf.b_2> sequencerProvider) {
    this.executorProvider = executorProvider;
    this.backendsProvider = backendsProvider;
    this.uploaderProvider = uploaderProvider;
    this.storeProvider = storeProvider;
    this.sequencerProvider = sequencerProvider;
  }

  @Override
  public EventSenderImpl get() {
    // Argument order matches the constructor: executor, backends, uploader, store, sequencer.
    return newInstance(executorProvider.get(), backendsProvider.get(), uploaderProvider.get(), storeProvider.get(), sequencerProvider.get());
  }

  /**
   * Only stores the providers; nothing is resolved until get().
   */
  public static EventSenderImpl_Factory create(Provider<Executor> executorProvider,
      Provider<kf.e_2> backendsProvider, Provider<x_2> uploaderProvider,
      Provider<rf.d_2> storeProvider, Provider<sf.b_2> sequencerProvider) {
    return new EventSenderImpl_Factory(executorProvider, backendsProvider, uploaderProvider, storeProvider, sequencerProvider);
  }

  /**
   * Builds from dependencies already resolved, bypassing the providers.
   */
  public static EventSenderImpl newInstance(Executor executor, kf.e_2 backends,
      x_2 uploader, rf.d_2 store, sf.b_2 sequencer) {
    return new EventSenderImpl(executor, backends, uploader, store, sequencer);
  }
}
