package transport2;

import android.content.Context;

import scheduler.x_2;

import tf.a_2;

public abstract class UploaderModule {
    /**
     * Builds a new qf.d_2 from context, store and transport on each call.
     */
    static x_2 provide(Context context, rf.d_2 store, qf.f_2 transport, a_2 config) {
        return new qf.d_2(context, store, transport);
    }
}
