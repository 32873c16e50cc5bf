/*
 * Fills TabOptionView's icon and title fields from the views with those ids under source, and
 * clears them on unbind. A missing or mistyped view makes binding throw.
 */
package com.teldabex.sqedit.customclasses;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.teldabex.sqedit.R;

import butterknife.internal.Utils;

public class TabOptionView_ViewBinding implements Unbinder {
  private TabOptionView target;

  public TabOptionView_ViewBinding(TabOptionView target, View source) {
    this.target = target;

    target.mIconImageView = Utils.findRequiredViewAsType(source, R.id.imageView_icon, "field 'mIconImageView'", ImageView.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.textView_title, "field 'mTitleTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    TabOptionView target = this.target;
    // A repeated unbind throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIconImageView = null;
    target.mTitleTextView = null;
  }
}
