package com.teldabex.sqedit.ui.purchases.views;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teldabex.sqedit.R;
import com.teldabex.sqedit.libs.design.BaseViewHolder;
import com.teldabex.sqedit.model.reloaded.inapp.ProductCounter;

/** The credits left of one product. */
public class ProductCounterViewHolder extends BaseViewHolder<ProductCounter> {

    private final TextView titleView;
    private final TextView detailView;

    public ProductCounterViewHolder(Context context, ViewGroup parent) {
        super(context, R.layout.view_holder_product, parent, 0, false);
        titleView = itemView.findViewById(R.id.title_view);
        detailView = itemView.findViewById(R.id.detail_view);
    }

    /** A count of credits; -1 stands for unlimited. */
    static String credits(Context context, int count) {
        return count == -1 ? context.getString(R.string.label_unlimited_credits)
                : context.getResources().getQuantityString(R.plurals.credits_count, count, count);
    }

    public void bind(ProductCounter counter) {
        bindData(counter);
        titleView.setText(counter.getProduct() != null ? counter.getProduct().getName() : counter.getProductId());
        detailView.setText(credits(context, counter.getTotalRemaining()));
    }
}
