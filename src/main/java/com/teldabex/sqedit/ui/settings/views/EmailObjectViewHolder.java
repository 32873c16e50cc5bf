package com.teldabex.sqedit.ui.settings.views;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teldabex.sqedit.R;
import com.teldabex.sqedit.libs.design.BaseViewHolder;
import com.teldabex.sqedit.model.bean.Email;

import java.util.Locale;

/**
 * One e-mail account row of the settings screen: its number, address, and a tick on the default
 * one. A selected row (for deletion) shows activated.
 */
public class EmailObjectViewHolder extends BaseViewHolder<Email> {

    private final TextView nameView;
    private final TextView numberView;
    private final TextView defaultView;
    private final View tickView;

    public EmailObjectViewHolder(Context context, ViewGroup parent) {
        super(context, R.layout.email_object_list_item, parent, 0, true);
        nameView = itemView.findViewById(R.id.email_name_profile);
        numberView = itemView.findViewById(R.id.email_number_profile);
        defaultView = itemView.findViewById(R.id.email_default_button_profile);
        tickView = itemView.findViewById(R.id.email_tick_profile);
    }

    public void bind(Email email) {
        bindData(email);
        nameView.setText(email.getUserName());
        nameView.setTypeface(null, email.getIsDefault() ? Typeface.BOLD : Typeface.NORMAL);
        numberView.setText(String.format(Locale.US, "%s %d", context.getString(R.string.email), getBindingAdapterPosition() + 1));
        defaultView.setText(email.getIsDefault() ? context.getString(R.string.default_) : "");
        tickView.setVisibility(email.getIsDefault() ? View.VISIBLE : View.GONE);
        itemView.setActivated(email.isSelected());
        onItemBound(this, email, email.getId() == null ? 0 : email.getId(), 0);
    }

    /** Flips the row's selection for deletion. */
    public void toggleSelected() {
        getData().setSelected(!getData().isSelected());
        itemView.setActivated(getData().isSelected());
    }

    protected void onItemBound(EmailObjectViewHolder holder, Email item, int itemId, int viewType) {
    }
}
