package com.teldabex.sqedit.ui.schedule.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teldabex.sqedit.R;
import com.teldabex.sqedit.model.bean.Attach;

/**
 * One attached file shown by its name, with a button that removes it.
 */
public class AttachmentViewHolder {

    public interface OnRemoveListener {
        void onRemove(AttachmentViewHolder holder);
    }

    public final View itemView;
    private final TextView nameView;

    public AttachmentViewHolder(Context context, ViewGroup parent) {
        itemView = LayoutInflater.from(context).inflate(R.layout.item_attachment, parent, false);
        nameView = itemView.findViewById(R.id.attachment_name);
    }

    public AttachmentViewHolder setOnRemoveListener(OnRemoveListener listener) {
        itemView.findViewById(R.id.attachment_remove).setOnClickListener(v -> listener.onRemove(this));
        return this;
    }

    public void bind(Attach attach) {
        nameView.setText(attach.getName());
    }
}
