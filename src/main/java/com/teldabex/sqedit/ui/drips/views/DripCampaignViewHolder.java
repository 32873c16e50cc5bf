package com.teldabex.sqedit.ui.drips.views;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.teldabex.sqedit.R;
import com.teldabex.sqedit.libs.design.BaseViewHolder;
import com.teldabex.sqedit.model.reloaded.drips.DripCampaign;
import com.teldabex.sqedit.ui.drips.DripCampaignObjectActivity;

/**
 * A campaign of the campaign list: its title and how many messages it sends. A tap opens it.
 */
public class DripCampaignViewHolder extends BaseViewHolder<DripCampaign> {

    private final TextView titleView;
    private final TextView detailView;

    public DripCampaignViewHolder(Context context, ViewGroup parent) {
        super(context, R.layout.item_two_lines, parent, 0, true);
        titleView = itemView.findViewById(R.id.line_title);
        detailView = itemView.findViewById(R.id.line_detail);
    }

    public void bind(DripCampaign campaign) {
        bindData(campaign);
        titleView.setText(campaign.getTitle());
        detailView.setText(context.getResources().getQuantityString(R.plurals.drip_messages, campaign.getElements().size(), campaign.getElements().size()));
        onBindCampaign(this, campaign, getAdapterPosition(), getBindingAdapterPosition());
    }

    /** Called after each bind; the adapter extends it. */
    protected void onBindCampaign(DripCampaignViewHolder v, DripCampaign campaign, int position, int modulePos) {
    }

    protected void onRecycleCampaign(DripCampaignViewHolder v, DripCampaign campaign, int position, int modulePos) {
    }

    @Override
    public void onItemClick(View view, int viewType, int position, int dataPosition) {
        context.startActivity(new Intent(context, DripCampaignObjectActivity.class)
                .putExtra(DripCampaignObjectActivity.EXTRA_CAMPAIGN, new Gson().toJson(getData())));
    }
}
