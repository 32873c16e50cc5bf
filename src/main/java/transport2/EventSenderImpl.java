package transport2;

import transport.k_2;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

import jf.i_2;
import jf.p_2;
import jf.u_2;

import kf.e_2;
import kf.m_2;

import scheduler.x_2;

import rf.d_2;

import app.exec.b_2;

public class EventSenderImpl implements EventSender {

    /**
     * Logs under u_2's class name, not this class's.
     */
    private static final Logger logger = Logger.getLogger(u_2.class.getName());

    private final Executor executor;
    private final e_2 backends;
    private final x_2 uploader;
    private final d_2 store;
    private final b_2 sequencer;

    public EventSenderImpl(Executor executor, e_2 backends, x_2 uploader, d_2 store, b_2 sequencer) {
        this.executor = executor;
        this.backends = backends;
        this.uploader = uploader;
        this.store = store;
        this.sequencer = sequencer;
    }

    @Override
    public void send(p_2 transportContext, i_2 event, k_2 failureListener) {
        // Returns at once; lookup, encoding and scheduling happen on the executor, and their
        // exceptions reach failureListener rather than the caller.
        executor.execute(() -> dispatch(transportContext, failureListener, event));
    }

    private void dispatch(p_2 transportContext, k_2 failureListener, i_2 event) {
        try {
            m_2 backend = backends.get(transportContext.b());
            // An unregistered backend name stores nothing and reports an IllegalArgumentException.
            if (backend == null) {
                String errorMsg = String.format("Transport backend '%s' is not registered", transportContext.b());
                logger.warning(errorMsg);
                failureListener.a(new IllegalArgumentException(errorMsg));
            } else {
                // Encoding runs before sequencing, so an encoding failure schedules nothing.
                final i_2 encodedFields = backend.b(event);
                sequencer.j(() -> {
                    store.k0(transportContext, encodedFields);
                    uploader.a(transportContext, 1);
                    return null;
                });
                // null is reported once sequencer.j returns without throwing.
                failureListener.a(null);
            }
        } catch (Exception e) {
            logger.warning("Error scheduling event " + e.getMessage());
            failureListener.a(e);
        }
    }
}
