/*
 * Fills PostFragmentDialog's eight ButterKnife fields from the inflated root by id, and nulls them
 * on unbind. All eight are required, so both the email layout and the general post layout must
 * contain each id with the expected view type, or binding throws. Fields the dialog looks up with
 * findViewById are not touched here.
 */
package com.teldabex.sqedit.ui.schedule.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.teldabex.sqedit.R;
import com.teldabex.sqedit.customclasses.CustomTagForContact;
import com.teldabex.sqedit.customclasses.PostActionsBarView;

import butterknife.internal.Utils;

public class PostFragmentDialog_ViewBinding implements Unbinder {
  private PostFragmentDialog target;

  public PostFragmentDialog_ViewBinding(PostFragmentDialog target, View source) {
    this.target = target;

    // Bound as a plain View because only its visibility is changed.
    target.areaPostHistory = Utils.findRequiredView(source, R.id.area_post_history, "field 'areaPostHistory'");
    target.listPostHistory = Utils.findRequiredViewAsType(source, R.id.list_post_history, "field 'listPostHistory'", RecyclerView.class);
    target.captionTextView = Utils.findRequiredViewAsType(source, R.id.post_caption, "field 'captionTextView'", TextView.class);
    target.attachTextView = Utils.findRequiredViewAsType(source, R.id.attachment_text, "field 'attachTextView'", ScrollTextView.class);
    target.attachImageView = Utils.findRequiredViewAsType(source, R.id.attach_icon, "field 'attachImageView'", ImageView.class);
    target.customTag = Utils.findRequiredViewAsType(source, R.id.custom_tag, "field 'customTag'", CustomTagForContact.class);
    // PostActionsBarView binds its own tabs in its constructor, so its click wiring is already in
    // place when it is assigned here.
    target.postActionsBarView = Utils.findRequiredViewAsType(source, R.id.postActionsBarView, "field 'postActionsBarView'", PostActionsBarView.class);
    target.viewPostHistoryTextView = Utils.findRequiredViewAsType(source, R.id.textview_view_history, "field 'viewPostHistoryTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    PostFragmentDialog target = this.target;
    // unbind works only once: the first call nulls target, and any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.areaPostHistory = null;
    target.listPostHistory = null;
    target.captionTextView = null;
    target.attachTextView = null;
    target.attachImageView = null;
    target.customTag = null;
    target.postActionsBarView = null;
    target.viewPostHistoryTextView = null;
  }
}
