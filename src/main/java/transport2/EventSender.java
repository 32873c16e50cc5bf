package transport2;

import transport.k_2;

import jf.i_2;
import jf.p_2;

public interface EventSender {
    /**
     * EventSenderImpl returns at once and informs failureListener later, from its executor.
     */
    void send(p_2 transportContext, i_2 event, k_2 failureListener);
}
