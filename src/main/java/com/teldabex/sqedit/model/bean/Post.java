package com.teldabex.sqedit.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.teldabex.sqedit.customclasses.postrepeat.RepeatSelectionView;
import android.util.Patterns;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.teldabex.sqedit.R;
import com.teldabex.sqedit.model.domain.PostLabel;
import com.teldabex.sqedit.model.reloaded.credits.UsedCredits;
import com.teldabex.sqedit.model.reloaded.placeholders.Placeholders;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Pattern;

import app.model.Channel;
import app.model.ChannelTypes;
import app.model.DeliveryStatus;
import app.model2.SchedulerTarget;

/**
 * A scheduled message (table "post" plus its child tables).
 *
 * <p>typeId is the channel: 1 Facebook, 2 email, 3 SMS, 4 WhatsApp, 5 phone call, 6 WhatsApp
 * Business, 8 Telegram, 9 Messenger (see ChannelTypes). status is "pending", "pending_payment",
 * "done", "failed" or "deleted"; getPostStatus and getStringStatus both read it.
 *
 * <p>scheduleDate is the occurrence the post currently waits for. A repeating post
 * (repeatType other than "NOT_REPEAT") moves scheduleDate forward after every send, and
 * repetition counts the sends left including the current one, unless repeatForever is set. Later
 * occurrences follow from repeatType and repeatFrequency: HOURLY, DAILY, WEEKLY, MONTHLY and
 * YEARLY step by repeatFrequency units, WEEKLY with customDays ("MON", "WED", ...) visits those
 * week days, and CUSTOM visits repeatCustomDates.
 *
 * <p>Lists are never null through their getters. selected is list state only and is neither
 * stored, sent nor parcelled.
 */
public class Post implements Parcelable {

    public static final String STATUS_PENDING_PAYMENT = "pending_payment";

    public static final String REPEAT_NOT_REPEAT = "NOT_REPEAT";
    public static final String REPEAT_HOURLY = "HOURLY";
    public static final String REPEAT_DAILY = "DAILY";
    public static final String REPEAT_WEEKLY = "WEEKLY";
    public static final String REPEAT_MONTHLY = "MONTHLY";
    public static final String REPEAT_YEARLY = "YEARLY";
    public static final String REPEAT_CUSTOM = "CUSTOM";
    public static final String REPEAT_CUSTOM_BY_DAY = "CUSTOM_BY_DAY";

    private static final int BRIEF_CAPTION_LENGTH = 50;
    private static final int BRIEF_RECIPIENT_COUNT = 2;
    private static final int FUTURE_HISTORY_FOREVER = 3;
    private static final int FUTURE_HISTORY_MAX = 50;
    private static final int MAX_SCHEDULE_STEPS = 100_000;
    private static final Pattern PLACEHOLDER_PATTERN = Pattern.compile("\\{\\{@(.*?)\\}\\}");

