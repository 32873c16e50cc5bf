package com.teldabex.sqedit.ui.placeholders.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teldabex.sqedit.R;
import com.teldabex.sqedit.libs.design.BaseViewHolder;

/**
 * A placeholder's row: its name. A tap or a long tap on the row hands the holder and its name to
 * the two-argument hooks that PlaceholderAdapter's holder overrides.
 */
public class PlaceholderViewHolder extends BaseViewHolder<String> {

    private final TextView name;

    public PlaceholderViewHolder(Context context, ViewGroup parent) {
        super(context, R.layout.item_placeholder, parent, 0, true);
        name = itemView.findViewById(R.id.placeholder_name);
    }

    public void bindItem(String item) {
        bindData(item);
        name.setText(item);
    }

    @Override
    public void onItemClick(View view, int viewType, int position, int dataPosition) {
        onItemClick(this, getData(), position, dataPosition);
    }

    @Override
    public void onItemLongClick(View view, int viewType, int position, int dataPosition) {
        onItemLongClick(this, getData(), position, dataPosition);
    }

    public void onItemClick(PlaceholderViewHolder holder, String item, int position, int dataPosition) {
    }

    public void onItemLongClick(PlaceholderViewHolder holder, String item, int position, int dataPosition) {
    }
}
