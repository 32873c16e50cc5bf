/*
 * Gives typed access to the checkbox and comment box of one view_holder_cancel_reason_item layout,
 * rooted at a LinearLayout. inflate builds the layout and delegates to bind. bind looks up the
 * three children in order and either returns a binding holding all of them or throws
 * NullPointerException naming the first id it could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;

import androidx.viewbinding.ViewBindings;

import com.teldabex.sqedit.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class CancelReasonItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckBox checkbox;

  @NonNull
  public final TextInputLayout commentBoxLayout;

  @NonNull
  public final TextInputEditText commentBoxView;

  private CancelReasonItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox checkbox, @NonNull TextInputLayout commentBoxLayout,
      @NonNull TextInputEditText commentBoxView) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.commentBoxLayout = commentBoxLayout;
    this.commentBoxView = commentBoxView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CancelReasonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the parent only supplies LayoutParams; attaching happens below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.view_holder_cancel_reason_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CancelReasonItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The checkbox uses the platform id android.R.id.checkbox, not the app's R. The layout must
      // declare it as @android:id/checkbox, or this lookup returns null.
      id = android.R.id.checkbox;
      AppCompatCheckBox checkbox = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      // commentBoxLayout and commentBoxView are found by separate ids, so renaming or removing
      // either in the layout makes bind throw.
      id = R.id.comment_box_layout;
      TextInputLayout commentBoxLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (commentBoxLayout == null) {
        break missingId;
      }

      id = R.id.comment_box_view;
      TextInputEditText commentBoxView = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (commentBoxView == null) {
        break missingId;
      }

      return new CancelReasonItemBinding((LinearLayout) rootView, checkbox, commentBoxLayout,
          commentBoxView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
