/*
 * Lays out an icon, a title and a notification count badge in a vertically centred horizontal row,
 * filled from the standard src and text attributes. The badge is hidden at creation, and
 * setNotificationCount shows it only for a positive count.
 */
package com.teldabex.sqedit.customclasses;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldabex.sqedit.R;

public class IconTitleOptionView extends LinearLayoutCompat {


  @BindView(R.id.imageView_icon)
  ImageView mIconImageView;
  @BindView(R.id.textView_title)
  TextView mTitleTextView;
  @BindView(R.id.notification_count_view)
  NotificationCountView mNotificationCountView;


  /**
   * Passes the count on to the badge, then shows the badge for counts above zero. For zero or a
   * negative count the badge keeps its space but is invisible.
   */
  public void setNotificationCount(int notificationCount) {

    mNotificationCountView.setNotificationCount(
        notificationCount);


    if (notificationCount > 0) {

      mNotificationCountView.setVisibility(VISIBLE);
    } else {
      mNotificationCountView.setVisibility(INVISIBLE);
    }
  }

  /**
   * Reads the count back from the badge view, so it reflects the last value set there.
   */
  public int getNotificationCount() {
    return mNotificationCountView.getNotificationCount();
  }

  protected IconTitleOptionView() {
    super(null);
  }

  /**
   * A row of icon, title and count badge; the icon comes from android:src and the title from
   * android:text. The badge starts hidden.
   */
  public IconTitleOptionView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOrientation(HORIZONTAL);
    setGravity(Gravity.CENTER_VERTICAL);
    LayoutInflater.from(context).inflate(R.layout.layout_icon_title_option_view, this, true);
    // Must follow the inflation so the bound ids exist.
    ButterKnife.bind(this);
    // Sorted by attribute id, as obtainStyledAttributes requires: src comes before text.
    TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.src, android.R.attr.text});
    try {
      // A missing attribute gives a null drawable or null text.
      mIconImageView.setImageDrawable(a.getDrawable(0));
      mTitleTextView.setText(a.getText(1));
    } finally {
      a.recycle();
    }
    mNotificationCountView.setVisibility(INVISIBLE);
  }
}