    @SerializedName(value = "postId", alternate = {"id"})
    @Expose
    private Integer id;
    @SerializedName(value = "postType", alternate = {"typeId", "postTypeId"})
    @Expose
    private Integer typeId;
    @SerializedName("caption")
    @Expose
    private String caption;
    @SerializedName("subject")
    @Expose
    private String subject;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName(value = "scheduleTime", alternate = {"postTime", "scheduleDate"})
    @Expose
    private Long scheduleDate;
    @SerializedName(value = "status", alternate = {"postStatus"})
    @Expose
    private String status;
    @SerializedName("draft")
    @Expose
    private boolean draft;
    @SerializedName("alert")
    @Expose
    private AlertBean alertBean;
    /**
     * The sending address of an email post. The server sends it as "emailId".
     */
    @SerializedName("emailId")
    @Expose
    private String emailString;
    private transient Email email;
    @SerializedName(value = "recipients", alternate = {"contacts"})
    @Expose
    private List<Contact> contacts = new ArrayList<>();
    @SerializedName("groups")
    @Expose
    private List<GroupBean> groups = new ArrayList<>();
    @SerializedName("attachments")
    @Expose
    private List<Attach> attachments = new ArrayList<>();
    @SerializedName("labels")
    @Expose
    private List<PostLabel> labels = new ArrayList<>();
    @SerializedName("pollOptions")
    @Expose
    private List<PollOption> pollOptions = new ArrayList<>();
    @SerializedName(value = "multipleChoices", alternate = {"multipleAnswers"})
    @Expose
    private boolean pollMultipleAnswers;
    @SerializedName(value = "repeatType")
    @Expose
    private String repeatType = REPEAT_NOT_REPEAT;
    @SerializedName(value = "repetitions", alternate = {"repetition"})
    @Expose
    private Integer repetition = 0;
    @SerializedName(value = "repeatNeverEnds", alternate = {"isPostRepeatForever"})
    @Expose
    private boolean repeatForever;
    @SerializedName("repeatFrequency")
    @Expose
    private Integer repeatFrequency = 1;
    @SerializedName("timeRange")
    @Expose
    private Integer timeRange;
    @SerializedName(value = "customDays", alternate = {"repeatCustomWeekDays"})
    @Expose
    private List<String> customDays = new ArrayList<>();
    @SerializedName(value = "customDates", alternate = {"repeatCustomDates"})
    @Expose
    private List<Long> repeatCustomDates = new ArrayList<>();
    /**
     * Extra send times of the post, sent as "customTimes".
     */
    @SerializedName(value = "customTimes", alternate = {"severalTimes"})
    @Expose
    private List<Long> severalTimes = new ArrayList<>();
    @SerializedName(value = "wsStatus", alternate = {"isWhatsappStatus"})
    @Expose
    private boolean withWhatsappStatus;
    @SerializedName("recipientTypes")
    @Expose
    private List<Integer> recipientTypes = new ArrayList<>();
    @SerializedName("includesLocation")
    @Expose
    private boolean includesLocation;
    @SerializedName(value = "isCaption", alternate = {"sendTextAsCaption"})
    @Expose
    private boolean sendTextAsCaption;
    @SerializedName(value = "isPaused", alternate = {"paused"})
    @Expose
    private boolean paused;
    @SerializedName("uniqueGroupId")
    @Expose
    private String uniqueGroupId;
    @SerializedName("dripCampaignTitle")
    @Expose
    private String dripCampaignTitle;
    @SerializedName(value = "history", alternate = {"postHistory"})
    @Expose
    private List<PostHistory> postHistory = new ArrayList<>();
    @SerializedName(value = "productCredits", alternate = {"usedCredits"})
    @Expose
    private List<UsedCredits> productCredits = new ArrayList<>();
    /**
     * Posts created together with this one (for example one per extra send time); they are
     * deleted together with it.
     */
    @SerializedName("connectedPosts")
    @Expose
    private List<Post> connectedPosts = new ArrayList<>();

    private transient boolean selected;

    public Post() {
    }

    /**
     * Reads every field in the order writeToParcel writes them. Nullable numbers travel as a
     * presence byte followed by the value.
     */
    protected Post(Parcel in) {
        id = readNullableInt(in);
        typeId = readNullableInt(in);
        caption = in.readString();
        subject = in.readString();
        title = in.readString();
        scheduleDate = readNullableLong(in);
        status = in.readString();
        draft = in.readByte() != 0;
        alertBean = in.readParcelable(AlertBean.class.getClassLoader());
        emailString = in.readString();
        email = in.readParcelable(Email.class.getClassLoader());
        contacts = in.createTypedArrayList(Contact.CREATOR);
        groups = in.createTypedArrayList(GroupBean.CREATOR);
        attachments = in.createTypedArrayList(Attach.CREATOR);
        labels = in.createTypedArrayList(PostLabel.CREATOR);
        pollOptions = in.createTypedArrayList(PollOption.CREATOR);
        pollMultipleAnswers = in.readByte() != 0;
        repeatType = in.readString();
        repetition = readNullableInt(in);
        repeatForever = in.readByte() != 0;
        repeatFrequency = readNullableInt(in);
        timeRange = readNullableInt(in);
        customDays = in.createStringArrayList();
        repeatCustomDates = readLongList(in);
        severalTimes = readLongList(in);
        withWhatsappStatus = in.readByte() != 0;
        recipientTypes = readIntList(in);
        includesLocation = in.readByte() != 0;
        sendTextAsCaption = in.readByte() != 0;
        paused = in.readByte() != 0;
        uniqueGroupId = in.readString();
        dripCampaignTitle = in.readString();
        postHistory = in.createTypedArrayList(PostHistory.CREATOR);
        productCredits = in.createTypedArrayList(UsedCredits.CREATOR);
        connectedPosts = in.createTypedArrayList(Post.CREATOR);
    }

    public static final Creator<Post> CREATOR = new Creator<Post>() {
        @Override
        public Post createFromParcel(Parcel in) {
            return new Post(in);
        }

        @Override
        public Post[] newArray(int size) {
            return new Post[size];
        }
    };

    // ---------------------------------------------------------------------------------------
    // Identity and content

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getTypeId() {
        return typeId;
    }

