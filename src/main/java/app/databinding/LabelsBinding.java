/*
 * Binds the view_labels layout to typed fields: a LinearLayout root holding an icon, an editable
 * name, an options spinner and a title. inflate inflates the layout without attaching it,
 * optionally adds it to the parent itself, then calls bind. bind looks up each child by id and
 * builds the only instance, so a returned binding never holds a null view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import com.teldabex.sqedit.R;

public final class LabelsBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imageViewIcon;

  @NonNull
  public final AppCompatEditText labelName;

  @NonNull
  public final AppCompatSpinner labelOptionsSpinner;

  @NonNull
  public final AppCompatTextView textViewTitle;

  private LabelsBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView imageViewIcon,
      @NonNull AppCompatEditText labelName, @NonNull AppCompatSpinner labelOptionsSpinner,
      @NonNull AppCompatTextView textViewTitle) {
    this.rootView = rootView;
    this.imageViewIcon = imageViewIcon;
    this.labelName = labelName;
    this.labelOptionsSpinner = labelOptionsSpinner;
    this.textViewTitle = textViewTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LabelsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false lets the inflater size the root for that parent without attaching
    // it; a true attachToParent then relies on parent being non-null for the addView below.
    View root = inflater.inflate(R.layout.view_labels, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LabelsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the first view that
    // was absent; for example, if label_name is missing, the checks stop there and the message
    // names label_name even when later views are also absent.
    missingId: {
      id = R.id.imageView_icon;
      AppCompatImageView imageViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIcon == null) {
        break missingId;
      }

      id = R.id.label_name;
      AppCompatEditText labelName = ViewBindings.findChildViewById(rootView, id);
      if (labelName == null) {
        break missingId;
      }

      id = R.id.label_options_spinner;
      AppCompatSpinner labelOptionsSpinner = ViewBindings.findChildViewById(rootView, id);
      if (labelOptionsSpinner == null) {
        break missingId;
      }

      id = R.id.textView_title;
      AppCompatTextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      return new LabelsBinding((LinearLayout) rootView, imageViewIcon, labelName,
          labelOptionsSpinner, textViewTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the error message
    // shows a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
