/*
 * Merges store product details into the server's product list and then saves it. For each returned
 * detail, the first product with an equal id takes the detail's name and description, plus the
 * formatted one-time price when present. Products with no matching detail keep their server
 * values. The whole list then goes to saveProducts with the original caller's listener, while a
 * store error is forwarded to that listener without saving.
 */
package billing;

import com.android.billingclient.api.ProductDetails;
import com.teldabex.sqedit.model.reloaded.inapp.Product;

import java.util.ArrayList;
import java.util.List;

import app.callback.ResultListener;

class ProductDetailsMatcher implements ResultListener<List<ProductDetails>> {

    final ArrayList<Product> products;
    final ProductListCallback parent;

    ProductDetailsMatcher(ProductListCallback parent, ArrayList<Product> products) {
        this.parent = parent;
        this.products = products;
    }

    private static boolean matchesProduct(ProductDetails p, Product x) {
        return x.getProductId().equals(p.getProductId());
    }

    @Override
    public boolean onSuccess(List<ProductDetails> detailsList) {

        for (ProductDetails detail : detailsList) {
            Product product = products.stream()
                    .filter(x -> matchesProduct(detail, x))
                    .findFirst()
                    .orElse(null);
            if (product != null) {
                if (detail.getOneTimePurchaseOfferDetails() != null) {
                    product.setPrice(detail.getOneTimePurchaseOfferDetails().getFormattedPrice());
                }
                product.setName(detail.getName());
                product.setDescription(detail.getDescription());
            }
        }

        parent.helper.saveProducts(products, parent.listener);

        return false;
    }

    @Override
    public boolean onError(String errorMsg) {
        if (parent.listener != null) {
            parent.listener.onError(errorMsg);
        }
        return false;
    }

}