    public void setTypeId(Integer typeId) {
        this.typeId = typeId;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isDraft() {
        return draft;
    }

    public void setDraft(boolean draft) {
        this.draft = draft;
    }

    public String getUniqueGroupId() {
        return uniqueGroupId;
    }

    public void setUniqueGroupId(String uniqueGroupId) {
        this.uniqueGroupId = uniqueGroupId;
    }

    public String getDripCampaignTitle() {
        return dripCampaignTitle;
    }

    public void setDripCampaignTitle(String dripCampaignTitle) {
        this.dripCampaignTitle = dripCampaignTitle;
    }

    /**
     * A post read for an id that has no row carries only the id; it has no type.
     */
    public boolean isEmpty() {
        return typeId == null;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * The caption cut to a notification-sized line; for phone calls the alert note, which is
     * what those posts show.
     */
    public String getBriefCaption() {
        String text = isPhoneCall() && alertBean != null ? alertBean.getNote() : caption;
        if (text == null) {
            return "";
        }
        text = text.trim();
        if (text.length() <= BRIEF_CAPTION_LENGTH) {
            return text;
        }
        return text.substring(0, BRIEF_CAPTION_LENGTH).trim() + "\u2026";
    }

    /**
     * The first recipients by name (contacts, then groups), with "+n" for the rest. Example:
     * "Ann, Bob +3". Empty when the post has none.
     */
    public String getBriefRecipientsTitle() {
        List<String> names = new ArrayList<>();
        for (Contact contact : getContacts()) {
            if (contact != null && contact.getContact() != null) {
                names.add(contact.getContact());
            }
        }
        for (GroupBean group : getGroups()) {
            if (group != null && group.getGroupName() != null) {
                names.add(group.getGroupName());
            }
        }
        if (names.size() <= BRIEF_RECIPIENT_COUNT) {
            return joinNames(names);
        }
        return joinNames(names.subList(0, BRIEF_RECIPIENT_COUNT)) + " +" + (names.size() - BRIEF_RECIPIENT_COUNT);
    }

    /**
     * True when the caption holds any "{{@...}}" placeholder.
     */
    public boolean usesPlaceholders() {
        return caption != null && PLACEHOLDER_PATTERN.matcher(caption).find();
    }

    /**
     * True when the caption needs the device location at send time.
     */
    public boolean containsLocationSpecificPlaceholder() {
        return Placeholders.containsLocationSpecificPlaceholder(caption);
    }

    public static boolean isUrl(String text) {
        return text != null && Patterns.WEB_URL.matcher(text.trim()).matches();
    }

    // ---------------------------------------------------------------------------------------
    // Channel

    public boolean isSMS() {
        return isType(ChannelTypes.SMS);
    }

    public boolean isEmail() {
        return isType(ChannelTypes.EMAIL);
    }

    /**
     * WhatsApp and WhatsApp Business.
     */
    public boolean isWhatsapp() {
        return isType(ChannelTypes.WHATSAPP) || isType(ChannelTypes.WHATSAPP_BUSINESS);
    }

    public boolean isTelegram() {
        return isType(ChannelTypes.TELEGRAM);
    }

    public boolean isMessenger() {
        return isType(ChannelTypes.MESSENGER);
    }

    private boolean isPhoneCall() {
        return isType(ChannelTypes.CALL);
    }

    private boolean isType(Channel channel) {
        return typeId != null && typeId == channel.getId();
    }

    /**
     * The WhatsApp package a post type sends through: 6 (WhatsApp Business) for type 6, else 4.
     */
    public static int getWhatsAppTypeFromPostType(int postType) {
        return postType == ChannelTypes.WHATSAPP_BUSINESS.getId()
                ? ChannelTypes.WHATSAPP_BUSINESS.getId()
                : ChannelTypes.WHATSAPP.getId();
    }

    /**
     * Same mapping as getWhatsAppTypeFromPostType, for a service type id.
     */
    public static int getWhatsAppTypeFromServiceType(int serviceType) {
        return getWhatsAppTypeFromPostType(serviceType);
    }

    /**
     * Icon shown for a post of this type in lists and the post dialog.
     */
    public static int getServiceTypeMainIconResource(int typeId) {
        if (typeId == ChannelTypes.WHATSAPP.getId()) {
            return R.drawable.ic_whatsapp;
        }
        if (typeId == ChannelTypes.WHATSAPP_BUSINESS.getId()) {
            return R.drawable.ic_whatsapp_business;
        }
        return R.drawable.ic_send_circle;
    }

    /**
     * Icon of the send action on an "ask before sending" notification.
     */
    public static int getNotificationIconResourceForPost(int typeId) {
        if (typeId == ChannelTypes.WHATSAPP.getId()) {
            return R.drawable.ic_whatsapp_white;
        }
        if (typeId == ChannelTypes.WHATSAPP_BUSINESS.getId()) {
            return R.drawable.ic_whatsapp_business_white;
        }
        return R.drawable.ic_send_black_24px;
    }

    /**
     * Label of the send action on an "ask before sending" notification: "call now" for calls,
     * the WhatsApp send label for both WhatsApp types, else the channel name.
     */
    public static int getSendActionLabelStringResForPost(int typeId) {
        if (typeId == ChannelTypes.CALL.getId()) {
            return R.string.call_now;
        }
        if (typeId == ChannelTypes.WHATSAPP.getId() || typeId == ChannelTypes.WHATSAPP_BUSINESS.getId()) {
            return R.string.send_whatsapp;
        }
        for (Channel channel : ChannelTypes.ALL) {
            if (channel.getId() == typeId) {
                return channel.getLabelRes();
            }
        }
        return R.string.post;
    }

    // ---------------------------------------------------------------------------------------
    // Status

    public String getStringStatus() {
        return status;
    }

    public void setStringStatus(String status) {
        this.status = status;
    }

    /**
     * Same value as getStringStatus.
     */
    public String getPostStatus() {
        return status;
    }

    public void setPostStatus(String status) {
        this.status = status;
    }

    /**
     * Waiting to be sent, paid for or not.
     */
    public boolean isPending() {
        return isPendingSending() || isPendingPayment();
    }

    public boolean isPendingSending() {
        return DeliveryStatus.PENDING.getLabel().equals(status);
    }

    public boolean isPendingPayment() {
        return STATUS_PENDING_PAYMENT.equals(status);
    }

    public boolean isDone() {
        return DeliveryStatus.DONE.getLabel().equals(status);
    }

    public boolean isDeleted() {
        return DeliveryStatus.DELETED.getLabel().equals(status);
    }

    /**
     * True when the history holds at least one successful send.
     */
    public boolean isDoneAtLeastOnce() {
        for (PostHistory history : getPostHistory()) {
            if (history != null && history.getStatus() == PostHistory.STATUS_DONE) {
                return true;
            }
        }
        return false;
    }

    public boolean isPaused() {
        return paused;
    }

    public void setIsPaused(boolean paused) {
        this.paused = paused;
    }

    public List<PostHistory> getPostHistory() {
        if (postHistory == null) {
            postHistory = new ArrayList<>();
        }
        return postHistory;
    }

    public void setPostHistory(List<PostHistory> postHistory) {
        this.postHistory = postHistory;
    }

    public List<UsedCredits> getProductCredits() {
        if (productCredits == null) {
            productCredits = new ArrayList<>();
        }
        return productCredits;
    }

    public void setProductCredits(List<UsedCredits> productCredits) {
        this.productCredits = productCredits;
    }

    public List<Post> getConnectedPosts() {
        if (connectedPosts == null) {
            connectedPosts = new ArrayList<>();
        }
        return connectedPosts;
    }

    // ---------------------------------------------------------------------------------------
    // Recipients

    public List<Contact> getContacts() {
        if (contacts == null) {
            contacts = new ArrayList<>();
        }
        return contacts;
    }

    public void setContacts(List<Contact> contacts) {
        this.contacts = contacts;
    }

    public List<GroupBean> getGroups() {
        if (groups == null) {
            groups = new ArrayList<>();
        }
        return groups;
    }

    public void setGroups(List<GroupBean> groups) {
        this.groups = groups;
    }

    /**
     * SIM slot for SMS and calls, taken from the first contact; 0 without contacts.
     */
    public int getSimSlot() {
        List<Contact> list = getContacts();
        return list.isEmpty() || list.get(0) == null ? 0 : list.get(0).getSimSlot();
    }

    public List<Integer> getRecipientTypes() {
        if (recipientTypes == null) {
            recipientTypes = new ArrayList<>();
        }
        return recipientTypes;
    }

    public void setRecipientTypes(List<Integer> recipientTypes) {
        this.recipientTypes = recipientTypes;
    }

    /**
     * The first recipient type (see SchedulerTarget), or 0 when none is set.
     */
    public int getRecipientType() {
        List<Integer> types = getRecipientTypes();
        return types.isEmpty() || types.get(0) == null ? 0 : types.get(0);
    }

    /**
     * True when the post goes to the WhatsApp status as its recipient type.
     */
    public boolean isRecipientWhatsappStatus() {
        return getRecipientType() == SchedulerTarget.WHATSAPP_STATUS.getId();
    }

    public boolean isWithWhatsappStatus() {
        return withWhatsappStatus;
    }

    public void setIsWithWhatsappStatus(boolean withWhatsappStatus) {
        this.withWhatsappStatus = withWhatsappStatus;
    }

    public boolean isIncludesLocation() {
        return includesLocation;
    }

    public void setIncludesLocation(boolean includesLocation) {
        this.includesLocation = includesLocation;
    }

    public boolean getSendTextAsCaption() {
        return sendTextAsCaption;
    }

    public void setSendTextAsCaption(boolean sendTextAsCaption) {
        this.sendTextAsCaption = sendTextAsCaption;
    }

    public void setEmail(Email email) {
        this.email = email;
        this.emailString = email != null ? email.getUserName() : null;
    }

    /**
     * The sending address of an email post, or null.
     */
    public String getEmailString() {
        if (email != null && email.getUserName() != null) {
            return email.getUserName();
        }
        return emailString;
    }

    // ---------------------------------------------------------------------------------------
    // Attachments, labels, alert, poll

    public List<Attach> getAttachments() {
        if (attachments == null) {
            attachments = new ArrayList<>();
        }
        return attachments;
    }

    public void setAttachments(List<Attach> attachments) {
        this.attachments = attachments;
    }

    public boolean hasAttachments() {
        return !getAttachments().isEmpty();
    }

    /**
     * The image and video attachments, in order.
     */
    public List<Attach> getAttachmentsImgVid() {
        List<Attach> result = new ArrayList<>();
        for (Attach attach : getAttachments()) {
            if (attach != null && (attach.isImage() || attach.isVideo())) {
                result.add(attach);
            }
        }
        return result;
    }

    /**
     * The audio and document attachments, in order.
     */
    public List<Attach> getAttachmentsAudDoc() {
        List<Attach> result = new ArrayList<>();
        for (Attach attach : getAttachments()) {
            if (attach != null && (attach.isAudio() || attach.isDocument())) {
                result.add(attach);
            }
        }
        return result;
    }

    /**
     * Attachment names joined with ", ".
     */
    public String getAttachmentsString() {
        List<String> names = new ArrayList<>();
        for (Attach attach : getAttachments()) {
            if (attach != null && attach.getName() != null) {
                names.add(attach.getName());
            }
        }
        return joinNames(names);
    }

    public List<PostLabel> getLabels() {
        if (labels == null) {
            labels = new ArrayList<>();
        }
        return labels;
    }

    /**
     * Replaces the labels with this single one, the only label the post table keeps.
     */
    public void setLabels(PostLabel label) {
        List<PostLabel> list = new ArrayList<>();
        if (label != null) {
            list.add(label);
        }
        this.labels = list;
    }

    /**
     * The first label, or null.
     */
    public PostLabel getFirstLabel() {
        List<PostLabel> list = getLabels();
        return list.isEmpty() ? null : list.get(0);
    }

    public AlertBean getAlertBean() {
        return alertBean;
    }

    public void setAlertBean(AlertBean alertBean) {
        this.alertBean = alertBean;
    }

    /**
     * Whether the user is asked before the post is sent; false without alert settings.
     */
    public boolean isAlertBefore() {
        return alertBean != null && alertBean.isAlertBefore();
    }

    public List<PollOption> getPollOptions() {
        if (pollOptions == null) {
            pollOptions = new ArrayList<>();
        }
        return pollOptions;
    }

    public void setPollOptions(List<PollOption> pollOptions) {
        this.pollOptions = pollOptions;
    }

    public boolean isPollMultipleAnswers() {
        return pollMultipleAnswers;
    }

    public void setPollMultipleAnswers(boolean pollMultipleAnswers) {
        this.pollMultipleAnswers = pollMultipleAnswers;
    }

    // ---------------------------------------------------------------------------------------
    // Schedule and repeat

    public Long getScheduleDate() {
        return scheduleDate;
    }

    public void setScheduleDate(Long scheduleDate) {
        this.scheduleDate = scheduleDate;
    }

    /**
     * Never null; a missing repeat type reads as "NOT_REPEAT".
     */
    public String getRepeatType() {
        return repeatType != null ? repeatType : REPEAT_NOT_REPEAT;
    }

    public void setRepeatType(String repeatType) {
        this.repeatType = repeatType;
    }

    public boolean isRepeatable() {
        return !REPEAT_NOT_REPEAT.equalsIgnoreCase(getRepeatType());
    }

    public boolean isNotRepeatable() {
        return !isRepeatable();
    }

    /**
     * Sends left, the current one included. 0 when unset.
     */
    public Integer getRepetition() {
        return repetition != null ? repetition : 0;
    }

    public void setRepetition(Integer repetition) {
        this.repetition = repetition;
    }

    public boolean isRepeatForever() {
        return repeatForever;
    }

    public void setRepeatForever(boolean repeatForever) {
        this.repeatForever = repeatForever;
    }

    /**
     * Units between two occurrences; at least 1.
     */
    public int getRepeatFrequency() {
        return repeatFrequency != null && repeatFrequency > 0 ? repeatFrequency : 1;
    }

    public void setRepeatFrequency(Integer repeatFrequency) {
        this.repeatFrequency = repeatFrequency;
    }

    public Integer getTimeRange() {
        return timeRange;
    }

    public void setTimeRange(Integer timeRange) {
        this.timeRange = timeRange;
    }

    /**
     * Week days of a weekly repeat, as upper-case three-letter names such as "MON".
     */
    public List<String> getCustomDays() {
        if (customDays == null) {
            customDays = new ArrayList<>();
        }
        return customDays;
    }

    public void setCustomDays(List<String> customDays) {
        this.customDays = customDays;
    }

    /**
     * The dates of a CUSTOM repeat, in epoch millis.
     */
    public List<Long> getRepeatCustomDates() {
        if (repeatCustomDates == null) {
            repeatCustomDates = new ArrayList<>();
        }
        return repeatCustomDates;
    }

    public void setRepeatCustomDates(List<Long> repeatCustomDates) {
        this.repeatCustomDates = repeatCustomDates;
    }

    public List<Long> getSeveralTimes() {
        if (severalTimes == null) {
            severalTimes = new ArrayList<>();
        }
        return severalTimes;
    }

    /**
     * Sets the extra send times. With updateScheduleDate the earliest of them also becomes the
     * schedule date; reading a stored post passes false, since its schedule date is stored apart.
     */
    public void setSeveralTimes(List<Long> severalTimes, boolean updateScheduleDate) {
        this.severalTimes = severalTimes;
        if (updateScheduleDate && severalTimes != null && !severalTimes.isEmpty()) {
            Long earliest = null;
            for (Long time : severalTimes) {
                if (time != null && (earliest == null || time < earliest)) {
                    earliest = time;
                }
            }
            if (earliest != null) {
                this.scheduleDate = earliest;
            }
        }
    }

    /**
     * The extra send times as the request sends them: epoch millis as strings.
     */
    public List<String> getCustomTimes() {
        List<String> times = new ArrayList<>();
        for (Long time : getSeveralTimes()) {
            if (time != null) {
                times.add(String.valueOf(time));
            }
        }
        return times;
    }

    public ScheduleInfo getScheduleInfo() {
        return new ScheduleInfo(new RepeatInfo(getRepeatType()),
                new RepeatSelectionView.Repeat(getRepeatType()));
    }

    /**
     * An alarm may be set for the current occurrence: the post waits to be sent, is neither
     * paused nor a draft, and has a schedule date.
     */
    public boolean canSetCurrentSchedule() {
        return isPending() && !paused && !draft && scheduleDate != null && scheduleDate > 0L;
    }

    /**
     * Another occurrence follows the current one: the post is pending, not a draft, and repeats
     * forever or has more than one send left.
     */
    public boolean canSetUpcomingSchedule() {
        return isPending() && !draft && isRepeatable() && scheduleDate != null && scheduleDate > 0L
                && (repeatForever || getRepetition() > 1);
    }

    /**
     * The occurrence the post waits for: its schedule date when referenceTime is null, else the
     * first occurrence at or after referenceTime. 0 when the post is not pending or has no such
     * occurrence.
     */
    public static long getCurrentScheduleTimeMillis(Post post, Long referenceTime) {
        if (post == null || post.scheduleDate == null || post.scheduleDate <= 0L || !post.isPending()) {
            return 0L;
        }
        if (referenceTime == null) {
            return post.scheduleDate;
        }
        return getUpcomingScheduleTimeMillis(post, referenceTime - 1);
    }

    /**
     * The first occurrence after sentTime (now when null), counting from the schedule date and
     * within the sends left. Example: a DAILY post due at 09:00 with 3 sends left, sent at 09:00,
     * gives 09:00 the next day. Returns 0 when no occurrence is left. A post that does not repeat
     * gives its next extra send time, or its schedule date while that is still ahead.
     */
    public static long getUpcomingScheduleTimeMillis(Post post, Long sentTime) {
        if (post == null || post.scheduleDate == null || post.scheduleDate <= 0L) {
            return 0L;
        }
        final long after = sentTime != null ? sentTime : System.currentTimeMillis();
        long occurrence = post.scheduleDate;

        if (post.isNotRepeatable()) {
            List<Long> times = new ArrayList<>();
            times.add(occurrence);
            for (Long time : post.getSeveralTimes()) {
                if (time != null) {
                    times.add(time);
                }
            }
            Collections.sort(times);
            for (Long time : times) {
                if (time > after) {
                    return time;
                }
            }
            return 0L;
        }

        final int sendsLeft = post.getRepetition();
        int index = 0;
        int steps = 0;
        while (occurrence <= after) {
            index++;
            if (!post.repeatForever && index >= sendsLeft) {
                return 0L;
            }
            long next = nextOccurrence(post, occurrence);
            if (next <= occurrence || ++steps > MAX_SCHEDULE_STEPS) {
                return 0L;
            }
            occurrence = next;
        }
        return occurrence;
    }

    /**
     * The occurrences still ahead of a repeating pending post, starting with its schedule date,
     * as history entries with status PostHistory.STATUS_UPCOMING. A post repeating forever lists
     * the next FUTURE_HISTORY_FOREVER; others list their sends left, at most FUTURE_HISTORY_MAX.
     */
    public List<PostHistory> getFutureRepeatHistory() {
        List<PostHistory> future = new ArrayList<>();
        if (!isPending() || isNotRepeatable() || scheduleDate == null || scheduleDate <= 0L) {
            return future;
        }
        int count = repeatForever ? FUTURE_HISTORY_FOREVER : Math.min(getRepetition(), FUTURE_HISTORY_MAX);
        long occurrence = scheduleDate;
        for (int i = 0; i < count && occurrence > 0L; i++) {
            future.add(new PostHistory(null, id, PostHistory.STATUS_UPCOMING, occurrence));
            long next = nextOccurrence(this, occurrence);
            occurrence = next > occurrence ? next : 0L;
        }
        return future;
    }

    /**
     * The occurrence after the given one by the repeat rule alone (sends left are not checked),
     * or -1 when the rule gives none.
     */
    private static long nextOccurrence(Post post, long occurrence) {
        String type = post.getRepeatType().toUpperCase(Locale.US);
        int frequency = post.getRepeatFrequency();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(occurrence);
        switch (type) {
            case REPEAT_HOURLY:
                calendar.add(Calendar.HOUR_OF_DAY, frequency);
                return calendar.getTimeInMillis();
            case REPEAT_DAILY:
                calendar.add(Calendar.DAY_OF_YEAR, frequency);
                return calendar.getTimeInMillis();
            case REPEAT_WEEKLY:
            case REPEAT_CUSTOM_BY_DAY:
                Set<Integer> days = weekDays(post.getCustomDays());
                if (days.isEmpty()) {
                    calendar.add(Calendar.WEEK_OF_YEAR, frequency);
                    return calendar.getTimeInMillis();
                }
                return nextWeekDay(calendar, days, frequency);
            case REPEAT_MONTHLY:
                calendar.add(Calendar.MONTH, frequency);
                return calendar.getTimeInMillis();
            case REPEAT_YEARLY:
                calendar.add(Calendar.YEAR, frequency);
                return calendar.getTimeInMillis();
            case REPEAT_CUSTOM:
                long next = -1L;
                for (Long date : post.getRepeatCustomDates()) {
                    if (date != null && date > occurrence && (next == -1L || date < next)) {
                        next = date;
                    }
                }
                return next;
            default:
                return -1L;
        }
    }

    /**
     * The next listed week day after the calendar's day, at the same time of day. Crossing into a
     * new week skips frequency - 1 further weeks.
     */
    private static long nextWeekDay(Calendar calendar, Set<Integer> days, int frequency) {
        int firstDayOfWeek = calendar.getFirstDayOfWeek();
        for (int i = 0; i < 7; i++) {
            calendar.add(Calendar.DAY_OF_YEAR, 1);
            if (calendar.get(Calendar.DAY_OF_WEEK) == firstDayOfWeek && frequency > 1) {
                calendar.add(Calendar.WEEK_OF_YEAR, frequency - 1);
            }
            if (days.contains(calendar.get(Calendar.DAY_OF_WEEK))) {
                return calendar.getTimeInMillis();
            }
        }
        return -1L;
    }

    /**
     * Calendar day constants for names such as "MON" or "Monday"; unknown names are skipped.
     */
    private static Set<Integer> weekDays(List<String> names) {
        Set<Integer> days = new HashSet<>();
        for (String name : names) {
            if (name == null || name.trim().length() < 3) {
                continue;
            }
            switch (name.trim().substring(0, 3).toUpperCase(Locale.US)) {
                case "SUN":
                    days.add(Calendar.SUNDAY);
                    break;
                case "MON":
                    days.add(Calendar.MONDAY);
                    break;
                case "TUE":
                    days.add(Calendar.TUESDAY);
                    break;
                case "WED":
                    days.add(Calendar.WEDNESDAY);
                    break;
                case "THU":
                    days.add(Calendar.THURSDAY);
                    break;
                case "FRI":
                    days.add(Calendar.FRIDAY);
                    break;
                case "SAT":
                    days.add(Calendar.SATURDAY);
                    break;
                default:
                    break;
            }
        }
        return days;
    }

    private static String joinNames(List<String> names) {
        StringBuilder builder = new StringBuilder();
        for (String name : names) {
            if (builder.length() > 0) {
                builder.append(", ");
            }
            builder.append(name);
        }
        return builder.toString();
    }

    /**
     * Schedule settings of a post as one value, for checks that look at the repeat as a whole.
     */
    public static class ScheduleInfo {

        private final RepeatInfo repeatInfo;
        private RepeatSelectionView.Repeat repeat;

        public ScheduleInfo(RepeatInfo repeatInfo) {
            this.repeatInfo = repeatInfo;
        }

        public ScheduleInfo(RepeatInfo repeatInfo, RepeatSelectionView.Repeat repeat) {
            this(repeatInfo);
            this.repeat = repeat;
        }

        /** The repeat as the repeat limits compare it. */
        public RepeatSelectionView.Repeat getRepeat() {
            return repeat;
        }

        public RepeatInfo getRepeatInfo() {
            return repeatInfo;
        }
    }

    /**
     * The repeat part of the schedule.
     */
    public static class RepeatInfo {

        private final String repeatType;

        public RepeatInfo(String repeatType) {
            this.repeatType = repeatType;
        }

        /**
         * True for repeats more often than daily (HOURLY), which SMS posts do not support.
         */
        public boolean isRestricted() {
            return REPEAT_HOURLY.equalsIgnoreCase(repeatType);
        }
    }

    // ---------------------------------------------------------------------------------------
    // Parcelable

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        writeNullableInt(dest, id);
        writeNullableInt(dest, typeId);
        dest.writeString(caption);
        dest.writeString(subject);
        dest.writeString(title);
        writeNullableLong(dest, scheduleDate);
        dest.writeString(status);
        dest.writeByte((byte) (draft ? 1 : 0));
        dest.writeParcelable(alertBean, flags);
        dest.writeString(emailString);
        dest.writeParcelable(email, flags);
        dest.writeTypedList(contacts);
        dest.writeTypedList(groups);
        dest.writeTypedList(attachments);
        dest.writeTypedList(labels);
        dest.writeTypedList(pollOptions);
        dest.writeByte((byte) (pollMultipleAnswers ? 1 : 0));
        dest.writeString(repeatType);
        writeNullableInt(dest, repetition);
        dest.writeByte((byte) (repeatForever ? 1 : 0));
        writeNullableInt(dest, repeatFrequency);
        writeNullableInt(dest, timeRange);
        dest.writeStringList(customDays);
        writeLongList(dest, repeatCustomDates);
        writeLongList(dest, severalTimes);
        dest.writeByte((byte) (withWhatsappStatus ? 1 : 0));
        writeIntList(dest, recipientTypes);
        dest.writeByte((byte) (includesLocation ? 1 : 0));
        dest.writeByte((byte) (sendTextAsCaption ? 1 : 0));
        dest.writeByte((byte) (paused ? 1 : 0));
        dest.writeString(uniqueGroupId);
        dest.writeString(dripCampaignTitle);
        dest.writeTypedList(postHistory);
        dest.writeTypedList(productCredits);
        dest.writeTypedList(connectedPosts);
    }

    private static Integer readNullableInt(Parcel in) {
        return in.readByte() != 0 ? in.readInt() : null;
    }

    private static void writeNullableInt(Parcel dest, Integer value) {
        if (value != null) {
            dest.writeByte((byte) 1);
            dest.writeInt(value);
        } else {
            dest.writeByte((byte) 0);
        }
    }

    private static Long readNullableLong(Parcel in) {
        return in.readByte() != 0 ? in.readLong() : null;
    }

    private static void writeNullableLong(Parcel dest, Long value) {
        if (value != null) {
            dest.writeByte((byte) 1);
            dest.writeLong(value);
        } else {
            dest.writeByte((byte) 0);
        }
    }

    /**
     * A count (-1 for null) followed by the values; null entries are written as 0.
     */
    private static void writeLongList(Parcel dest, List<Long> values) {
        if (values == null) {
            dest.writeInt(-1);
            return;
        }
        dest.writeInt(values.size());
        for (Long value : values) {
            dest.writeLong(value != null ? value : 0L);
        }
    }

    private static List<Long> readLongList(Parcel in) {
        int size = in.readInt();
        if (size < 0) {
            return null;
        }
        List<Long> values = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            values.add(in.readLong());
        }
        return values;
    }

    private static void writeIntList(Parcel dest, List<Integer> values) {
        if (values == null) {
            dest.writeInt(-1);
            return;
        }
        dest.writeInt(values.size());
        for (Integer value : values) {
            dest.writeInt(value != null ? value : 0);
        }
    }

    private static List<Integer> readIntList(Parcel in) {
        int size = in.readInt();
        if (size < 0) {
            return null;
        }
        List<Integer> values = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            values.add(in.readInt());
        }
        return values;
    }
}
