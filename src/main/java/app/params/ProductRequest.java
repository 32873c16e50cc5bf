package app.params;

/**
 * One Play purchase sent to products/{userId}/validate: the bought product, its purchase token and
 * its order id.
 */
public class ProductRequest {

    private String productId;
    private String purchaseToken;
    private String orderId;

    public ProductRequest(String productId, String purchaseToken, String orderId) {
        this.productId = productId;
        this.purchaseToken = purchaseToken;
        this.orderId = orderId;
    }
}
