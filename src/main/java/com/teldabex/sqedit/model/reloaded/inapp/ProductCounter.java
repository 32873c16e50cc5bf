package com.teldabex.sqedit.model.reloaded.inapp;

import java.util.List;

/**
 * Credit balance of one product, from the products/{userId}/credits call. The helper may attach
 * the locally stored product and purchases afterwards.
 */
public class ProductCounter {

    private String productId;
    private Product product;
    /**
     * As sent by the server; -1 means unlimited. Boxed so a missing value can be told apart from
     * zero.
     */
    private Integer totalRemaining;
    private List<ProductPurchase> productPurchases;

    public ProductCounter() {
    }

    public String getProductId() {
        return productId;
    }

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public void setProductPurchases(List<ProductPurchase> productPurchases) {
        this.productPurchases = productPurchases;
    }

    /**
     * The server's value when it sent one. Otherwise it is worked out from the attached purchases
     * the same way the purchase helper does: -1 (unlimited) if any purchase has total -1, else the
     * sum of their remaining credits, for example 3 and 5 give 8. No value and no purchases give
     * 0.
     */
    public int getTotalRemaining() {
        if (totalRemaining != null) {
            return totalRemaining;
        }
        if (productPurchases == null) {
            return 0;
        }
        int sum = 0;
        for (ProductPurchase purchase : productPurchases) {
            if (purchase.getTotal() == -1) {
                return -1;
            }
            sum += purchase.getRemaining();
        }
        return sum;
    }
}
