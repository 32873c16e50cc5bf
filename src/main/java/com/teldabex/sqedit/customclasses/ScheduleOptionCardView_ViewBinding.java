package com.teldabex.sqedit.customclasses;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.teldabex.sqedit.R;

/**
 * ButterKnife.bind(this) finds this class by name and runs the constructor with the card as both
 * target and source.
 */
public class ScheduleOptionCardView_ViewBinding implements Unbinder {
	public ScheduleOptionCardView_ViewBinding(ScheduleOptionCardView target, View source) {
		// findRequiredViewAsType throws if the layout lacks the id or it has another view type.
		target.titleTextView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.textView_title, "field 'titleTextView'", TextView.class);
		target.messagesCountTextView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.textView_messages_count, "field 'messagesCountTextView'", TextView.class);
		target.iconImageView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.imageView_icon, "field 'iconImageView'", ImageView.class);
	}

	/**
	 * Nothing is cleared here, so the fields keep their views.
	 */
	@Override
	public void unbind() {
	}
}
