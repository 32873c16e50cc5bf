/*
 * Draws a vertical, centred tab with an icon above a title, styled from XML attributes with
 * fallbacks. The constructor inflates the layout, binds the two views, reads the attributes and
 * then pushes them into the views. setTitleText later replaces only the text.
 */
package com.teldabex.sqedit.customclasses;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldabex.sqedit.R;

import styles.StyleableAttrs;

public class TabOptionView extends LinearLayoutCompat {

  @BindView(R.id.imageView_icon)
  ImageView mIconImageView;
  @BindView(R.id.textView_title)
  TextView mTitleTextView;

  private String title;
  private int titleColor;
  private float titleSize;
  private int iconResId;

  public TabOptionView(Context context, AttributeSet attrs) {
    super(context, attrs);

    initView(attrs);
  }

  /**
   * Reads from StyleableAttrs.TabOptionView by index with no default style. Each missing attribute
   * falls back: an empty title, colorPrimary, the text_size_12sp dimension in pixels, and the send
   * icon.
   */
  private void readAttributes(AttributeSet attrs) {

    TypedArray a = getContext().getTheme()
        .obtainStyledAttributes(attrs, StyleableAttrs.TabOptionView, 0, 0);
    try {
      title = a.getString(1);
      if (title == null) {
        // Keeps title non-null, so a tab with no title attribute shows empty text.
        title = "";
      }

      titleColor = a.getColor(2,
          ContextCompat.getColor(getContext(), R.color.colorPrimary));
      titleSize = a.getDimensionPixelSize(3,
          getContext().getResources().getDimensionPixelSize(R.dimen.text_size_12sp));
      iconResId = a.getResourceId(0, R.drawable.ic_send_black_24px);
    } finally {
      a.recycle();
    }
  }

  private void initView(AttributeSet attrs) {
    setOrientation(LinearLayout.VERTICAL);
    setGravity(Gravity.CENTER);

    LayoutInflater.from(getContext()).inflate(R.layout.layout_tab_option_view, this, true);

    // Binding must come before updateViews, which writes into the bound views.
    ButterKnife.bind(this);

    readAttributes(attrs);

    updateViews();
  }

  private void updateViews() {
    mIconImageView.setImageResource(iconResId);
    mTitleTextView.setText(title);
    mTitleTextView.setTextColor(titleColor);
    mTitleTextView.setTextSize(titleSize);
    // titleSize holds pixels, so it is applied with the pixel unit; this call replaces the size
    // set on the line above.
    mTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
  }

  public void setTitleText(String titleText) {
    title = titleText;
    mTitleTextView.setText(titleText);
  }
}
