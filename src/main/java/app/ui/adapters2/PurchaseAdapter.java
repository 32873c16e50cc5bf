/*
 * Lists ProductPurchase rows between a header row at position 0 and a loading footer. View types
 * are 1 for the header, -999 for the footer and 0 for a purchase. The header is drawn from
 * headerState, which setHeaderState stores for the next time the header is bound. The header and
 * footer get the id -1, and each purchase row gets its purchase's id.
 */
package app.ui.adapters2;

import android.content.Context;
import android.view.ViewGroup;

import com.teldabex.sqedit.libs.design.BaseAdapter2;
import com.teldabex.sqedit.libs.design.BaseViewHolder;
import com.teldabex.sqedit.model.reloaded.inapp.ProductPurchase;
import com.teldabex.sqedit.ui.purchases.views.PurchaseHeaderViewHolder;
import com.teldabex.sqedit.ui.purchases.views.PurchaseViewHolder;

import app.ui.loading.LoadingViewHolder;

import java.util.List;

public class PurchaseAdapter extends BaseAdapter2<ProductPurchase, BaseViewHolder<?>>{

    /**
     * Read only when the header row is bound, so a new value shows once that row is bound again.
     */
    private int headerState;

    public PurchaseAdapter(Context context, List<ProductPurchase> list) {
        super(context, list);
        // One header and one footer slot surround the data rows, matching the position 0 and
        // footer checks in getItemViewType and getItemId.
        setHeaderCount(1);
        setFooterCount(1);
    }

    @Override
    public BaseViewHolder<?> onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1)
            return new PurchaseHeaderViewHolder(context, parent);
        if (viewType == -999)
            return new LoadingViewHolder(context, parent);
        return new PurchaseViewHolder(context, parent);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        final int viewType = getItemViewType(position);
        final int modelPosition = getDataPosition(position);
        switch (viewType){
            case -999:
                LoadingViewHolder viewHolder2 = (LoadingViewHolder) holder;
                viewHolder2.setPositions(position, modelPosition);
                if (loadMoreEnabled && loading)
                    viewHolder2.showProgress();
                else viewHolder2.hideProgress();
                if (loadMoreEnabled && !loading)
                    if (loadMoreListener != null)
                        loadMoreListener.onLoadMore(viewHolder2);
                break;
            case 0:
                PurchaseViewHolder viewHolder = (PurchaseViewHolder) holder;
                final ProductPurchase purchase = getItem(modelPosition);
                viewHolder.setPositions(position, modelPosition);
                viewHolder.bind(purchase);
                break;
            case 1:
                PurchaseHeaderViewHolder headerViewHolder = (PurchaseHeaderViewHolder) holder;
                headerViewHolder.setPositions(position, modelPosition);
                headerViewHolder.setHeaderState(headerState);
                headerViewHolder.setHeaderVisible(true);
                // The header binds no model item, so null is passed and its look comes from
                // headerState and the visibility flag.
                headerViewHolder.bind(null);
                break;
        }
    }

    @Override
    public long getItemId(int position) {
        // The header and footer share -1 because they have no purchase. getItem is reached only
        // for the other rows, so it never receives either of those positions.
        if (position == 0)
            return -1L;
        if (position == getFooterPosition())
            return -1L;
        return getItem(getDataPosition(position)).getId();
    }

    @Override
    public int getItemViewType(int position) {
        // 1 marks the header row, -999 the loading row, 0 a regular item
        if (position == 0)
            return 1;
        if (position == getFooterPosition())
            return -999;
        return 0;
    }

    public void setHeaderState(int headerState) {
        this.headerState = headerState;
    }
}
