/*
 * Holds typed references to the views of the view_holder_post_filter_chips layout: a ChipGroup and
 * three Chips for all, drafts and scheduled, under a FrameLayout root. inflate creates the layout
 * and passes its root to bind, which resolves every child by id and throws if any is absent, so a
 * constructed binding never holds a null view.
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
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

public final class PostFilterChipsBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Chip chipAll;

  @NonNull
  public final Chip chipDrafts;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final Chip chipScheduled;

  private PostFilterChipsBinding(@NonNull FrameLayout rootView, @NonNull Chip chipAll,
      @NonNull Chip chipDrafts, @NonNull ChipGroup chipGroup, @NonNull Chip chipScheduled) {
    this.rootView = rootView;
    this.chipAll = chipAll;
    this.chipDrafts = chipDrafts;
    this.chipGroup = chipGroup;
    this.chipScheduled = chipScheduled;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostFilterChipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostFilterChipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params; with attachToParent true the root is
    // added by the explicit addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_holder_post_filter_chips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostFilterChipsBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order all, drafts, group, scheduled, and id keeps the last one tried,
    // so the error names the first missing chip in that order.
    missingId: {
      id = R.id.chip_all;
      Chip chipAll = ViewBindings.findChildViewById(rootView, id);
      if (chipAll == null) {
        break missingId;
      }

      id = R.id.chip_drafts;
      Chip chipDrafts = ViewBindings.findChildViewById(rootView, id);
      if (chipDrafts == null) {
        break missingId;
      }

      id = R.id.chip_group;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.chip_scheduled;
      Chip chipScheduled = ViewBindings.findChildViewById(rootView, id);
      if (chipScheduled == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout; any other root type throws
      // ClassCastException instead of the missing-view error.
      return new PostFilterChipsBinding((FrameLayout) rootView, chipAll, chipDrafts, chipGroup,
          chipScheduled);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
