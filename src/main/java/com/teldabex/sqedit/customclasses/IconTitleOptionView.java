package com.teldabex.sqedit.customclasses;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;

import com.teldabex.sqedit.R;

public class IconTitleOptionView extends LinearLayoutCompat {


  @BindView(R.id.imageView_icon)
  ImageView mIconImageView;
  @BindView(R.id.textView_title)
  TextView mTitleTextView;
  @BindView(R.id.notification_count_view)
  NotificationCountView mNotificationCountView;


  public void setNotificationCount(int notificationCount) {

    mNotificationCountView.setNotificationCount(
        notificationCount);


    // A count of zero or below hides the badge with INVISIBLE, which keeps its space so the row
    // does not shift.
    if (notificationCount > 0) {

      mNotificationCountView.setVisibility(VISIBLE);
    } else {
      mNotificationCountView.setVisibility(INVISIBLE);
    }
  }

  /**
   * No copy of the count is kept here; it is read back from the badge view.
   */
  public int getNotificationCount() {
    return mNotificationCountView.getNotificationCount();
  }

  protected IconTitleOptionView() {
    super(null);
  }
}
