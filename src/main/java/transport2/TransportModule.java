package transport2;

import scheduler.f_2;

import tf.a_2;

public abstract class TransportModule {
    /**
     * TransportModule_ProvideFactory passes this result through lf.d_2.d before handing it out.
     */
    static f_2 provide(a_2 config) {
        return f_2.f(config);
    }
}
