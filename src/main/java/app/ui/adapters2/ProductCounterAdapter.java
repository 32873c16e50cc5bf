/*
 * Lists ProductCounter rows with a single loading footer at the end, using view type -999 for the
 * footer and 0 for each counter. Unlike ProductAdapter, it adds no click callback of its own, and
 * binding only fills each row from its counter.
 */
package app.ui.adapters2;

import android.content.Context;
import android.view.ViewGroup;

import com.teldabex.sqedit.libs.design.BaseAdapter2;
import com.teldabex.sqedit.libs.design.BaseViewHolder;
import com.teldabex.sqedit.model.reloaded.inapp.ProductCounter;
import com.teldabex.sqedit.ui.purchases.views.ProductCounterViewHolder;

import app.ui.loading.LoadingViewHolder;

import java.util.List;

public class ProductCounterAdapter extends BaseAdapter2<ProductCounter, BaseViewHolder<?>>{

    public ProductCounterAdapter(Context context, List<ProductCounter> list) {
        super(context, list);
        // Reserves the footer slot that getItemViewType reports as -999.
        setFooterCount(1);
    }

    @Override
    public BaseViewHolder<?> onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == -999)
            return new LoadingViewHolder(context, parent);
        return new ProductCounterViewHolder(context, parent);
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
                // Binding the footer while load-more is enabled and not already loading calls
                // onLoadMore, so reaching the end requests more rows; without a listener, only the
                // spinner state changes.
                if (loadMoreEnabled && !loading)
                    if (loadMoreListener != null)
                        loadMoreListener.onLoadMore(viewHolder2);
                break;
            case 0:
                ProductCounterViewHolder viewHolder = (ProductCounterViewHolder) holder;

                // Fetched with the index from getDataPosition, not the raw adapter position.
                final ProductCounter productCounter = getItem(modelPosition);

                viewHolder.setPositions(position, modelPosition);
                viewHolder.bind(productCounter);

                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // -999 marks the loading row, 0 a regular item
        if (position == getFooterPosition())
            return -999;
        return 0;
    }
}
