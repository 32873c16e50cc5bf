package com.teldabex.sqedit.ui.drips.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teldabex.sqedit.R;
import com.teldabex.sqedit.libs.design.BaseViewHolder;
import com.teldabex.sqedit.model.reloaded.drips.DripCampaign;
import com.teldabex.sqedit.model.reloaded.drips.DripElement;

import java.util.concurrent.TimeUnit;

import app.core.SendingLabels;

/**
 * A message of a campaign: when it goes out after the start, its text and its attachments. The
 * header row (no campaign) shows nothing.
 */
public class DripElementViewHolder extends BaseViewHolder<DripElement> {

    private final TextView titleView;
    private final TextView detailView;
    private DripCampaign campaign;
    private int elementMode;

    public DripElementViewHolder(Context context, ViewGroup parent) {
        super(context, R.layout.item_two_lines, parent, 0, false);
        titleView = itemView.findViewById(R.id.line_title);
        detailView = itemView.findViewById(R.id.line_detail);
    }

    public void setCampaign(DripCampaign campaign, int elementMode) {
        this.campaign = campaign;
        this.elementMode = elementMode;
    }

    /** first and last mark the campaign's first and last message. */
    public void bind(DripElement element, boolean first, boolean last) {
        bindData(element);
        long hours = TimeUnit.MILLISECONDS.toHours(element.getDelay());
        titleView.setText(first && hours == 0 ? context.getString(R.string.drip_at_start)
                : context.getString(last ? R.string.drip_last_after : R.string.drip_after, hours));
        String attachments = SendingLabels.forContext(context).attachmentNames(element);
        detailView.setText(element.getCaption() + (attachments.isEmpty() ? "" : "\n" + attachments));
        detailView.setVisibility(View.VISIBLE);
        onBindElement(this, element, getAdapterPosition(), getBindingAdapterPosition());
    }

    /** Called after each bind; the adapter extends it. */
    protected void onBindElement(DripElementViewHolder v, DripElement element, int position, int modulePos) {
    }
}
