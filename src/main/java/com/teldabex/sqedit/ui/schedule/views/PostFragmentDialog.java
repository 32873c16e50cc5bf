/*
 * Shows one scheduled post in a dialog and reports which action the user picks for it. newInstance
 * stores the post and a full-history flag in the arguments, and onCreate reads them back,
 * dismissing when the post or its type id is null. onCreateView inflates either the email layout
 * or the general one, looks up that layout's own views by id, binds the shared views with
 * ButterKnife, then fills the common fields before the type-specific ones. A click on the history
 * link or on the action bar dismisses the dialog and is passed to the PostActionListener, if one
 * is set.
 */
package com.teldabex.sqedit.ui.schedule.views;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldabex.sqedit.R;
import com.teldabex.sqedit.customclasses.CustomTagForContact;
import com.teldabex.sqedit.customclasses.PostActionsBarView;
import com.teldabex.sqedit.model.bean.Contact;
import com.teldabex.sqedit.model.bean.Post;

import java.util.ArrayList;
import java.util.List;

import app.ui.adapters.PostHistoryAdapter;

import messages.ToastUtils;

public class PostFragmentDialog extends DialogFragment {

  @BindView(R.id.postActionsBarView)
  PostActionsBarView postActionsBarView;
  /**
   * Found only by findCommonViews, so both stay null on the email layout.
   */
  TextView toTextView;
  TextView messageTextView;
  @BindView(R.id.area_post_history) View areaPostHistory;
  @BindView(R.id.textview_view_history) TextView viewPostHistoryTextView;
  @BindView(R.id.attach_icon) ImageView attachImageView;
  @BindView(R.id.attachment_text) ScrollTextView attachTextView;
  @BindView(R.id.post_caption) TextView captionTextView;
  @BindView(R.id.list_post_history) RecyclerView listPostHistory;
  @BindView(R.id.custom_tag) CustomTagForContact customTag;

  private Post post;
  /**
   * True when the caller already shows the full history; it keeps the history link hidden.
   */
  private boolean fullHistory = false;
  private PostActionListener listener;    // listener

  // Views looked up by id from the inflated layout
  View rootView;
  /**
   * This and the next field are set by findCommonViews and stay null for email posts.
   */
  ImageView iconImageView;
  TextView typeTextView;
  /**
   * This field and the cc and bcc fields below are set only by findEmailViews, for email posts.
   */
  ScrollTextView subjectTextView;
  TextView ccTitleView;
  TextView bccTitleView;
  CustomTagForContact ccCustomTag;
  CustomTagForContact bccCustomTag;

  /**
   * setup layout for phone call type
   */
  private void setupPhoneCallView() {
    // Type 5 is the one bindPostType sends here.
    iconImageView.setImageResource(Post.getServiceTypeMainIconResource(5));
    captionTextView.setVisibility(View.GONE);
    typeTextView.setText(R.string.title_phone_call);
    List<String> contacts = new ArrayList<>();
    // Only the first contact is shown, by name or by phone number when the name is null; with no
    // contacts the tag list is empty.
    if (post.getContacts() != null && !post.getContacts().isEmpty()) {

      Contact contact = post.getContacts().get(0);
      contacts.add(contact.getContactName() != null ?
          contact.getContactName() : contact.getPhoneNumber());
    }
    customTag.setTags(contacts);
  }


  // SETUP EMAIL VIEW
  /**
   * setup layout for email type
   */
  private void setupEmailView() {

    // Recipients are sorted into to, cc and bcc lists by each contact's flags, with bcc checked
    // before cc.
    ArrayList<String> getEmailsList = new ArrayList<>();
    ArrayList<String> getEmailsListCc = new ArrayList<>();
    ArrayList<String> getEmailsListBcc = new ArrayList<>();

    String getEmail = "";
    if (post != null) {
      if (post.getContacts() != null && post.getContacts().size() > 0) {

        // The first contact is placed even when its email is empty, while later contacts with an
        // empty email are skipped.
        if (post.getContacts().get(0).isBcc()) {
          getEmail = post.getContacts().get(0).getEmail();
          getEmailsListBcc.add(getEmail);
        } else if (post.getContacts().get(0).isCc()) {
          getEmail = post.getContacts().get(0).getEmail();
          getEmailsListCc.add(getEmail);
        } else {
          getEmail = post.getContacts().get(0).getEmail();
          getEmailsList.add(getEmail);
        }
      }
    }

    // Example: contacts A (plain), B (cc, empty email) and C (bcc) give to [A], cc [] and bcc [C],
    // so the cc title and tags are hidden and the bcc ones are shown.
    for (int i = 1; i < post.getContacts().size(); i++) {
      if (!post.getContacts().get(i).getEmail().equals("")) {
        if (post.getContacts().get(i).isBcc()) {
          getEmail = post.getContacts().get(i).getEmail();
          getEmailsListBcc.add(getEmail);
        } else if (post.getContacts().get(i).isCc()) {
          getEmail = post.getContacts().get(i).getEmail();
          getEmailsListCc.add(getEmail);
        } else {
          getEmail = post.getContacts().get(i).getEmail();
          getEmailsList.add(getEmail);
        }
      }
    }

    customTag.setTags(getEmailsList);
    // Each title and its tag list are shown together, and only when that list has at least one
    // entry.
    ccTitleView.setVisibility(getEmailsListCc.size() > 0 ? View.VISIBLE : View.GONE);
    ccCustomTag.setVisibility(getEmailsListCc.size() > 0 ? View.VISIBLE : View.GONE);
    bccTitleView.setVisibility(getEmailsListBcc.size() > 0 ? View.VISIBLE : View.GONE);
    bccCustomTag.setVisibility(getEmailsListBcc.size() > 0 ? View.VISIBLE : View.GONE);
    ccCustomTag.setTags(getEmailsListCc);
    bccCustomTag.setTags(getEmailsListBcc);
    subjectTextView.setText(post.getSubject());
  }

