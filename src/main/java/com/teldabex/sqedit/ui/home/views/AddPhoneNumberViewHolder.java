package com.teldabex.sqedit.ui.home.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teldabex.sqedit.R;
import com.teldabex.sqedit.libs.design.BaseViewHolder;

/** A banner over the posts that asks for the user's phone number until it is dismissed. */
public class AddPhoneNumberViewHolder extends BaseViewHolder<Object> {

    public AddPhoneNumberViewHolder(Context context, ViewGroup parent) {
        super(context, R.layout.view_holder_banner, parent, -3, false);
        ((TextView) itemView.findViewById(R.id.banner_text)).setText(R.string.banner_add_phone_number);
        itemView.findViewById(R.id.banner_action).setVisibility(View.GONE);
        itemView.findViewById(R.id.banner_dismiss).setOnClickListener(v -> onDismiss());
    }

    /** The user dismissed the banner; the list hides it. */
    public void onDismiss() {
    }
}
