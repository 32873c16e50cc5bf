/*
 * Exposes the label_placeholder TextView of the item_label_placeholder layout under a FrameLayout
 * root. inflate builds the layout and hands it to bind. bind returns a binding only when that one
 * child is found and otherwise throws NullPointerException naming it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;

import com.teldabex.sqedit.R;

public final class ItemLabelPlaceholderBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView labelPlaceholder;

  private ItemLabelPlaceholderBinding(@NonNull FrameLayout rootView,
      @NonNull TextView labelPlaceholder) {
    this.rootView = rootView;
    this.labelPlaceholder = labelPlaceholder;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLabelPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with the parent only lending LayoutParams; attaching below needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_label_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLabelPlaceholderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.label_placeholder;
      // The cast to TextView lets any TextView subclass pass. A widget of another type throws
      // ClassCastException instead of the missing-id exception.
      TextView labelPlaceholder = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelPlaceholder == null) {
        break missingId;
      }

      return new ItemLabelPlaceholderBinding((FrameLayout) rootView, labelPlaceholder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