  // SETUP FACEBOOK VIEW
  /**
   * setup layout for facebook type
   */
  private void setupFacebookView() {
    iconImageView.setImageResource(Post.getServiceTypeMainIconResource(1));
    typeTextView.setText(R.string.title_facebook_post);
  }

  private void setupCommonViews() {

    // The link appears only when the caller does not already show the full history and the repeat
    // type is not exactly "NOT_REPEAT".
    if (!fullHistory && !post.getRepeatType().equals("NOT_REPEAT")) {
      viewPostHistoryTextView.setVisibility(View.VISIBLE);
    } else {
      viewPostHistoryTextView.setVisibility(View.GONE);
    }

    // Lets a long caption scroll inside its own view.
    captionTextView.setMovementMethod(new ScrollingMovementMethod());
    attachTextView.startScroll();

    if (post.getCaption() != null) {
      captionTextView.setText(post.getCaption());
    }

    // Without attachments, both the icon and the text are hidden; with attachments, only the
    // icon's visibility is set here.
    if (post.hasAttachments()) {
      attachTextView.setText(post.getAttachmentsString());
      attachImageView.setVisibility(View.VISIBLE);
    } else {
      attachImageView.setVisibility(View.GONE);
      attachTextView.setVisibility(View.GONE);
    }

    // Repeating posts get their history list; this comparison ignores case.
    if (!post.getRepeatType().equalsIgnoreCase("NOT_REPEAT")) {
      setupPostHistory();
    }
  }

  // SETUP SMS VIEW
  /**
   * setup layout for SMS type
   */
  private void setupSmsView() {
    iconImageView.setImageResource(Post.getServiceTypeMainIconResource(3));
    typeTextView.setText(R.string.title_sms_message);
    // Both views come from findCommonViews, and SMS is the only type that makes them visible here.
    toTextView.setVisibility(View.VISIBLE);
    messageTextView.setVisibility(View.VISIBLE);
    List<String> fields = new ArrayList<>();
    if (post.getContacts() != null) {
      // Each contact gives one tag, in list order: its name, or its phone number when the name is
      // null.
      for (Contact contact : post.getContacts()) {

        if (contact.getContactName() != null) {
          fields.add(contact.getContactName());
        } else {
          fields.add(contact.getPhoneNumber());
        }
      }
    }
    customTag.setTags(fields);
  }

  /**
   * Sets up the views for the type of {@link #post}.
   */
  private void bindPostType() {
    // Common fields are set first, so the type-specific setup that follows can overwrite the icon,
    // the type text or the tags.
    setupCommonViews();
    //setting views visibility based on type of Post
    switch (post.getTypeId()) {

      // 1 goes to setupFacebookView, 2 to setupEmailView, 3 to setupSmsView, 4 and 6 to
      // setupWhatsAppView, and 5 to setupPhoneCallView; any other id leaves only the common
      // fields.
      case 1:
        setupFacebookView();
        break;
      case 2:
        setupEmailView();
        break;
      case 3:
        setupSmsView();
        break;
      case 4:
      case 6:
        setupWhatsAppView(post.getTypeId());
        break;
      case 5:
        setupPhoneCallView();
        break;

      default:

        break;
    }
  }

  /**
   * setup layout for WhatsApp (4) and WhatsApp Business types
   */
  private void setupWhatsAppView(int serviceType) {

    // Type 4 gets one icon and title; any other id passed in, which bindPostType limits to 6, gets
    // the other pair.
    if (serviceType == 4) {
      iconImageView.setImageResource(R.drawable.ic_whatsapp);
      typeTextView.setText(R.string.title_whatsapp_message);
    } else {
      iconImageView.setImageResource(R.drawable.ic_whatsapp_business);
      typeTextView.setText(R.string.title_whats_app_business_message);
    }

    if (post.getContacts() != null) {
      for (Contact contact : post.getContacts()) {

        // Adds one tag per contact by name only, with no phone-number fallback.
        customTag.addTag(contact.getContactName());
      }
    }

    captionTextView.setMovementMethod(new ScrollingMovementMethod());
  }

