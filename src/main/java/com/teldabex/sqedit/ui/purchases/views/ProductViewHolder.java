package com.teldabex.sqedit.ui.purchases.views;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teldabex.sqedit.R;
import com.teldabex.sqedit.libs.design.BaseViewHolder;
import com.teldabex.sqedit.model.reloaded.inapp.Product;

/** A credit product on sale: its name, then its price and the credits it gives. A tap selects it. */
public class ProductViewHolder extends BaseViewHolder<Product> {

    private final TextView titleView;
    private final TextView detailView;

    public ProductViewHolder(Context context, ViewGroup parent) {
        super(context, R.layout.view_holder_product, parent, 0, true);
        titleView = itemView.findViewById(R.id.title_view);
        detailView = itemView.findViewById(R.id.detail_view);
    }

    public void bind(Product product) {
        bindData(product);
        titleView.setText(product.getName());
        detailView.setText(context.getString(R.string.product_price_credits, product.getPrice(),
                ProductCounterViewHolder.credits(context, product.getTotal())));
    }
}
