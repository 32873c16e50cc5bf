/*
 * Lets the user edit a single forwarding rule: a list of recipient contacts shown as removable
 * chips, plus an on/off switch, stored through the injected rule repository. When the view is
 * created, loadRule reads the first stored rule on a background task, and showContacts then adds a
 * chip for each of its contacts. The add button first checks contacts permission.
 * confirmCountryCode then makes sure a user country code is saved, taking it from the device, a
 * dialog or the country picker, before openContactPicker runs. Picked contacts come back through
 * onActivityResult and are added to both the chip group and the rule. The save menu item checks
 * SMS permissions, then inserts or updates the rule depending on its id.
 */
package contacts.autoforward;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import app.concurrent.CallbackRunnable;
import app.contacts.ContactPickerConfig;
import app.contacts.MyContacts;
import app.contacts.picker.ContactPicker;
import app.core.DialogHelper;
import app.database.TaskExecutor;
import app.databinding.AutoForwardBinding;
import app.db.LocalDataSource;
import app.db.SqeditPostRepository;
import app.dialog.BaseFragment;
import app.model2.CountryCode;
import app.schedulers.SchedulerProvider;
import app.settings.PageTracker;
import picker.ItemPicker;
import storage2.SettingsPrefs;
import ui.listener.ListItemListener;
import app.common.PermissionUtils;
import app.common.PhoneNumberHelper;
import app.common.SettingsHelper;

