/*
 * Gives typed access to forty views of a layout rooted at a NestedScrollView. It has no inflate
 * method, so the caller inflates the layout and passes the resulting view to bind. bind looks up
 * each child id in a fixed order. It either builds a binding with every field set or throws
 * NullPointerException naming the first id it could not find. Many entries come in pairs sharing a
 * name prefix: a LinearLayout together with a SwitchCompat or an AppCompatTextView.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import com.teldabex.sqedit.R;
import com.github.ramiz.nameinitialscircleimageview.NameInitialsCircleImageView;
import com.teldabex.sqedit.libs.design.FocusableEditText;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;

public final class SettingsBinding {
  /**
   * Typed NestedScrollView because bind casts its argument to that type; there is no getter for
   * it, so callers keep their own reference to the view they passed in.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * The first of the switch-and-row pairs (autoLock, clock24hour, countdown, postQueue,
   * invertDualWhatsappSelection): a SwitchCompat plus a LinearLayout, each found by its own id, so
   * both must exist in the layout.
   */
  @NonNull
  public final SwitchCompat autoLockSwitch;

  @NonNull
  public final LinearLayout autoLockView;

  /**
   * The first of the text-and-row pairs (batchContactNb, dualWhatsapp, dualWhatsappBusiness, the
   * two maxWaitTime entries, notificationSound, recoveryPhone, schedulerBooster, sendingSpeed): an
   * AppCompatTextView whose text callers can set, plus a LinearLayout.
   */
  @NonNull
  public final AppCompatTextView batchContactNbValue;

  @NonNull
  public final LinearLayout batchContactNbView;

  @NonNull
  public final SwitchCompat clock24hourSwitch;

  @NonNull
  public final LinearLayout clock24hourView;

  @NonNull
  public final SwitchCompat countdownSwitch;

  @NonNull
  public final LinearLayout countdownView;

  /**
   * FocusableEditText is a project widget from libs.design; the layout must declare that class or
   * a subclass, or the cast in bind fails.
   */
  @NonNull
  public final FocusableEditText devicePasswordEdittext;

  @NonNull
  public final LinearLayout devicePasswordView;

  @NonNull
  public final AppCompatTextView dualWhatsappBusinessValue;

  @NonNull
  public final LinearLayout dualWhatsappBusinessView;

  @NonNull
  public final AppCompatTextView dualWhatsappValue;

  @NonNull
  public final LinearLayout dualWhatsappView;

  /**
   * The binding only locates this RecyclerView. An adapter, and a layout manager unless the layout
   * declares one, must be set elsewhere before it shows items.
   */
  @NonNull
  public final RecyclerView emailsList;

  /**
   * Uses the same fab id as AutoForwardBinding. Lookups are confined to the tree under the given
   * rootView, so the two bindings never pick up each other's button.
   */
  @NonNull
  public final FloatingActionButton fab;

  /**
   * A TextInputEditText bound on its own id. No enclosing TextInputLayout is bound here, so only
   * the text field itself is reachable.
   */
  @NonNull
  public final TextInputEditText fullNameView;

  /**
   * Bound independently of dualWhatsappValue and dualWhatsappView; nothing here links their
   * states, so any dependency between them is handled by the caller.
   */
  @NonNull
  public final SwitchCompat invertDualWhatsappSelectionSwitch;

  @NonNull
  public final LinearLayout invertDualWhatsappSelectionView;

  /**
   * A plain AppCompatTextView with no matching LinearLayout row, unlike the value fields.
   */
  @NonNull
  public final AppCompatTextView logoutView;

  @NonNull
  public final AppCompatTextView maxWaitTimeFindSearchButtonValue;

  @NonNull
  public final LinearLayout maxWaitTimeFindSearchButtonView;

  @NonNull
  public final AppCompatTextView maxWaitTimeFindSearchViewValue;

  @NonNull
  public final LinearLayout maxWaitTimeFindSearchViewView;

  @NonNull
  public final AppCompatTextView notificationSoundValue;

  @NonNull
  public final LinearLayout notificationSoundView;

  @NonNull
  public final SwitchCompat postQueueSwitch;

  @NonNull
  public final LinearLayout postQueueView;

  /**
   * NameInitialsCircleImageView comes from a third-party library; the layout must use that class
   * or a subclass for the cast to succeed.
   */
  @NonNull
  public final NameInitialsCircleImageView profileImageView;

  @NonNull
  public final AppCompatTextView recoveryPhoneBadge;

  /**
   * An androidx CardView, bound alongside recoveryPhoneBadge, recoveryPhoneValue and
   * recoveryPhoneView: four separate ids that all have to exist.
   */
  @NonNull
  public final CardView recoveryPhoneCardView;

  @NonNull
  public final AppCompatTextView recoveryPhoneValue;

  @NonNull
  public final LinearLayout recoveryPhoneView;

  @NonNull
  public final AppCompatTextView schedulerBoosterValue;

  @NonNull
  public final LinearLayout schedulerBoosterView;

  @NonNull
  public final AppCompatTextView sendingSpeedValue;

  @NonNull
  public final LinearLayout sendingSpeedView;

  /**
   * AppCompatCheckedTextView implements Checkable rather than extending CompoundButton, so its
   * state is read and changed with isChecked, setChecked or toggle.
   */
  @NonNull
  public final AppCompatCheckedTextView singleModeCheckbox;

  @NonNull
  public final LinearLayout singleModeView;

  /**
   * A MaterialButton; binding attaches no click listener to it or to any other view.
   */
  @NonNull
  public final MaterialButton updateNameButton;

  /**
   * Private, so bind is the only way to build an instance and every field is non-null once it
   * returns. Many neighbouring parameters share a type (SwitchCompat, LinearLayout,
   * AppCompatTextView). A reordered argument in bind would still compile but wire the wrong view
   * to a field, so the argument list in bind must follow this order.
   */
  private SettingsBinding(@NonNull NestedScrollView rootView, @NonNull SwitchCompat autoLockSwitch,
      @NonNull LinearLayout autoLockView, @NonNull AppCompatTextView batchContactNbValue,
      @NonNull LinearLayout batchContactNbView, @NonNull SwitchCompat clock24hourSwitch,
      @NonNull LinearLayout clock24hourView, @NonNull SwitchCompat countdownSwitch,
      @NonNull LinearLayout countdownView, @NonNull FocusableEditText devicePasswordEdittext,
      @NonNull LinearLayout devicePasswordView, @NonNull AppCompatTextView dualWhatsappBusinessValue,
      @NonNull LinearLayout dualWhatsappBusinessView, @NonNull AppCompatTextView dualWhatsappValue,
      @NonNull LinearLayout dualWhatsappView, @NonNull RecyclerView emailsList,
      @NonNull FloatingActionButton fab, @NonNull TextInputEditText fullNameView,
      @NonNull SwitchCompat invertDualWhatsappSelectionSwitch,
      @NonNull LinearLayout invertDualWhatsappSelectionView, @NonNull AppCompatTextView logoutView,
      @NonNull AppCompatTextView maxWaitTimeFindSearchButtonValue,
      @NonNull LinearLayout maxWaitTimeFindSearchButtonView,
      @NonNull AppCompatTextView maxWaitTimeFindSearchViewValue,
      @NonNull LinearLayout maxWaitTimeFindSearchViewView,
      @NonNull AppCompatTextView notificationSoundValue, @NonNull LinearLayout notificationSoundView,
      @NonNull SwitchCompat postQueueSwitch, @NonNull LinearLayout postQueueView,
      @NonNull NameInitialsCircleImageView profileImageView,
      @NonNull AppCompatTextView recoveryPhoneBadge, @NonNull CardView recoveryPhoneCardView,
      @NonNull AppCompatTextView recoveryPhoneValue, @NonNull LinearLayout recoveryPhoneView,
      @NonNull AppCompatTextView schedulerBoosterValue, @NonNull LinearLayout schedulerBoosterView,
      @NonNull AppCompatTextView sendingSpeedValue, @NonNull LinearLayout sendingSpeedView,
      @NonNull AppCompatCheckedTextView singleModeCheckbox,
      @NonNull LinearLayout singleModeView, @NonNull MaterialButton updateNameButton) {
    this.rootView = rootView;
    this.autoLockSwitch = autoLockSwitch;
    this.autoLockView = autoLockView;
    this.batchContactNbValue = batchContactNbValue;
    this.batchContactNbView = batchContactNbView;
    this.clock24hourSwitch = clock24hourSwitch;
    this.clock24hourView = clock24hourView;
    this.countdownSwitch = countdownSwitch;
    this.countdownView = countdownView;
    this.devicePasswordEdittext = devicePasswordEdittext;
    this.devicePasswordView = devicePasswordView;
    this.dualWhatsappBusinessValue = dualWhatsappBusinessValue;
    this.dualWhatsappBusinessView = dualWhatsappBusinessView;
    this.dualWhatsappValue = dualWhatsappValue;
    this.dualWhatsappView = dualWhatsappView;
    this.emailsList = emailsList;
    this.fab = fab;
    this.fullNameView = fullNameView;
    this.invertDualWhatsappSelectionSwitch = invertDualWhatsappSelectionSwitch;
    this.invertDualWhatsappSelectionView = invertDualWhatsappSelectionView;
    this.logoutView = logoutView;
    this.maxWaitTimeFindSearchButtonValue = maxWaitTimeFindSearchButtonValue;
    this.maxWaitTimeFindSearchButtonView = maxWaitTimeFindSearchButtonView;
    this.maxWaitTimeFindSearchViewValue = maxWaitTimeFindSearchViewValue;
    this.maxWaitTimeFindSearchViewView = maxWaitTimeFindSearchViewView;
    this.notificationSoundValue = notificationSoundValue;
    this.notificationSoundView = notificationSoundView;
    this.postQueueSwitch = postQueueSwitch;
    this.postQueueView = postQueueView;
    this.profileImageView = profileImageView;
    this.recoveryPhoneBadge = recoveryPhoneBadge;
    this.recoveryPhoneCardView = recoveryPhoneCardView;
    this.recoveryPhoneValue = recoveryPhoneValue;
    this.recoveryPhoneView = recoveryPhoneView;
    this.schedulerBoosterValue = schedulerBoosterValue;
    this.schedulerBoosterView = schedulerBoosterView;
    this.sendingSpeedValue = sendingSpeedValue;
    this.sendingSpeedView = sendingSpeedView;
    this.singleModeCheckbox = singleModeCheckbox;
    this.singleModeView = singleModeView;
    this.updateNameButton = updateNameButton;
  }

  /**
   * Resolves all forty children of rootView one after another, each with its own null check, and
   * only then casts the root and calls the constructor. No view is modified, so calling bind twice
   * on the same tree yields two bindings to the same views.
   */
  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so after a break it holds the id that was not found.
    int id;
    // Labelled block: a break skips the constructor and falls through to the throw after the
    // block. Success leaves only through the return at the end.
    missingId: {
      id = R.id.auto_lock_switch;
      // findChildViewById searches only beneath rootView, so a view with this id elsewhere in the
      // window is never picked up.
      SwitchCompat autoLockSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (autoLockSwitch == null) {
        break missingId;
      }

      id = R.id.auto_lock_view;
      LinearLayout autoLockView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (autoLockView == null) {
        break missingId;
      }

      id = R.id.batch_contact_nb_value;
      // The value fields are typed AppCompatTextView, so only a widget of that class or a subclass
      // passes this cast.
      AppCompatTextView batchContactNbValue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (batchContactNbValue == null) {
        break missingId;
      }

      id = R.id.batch_contact_nb_view;
      LinearLayout batchContactNbView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (batchContactNbView == null) {
        break missingId;
      }

      id = R.id.clock_24hour_switch;
      SwitchCompat clock24hourSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (clock24hourSwitch == null) {
        break missingId;
      }

      id = R.id.clock_24hour_view;
      LinearLayout clock24hourView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (clock24hourView == null) {
        break missingId;
      }

      id = R.id.countdown_switch;
      SwitchCompat countdownSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (countdownSwitch == null) {
        break missingId;
      }

      id = R.id.countdown_view;
      LinearLayout countdownView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (countdownView == null) {
        break missingId;
      }

      id = R.id.device_password_edittext;
      // A view with this id but another class makes the cast throw ClassCastException rather than
      // the missing-id NullPointerException below.
      FocusableEditText devicePasswordEdittext = (FocusableEditText) ViewBindings.findChildViewById(rootView, id);
      if (devicePasswordEdittext == null) {
        break missingId;
      }

      id = R.id.device_password_view;
      LinearLayout devicePasswordView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (devicePasswordView == null) {
        break missingId;
      }

      id = R.id.dual_whatsapp_business_value;
      AppCompatTextView dualWhatsappBusinessValue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (dualWhatsappBusinessValue == null) {
        break missingId;
      }

      id = R.id.dual_whatsapp_business_view;
      LinearLayout dualWhatsappBusinessView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (dualWhatsappBusinessView == null) {
        break missingId;
      }

      id = R.id.dual_whatsapp_value;
      AppCompatTextView dualWhatsappValue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (dualWhatsappValue == null) {
        break missingId;
      }

      id = R.id.dual_whatsapp_view;
      LinearLayout dualWhatsappView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (dualWhatsappView == null) {
        break missingId;
      }

      id = R.id.emails_list;
      RecyclerView emailsList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (emailsList == null) {
        break missingId;
      }

      // Trace: if every view up to emails_list is present and fab is absent, the break leaves id
      // equal to R.id.fab and the message names fab. Later ids are never looked up, so a second
      // absent view stays unreported until this one is restored.
      id = R.id.fab;
      FloatingActionButton fab = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.full_name_view;
      TextInputEditText fullNameView = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (fullNameView == null) {
        break missingId;
      }

      id = R.id.invert_dual_whatsapp_selection_switch;
      SwitchCompat invertDualWhatsappSelectionSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (invertDualWhatsappSelectionSwitch == null) {
        break missingId;
      }

      id = R.id.invert_dual_whatsapp_selection_view;
      LinearLayout invertDualWhatsappSelectionView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (invertDualWhatsappSelectionView == null) {
        break missingId;
      }

      id = R.id.logout_view;
      AppCompatTextView logoutView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (logoutView == null) {
        break missingId;
      }

      id = R.id.max_wait_time_find_search_button_value;
      AppCompatTextView maxWaitTimeFindSearchButtonValue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (maxWaitTimeFindSearchButtonValue == null) {
        break missingId;
      }

      id = R.id.max_wait_time_find_search_button_view;
      LinearLayout maxWaitTimeFindSearchButtonView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (maxWaitTimeFindSearchButtonView == null) {
        break missingId;
      }

      id = R.id.max_wait_time_find_search_view_value;
      AppCompatTextView maxWaitTimeFindSearchViewValue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (maxWaitTimeFindSearchViewValue == null) {
        break missingId;
      }

      id = R.id.max_wait_time_find_search_view_view;
      LinearLayout maxWaitTimeFindSearchViewView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (maxWaitTimeFindSearchViewView == null) {
        break missingId;
      }

      id = R.id.notification_sound_value;
      AppCompatTextView notificationSoundValue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (notificationSoundValue == null) {
        break missingId;
      }

      id = R.id.notification_sound_view;
      LinearLayout notificationSoundView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (notificationSoundView == null) {
        break missingId;
      }

      id = R.id.post_queue_switch;
      SwitchCompat postQueueSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (postQueueSwitch == null) {
        break missingId;
      }

      id = R.id.post_queue_view;
      LinearLayout postQueueView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (postQueueView == null) {
        break missingId;
      }

      id = R.id.profile_image_view;
      NameInitialsCircleImageView profileImageView = (NameInitialsCircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (profileImageView == null) {
        break missingId;
      }

      id = R.id.recovery_phone_badge;
      AppCompatTextView recoveryPhoneBadge = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (recoveryPhoneBadge == null) {
        break missingId;
      }

      id = R.id.recovery_phone_card_view;
      CardView recoveryPhoneCardView = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (recoveryPhoneCardView == null) {
        break missingId;
      }

      id = R.id.recovery_phone_value;
      AppCompatTextView recoveryPhoneValue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (recoveryPhoneValue == null) {
        break missingId;
      }

      id = R.id.recovery_phone_view;
      LinearLayout recoveryPhoneView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (recoveryPhoneView == null) {
        break missingId;
      }

      id = R.id.scheduler_booster_value;
      AppCompatTextView schedulerBoosterValue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (schedulerBoosterValue == null) {
        break missingId;
      }

      id = R.id.scheduler_booster_view;
      LinearLayout schedulerBoosterView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (schedulerBoosterView == null) {
        break missingId;
      }

      id = R.id.sending_speed_value;
      AppCompatTextView sendingSpeedValue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (sendingSpeedValue == null) {
        break missingId;
      }

      id = R.id.sending_speed_view;
      LinearLayout sendingSpeedView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (sendingSpeedView == null) {
        break missingId;
      }

      id = R.id.single_mode_checkbox;
      AppCompatCheckedTextView singleModeCheckbox = (AppCompatCheckedTextView) ViewBindings.findChildViewById(rootView, id);
      if (singleModeCheckbox == null) {
        break missingId;
      }

      id = R.id.single_mode_view;
      LinearLayout singleModeView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (singleModeView == null) {
        break missingId;
      }

      id = R.id.update_name_button;
      MaterialButton updateNameButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (updateNameButton == null) {
        break missingId;
      }

      // Reached only after all forty lookups succeed. The root cast then throws ClassCastException
      // if the root is not a NestedScrollView, so a wrong root type surfaces only once every child
      // exists.
      return new SettingsBinding((NestedScrollView) rootView, autoLockSwitch, autoLockView,
          batchContactNbValue, batchContactNbView, clock24hourSwitch, clock24hourView,
          countdownSwitch, countdownView, devicePasswordEdittext, devicePasswordView,
          dualWhatsappBusinessValue, dualWhatsappBusinessView, dualWhatsappValue,
          dualWhatsappView, emailsList, fab, fullNameView, invertDualWhatsappSelectionSwitch,
          invertDualWhatsappSelectionView, logoutView, maxWaitTimeFindSearchButtonValue,
          maxWaitTimeFindSearchButtonView, maxWaitTimeFindSearchViewValue,
          maxWaitTimeFindSearchViewView, notificationSoundValue, notificationSoundView,
          postQueueSwitch, postQueueView, profileImageView, recoveryPhoneBadge,
          recoveryPhoneCardView, recoveryPhoneValue, recoveryPhoneView, schedulerBoosterValue,
          schedulerBoosterView, sendingSpeedValue, sendingSpeedView, singleModeCheckbox,
          singleModeView, updateNameButton);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message matches
    // the id used in the layout rather than showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never hold a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
