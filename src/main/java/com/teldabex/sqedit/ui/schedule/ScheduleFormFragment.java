package com.teldabex.sqedit.ui.schedule;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.MultiAutoCompleteTextView;
import android.widget.Spinner;
import android.widget.TextView;

import com.teldabex.sqedit.MyApplication;
import com.teldabex.sqedit.R;
import com.teldabex.sqedit.model.bean.AlertBean;
import com.teldabex.sqedit.model.bean.Attach;
import com.teldabex.sqedit.model.bean.Contact;
import com.teldabex.sqedit.model.bean.GroupBean;
import com.teldabex.sqedit.model.bean.Post;
import com.teldabex.sqedit.model.domain.PostLabel;
import com.teldabex.sqedit.model.domain.PostLabelType;
import com.teldabex.sqedit.customclasses.postrepeat.RepeatSelectionView;
import com.teldabex.sqedit.model.reloaded.placeholders.Placeholder;
import com.teldabex.sqedit.model.reloaded.placeholders.Placeholders;
import com.teldabex.sqedit.utils.attachment.AttachmentLauncher;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import kotlin.Unit;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.PlaceholderAdapter;
import app.alarm2.AlarmScheduler;
import app.ui.adapters.ContactAutoCompleteAdapter;
import app.contacts.ContactPickerConfig;
import app.contacts.MyContacts;
import app.contacts.picker.ContactPicker;
import app.core.PlaceholderEditor;
import app.callback.LoadCallback;
import app.limits.AttachmentLimiter;
import app.limits.CharacterLimiter;
import app.limits.PendingPostLimiter;
import app.limits.PostRepeatLimiter;
import app.limits.RecipientLimiter;
import app.db.ApiService;
import app.dialog.BaseFragment;
import app.dialog.MvpView;
import app.presenter.Presenter;
import app.ui3.Draft;
import app.util2.KeyboardUtils;
import form.rules.FieldBinding;
import form.rules.FieldError;
import form.rules.FormValidator;
import form.rules.RequiredRule;
import form.rules.RuleSet;
import picker.DatePickerField;
import picker.TimePickerField;
import util.validation.EmailValidator;

/**
 * The compose form each channel's fragment shows: recipients, message (several for WhatsApp),
 * template, date and time, repeat, ask-before-sending and the channel's own fields. A channel
 * fragment hands the checked posts to its presenter; once one is saved, the stored post gets its
 * alarm and the screen closes.
 */
public abstract class ScheduleFormFragment extends BaseFragment implements MvpView {

    protected EditText recipients;
    protected EditText subject;
    protected EditText message;
    protected LinearLayout messages;
    protected Spinner emailAccount;
    protected RepeatSelectionView repeat;
    protected Spinner sim;
    protected Spinner label;
    protected CheckBox askBefore;
    public DatePickerField date;
    public TimePickerField time;
    static final int REQUEST_CONTACTS = 4202;

    protected List<Attach> attachments = new ArrayList<>();
    protected List<GroupBean> groups = new ArrayList<>();
    /** The repeat of the post being edited, as loaded. */
    protected RepeatSelectionView.Repeat loadedRepeat;
    /** The message of the post or template being edited, as loaded. */
    protected String loadedCaption;
    /** The post being edited, or null for a new one. */
    protected Post post;

    /** The post type this form schedules. */
    protected abstract int typeId();

    protected abstract Presenter presenter();

    protected abstract ApiService api();

    /** Hands the posts to the presenter's save. */
    protected abstract void save(List<Post> posts);