import com.teldabex.sqedit.R;
import com.teldabex.sqedit.model.bean.Contact;
import com.teldabex.sqedit.model.reloaded.autoforward.ForwardRule;
import com.google.android.material.chip.Chip;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class AutoForwardFragment extends BaseFragment {

    @Inject
    LocalDataSource forwardRuleRepository;

    @Inject
    SqeditPostRepository activityHelper;

    @Inject
    SchedulerProvider resourceHelper;

    @Inject
    PageTracker settingsHelper;

    private AutoForwardBinding viewBinding;

    /**
     * Built on the first showCountryPicker call and reused on every later call.
     */
    private ItemPicker<CountryCode> countryCodePicker;

    /**
     * Shared state for the whole screen. loadRule's background task replaces it, and may set it to
     * null. handleContactsResult creates it on demand, and chip add and remove change its contact
     * list. showContacts and the save paths skip it while it is null.
     */
    private ForwardRule rule = new ForwardRule();

    /**
     * Inflates the chip with attachToRoot false and then adds it to the group explicitly. The
     * Contact is stored as the chip's tag so removeContactChip can find the matching list entry.
     * When normalize is true the number goes through PhoneNumberHelper.normalizeNumber, which
     * freshly picked contacts use; stored contacts are shown as saved. The Contact is returned but
     * not added to the rule, so each caller decides that.
     */
    private Contact addContactChip(String contactName, String phoneNumber, boolean normalize) {

        Chip chip = (Chip) LayoutInflater.from(requireContext())
                .inflate(R.layout.view__auto_forward_chip, viewBinding.recipientsChipGroup, false);

        Contact contact = new Contact(contactName, normalize ? PhoneNumberHelper.normalizeNumber(requireContext(), phoneNumber) : phoneNumber);

        chip.setText(contactName);
        chip.setTag(contact);

        // Closing a chip removes both the view and its tagged Contact from the rule.
        chip.setOnCloseIconClickListener(this::removeContactChip);

        viewBinding.recipientsChipGroup.addView(chip);

        return contact;
    }

    /**
     * A saved user country code skips the dialog and goes straight to the contact picker.
     * Otherwise the dialog depends on whether the device country is known. If it is known, the
     * dialog shows its name with Yes and No: Yes saves that code and opens the picker, and No
     * opens the country picker with it preselected. If it is unknown, the dialog shows a generic
     * title with OK and Cancel: OK opens the country picker, and Cancel does nothing.
     */
    private void confirmCountryCode() {

        if (!TextUtils.isEmpty(SettingsPrefs.getUserCountryCode())) {
            openContactPicker();
            return;
        }

        CountryCode countryCode = PhoneNumberHelper.getDeviceCountry();

        DialogHelper.showChoiceDialogText(requireContext(),
                countryCode == null ? getString(R.string.popup_confirm_country_code_title) : countryCode.getDisplayText(requireContext()),
                getString(R.string.popup_confirm_country_code_message),
                getString(countryCode == null ? R.string.ok : R.string.yes),
                getString(countryCode == null ? R.string.cancel : R.string.no),
                false, new DialogHelper.ChoiceCallback() {
                    @Override
                    public void onPositive() {
                        if (countryCode == null)
                            showCountryPicker(null);
                        else {
                            SettingsPrefs.setUserCountryCode(countryCode.getCode());
                            openContactPicker();
                        }
                    }

                    @Override
                    public void onNegative() {
                        if (countryCode != null)
                            showCountryPicker(countryCode);
                    }
                });
    }

    /**
     * One of the two handlers given to the SMS consent dialog in onResume; it leaves the screen
     * open.
     */
    private static void ignoreDialogClick(DialogInterface dialogInterface, int viewId) {
        // nothing to do for this button
    }

    /**
     * The other consent handler; it leaves the screen through the activity's back handling.
     */
    private void exitOnDialogClick(DialogInterface dialogInterface, int viewId) {
        requireActivity().onBackPressed();
    }

    /**
     * Reads the stored rules on a TaskExecutor task, then adds the chips in onFinished through
     * showContacts, after rule has been replaced.
     */
    private void loadRule(boolean updateViews, boolean addContacts, boolean hideOnEmpty) {

        TaskExecutor.execute(new CallbackRunnable() {

            @Override
            public void run() {
                List<ForwardRule> forwardRules = forwardRuleRepository.getForwardRules();

                // Only the first stored rule is edited. An empty or null result leaves rule null,
                // so saving does nothing until a contact is picked and handleContactsResult
                // creates a new rule.
                rule = forwardRules == null || forwardRules.isEmpty() ? null : forwardRules.get(0);
            }

            @Override
            public void onFinished() {
                showContacts(true, hideOnEmpty);
            }
        });
    }

    /**
     * Asks for a single selection with a permission rationale. The 301 passed to launch is the
     * request code that onActivityResult checks before it hands the result to
     * handleContactsResult.
     */
    private void openContactPicker() {

        ContactPickerConfig pickerConfig = new ContactPickerConfig();
        pickerConfig.setMultiSelect(false);
        pickerConfig.setShowRationale(true);
        pickerConfig.setRequestCode(R.style.Theme_SKEDit_KontactPicker);

        ContactPicker contactPicker = new ContactPicker();

        contactPicker.launch(this, pickerConfig, 301);
    }

    /**
     * Inserts the rule on a background task and writes the returned id back into it, so a later
     * save takes the update path in saveRule. The confirmation toast is shown in onFinished.
     */
    private void saveNewRule(ForwardRule rule) {

        TaskExecutor.execute(new CallbackRunnable() {

            @Override
            public void run() {
                rule.set_Id(forwardRuleRepository.insertForwardRule(rule));
            }

            @Override
            public void onFinished() {
                showToast(getString(R.string.msg_responder_rule_successfully_created));
            }
        });
    }

    /**
     * Copies the switch state into the rule first, then branches on the id. An id of 0 marks a
     * rule not yet inserted, so it goes to saveNewRule; any other id is updated in place. For
     * example, a rule created by handleContactsResult takes the insert path on its first save and
     * the update path afterwards.
     */
    private void saveRule(ForwardRule rule) {

        rule.setEnabled(viewBinding.toggleSwitch.isChecked());

        if (rule.get_Id() == 0) {
            saveNewRule(rule);
            return;
        }

        updateRule(rule);
    }

    /**
     * Writes the existing rule on a background task and confirms it with a toast in onFinished.
     */
    private void updateRule(ForwardRule rule) {

        TaskExecutor.execute(new CallbackRunnable() {

            @Override
            public void run() {
                forwardRuleRepository.saveForwardRule(rule);
            }

            @Override
            public void onFinished() {
                showToast(getString(R.string.msg_responder_rule_successfully_updated));
            }
        });
    }

    /**
     * A null contact list from the result intent ends here with no change. Otherwise a rule is
     * created if none was loaded. Each picked contact gets a chip with its number normalized, and
     * the returned Contact is appended to the rule, so the chips and the list grow together.
     */
    private void handleContactsResult(int requestCode, int resultCode, Intent data) {

        ArrayList<MyContacts> selectedContacts = ContactPicker.RESULTS.getContacts(data);

        if (selectedContacts == null) return;

        if (rule == null)
            rule = new ForwardRule();

        for (MyContacts contact : selectedContacts) {
            rule.getContactList().add(
                    addContactChip(contact.getContactName(), contact.getContactNumber(), true));
        }
    }

    private void removeContactChip(View view) {
        viewBinding.recipientsChipGroup.removeView(view);
        // List.remove(Object) takes out the first element equal to the Contact stored as this
        // chip's tag.
        rule.getContactList().remove((Contact) view.getTag());
    }

    /**
     * When rule is non-null, adds a chip for each contact already in the rule, without normalizing
     * the stored numbers and without adding them to the list again, then sets the switch from the
     * rule's enabled flag. When rule is null, nothing happens.
     */
    private void showContacts(boolean loadExisting, boolean finishOnEmpty) {

        if (rule != null) {
            for (int i = 0; i < rule.getContactList().size(); i++) {
                Contact contact = rule.getContactList().get(i);
                addContactChip(contact.getContactName(), contact.getPhoneNumber(), false);
            }

            viewBinding.toggleSwitch.setChecked(rule.isEnabled());
        }
    }

    /**
     * With contacts permission the flow goes on to confirmCountryCode. Without it, the permission
     * is requested with code 102, and onRequestPermissionsResult picks the flow up again.
     */
    private void onPickContactsClick(View view) {

        if (PermissionUtils.hasContactsPermissions(requireContext()))
            confirmCountryCode();
        else
            PermissionUtils.requestContactsFromFragment(this, 102);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are dropped before the request code is even checked.
        if (resultCode != Activity.RESULT_OK) return;

        if (requestCode == 301)
            handleContactsResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any injected field is read; the repository is first used by loadRule
        // from onViewCreated.
        getAppComponent().injectSharedDependency(this);

        // Needed for onCreateOptionsMenu to be called, which adds the save action.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.save_menu, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The returned root is attached to the container by the fragment framework.
        viewBinding = AutoForwardBinding.inflate(getLayoutInflater());

        viewBinding.fab.setOnClickListener(this::onPickContactsClick);

        return viewBinding.getRoot();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Saving needs both RECEIVE_SMS and SEND_SMS. If either is missing they are requested with
        // code 103, and the save carries on in onRequestPermissionsResult. With a null rule the
        // save does nothing, and the super result is returned for every item, including save.
        if (item.getItemId() == R.id.action_save) {
            if (!PermissionUtils.hasPermissions(requireContext(),
                    new String[]{"android.permission.RECEIVE_SMS", "android.permission.SEND_SMS"}))
                requestPermissions(new String[]{"android.permission.RECEIVE_SMS", "android.permission.SEND_SMS"}, 103);
            else if (rule != null)
                saveRule(rule);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // For 103 the save resumes only if both SMS permissions are now held. For 102 the contact
        // flow resumes, or a toast is shown if contacts permission is still missing. Both branches
        // check the permissions again rather than reading grantResults.
        if (requestCode == 103) {
            if (PermissionUtils.hasPermissions(requireContext(),
                    new String[]{"android.permission.RECEIVE_SMS", "android.permission.SEND_SMS"}) && rule != null)
                saveRule(rule);
        } else if (requestCode == 102) {
            if (!PermissionUtils.hasContactsPermissions(requireActivity())) {
                showToast(getString(R.string.contacts_permission_prompt));
            } else {
                confirmCountryCode();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume until consent is accepted, and is skipped while the consent popup
        // is marked visible.
        if (!SettingsPrefs.isSmsUserConsentAccepted()
                && !SettingsPrefs.isSmsUserConsentPopupVisible())
            SettingsHelper.showSmsConsentDialog(requireContext(),
                    AutoForwardFragment::ignoreDialogClick, this::exitOnDialogClick);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Loaded here because showContacts adds chips to the binding's views, which exist only
        // after onCreateView.
        loadRule(false, false, false);
    }

    /**
     * On first use, builds a picker that is neither cancelable nor clearable, filled from
     * PhoneNumberHelper.loadCountries. Later calls reopen that same picker, so preselectedCountry
     * only takes effect on the call that builds it.
     */
    private void showCountryPicker(CountryCode preselectedCountry) {

        if (countryCodePicker == null) {
            // initialize country picker
            ListItemListener countrySelectionListener = new ListItemListener() {

                @Override
                public void onListItemClicked(ItemPicker itemPickerDialog, View clickedView) {
                    // ignore
                }

                @Override
                public void onListItemAction(ItemPicker itemPickerDialog, View actionView, String item) {
                    // ignore
                }

                @Override
                public void onListItemChecked(ItemPicker itemPickerDialog, View checkedView,
                                              boolean isChecked, String item) {
                    // ignore
                }

                @Override
                public void onListItemMenu(ItemPicker itemPickerDialog, View menuView, String item) {
                    // A menu action on a list item filters the picker by that item's string; the
                    // other four callbacks do nothing.
                    itemPickerDialog.filter(item);
                }

                @Override
                public void onListItemLongPressed(ItemPicker itemPickerDialog, View pressedView) {
                    // ignore
                }
            };

            countryCodePicker = new ItemPicker<CountryCode>(requireActivity(),
                    R.id.fake_focus,
                    countrySelectionListener) {

                @Override
                public void select(CountryCode item) {
                    // super.select runs first. Then the code is saved, so the next
                    // confirmCountryCode goes straight to the contact picker.
                    super.select(item);
                    SettingsPrefs.setUserCountryCode(item.getCode());
                    openContactPicker();
                }
            };

            countryCodePicker.setCancelable(false);
            countryCodePicker.setClearable(false);
            countryCodePicker.setNotifyText(true);
            countryCodePicker.setItems(PhoneNumberHelper.loadCountries());
            countryCodePicker.setTitle(getString(R.string.label_select_mobile_country_code));

            // Non-null only from the No answer in confirmCountryCode, where it holds the detected
            // device country.
            if (preselectedCountry != null)
                countryCodePicker.selectSilently(preselectedCountry);
        }

        countryCodePicker.openPicker();
    }
}
