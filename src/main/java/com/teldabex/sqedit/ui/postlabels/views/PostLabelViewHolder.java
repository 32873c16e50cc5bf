package com.teldabex.sqedit.ui.postlabels.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teldabex.sqedit.R;
import com.teldabex.sqedit.libs.design.BaseViewHolder;
import com.teldabex.sqedit.model.domain.PostLabel;
import com.teldabex.sqedit.model.domain.PostLabelTypeKt;
import com.teldabex.sqedit.ui.postlabels.PostLabelListActivity;

import app.ui3.Draft;

/**
 * A post of the label list with the label it carries, in the label's colour. A tap asks the
 * label screen to change it.
 */
public class PostLabelViewHolder extends BaseViewHolder<Draft> {

    private final TextView captionView;
    private final TextView labelView;

    public PostLabelViewHolder(Context context, ViewGroup parent) {
        super(context, R.layout.item_post_label, parent, 0, true);
        captionView = itemView.findViewById(R.id.post_caption);
        labelView = itemView.findViewById(R.id.label_name);
    }

    public void bind(Draft draft) {
        bindData(draft);
        captionView.setText(draft.getPost().getCaption());
        PostLabel label = draft.getPost().getFirstLabel();
        labelView.setVisibility(label == null ? View.GONE : View.VISIBLE);
        if (label != null) {
            labelView.setText(label.getName());
            labelView.setBackgroundResource(PostLabelTypeKt.toBackgroundResId(label.getType()));
        }
    }

    @Override
    public void onItemClick(View view, int viewType, int position, int dataPosition) {
        ((PostLabelListActivity) context).editLabel(getData().getPost());
    }
}