    /** Asks the presenter for the templates; they come back through showTemplates. */
    protected abstract void loadTemplates();

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_schedule;
    }

    @Override
    public void onViewReady() {
        if (recipients != null) return;
        recipients = rootView.findViewById(R.id.schedule_recipients);
        subject = rootView.findViewById(R.id.schedule_subject);
        message = rootView.findViewById(R.id.schedule_message);
        messages = rootView.findViewById(R.id.schedule_messages);
        emailAccount = rootView.findViewById(R.id.schedule_email_account);
        repeat = rootView.findViewById(R.id.schedule_repeat);
        sim = rootView.findViewById(R.id.schedule_sim);
        label = rootView.findViewById(R.id.schedule_label);
        askBefore = rootView.findViewById(R.id.schedule_ask_before);
        date = new DatePickerField(getContext(), rootView.findViewById(R.id.schedule_date));
        time = new TimePickerField(getContext(), rootView.findViewById(R.id.schedule_time));
        sim.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item,
                getResources().getStringArray(R.array.schedule_sims)));
        List<String> labels = new ArrayList<>(Arrays.asList(getString(R.string.schedule_no_label)));
        for (PostLabelType type : PostLabelType.values()) labels.add(type.name());
        label.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, labels));
        rootView.findViewById(R.id.schedule_template).setOnClickListener(v -> loadTemplates());
        rootView.findViewById(R.id.schedule_placeholder).setOnClickListener(v -> pickPlaceholder());
        rootView.findViewById(R.id.schedule_phonebook).setOnClickListener(v -> pickContacts());
        rootView.findViewById(R.id.schedule_groups).setOnClickListener(v -> pickGroup());
        rootView.findViewById(R.id.schedule_attach).setOnClickListener(v -> new AlertDialog.Builder(getContext())
                .setItems(R.array.schedule_attach_choices, (dialog, which) -> AttachmentLimiter.openAttachmentPicker(getContext(), this, which + 2))
                .show());
        View note = rootView.findViewById(R.id.schedule_auto_send_note);
        askBefore.setOnCheckedChangeListener((box, checked) -> note.setVisibility(checked ? View.VISIBLE : View.GONE));
        message.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable text) {
                PlaceholderEditor.highlightPlaceholders(message, text);
            }
        });
        rootView.findViewById(R.id.schedule_save).setOnClickListener(v -> onSaveClicked(false));
        rootView.findViewById(R.id.schedule_draft).setOnClickListener(v -> onSaveClicked(true));
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        presenter().attachView(this, null);
        if (post != null) fill(post);
    }

    @Override
    public void onDestroyView() {
        presenter().detachView();
        super.onDestroyView();
    }

    /** Loads a stored post into the form; a duplicate keeps no id, so saving makes a new post. */
    public void fill(Post loaded) {
        post = loaded;
        if (message == null) return;
        List<String> names = new ArrayList<>();
        for (Contact c : loaded.getContacts()) names.add(typeId() == 2 ? c.getEmail() : c.getPhoneNumber());
        recipients.setText(TextUtils.join(", ", names));
        message.setText(loaded.getCaption());
        subject.setText(loaded.getSubject());
        if (loaded.getScheduleDate() != null && loaded.getScheduleDate() > 0) {
            date.maxToday(loaded.getScheduleDate());
            date.refreshText();
            time.setMillis(loaded.getScheduleDate());
            time.updateText();
        }
        repeat.setRepeat(loaded.getRepeatType());
        loadedRepeat = repeat.getRepeat();
        loadedCaption = loaded.getCaption();
        sim.setSelection(loaded.getSimSlot());
        PostLabel first = loaded.getLabels().isEmpty() ? null : loaded.getLabels().get(0);
        label.setSelection(first == null || first.getType() == null ? 0 : first.getType().ordinal() + 1);
        askBefore.setChecked(loaded.isAlertBefore());
        attachments = new ArrayList<>(loaded.getAttachments());
        showAttachments();
        groups = new ArrayList<>(loaded.getGroups());
        showGroups();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CONTACTS && resultCode == Activity.RESULT_OK) {
            List<Contact> picked = new ArrayList<>();
            List<MyContacts> result = ContactPicker.RESULTS.getContacts(data);
            for (MyContacts contact : result == null ? new ArrayList<MyContacts>() : result) {
                picked.add(new Contact(contact.getContactName(), contact.getContactNumber()));
            }
            addRecipients(picked);
            return;
        }
        if (requestCode != AttachmentLauncher.REQUEST_CODE || resultCode != Activity.RESULT_OK || data == null) return;
        List<Uri> uris = new ArrayList<>();
        if (data.getClipData() != null) {
            for (int i = 0; i < data.getClipData().getItemCount(); i++) uris.add(data.getClipData().getItemAt(i).getUri());
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        for (Uri uri : uris) {
            Attach attach = new Attach();
            attach.setUri(uri);
            attach.setName(uri.getLastPathSegment());
            attach.setType(getContext().getContentResolver().getType(uri));
            attachments.add(attach);
        }
        showAttachments();
    }

    /** Picked or entered contacts join the recipients field while the free plan's cap on recipients allows. */
    protected void addRecipients(List<Contact> picked) {
        List<Contact> chosen = new ArrayList<>();
        for (String typed : recipients.getText().toString().split(",")) {
            if (!typed.trim().isEmpty()) chosen.add(contact(typed.trim()));
        }
        // The free plan's cap on recipients: picked contacts join only while it allows.
        RecipientLimiter.dispatchRecipients(getContext(), post == null ? null : post.getContacts(), post == null
                ? new ArrayList<>() : post.getProductCredits(), picked, chosen, false, new RecipientLimiter.RecipientCheckCallback() {
            @Override
            public boolean isAllowed(Contact contact) {
                return true;
            }

            @Override
            public void onResult(boolean allAdded) {
                List<String> numbers = new ArrayList<>();
                for (Contact c : chosen) numbers.add(typeId() == 2 ? c.getEmail() : c.getPhoneNumber());
                recipients.setText(TextUtils.join(", ", numbers));
            }
        });
    }

    /** The device's contacts; the picked ones join the recipients (see onActivityResult). */
    protected void pickContacts() {
        new ContactPicker().launch(this, new ContactPickerConfig(), REQUEST_CONTACTS);
    }

    /** The user's groups of this channel (WhatsApp lists, WhatsApp Business lists, else contact groups); a chosen one joins the post's recipients. */
    protected void pickGroup() {
        List<GroupBean> all = ((MyApplication) getContext().getApplication()).getDatabase().getGroups(typeId() == 4 ? 3 : typeId() == 6 ? 2 : 1);
        String[] names = new String[all.size()];
        for (int i = 0; i < names.length; i++) names[i] = all.get(i).getGroupName();
        new AlertDialog.Builder(getContext()).setTitle(R.string.schedule_groups).setItems(names, (dialog, which) -> {
            if (!groups.contains(all.get(which))) groups.add(all.get(which));
            showGroups();
        }).show();
    }

    private void showGroups() {
        List<String> names = new ArrayList<>();
        for (GroupBean group : groups) names.add(group.getGroupName());
        ((TextView) rootView.findViewById(R.id.schedule_chosen_groups)).setText(TextUtils.join(", ", names));
    }

    private void showAttachments() {
        List<String> names = new ArrayList<>();
        for (Attach attach : attachments) names.add(attach.getName());
        ((TextView) rootView.findViewById(R.id.schedule_attachments)).setText(TextUtils.join("\n", names));
    }

    void onSaveClicked(boolean draft) {
        ArrayList<FieldBinding> fields = new ArrayList<>();
        if (recipients.isShown() && groups.isEmpty()) fields.add(new FieldBinding(recipients, recipients, new RuleSet(new RequiredRule())));
        if (typeId() != 5) fields.add(new FieldBinding(message, message, new RuleSet(new RequiredRule())));
        FormValidator.create(getContext()).setListener((hasErrors, errors) -> onValidated(hasErrors, errors, draft)).validate(fields);
    }

    private void onValidated(boolean hasErrors, List<FieldError> errors, boolean draft) {
        for (FieldError error : errors) {
            ((TextView) error.errorView).setError(TextUtils.isEmpty(error.message) ? null : error.message);
            if (hasErrors && !TextUtils.isEmpty(error.message)) {
                showToast(error.message);
                return;
            }
        }
        List<Contact> contacts = new ArrayList<>();
        // The limiter counts named contacts only; a typed recipient is named by what was typed.
        List<Contact> named = new ArrayList<>();
        for (String typed : recipients.getText().toString().split(",")) {
            if (typed.trim().isEmpty()) continue;
            if (typeId() == 2 && !EmailValidator.isValidEmail(typed.trim())) {
                showToast(R.string.schedule_invalid_email);
                return;
            }
            contacts.add(contact(typed.trim()));
            named.add(new Contact(typed.trim(), typed.trim()));
        }
        List<Post> posts = new ArrayList<>();
        posts.add(build(post != null ? post : new Post(), message.getText().toString(), contacts, draft));
        for (int i = 0; i < messages.getChildCount(); i++) {
            String text = ((EditText) messages.getChildAt(i)).getText().toString();
            if (!text.trim().isEmpty()) posts.add(build(new Post(), text, contacts, draft));
        }
        hideKeyboard();
        // Typed recipients count against the free plan's cap as picked ones do; over it the limiter shows its dialog.
        RecipientLimiter.dispatchRecipients(getContext(), post == null ? null : post.getContacts(), posts.get(0).getProductCredits(),
                named, new ArrayList<>(), false, new RecipientLimiter.RecipientCheckCallback() {
                    @Override
                    public boolean isAllowed(Contact contact) {
                        return true;
                    }

                    @Override
                    public void onResult(boolean allAdded) {
                        if (allAdded) checkLength(posts);
                    }
                });
    }

    /** The free plan's cap on message length; the loaded message keeps passing, a longer one is refused with its dialog. */
    private void checkLength(List<Post> posts) {
        CharacterLimiter.checkAndContinue(getContext(), loadedCaption, posts.get(0).getProductCredits(), message.getText().toString(),
                typeId() == 3, new LoadCallback<Void>() {
                    @Override
                    public boolean onSuccess(Void data) {
                        checkPending(posts);
                        return false;
                    }

                    @Override
                    public boolean hasMore() {
                        return false;
                    }
                });
    }

    /** The free plan's cap on pending posts; over it a bought credit lets the post through, else the limiter's dialog refuses it. */
    private void checkPending(List<Post> posts) {
        PendingPostLimiter.checkPendingPostWithCount(getContext(), api(), posts.get(0), posts.get(0).getProductCredits(), true,
                new PendingPostLimiter.PendingPostCallback() {
                    @Override
                    public boolean isAllowed() {
                        return true;
                    }

                    @Override
                    public void onDecision(boolean allowed, boolean requiresCredits) {
                        if (allowed) checkRepeat(posts, requiresCredits);
                    }
                });
    }

    /** The free plan's rule on repeating posts; a new or changed repeat over it is refused with its dialog. */
    private void checkRepeat(List<Post> posts, boolean chargePending) {
        PostRepeatLimiter.dispatchPostRepeat(getContext(), loadedRepeat, posts.get(0).getProductCredits(), repeat.getRepeat(), false,
                new PostRepeatLimiter.RepeatCheckCallback() {
                    @Override
                    public boolean isAllowed(RepeatSelectionView.Repeat newRepeat) {
                        return true;
                    }

                    @Override
                    public void onDecision(boolean allowed, boolean requiresCredits) {
                        if (!allowed) return;
                        if (chargePending) PendingPostLimiter.chargePendingPost(getContext(), posts.get(0), posts.get(0).getProductCredits());
                        save(posts);
                    }
                });
    }

    protected Contact contact(String typed) {
        Contact contact = new Contact();
        if (typeId() == 2) contact.setEmail(typed); else contact.setPhoneNumber(typed);
        contact.setSimSlot(sim.getSelectedItemPosition());
        return contact;
    }

    protected Post build(Post target, String caption, List<Contact> contacts, boolean draft) {
        target.setTypeId(typeId());
        target.setContacts(contacts);
        target.setCaption(caption);
        target.setSubject(subject.getText().toString());
        target.setAttachments(attachments);
        target.setGroups(groups);
        int chosen = label.getSelectedItemPosition();
        target.setLabels(chosen == 0 ? null : new PostLabel(PostLabelType.values()[chosen - 1], PostLabelType.values()[chosen - 1].name()));
        target.setDraft(draft);
        Calendar at = Calendar.getInstance();
        at.set(date.getYear(), date.getMonth(), date.getDay(), time.getHour(), time.getMinute(), 0);
        at.set(Calendar.MILLISECOND, 0);
        target.setScheduleDate(at.getTimeInMillis());
        target.setRepeatType(repeat.getRepeat().getType());
        target.setAlertBean(askBefore.isChecked() ? new AlertBean(true, 0, caption) : null);
        return target;
    }

    /** Saved posts: each stored copy gets its alarm, and the form closes. */
    protected void onSaved(String description, Post... saved) {
        if (!TextUtils.isEmpty(description)) showToast(description);
        ApiService api = api();
        android.content.Context appContext = getContext().getApplicationContext();
        for (Post one : saved) {
            if (one == null || one.getId() == null) continue;
            api.fetchPost(one.getId()).take(1).subscribe(stored -> AlarmScheduler.scheduleAlarm(
                    getClass().getSimpleName(), appContext, stored, Post.getUpcomingScheduleTimeMillis(stored, null), api),
                    Throwable::printStackTrace);
        }
        getContext().setResult(Activity.RESULT_OK);
        getContext().finish();
    }

    /** Offers the names or numbers as the recipients field's completions. */
    protected void suggest(List<String> names) {
        MultiAutoCompleteTextView field = (MultiAutoCompleteTextView) recipients;
        field.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_dropdown_item_1line, names));
        field.setTokenizer(new MultiAutoCompleteTextView.CommaTokenizer());
    }

    /** The device's contacts as completions by name or number; a picked one leaves its number in the field. */
    protected void suggestContacts(List<Contact> contacts) {
        MultiAutoCompleteTextView field = (MultiAutoCompleteTextView) recipients;
        ContactAutoCompleteAdapter adapter = new ContactAutoCompleteAdapter(getContext(), R.layout.custom_auto_complete_contacts, new ArrayList<>(contacts));
        field.setAdapter(adapter);
        field.setTokenizer(new MultiAutoCompleteTextView.CommaTokenizer());
        // The completion leaves the picked name before the cursor; its number takes its place.
        field.setOnItemClickListener((parent, view, position, id) -> {
            Editable text = field.getText();
            for (int i = 0; i < adapter.getCount(); i++) {
                String name = adapter.getItem(i).getContactName() + ", ";
                int at = field.getSelectionEnd() - name.length();
                if (at >= 0 && text.toString().startsWith(name, at)) {
                    text.replace(at, at + name.length() - 2, adapter.getItem(i).getPhoneNumber());
                    return;
                }
            }
        });
    }

    /** The placeholder picker: the chosen one goes into the message at the cursor. */
    void pickPlaceholder() {
        RecyclerView list = new RecyclerView(getContext());
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        PlaceholderAdapter adapter = new PlaceholderAdapter(getContext(), new ArrayList<>(Arrays.asList(Placeholders.RECIPIENT_NAME,
                Placeholders.RECIPIENT_FIRST_NAME, Placeholders.LOCATION, Placeholders.DATE, Placeholders.TIME)));
        list.setAdapter(adapter);
        AlertDialog dialog = new AlertDialog.Builder(getContext()).setTitle(R.string.schedule_placeholder).setView(list).show();
        adapter.setOnItemClick(name -> {
            PlaceholderEditor.insertPlaceholder(message, new Placeholder(name));
            dialog.dismiss();
            return Unit.INSTANCE;
        });
    }

    /** The picker of saved drafts, which serve as templates too. */
    public void showTemplates(List<Draft> templates) {
        if (templates.isEmpty()) {
            showToast(R.string.schedule_no_templates);
            return;
        }
        String[] titles = new String[templates.size()];
        for (int i = 0; i < titles.length; i++) {
            Post template = templates.get(i).getPost();
            titles[i] = TextUtils.isEmpty(template.getTitle()) ? template.getCaption() : template.getTitle();
        }
        new AlertDialog.Builder(getContext()).setTitle(R.string.schedule_template)
                .setItems(titles, (dialog, which) -> useDraft(templates.get(which).getPost()))
                .show();
    }

    /** A draft of this channel is taken up whole, to finish and schedule it; a template of this channel (no status) fills a new post; another one lends its text. */
    void useDraft(Post draft) {
        if (draft.getTypeId() != null && draft.getTypeId() == typeId()) fill(draft);
        else message.setText(draft.getCaption());
        if (draft.getTypeId() != null && draft.getTypeId() == typeId() && draft.getPostStatus() == null) post = null;
    }

    @Override
    public void hideKeyboard() {
        KeyboardUtils.hideKeyboard(message);
    }

    @Override
    public void showNoConnectionError() {
        showToast(R.string.schedule_no_connection);
    }

    @Override
    public void showToast(int messageRes) {
        showToast(getString(messageRes));
    }

    @Override
    public void showLoading(boolean loading) {
        if (loading) showLoading(); else hideLoadingDialog();
    }

    @Override
    public void onDataLoaded() {
    }
}
