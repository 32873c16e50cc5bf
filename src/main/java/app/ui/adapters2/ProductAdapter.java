/*
 * An abstract adapter that shows Product rows followed by one loading footer. A tapped product is
 * passed to onProductSelected, which a subclass must supply. View type -999 marks the footer and 0
 * marks a product row, and both onCreateViewHolder and onBindViewHolder branch on these two
 * values.
 */
package app.ui.adapters2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.teldabex.sqedit.libs.design.BaseAdapter2;
import com.teldabex.sqedit.libs.design.BaseViewHolder;
import com.teldabex.sqedit.model.reloaded.inapp.Product;
import com.teldabex.sqedit.ui.purchases.views.ProductViewHolder;

import app.ui.loading.LoadingViewHolder;

import java.util.List;

public abstract class ProductAdapter extends BaseAdapter2<Product, BaseViewHolder<?>>{

    public ProductAdapter(Context context, List<Product> list) {
        super(context, list);
        // The single footer slot is the row that getItemViewType maps to -999.
        setFooterCount(1);
    }

    @Override
    public BaseViewHolder<?> onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == -999)
            return new LoadingViewHolder(context, parent);
        // An anonymous subclass, so a click first runs ProductViewHolder's own handling and then
        // passes the item at that position up to onProductSelected.
        return new ProductViewHolder(context, parent){
            @Override
            public void onItemClick(View view, int id, int index, final int position) {
                super.onItemClick(view, id, index, position);
                onProductSelected(ProductAdapter.this.getItem(position));
            }
        };
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        final int viewType = getItemViewType(position);
        final int modelPosition = getDataPosition(position);
        switch (viewType){
            case -999:
                LoadingViewHolder viewHolder2 = (LoadingViewHolder) holder;
                viewHolder2.setPositions(position, modelPosition);
                // The spinner shows only while loading with load-more enabled. Binding the footer
                // while load-more is enabled and idle calls onLoadMore, so reaching the end of the
                // list asks for the next page.
                if (loadMoreEnabled && loading)
                    viewHolder2.showProgress();
                else viewHolder2.hideProgress();
                if (loadMoreEnabled && !loading)
                    if (loadMoreListener != null)
                        loadMoreListener.onLoadMore(viewHolder2);
                break;
            case 0:
                ProductViewHolder viewHolder = (ProductViewHolder) holder;

                // getItem gets the index from getDataPosition, not the raw adapter position.
                final Product product = getItem(modelPosition);

                viewHolder.setPositions(position, modelPosition);
                viewHolder.bind(product);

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

    public abstract void onProductSelected(Product product);
}
