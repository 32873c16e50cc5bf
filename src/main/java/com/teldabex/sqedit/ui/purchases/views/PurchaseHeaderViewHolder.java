package com.teldabex.sqedit.ui.purchases.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teldabex.sqedit.R;
import com.teldabex.sqedit.libs.design.BaseViewHolder;

/** The header of the purchase list; its state is the number of purchases listed. */
public class PurchaseHeaderViewHolder extends BaseViewHolder<Object> {

    private final TextView titleView;
    private int headerState;

    public PurchaseHeaderViewHolder(Context context, ViewGroup parent) {
        super(context, R.layout.view_holder_product, parent, 1, false);
        titleView = itemView.findViewById(R.id.title_view);
        itemView.findViewById(R.id.detail_view).setVisibility(View.GONE);
    }

    public void setHeaderState(int headerState) {
        this.headerState = headerState;
    }

    public void setHeaderVisible(boolean visible) {
        itemView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void bind(Object data) {
        bindData(data);
        titleView.setText(headerState == 0 ? context.getString(R.string.msg_no_purchases)
                : context.getResources().getQuantityString(R.plurals.purchases_count, headerState, headerState));
    }
}
