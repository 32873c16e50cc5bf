package com.teldabex.sqedit.ui.schedule.schedulewhatsapp;

import android.content.Context;
import com.teldabex.sqedit.model.bean.Post;
import com.teldabex.sqedit.ui.schedule.ScheduleFormFragment;
import java.util.List;
import app.presenter.Presenter;
import app.ui3.Draft;
import app.posts2.PostSubmitView;
import android.view.View;
import android.widget.EditText;
import utils.IntentHelper;

import dagger.Lazy;

import javax.inject.Inject;

import app.db.ApiService;
import app.posts2.PostSubmitPresenter;
import app.schedulers.SchedulerProvider;
import app.settings.PageTracker;
import app.dialog.ChipsPickerDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import com.teldabex.sqedit.R;
import com.teldabex.sqedit.customclasses.whatsapp.AddContactCompleteView;
import com.teldabex.sqedit.libs.chips.ChipsView;
import com.teldabex.sqedit.model.bean.Contact;
import contact.Contact2;
import java.util.ArrayList;

/**
 * The WhatsApp and WhatsApp Business form. Each added message becomes a post of its own, to the
 * same recipients at the same time; several are scheduled as one batch.
 */
public class ScheduleWhatsAppFragment extends ScheduleFormFragment implements PostSubmitView {

    @Inject
    Lazy<PostSubmitPresenter> postSubmitPresenter;

    @Inject
    PageTracker databaseComponent;

    @Inject
    SchedulerProvider workComponent;

    @Inject
    ApiService authComponent;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity's injector is reachable from here on.
        getAppComponent().injectScheduleWhatsAppFragment(this);
    }

    @Override
    public void onViewReady() {
        super.onViewReady();
        View add = rootView.findViewById(com.teldabex.sqedit.R.id.schedule_add_message);
        add.setVisibility(View.VISIBLE);
        add.setOnClickListener(v -> {
            EditText next = new EditText(getContext());
            next.setHint(com.teldabex.sqedit.R.string.schedule_hint_message);
            messages.addView(next);
        });
        // WhatsApp's recipients: typed lines, the phonebook and the lists join the field, shown as
        // chips; Select picks chips to remove. No CSV reader is in the code, so its button stays hidden.
        rootView.findViewById(R.id.schedule_phonebook).setVisibility(View.GONE);
        rootView.findViewById(R.id.schedule_groups).setVisibility(View.GONE);
        AddContactCompleteView addContacts = rootView.findViewById(R.id.schedule_add_contacts);
        addContacts.setVisibility(View.VISIBLE);
        ChipsView chips = rootView.findViewById(R.id.schedule_recipient_chips);
        chips.setVisibility(View.VISIBLE);
        ChipsPickerDialog picker = new ChipsPickerDialog(getContext(), chips) {
            @Override
            public int getMaxChips() {
                return Integer.MAX_VALUE;
            }

            @Override
            public void onChipRemoved(Contact2 contact) {
                List<String> left = new ArrayList<>();
                for (ChipsView.Chip chip : chips.getChips()) {
                    if (!chip.getContact().equals(contact)) left.add(chip.getContact().getDisplayName());
                }
                removing = true;
                recipients.setText(TextUtils.join(", ", left));
                removing = false;
            }
        };
        addContacts.setListener(new AddContactCompleteView.AddContactListener() {
            @Override
            public void onContactsEntered(ArrayList<String> numbers) {
                List<Contact> entered = new ArrayList<>();
                for (String number : numbers) entered.add(new Contact(number, number));
                addRecipients(entered);
            }

            @Override
            public void onCsvRequested() {
            }

            @Override
            public void onListsRequested() {
                pickGroup();
            }

            @Override
            public void onPhonebookRequested() {
                pickContacts();
            }

            @Override
            public void onSelectRequested() {
                picker.show();
            }
        });
        recipients.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable text) {
                // The picker keeps the chips itself while it removes; any other change shows them anew.
                if (removing) return;
                chips.clear();
                for (String typed : text.toString().split(",")) {
                    if (!typed.trim().isEmpty()) picker.addChip(null, new Contact2(typed.trim()));
                }
            }
        });
    }

    /** True while the chips picker takes a removed recipient out of the field. */
    private boolean removing;

    @Override
    protected int typeId() {
        return getContext().getIntent().getBooleanExtra(IntentHelper.EXTRA_WHATSAPP_BUSINESS, false) ? 6 : 4;
    }

    @Override
    protected Presenter presenter() {
        return postSubmitPresenter.get();
    }

    @Override
    protected ApiService api() {
        return authComponent;
    }

    @Override
    protected void save(List<Post> posts) {
        if (posts.size() > 1) postSubmitPresenter.get().submitPosts(posts);
        else postSubmitPresenter.get().savePost(posts.get(0));
    }

    @Override
    protected void loadTemplates() {
        postSubmitPresenter.get().loadPosts();
    }

    @Override
    public void onPostsSubmitted(boolean success, String message, List<Post> posts) {
        onSaved(message, posts.toArray(new Post[0]));
    }

    @Override
    public void onPostSaved(boolean success, String message, Post post) {
        onSaved(message, post);
    }

    @Override
    public void showDrafts(List<Draft> drafts) {
        showTemplates(drafts);
    }
}
