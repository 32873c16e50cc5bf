/*
 * Binds the view__caption_wrapper layout, whose root is itself a MaterialButton, so rootView and
 * button refer to the same object.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teldabex.sqedit.R;
import com.google.android.material.button.MaterialButton;

public final class ViewCaptionWrapperBinding {
  @NonNull
  private final MaterialButton rootView;

  @NonNull
  public final MaterialButton button;

  private ViewCaptionWrapperBinding(@NonNull MaterialButton rootView,
      @NonNull MaterialButton button) {
    this.rootView = rootView;
    this.button = button;
  }

  @NonNull
  public MaterialButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCaptionWrapperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCaptionWrapperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only; addView below needs it non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.view__caption_wrapper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCaptionWrapperBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup: the button is the root view, so there is no missing-id path, and a root of
    // another type fails with ClassCastException.
    MaterialButton button = (MaterialButton) rootView;

    return new ViewCaptionWrapperBinding((MaterialButton) rootView, button);
  }
}
