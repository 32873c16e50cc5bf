/*
 * Shows four action tabs in a centred horizontal bar and turns their clicks into action indices
 * for one listener: 0 delete, 1 duplicate, 2 edit, 3 send now. The actionViews array keeps the
 * same order, so an index passed to setActionTitle names the same tab that a click with that index
 * reports.
 */
package com.teldabex.sqedit.customclasses;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldabex.sqedit.R;

public class PostActionsBarView extends LinearLayoutCompat {

  /**
   * The generated binding fills this array in this order, so index i here matches
   * notifyActionClicked(i).
   */
  @BindViews({R.id.TabOptionView_delete, R.id.TabOptionView_duplicate, R.id.TabOptionView_edit,
      R.id.TabOptionView_send_now}) TabOptionView[] actionViews;

  private OnActionClickListener listener;

  public PostActionsBarView(Context context, AttributeSet attrs) {
    super(context, attrs);

    initView();
  }

  private void initView() {
    setOrientation(LinearLayout.HORIZONTAL);
    setGravity(Gravity.CENTER);
    LayoutInflater.from(getContext())
        .inflate(R.layout.layout_post_actions_bar_view, this, true);

    ButterKnife.bind(this);
  }

  @OnClick({R.id.TabOptionView_delete, R.id.TabOptionView_duplicate, R.id.TabOptionView_edit,
      R.id.TabOptionView_send_now}) void onClick(View view) {

    // An id outside the four cases is ignored.
    switch (view.getId()) {

      case R.id.TabOptionView_delete:

        notifyActionClicked(0);
        break;
      case R.id.TabOptionView_duplicate:

        notifyActionClicked(1);
        break;
      case R.id.TabOptionView_edit:

        notifyActionClicked(2);
        break;
      case R.id.TabOptionView_send_now:

        notifyActionClicked(3);
        break;
    }
  }

  private void notifyActionClicked(int actionIndex) {
    // Clicks that arrive before a listener is set are dropped.
    if (listener != null) {
      listener.onActionClicked(actionIndex);
    }
  }

  /**
   * Looks up the string and then renames the tab; for example, setActionTitleResource(3,
   * R.string.call_now) relabels the send-now tab.
   */
  public void setActionTitleResource(int actionIndex, int actionTitleResId) {
    setActionTitle(actionIndex, getContext().getString(actionTitleResId));
  }

  public void setActionTitle(int actionIndex, String actionTitle) {
    // An index outside 0 to 3 throws ArrayIndexOutOfBoundsException.
    actionViews[actionIndex].setTitleText(actionTitle);
  }

  public void setOnActionClickListener(OnActionClickListener listener) {
    this.listener = listener;
  }

  public interface OnActionClickListener {
    void onActionClicked(int actionIndex);
  }
}
