/*
 * Binds the activity_login_phone layout, with the country code and phone number fields, the title
 * texts, the submit button and the app bar and toolbar, into final typed fields. The inflate
 * methods create the view tree and delegate to bind, which resolves each id beneath the
 * CoordinatorLayout root in a fixed order. The first id that yields no view aborts with an
 * exception naming it, so callers only ever see a fully populated binding. The fields are never
 * reassigned after construction.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.teldabex.sqedit.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

public final class LoginPhoneBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Declared as RelativeLayout, so the view with bottom_layout must be that class or a subclass,
   * or the lookup in bind throws a ClassCastException.
   */
  @NonNull
  public final RelativeLayout bottomLayout;

  /**
   * Bound to the id content, not content_layout, so renaming the id in the layout means changing
   * the lookup in bind, not this field's name.
   */
  @NonNull
  public final LinearLayout contentLayout;

  /**
   * The country code and phone number each have an edit text and its input layout under separate
   * ids. All four are required, so removing one field's wrapper breaks bind.
   */
  @NonNull
  public final TextInputEditText countryCodeEdittext;

  @NonNull
  public final TextInputLayout countryCodeInputLayout;

  @NonNull
  public final TextInputEditText phoneNumberEdittext;

  @NonNull
  public final TextInputLayout phoneNumberInputLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final MaterialTextView subtitleView;

  @NonNull
  public final MaterialTextView titleView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private and called only from bind after every lookup has succeeded. The argument order must
   * match the parameter order, since several parameters share a type and a swap would still
   * compile.
   */
  private LoginPhoneBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull RelativeLayout bottomLayout, @NonNull LinearLayout contentLayout,
      @NonNull TextInputEditText countryCodeEdittext,
      @NonNull TextInputLayout countryCodeInputLayout,
      @NonNull TextInputEditText phoneNumberEdittext,
      @NonNull TextInputLayout phoneNumberInputLayout, @NonNull ScrollView scrollView,
      @NonNull MaterialButton submitButton, @NonNull MaterialTextView subtitleView,
      @NonNull MaterialTextView titleView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.bottomLayout = bottomLayout;
    this.contentLayout = contentLayout;
    this.countryCodeEdittext = countryCodeEdittext;
    this.countryCodeInputLayout = countryCodeInputLayout;
    this.phoneNumberEdittext = phoneNumberEdittext;
    this.phoneNumberInputLayout = phoneNumberInputLayout;
    this.scrollView = scrollView;
    this.submitButton = submitButton;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
    this.toolbar = toolbar;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; a non-null parent only supplies layout params. The explicit
    // addView below attaches the root when requested.
    View root = inflater.inflate(R.layout.activity_login_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginPhoneBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appbar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      // The lookup uses R.id.content while the local variable is named contentLayout. If this id
      // is missing, the exception message reports content.
      id = R.id.content;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.country_code_edittext;
      TextInputEditText countryCodeEdittext = ViewBindings.findChildViewById(rootView, id);
      if (countryCodeEdittext == null) {
        break missingId;
      }

      id = R.id.country_code_input_layout;
      TextInputLayout countryCodeInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (countryCodeInputLayout == null) {
        break missingId;
      }

      id = R.id.phone_number_edittext;
      TextInputEditText phoneNumberEdittext = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberEdittext == null) {
        break missingId;
      }

      id = R.id.phone_number_input_layout;
      TextInputLayout phoneNumberInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberInputLayout == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.submit_button;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.subtitle_view;
      MaterialTextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.title_view;
      MaterialTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast last, so a root of the wrong class shows up as a ClassCastException only
      // once every id has been found.
      return new LoginPhoneBinding((CoordinatorLayout) rootView, appBarLayout, bottomLayout,
          contentLayout, countryCodeEdittext, countryCodeInputLayout, phoneNumberEdittext,
          phoneNumberInputLayout, scrollView, submitButton, subtitleView, titleView, toolbar);
    }
    // id was set just before the lookup that failed, so the message names exactly the first
    // missing view in the order above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
