/*
 * Assigns IconTitleOptionView's icon, title and badge fields from the views with matching ids
 * under source, and nulls them again on unbind. Each lookup throws if the id is missing or the
 * view has a different type, so the inflated layout must contain all three.
 */
package com.teldabex.sqedit.customclasses;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.teldabex.sqedit.R;

import butterknife.internal.Utils;

public class IconTitleOptionView_ViewBinding implements Unbinder {
  private IconTitleOptionView target;

  public IconTitleOptionView_ViewBinding(IconTitleOptionView target, View source) {
    this.target = target;

    target.mIconImageView = Utils.findRequiredViewAsType(source, R.id.imageView_icon, "field 'mIconImageView'", ImageView.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.textView_title, "field 'mTitleTextView'", TextView.class);
    target.mNotificationCountView = Utils.findRequiredViewAsType(source, R.id.notification_count_view, "field 'mNotificationCountView'", NotificationCountView.class);
  }

  @Override
  public void unbind() {
    IconTitleOptionView target = this.target;
    // Guards against a second unbind: the first call nulls target, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIconImageView = null;
    target.mTitleTextView = null;
    target.mNotificationCountView = null;
  }
}
