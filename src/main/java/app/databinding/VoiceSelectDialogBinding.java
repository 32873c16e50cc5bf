/*
 * Binds the view__voice_select_dialog layout to typed fields: a LinearLayout root with a done
 * button, a RecyclerView and a MaterialTextView. Both inflate forms return through bind, which
 * resolves each view by id and builds the binding only when all three are found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.teldabex.sqedit.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class VoiceSelectDialogBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton doneButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialTextView titleView;

  private VoiceSelectDialogBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton doneButton, @NonNull RecyclerView recyclerView,
      @NonNull MaterialTextView titleView) {
    this.rootView = rootView;
    this.doneButton = doneButton;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoiceSelectDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to take layout params from, and attachToParent
    // false keeps the addView branch from running.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoiceSelectDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view__voice_select_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoiceSelectDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.done_button;
      MaterialButton doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The field titleView is filled from the id title, not title_view, so the error for this
      // view names title.
      id = R.id.title;
      MaterialTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new VoiceSelectDialogBinding((LinearLayout) rootView, doneButton, recyclerView,
          titleView);
    }
    // Reached only by a break, after which id names the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
