/*
 * Exposes the single CircleImageView of the item_label layout beneath a FrameLayout root. It can
 * inflate the layout or bind an existing view. Binding fails with NullPointerException naming
 * image_view when that child is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;

import com.teldabex.sqedit.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemLabelBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CircleImageView imageView;

  private ItemLabelBinding(@NonNull FrameLayout rootView, @NonNull CircleImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with the parent only lending LayoutParams; a true attachToParent requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLabelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image_view;
      CircleImageView imageView = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if item_label's root is not a FrameLayout.
      return new ItemLabelBinding((FrameLayout) rootView, imageView);
    }
    // id can only hold R.id.image_view here, since that is the single lookup that can break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
