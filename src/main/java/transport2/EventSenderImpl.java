/*
 * Schedules transport events off the calling thread. send only queues dispatch on the executor.
 * dispatch looks up the backend named by the transport context and lets it decorate the event. It
 * then persists the decorated event in the event store and schedules an upload, both inside one
 * synchronization-guard critical section. The listener's onSchedule receives null on success, or
 * the exception that stopped scheduling.
 */
package transport2;

import com.google.android.datatransport.TransportScheduleCallback;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.TransportRuntime;

import com.google.android.datatransport.runtime.backends.BackendRegistry;
import com.google.android.datatransport.runtime.backends.TransportBackend;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;

import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;

import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

public class EventSenderImpl implements EventSender {

    /**
     * Logs under TransportRuntime's class name, not this class's.
     */
    private static final Logger logger = Logger.getLogger(TransportRuntime.class.getName());

    private final Executor executor;
    private final BackendRegistry backends;
    private final WorkScheduler uploader;
    private final EventStore store;
    private final SynchronizationGuard sequencer;

    public EventSenderImpl(Executor executor, BackendRegistry backends, WorkScheduler uploader, EventStore store, SynchronizationGuard sequencer) {
        this.executor = executor;
        this.backends = backends;
        this.uploader = uploader;
        this.store = store;
        this.sequencer = sequencer;
    }

    @Override
    public void send(TransportContext transportContext, EventInternal event, TransportScheduleCallback failureListener) {
        // Returns once the work is queued; failures inside dispatch are reported through
        // failureListener rather than thrown to the caller of send.
        executor.execute(() -> dispatch(transportContext, failureListener, event));
    }

    private void dispatch(TransportContext transportContext, TransportScheduleCallback failureListener, EventInternal event) {
        try {
            TransportBackend backend = backends.get(transportContext.getBackendName());
            // An unregistered backend name is not thrown. It is logged and reported to the
            // listener as an IllegalArgumentException, and nothing is stored.
            if (backend == null) {
                String errorMsg = String.format("Transport backend '%s' is not registered", transportContext.getBackendName());
                logger.warning(errorMsg);
                failureListener.onSchedule(new IllegalArgumentException(errorMsg));
            } else {
                final EventInternal encodedFields = backend.decorate(event);
                // The event is persisted before the upload is scheduled, so the scheduled upload
                // can find it; both steps run inside the guard's critical section.
                sequencer.runCriticalSection(() -> {
                    store.persist(transportContext, encodedFields);
                    uploader.schedule(transportContext, 1);
                    return null;
                });
                // null is reported once sequencer.runCriticalSection returns without throwing.
                failureListener.onSchedule(null);
            }
        } catch (Exception e) {
            logger.warning("Error scheduling event " + e.getMessage());
            failureListener.onSchedule(e);
        }
    }
}
