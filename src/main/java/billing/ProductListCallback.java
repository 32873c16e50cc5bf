/*
 * Receives the server's product list, collects its product ids in list order and asks the helper
 * for their store details. ProductDetailsMatcher then finishes the merge and save using this
 * object's helper and listener. Server failures go straight to the caller's listener.
 */
package billing;

import android.content.Context;

import com.teldabex.sqedit.model.reloaded.inapp.Product;

import java.util.ArrayList;
import java.util.stream.Collectors;

import api.ApiCallback;
import app.callback.ResultListener;

class ProductListCallback extends ApiCallback<ArrayList<Product>> {

    final ResultListener listener;
    final InAppPurchaseHelper helper;

    ProductListCallback(InAppPurchaseHelper helper, Context context, ResultListener listener) {
        super(context);
        this.helper = helper;
        this.listener = listener;
    }

    @Override
    public void onFailure(boolean isNetworkIssue, String errorMsg) {
        super.onFailure(isNetworkIssue, errorMsg);
        if (listener != null) {
            listener.onError(errorMsg);
        }
    }

    @Override
    public void onSuccess(ArrayList<Product> result) {
        super.onSuccess(result);
        String[] productIds = result.stream()
                .map(Product::getProductId)
                .collect(Collectors.toList())
                .toArray(new String[0]);

        helper.queryProductDetails(productIds, new ProductDetailsMatcher(this, result));
    }

}
