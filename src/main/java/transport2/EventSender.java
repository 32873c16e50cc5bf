/*
 * Contract for handing over one event, with its transport context, for scheduling; the outcome is
 * reported through the given callback.
 */
package transport2;

import com.google.android.datatransport.TransportScheduleCallback;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;

public interface EventSender {
    void send(TransportContext transportContext, EventInternal event, TransportScheduleCallback failureListener);
}