  /** The dialog for post, with its history link unless fullHistory (the history is shown already). */
  public static PostFragmentDialog newInstance(Post post, boolean fullHistory) {
    // The arguments survive recreation of the fragment, unlike constructor parameters, and their
    // keys must match those read in onCreate.
    PostFragmentDialog dialog = new PostFragmentDialog();
    Bundle args = new Bundle();
    args.putParcelable("post", post);
    args.putBoolean("isPostWithFullHistory", fullHistory);
    dialog.setArguments(args);
    return dialog;
  }

  public void setPostActionListener(PostActionListener listener) {
    this.listener = listener;
  }

  // Dialog Interface
  public interface PostActionListener {

    void onViewHistory(Post post);

    void onDelete(Post post);

    void onEdit(Post post);

    void onDuplicate(Post post);

    void onSendNow(Post post);
  }

  // On Create
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Missing arguments give a null post and a false fullHistory.
    post = getArguments() != null ? getArguments().getParcelable("post") : null;
    fullHistory = getArguments() != null && getArguments().getBoolean("isPostWithFullHistory");

    if (post == null) {
      ToastUtils.showToast(getContext(), R.string.error_msg_post_is_null);
      // onCreateView checks the same two conditions and returns no view for them.
      dismiss();
    } else if (post.getTypeId() == null) {
      //Prompting error if Post Type is Null
      ToastUtils.showToast(getContext(), R.string.error_msg_post_type_id_is_null);
      dismiss();
    }
  }

  // On Create View
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {

    if (post == null || post.getTypeId() == null) {
      // These are the cases in which onCreate already dismissed the dialog.
      return null;
    }

    // Email posts use their own layout. Each branch looks up only its own extra views, so the
    // other set stays null.
    if (post.isEmail()) {
      //Initializing view for Email Post Type
      rootView = inflater.inflate(R.layout.email_post_dialog, null);
      findEmailViews();
    } else {
      //Initializing view for other Post Types
      rootView = inflater.inflate(R.layout.post_dialog, null);
      findCommonViews();
    }

    // Both layouts must hold every ButterKnife-bound id, because binding throws on a missing one.
    ButterKnife.bind(this, rootView);
    if (post.getTypeId() == 5) {
      // For type 5, the fourth action (index 3) is relabelled for a call.
      postActionsBarView.setActionTitleResource(3, R.string.call_now);
    }

    // setting views' listeners
    setupListeners();
    // obtaining perfect layout to Post Type
    bindPostType();
    return rootView;
  }

  /**
   * Method to obtain EMAIL Views
   */
  private void findEmailViews() {

    // These lookups need rootView to be inflated already.
    subjectTextView = rootView.findViewById(R.id.post_subject);
    ccTitleView = rootView.findViewById(R.id.cc_title);
    bccTitleView = rootView.findViewById(R.id.bcc_title);
    ccCustomTag = rootView.findViewById(R.id.custom_tag_cc);
    bccCustomTag = rootView.findViewById(R.id.custom_tag_bcc);
    subjectTextView.startScroll();
  }

  private void setupPostHistory() {

    // With no history, this returns early and leaves the history area as the layout sets it.
    if (post.getPostHistory() == null || post.getPostHistory().isEmpty()) {
      return;
    }

    areaPostHistory.setVisibility(View.VISIBLE);
    // Each call installs a new layout manager and an adapter built from the post's history.
    listPostHistory.setLayoutManager(new LinearLayoutManager(getContext()));
    PostHistoryAdapter adapter =
        new PostHistoryAdapter(getContext(), post.getPostHistory(), post);
    listPostHistory.setAdapter(adapter);
  }

  //Method to obtain views other than EMAIL
  private void findCommonViews() {
    typeTextView = rootView.findViewById(R.id.type_of_post);
    toTextView = rootView.findViewById(R.id.txt_to);
    messageTextView = rootView.findViewById(R.id.txt_message);
    iconImageView = rootView.findViewById(R.id.post_icon);
  }

  // Setup Listeners
  private void setupListeners() {
    // Both views come from ButterKnife, so the listeners can only be set after binding.
    viewPostHistoryTextView.setOnClickListener(this::onViewHistoryClick);
    postActionsBarView.setOnActionClickListener(this::onActionClick);
  }

  private void onViewHistoryClick(View view) {
    // The dialog is dismissed before the listener is notified, so it closes even when no listener
    // is set.
    dismiss();
    if (listener != null) {
      listener.onViewHistory(post);
    }
  }

  /**
   * The indices follow PostActionsBarView: 0 delete, 1 duplicate, 2 edit, 3 send now. Any other
   * index does nothing beyond the dismiss.
   */
  private void onActionClick(int actionIndex) {
    dismiss();
    if (listener == null) {
      return;
    }

    switch (actionIndex) {
      case 0:

        listener.onDelete(post);
        break;
      case 1:

        listener.onDuplicate(post);
        break;
      case 2:

        listener.onEdit(post);
        break;
      case 3:

        listener.onSendNow(post);
        break;
    }
  }
}
