/*
 * Wraps the fragment_auto_forward layout in one object whose public final fields give typed access
 * to nine views beneath a FrameLayout root. A caller either hands inflate a LayoutInflater, which
 * builds the layout and passes it to bind, or calls bind on a view tree that already exists. bind
 * resolves every id before it builds anything. An instance therefore exists only when all nine
 * views were found; otherwise bind throws NullPointerException naming the first absent id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import androidx.viewbinding.ViewBindings;

import com.teldabex.sqedit.R;
import com.teldabex.sqedit.libs.design.ProgressView;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class AutoForwardBinding {
  /**
   * Root of the layout, kept private and handed out through getRoot; bind casts it to FrameLayout,
   * so a layout with another root type fails with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout adLayout;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final LinearLayout fakeFocus;

  @NonNull
  public final ProgressView progressView;

  @NonNull
  public final ChipGroup recipientsChipGroup;

  @NonNull
  public final TextInputLayout titleLayout;

  @NonNull
  public final TextInputEditText titleView;

  @NonNull
  public final SwitchCompat toggleSwitch;

  @NonNull
  public final LinearLayout toggleView;

  /**
   * Private, so bind is the only path that builds an instance, and every field is non-null once it
   * does.
   */
  private AutoForwardBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout adLayout,
      @NonNull FloatingActionButton fab, @NonNull LinearLayout fakeFocus,
      @NonNull ProgressView progressView, @NonNull ChipGroup recipientsChipGroup,
      @NonNull TextInputLayout titleLayout, @NonNull TextInputEditText titleView,
      @NonNull SwitchCompat toggleSwitch, @NonNull LinearLayout toggleView) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.fab = fab;
    this.fakeFocus = fakeFocus;
    this.progressView = progressView;
    this.recipientsChipGroup = recipientsChipGroup;
    this.titleLayout = titleLayout;
    this.titleView = titleView;
    this.toggleSwitch = toggleSwitch;
    this.toggleView = toggleView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoForwardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no LayoutParams from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoForwardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: a given parent only supplies LayoutParams for the root,
    // and attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_auto_forward, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoForwardBinding bind(@NonNull View rootView) {
    // Set before every lookup, so after a break it holds the id of the view that was absent.
    int id;
    // Labelled block used as an early exit: any failed lookup breaks out to the throw below and
    // skips the constructor.
    missingId: {
      id = R.id.ad_layout;
      // findChildViewById searches beneath rootView; null means the layout has no view with this
      // id, while a view of another class makes the cast throw instead.
      FrameLayout adLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      // Lookups run in field order, so only the first absent view is reported. For example, with
      // ad_layout present but fab missing, id still holds R.id.fab at the break.
      id = R.id.fab;
      FloatingActionButton fab = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.fake_focus;
      LinearLayout fakeFocus = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (fakeFocus == null) {
        break missingId;
      }

      id = R.id.progress_view;
      ProgressView progressView = (ProgressView) ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.recipients_chip_group;
      ChipGroup recipientsChipGroup = (ChipGroup) ViewBindings.findChildViewById(rootView, id);
      if (recipientsChipGroup == null) {
        break missingId;
      }

      id = R.id.title_layout;
      TextInputLayout titleLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextInputEditText titleView = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.toggle_switch;
      SwitchCompat toggleSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (toggleSwitch == null) {
        break missingId;
      }

      id = R.id.toggle_view;
      LinearLayout toggleView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (toggleView == null) {
        break missingId;
      }

      return new AutoForwardBinding((FrameLayout) rootView, adLayout, fab, fakeFocus, progressView,
          recipientsChipGroup, titleLayout, titleView, toggleSwitch, toggleView);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
