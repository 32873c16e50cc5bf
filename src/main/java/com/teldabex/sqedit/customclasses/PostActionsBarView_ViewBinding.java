/*
 * Wires PostActionsBarView to its inflated layout. Each of the four action tab ids gets a click
 * listener that forwards to onClick, and the same four views fill the actionViews array in delete,
 * duplicate, edit, send-now order. The views that were found are kept so that unbind can remove
 * their listeners; unbind then clears both the listeners and the array reference.
 */
package com.teldabex.sqedit.customclasses;

import android.view.View;

import butterknife.Unbinder;

import com.teldabex.sqedit.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PostActionsBarView_ViewBinding implements Unbinder {
  private PostActionsBarView target;

  /**
   * These four references exist only so that unbind can detach the click listener from each tab.
   */
  private View deleteView;
  private View duplicateView;
  private View editView;
  private View sendNowView;

  public PostActionsBarView_ViewBinding(PostActionsBarView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.TabOptionView_delete, "method 'onClick'");
    deleteView = view;
    // DebouncingOnClickListener collapses rapid repeat clicks before it calls doClick. doClick
    // passes the clicked view on, so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.TabOptionView_duplicate, "method 'onClick'");
    duplicateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.TabOptionView_edit, "method 'onClick'");
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.TabOptionView_send_now, "method 'onClick'");
    sendNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    // The required lookups throw rather than return null, so the filtered array keeps all four
    // tabs in their order.
    target.actionViews = Utils.arrayFilteringNull(new TabOptionView[] {
      Utils.findRequiredViewAsType(source, R.id.TabOptionView_delete, "field 'actionViews'", TabOptionView.class),
        Utils.findRequiredViewAsType(source, R.id.TabOptionView_duplicate, "field 'actionViews'", TabOptionView.class),
        Utils.findRequiredViewAsType(source, R.id.TabOptionView_edit, "field 'actionViews'", TabOptionView.class),
        Utils.findRequiredViewAsType(source, R.id.TabOptionView_send_now, "field 'actionViews'", TabOptionView.class)
    });
  }

  @Override
  public void unbind() {
    PostActionsBarView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This runs after the target check, so a second unbind throws before it reaches the view
    // fields that were already nulled.
    target.actionViews = null;

    deleteView.setOnClickListener(null);
    deleteView = null;
    duplicateView.setOnClickListener(null);
    duplicateView = null;
    editView.setOnClickListener(null);
    editView = null;
    sendNowView.setOnClickListener(null);
    sendNowView = null;
  }
}
