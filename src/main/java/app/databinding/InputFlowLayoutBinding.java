/*
 * Holds typed references to the inflated view__input_flow_layout layout: its FlowLayout root and
 * the AutoCompleteTextView inside it. inflate creates the layout and passes its root to bind,
 * which is the only caller of the private constructor and throws if the text view is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.teldabex.sqedit.R;

import org.apmem.tools.layouts.FlowLayout;

public final class InputFlowLayoutBinding {
  @NonNull
  private final FlowLayout rootView;

  @NonNull
  public final FlowLayout flowLayout;

  @NonNull
  public final AutoCompleteTextView inputEditText;

  private InputFlowLayoutBinding(@NonNull FlowLayout rootView, @NonNull FlowLayout flowLayout,
      @NonNull AutoCompleteTextView inputEditText) {
    this.rootView = rootView;
    this.flowLayout = flowLayout;
    this.inputEditText = inputEditText;
  }

  @NonNull
  public FlowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputFlowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputFlowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching
    // happens by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view__input_flow_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputFlowLayoutBinding bind(@NonNull View rootView) {
    // The root is the FlowLayout itself, so rootView and flowLayout end up as the same object; a
    // root of any other type throws ClassCastException here.
    FlowLayout flowLayout = (FlowLayout) rootView;

    int id = R.id.inputEditText;
    AutoCompleteTextView inputEditText = ViewBindings.findChildViewById(rootView, id);
    if (inputEditText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    return new InputFlowLayoutBinding((FlowLayout) rootView, flowLayout, inputEditText);
  }
}
