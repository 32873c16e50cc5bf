package app.events;

/**
 * Body of cancellation_insights/events: why a subscription was canceled. Built empty and filled
 * through setters; orderId is the Play order id of the canceled subscription.
 */
public class CancellationEvent {

    private int reasonId;
    private String comment;
    private String orderId;

    public CancellationEvent() {
    }

    public void setReasonId(int reasonId) {
        this.reasonId = reasonId;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
