/*
 * Builds a framed button from a layout that holds a title and an icon, taking its title, highlight
 * state and icon from XML attributes. The constructor reads the attributes first, then inflates
 * the layout, binds the two child views and applies the values. Setters can change the title, the
 * icon or the title colour later.
 */
package com.teldabex.sqedit.customclasses;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldabex.sqedit.R;

import app.common.StringUtils;
import styles.StyleableAttrs;

public class BlueButton extends FrameLayout {

  @BindView(R.id.title_view)
  AppCompatTextView mTitleView;
  @BindView(R.id.icon_view)
  AppCompatImageView mIconView;
  /**
   * Holds the XML title attribute, or the text already in the inflated layout when that attribute
   * is absent.
   */
  private String title;
  private boolean highlighted;
  private int iconResId;

  public BlueButton(Context context, AttributeSet attrs) {
    super(context, attrs);
    readStyledAttributes(attrs);
    initViews();
  }

  /**
   * Fills title, highlighted and iconResId from StyleableAttrs.BlueButton by index; a missing
   * attribute gives null, false and 0.
   */
  private void readStyledAttributes(AttributeSet attrs) {

    TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableAttrs.BlueButton);
    try {
      title = a.getString(1);
      highlighted = a.getBoolean(2, false);
      iconResId = a.getResourceId(0, 0);
    } catch (Exception e) {
      // keep the defaults when the attributes can't be read
    } finally {
      // Returns the TypedArray to the framework even when a read throws.
      a.recycle();
    }
  }

  private void initViews() {
    // Attaches the layout as children of this view; it must run before ButterKnife.bind so the ids
    // can be found.
    LayoutInflater.from(getContext()).inflate(R.layout.view__blue_button, this, true);
    ButterKnife.bind(this);
    if (title != null) {
      mTitleView.setText(title);
    } else {
      // Use xml provided text if title is null
      title = StringUtils.asString(mTitleView.getText());
    }
    // iconResId stays 0 when the icon attribute is missing.
    mIconView.setImageResource(iconResId);
    setHighlighted(highlighted);
  }

  public void setHighlighted(boolean highlighted) {
    if (highlighted) {
      mTitleView.setTextColor(
          ContextCompat.getColor(getContext(), R.color.colorPrimary));
    } else {
      mTitleView.setTextColor(ContextCompat.getColor(getContext(), R.color.silverB9));
    }
  }

  public void setIconResId(int iconResId) {
    this.iconResId = iconResId;
    mIconView.setImageResource(iconResId);
  }

  public void setTitle(String title) {
    // A null title is stored, but the text already shown stays as it is.
    this.title = title;
    if (this.title != null) {
      mTitleView.setText(title);
    }
  }
}
