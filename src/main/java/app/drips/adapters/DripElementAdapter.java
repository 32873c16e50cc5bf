/*
 * Lists the elements of a drip campaign with a loading footer for paging, plus one header row at
 * position 0 only when no campaign is given. The header is a DripElementViewHolder that gets the
 * null campaign and the element mode but no element. Data rows get the campaign, the mode and two
 * flags marking the first and last data rows. Paging works as in the campaign list: binding the
 * footer while load-more is on and idle calls the listener.
 */
package app.drips.adapters;

import android.content.Context;
import android.view.ViewGroup;

import com.teldabex.sqedit.libs.design.BaseAdapter2;
import com.teldabex.sqedit.libs.design.BaseViewHolder;
import com.teldabex.sqedit.model.reloaded.drips.DripCampaign;
import com.teldabex.sqedit.model.reloaded.drips.DripElement;
import com.teldabex.sqedit.ui.drips.views.DripElementViewHolder;

import java.util.List;

import app.ui.loading.LoadingViewHolder;

public class DripElementAdapter extends BaseAdapter2<DripElement, BaseViewHolder<?>> {
    /**
     * May be null; a null here is what adds the header row, and it is passed to both header and
     * data holders.
     */
    private final DripCampaign campaign;
    private final int elementMode;

    public DripElementAdapter(Context context, DripCampaign stats, int elementMode, List<DripElement> list) {
        super(context, list);

        this.campaign = stats;
        this.elementMode = elementMode;

        // The header slot exists only without a campaign; getItemViewType makes the same null
        // check, so the two must stay in step.
        if (stats == null) {
            setHeaderCount(1);
        }

        setFooterCount(1);
    }

    @Override
    public int getItemViewType(int position) {
        // -16: header row without a campaign, -999: loading footer
        if (campaign == null && position == 0) {
            return -16;
        } else if (position == getFooterPosition()) {
            return -999;
        }

        return 0;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<?> holder, int position) {
        int itemViewType = getItemViewType(position);
        int modulePos = getDataPosition(position);

        if (itemViewType == -999) {
            LoadingViewHolder v = (LoadingViewHolder) holder;
            v.setPositions(position, modulePos);

            if (loadMoreEnabled && loading) {
                v.showProgress();
            } else
                v.hideProgress();

            // As in the campaign list, each footer bind while idle asks the listener again; the
            // loading flag prevents repeat requests.
            if (loadMoreEnabled && !loading) {
                if (loadMoreListener != null) {
                    loadMoreListener.onLoadMore(v);
                }
            }
        } else if (itemViewType == -16) {
            DripElementViewHolder v = (DripElementViewHolder) holder;
            v.setPositions(position, modulePos);
            v.setCampaign(campaign, elementMode);
        } else if (itemViewType == 0) {
            DripElementViewHolder v = (DripElementViewHolder) holder;
            DripElement element = getItem(modulePos);

            v.setPositions(position, modulePos);
            v.setCampaign(campaign, elementMode);
            // The flags come from comparing modulePos with the first and last data positions, so a
            // list with a single element gets both true.
            v.bind(element, modulePos == getFirstDataPosition(), modulePos == getLastDataPosition());
        }
    }

    @Override
    public BaseViewHolder<?> onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == -16) {
            // The header holder is a plain DripElementViewHolder, so onBindElement is not
            // forwarded for it; only data rows use the subclass below.
            return new DripElementViewHolder(context, parent);
        } else if (viewType == -999) {
            return new LoadingViewHolder(context, parent);
        }

        return new DripElementViewHolder(context, parent) {
            @Override
            protected void onBindElement(DripElementViewHolder v, DripElement element, int position, int modulePos) {
                super.onBindElement(v, element, position, modulePos);
                DripElementAdapter.this.onBindElement(v, element, position, modulePos);
            }
        };
    }

    /**
     * Empty hook, called after the holder's own onBindElement for data rows only; override it to
     * add work for each row.
     */
    protected void onBindElement(DripElementViewHolder v, DripElement element, int position, int modulePos) {
    }
}
