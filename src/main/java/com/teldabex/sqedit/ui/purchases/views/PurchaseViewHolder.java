package com.teldabex.sqedit.ui.purchases.views;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teldabex.sqedit.R;
import com.teldabex.sqedit.libs.design.BaseViewHolder;
import com.teldabex.sqedit.model.reloaded.inapp.ProductPurchase;

/** One bought product: its name, the credits left of it and the day it was bought. */
public class PurchaseViewHolder extends BaseViewHolder<ProductPurchase> {

    private final TextView titleView;
    private final TextView detailView;

    public PurchaseViewHolder(Context context, ViewGroup parent) {
        super(context, R.layout.view_holder_product, parent, 0, false);
        titleView = itemView.findViewById(R.id.title_view);
        detailView = itemView.findViewById(R.id.detail_view);
    }

    public void bind(ProductPurchase purchase) {
        bindData(purchase);
        titleView.setText(purchase.getName());
        String left = purchase.getTotal() == -1 ? ProductCounterViewHolder.credits(context, -1)
                : context.getString(R.string.purchase_credits_left, purchase.getRemaining(), purchase.getTotal());
        detailView.setText(context.getString(R.string.purchase_detail, left,
                DateUtils.formatDateTime(context, purchase.getPurchaseTime(), DateUtils.FORMAT_SHOW_DATE)));
    }
}
