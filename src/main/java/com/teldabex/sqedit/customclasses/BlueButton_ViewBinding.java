/*
 * Connects BlueButton's two bound fields to the views with matching ids under source, and clears
 * them again on unbind. A missing view, or one of another type, makes the lookup throw during
 * binding.
 */
package com.teldabex.sqedit.customclasses;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.teldabex.sqedit.R;

import butterknife.internal.Utils;

public class BlueButton_ViewBinding implements Unbinder {
  private BlueButton target;

  public BlueButton_ViewBinding(BlueButton target, View source) {
    this.target = target;

    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", AppCompatTextView.class);
    target.mIconView = Utils.findRequiredViewAsType(source, R.id.icon_view, "field 'mIconView'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    BlueButton target = this.target;
    // unbind works only once: the first call nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mIconView = null;
  }
}
