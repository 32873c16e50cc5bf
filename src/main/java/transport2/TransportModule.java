package transport2;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;
import com.google.android.datatransport.runtime.time.Clock;

public abstract class TransportModule {
    /**
     * TransportModule_ProvideFactory passes this result through Preconditions.checkNotNull before
     * handing it out.
     */
    static SchedulerConfig provide(Clock config) {
        return SchedulerConfig.getDefault(config);
    }
}
