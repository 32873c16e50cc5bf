/*
 * Gives typed access to the view_holder_voice layout: a LinearLayout root holding a content
 * LinearLayout, a MaterialButton for preview and a CheckableLabel title. inflate inflates the
 * layout, attaches it only on request, and returns what bind builds. bind finds each child by id
 * and fails with a NullPointerException naming the first one absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.teldabex.sqedit.R;
import com.teldabex.sqedit.customclasses.CheckableLabel;
import com.google.android.material.button.MaterialButton;

public final class VoiceHolderBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final MaterialButton previewButton;

  @NonNull
  public final CheckableLabel titleView;

  private VoiceHolderBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentView,
      @NonNull MaterialButton previewButton, @NonNull CheckableLabel titleView) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.previewButton = previewButton;
    this.titleView = titleView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoiceHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since the root is added by the explicit
    // addView rather than by the inflater.
    View root = inflater.inflate(R.layout.view_holder_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoiceHolderBinding bind(@NonNull View rootView) {
    int id;
    // Checks run content_view, preview_button, title_view in that order; a null at any step breaks
    // out with id still set to that step's id.
    missingId: {
      id = R.id.content_view;
      LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.preview_button;
      MaterialButton previewButton = ViewBindings.findChildViewById(rootView, id);
      if (previewButton == null) {
        break missingId;
      }

      id = R.id.title_view;
      CheckableLabel titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout's top element is
      // another type.
      return new VoiceHolderBinding((LinearLayout) rootView, contentView, previewButton, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
