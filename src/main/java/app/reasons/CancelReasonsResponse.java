package app.reasons;

import com.teldabex.sqedit.model.reloaded.cancellation.Reason;

import java.util.ArrayList;

/**
 * Reply of cancellation_insights/reasons: the reasons offered when a subscription is canceled.
 * reasons is null when the reply has none.
 */
public class CancelReasonsResponse {

    private ArrayList<Reason> reasons;

    public CancelReasonsResponse() {
    }

    public ArrayList<Reason> getReasons() {
        return reasons;
    }

    /**
     * Lists each reason as id:text, e.g. "CancelReasonsResponse{reasons=[1:Too expensive]}".
     */
    @Override
    public String toString() {
        StringBuilder text = new StringBuilder("CancelReasonsResponse{reasons=");
        if (reasons == null) {
            text.append("null");
        } else {
            text.append('[');
            for (int i = 0; i < reasons.size(); i++) {
                Reason reason = reasons.get(i);
                if (i > 0) text.append(", ");
                text.append(reason == null ? "null" : reason.getId() + ":" + reason.getText());
            }
            text.append(']');
        }
        return text.append('}').toString();
    }
}
