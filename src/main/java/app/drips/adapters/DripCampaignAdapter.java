/*
 * Shows a paged list of drip campaigns with one loading row after the data. Campaign rows are view
 * type 0 and the footer is type -999, built as a LoadingViewHolder. Binding the footer drives
 * paging: with load-more on and no load running, it calls the inherited listener to fetch more,
 * and it shows a spinner only while loading. Subclasses hook into campaign binding and recycling
 * through two empty protected methods, which every campaign holder built here calls back into.
 */
package app.drips.adapters;

import android.content.Context;
import android.view.ViewGroup;

import com.teldabex.sqedit.libs.design.BaseAdapter2;
import com.teldabex.sqedit.libs.design.BaseViewHolder;
import com.teldabex.sqedit.model.reloaded.drips.DripCampaign;
import com.teldabex.sqedit.ui.drips.views.DripCampaignViewHolder;

import java.util.List;

import app.ui.loading.LoadingViewHolder;

public class DripCampaignAdapter extends BaseAdapter2<DripCampaign, BaseViewHolder> {
    public DripCampaignAdapter(Context context, List<DripCampaign> list) {
        super(context, list);
        // The one footer slot holds the loading row, and getFooterPosition is what getItemViewType
        // uses to find it.
        setFooterCount(1);
    }

    @Override
    public int getItemViewType(int position) {
        // -999: loading footer
        if (position == getFooterPosition()) {
            return -999;
        }

        return 0;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        int itemViewType = getItemViewType(position);
        int modulePos = getDataPosition(position);

        if (itemViewType == -999) {
            LoadingViewHolder v = (LoadingViewHolder) holder;
            v.setPositions(position, modulePos);

            // The spinner shows only while a load is running; it is hidden when idle and also
            // whenever paging is off.
            if (loadMoreEnabled && loading) {
                v.showProgress();
            } else
                v.hideProgress();

            // Each bind of the footer while loading is false calls onLoadMore again, so the
            // loading flag is what stops one scroll from asking twice.
            if (loadMoreEnabled && !loading) {
                if (loadMoreListener != null) {
                    loadMoreListener.onLoadMore(v);
                }
            }
        } else if (itemViewType == 0) {
            DripCampaignViewHolder v = (DripCampaignViewHolder) holder;
            // modulePos is the index into the data list, not the adapter position, so it is what
            // getItem takes.
            DripCampaign campaign = getItem(modulePos);

            v.setPositions(position, modulePos);
            v.bind(campaign);
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == -999) {
            return new LoadingViewHolder(context, parent);
        }

        // Each campaign holder runs its own bind or recycle work first and then forwards to this
        // adapter's hook, so an override sees a holder that is already bound.
        return new DripCampaignViewHolder(context, parent) {
            @Override
            protected void onBindCampaign(DripCampaignViewHolder v, DripCampaign campaign, int position, int modulePos) {
                super.onBindCampaign(v, campaign, position, modulePos);
                DripCampaignAdapter.this.onBindCampaign(v, campaign, position, modulePos);
            }

            @Override
            protected void onRecycleCampaign(DripCampaignViewHolder v, DripCampaign campaign, int position, int modulePos) {
                super.onRecycleCampaign(v, campaign, position, modulePos);
                DripCampaignAdapter.this.onRecycleCampaign(v, campaign, position, modulePos);
            }
        };
    }

    /**
     * Empty hook, called after the holder's own onBindCampaign; override it to add work for each
     * row.
     */
    protected void onBindCampaign(DripCampaignViewHolder v, DripCampaign campaign, int position, int modulePos) {
    }

    /**
     * Empty hook, called after the holder's own onRecycleCampaign when a row is recycled.
     */
    protected void onRecycleCampaign(DripCampaignViewHolder v, DripCampaign campaign, int position, int modulePos) {
    }
}
