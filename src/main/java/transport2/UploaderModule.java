/*
 * Builds the WorkScheduler that EventSenderImpl's dispatch calls after persisting an event: a
 * JobInfoScheduler over the given context, event store and scheduler config.
 */
package transport2;

import android.content.Context;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoScheduler;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.time.Clock;

public abstract class UploaderModule {
    /**
     * Builds a new JobInfoScheduler from context, store and transport on each call.
     */
    static WorkScheduler provide(Context context, EventStore store, SchedulerConfig transport, Clock config) {
        return new JobInfoScheduler(context, store, transport);
    }
}
