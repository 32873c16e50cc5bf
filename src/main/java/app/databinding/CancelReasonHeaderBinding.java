/*
 * Wraps the view_holder_cancel_reason_header layout, whose LinearLayout root is the only view it
 * exposes; with no child lookups, binding cannot fail on a missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teldabex.sqedit.R;

public final class CancelReasonHeaderBinding {
  @NonNull
  private final LinearLayout rootView;

  private CancelReasonHeaderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CancelReasonHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams; pass a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_holder_cancel_reason_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CancelReasonHeaderBinding bind(@NonNull View rootView) {
    // An explicit guard, since no child lookup touches rootView; a root that is not a LinearLayout
    // still fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CancelReasonHeaderBinding((LinearLayout) rootView);
  }
}
