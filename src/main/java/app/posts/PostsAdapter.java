/*
 * Shows scheduled posts in a RecyclerView, with a loading row at the end and a Filter that narrows
 * the list by search text and service type. allPosts keeps the unfiltered set, and appendItems and
 * clearItems update it together with the shown list. PostFilter copies allPosts on the filtering
 * thread, picks the matching posts and hands them to resetPosts, which replaces only the shown
 * list. bindItem maps each Post's caption, date, repeat, attachment, status and label fields onto
 * a PostViewHolder, and clicks go through the listener set on the base adapter.
 */
package app.posts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewKt;
import androidx.recyclerview.widget.RecyclerView;

import com.teldabex.sqedit.R;
import com.teldabex.sqedit.model.bean.Contact;
import com.teldabex.sqedit.model.bean.Post;
import com.teldabex.sqedit.model.domain.PostLabelTypeKt;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import app.analytics2.CrashReporter;
import app.common.AccessibilityHelper;
import app.common.Logger2;
import app.common.SettingsHelper;
import app.common.StringUtils;
import app.core.SendingLabels;
import storage2.SettingsPrefs;
import app.util2.DateUtils;

public class PostsAdapter extends BasePostsAdapter<Post> implements Filterable {
    private static final String TAG2 = "f";
    private String pageName;
    /**
     * Unfiltered source for PostFilter. It is guarded by its own lock because filtering reads it
     * off the main thread.
     */
    private List<Post> allPosts = new ArrayList<>();
    private PostFilter postFilter;
    /**
     * When true, every row shows its status text.
     */
    private boolean showPausedView = false;
    /**
     * The pattern is picked once from the 24-hour setting at construction, index 0 for 24-hour and
     * 1 otherwise, so a later change to the setting needs a new adapter.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat(DateUtils.WEEKDAY_PATTERNS[SettingsPrefs.isClock24HourEnabled() ? 0 : 1], Locale.US);
    Context context;

    /**
     * A repetition of -1 gives the localized never text, and other values are shown as the number,
     * so 3 gives "3". Repeat-forever overrides either with the infinity sign.
     */
    private String repetitionText(Post post) {
        String repetitionString = (post.getRepetition() == -1) ? getContext().getString(R.string.never) : String.valueOf(post.getRepetition());

        if (post.isRepeatForever()) {
            repetitionString = "\u221E";
        }

        return repetitionString;
    }

    public PostsAdapter(Context context, List<Post> items, String pageName, boolean showPausedView) {
        super(items);
        this.context = context;
        // Seeds the unfiltered copy with the same starting posts the base adapter shows.
        allPosts.addAll(items);
        this.pageName = pageName;
        this.showPausedView = showPausedView;
        postFilter = new PostFilter();
    }

    protected Context getContext() {
        return context;
    }

    @Override
    public PostFilter getFilter() {
        return postFilter;
    }

    @Override
    protected Post createPlaceholderItem() {
        return new Post();
    }

    protected Post createHeaderPost() {
        return new Post();
    }

    public void hideFooter() {
        removeFooter();
    }

    public void showFooter() {
        addFooter();
    }

    /**
     * Replaces both the shown list and allPosts, because clearItems and appendItems resolve to the
     * overridden versions.
     */
    public void setPosts(List<Post> posts) {
        clearItems();
        appendItems(posts);
    }

    public void addPosts(List<Post> items) {
        appendItems(items);
    }

    /**
     * Footer and header placeholders are removed first so new posts are not inserted after the
     * loading row.
     */
    @Override
    public void appendItems(List<Post> items) {
        Logger2.d(TAG2, "isFooterAdded=" + isFooterAdded());
        if (isFooterAdded()) {
            Logger2.d(TAG2, "removing footer");
            removeFooter();
        }
        Logger2.d(TAG2, "isHeaderAdded=" + isHeaderAdded());
        if (isHeaderAdded()) {
            Logger2.d(TAG2, "removing header");
            removeHeader();
        }
        // Locks against a concurrent copy in performFiltering.
        synchronized (allPosts) {
            allPosts.addAll(items);
        }
        super.appendItems(items);
    }

    @Override
    public void clearItems() {
        super.clearItems();
        synchronized (allPosts) {
            allPosts.clear();
        }
    }

    @Override
    protected RecyclerView.ViewHolder createFooterViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_pagination_loader, parent, false);
        return new LoaderViewHolder(view);
    }

    @Override
    protected RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }


    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_view_item_post, parent, false);
        final PostViewHolder holder = new PostViewHolder(view);
         // The position is read when the click happens, not when the holder is built, because a
         // holder is reused for different rows.
         holder.itemView.setOnClickListener(view1 -> {
            onItemClicked(holder, holder.itemView);
        });

        return holder;
    }

    /**
     * NO_POSITION means the row is being removed or not yet laid out, and the size check guards
     * against a position that outlived a removal. Exceptions from the listener are logged, sent to
     * the crash reporter and shown as a toast instead of crashing the app.
     */
    private void onItemClicked(PostViewHolder holder, View view) {
        int position = holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION || position >= getItemCount()) {
            return;
        }
        try {
            Post post = getItem(position);
            if (post != null && super.itemClickListener != null) {
                super.itemClickListener.onItemClick(post, holder.itemView);
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.logException(e);
            SettingsHelper.postToastText(getContext(), e.getMessage());
        }
    }

    @Override
    protected void bindHeader(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    protected void bindFooter(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, int position) {
        // Only type 1 rows reach here, so the holder is a PostViewHolder and the index points at a
        // normal post.
        PostViewHolder pvh = (PostViewHolder) holder;
        Post post = items.get(position);
        Calendar postSentTime = Calendar.getInstance();
        postSentTime.setTimeInMillis(post.getScheduleDate());
        Calendar date = postSentTime;
        // Type id 5 posts show the note of their alert as the caption, or an empty string when
        // they have no alert.
        if (post.getTypeId() == 5) {
            pvh.captionView.setText(StringUtils.truncate(post.getAlertBean() != null ? post.getAlertBean().getNote() : ""));
        } else {
            pvh.captionView.setText(StringUtils.truncate(post.getCaption()));
        }

        pvh.dateView.setText(dateFormat.format(date.getTime()));
        // The notification icon needs an alert with alert-before set. The repeat count needs an
        // alert and a non-zero repetition, while the repeat icon needs only a non-zero repetition.
        pvh.notificationIcon.setVisibility(post.getAlertBean() != null && post.isAlertBefore() ? View.VISIBLE : View.GONE);
        pvh.repeatTimeView.setVisibility(post.getAlertBean() != null && post.getRepetition() != 0 ? View.VISIBLE : View.GONE);
        pvh.repeatIcon.setVisibility(post.getRepetition() != 0 ? View.VISIBLE : View.GONE);
        pvh.repeatTimeView.setText(repetitionText(post));
        pvh.attachmentIcon.setVisibility(post.hasAttachments() ? View.VISIBLE : View.GONE);

        // The && binds tighter than ||, so the caption shows when it is non-empty or when there
        // are no attachments. A WhatsApp post with an empty caption and two attachments shows the
        // attachment text instead. Other services always show the caption.
        if (post.isWhatsapp()) {
            if (post.getCaption() != null && !post.getCaption().isEmpty() || !post.hasAttachments()) {
                pvh.captionView.setVisibility(View.VISIBLE);
                pvh.attachmentTextView.setVisibility(View.GONE);
            } else {
                pvh.captionView.setVisibility(View.GONE);
                pvh.attachmentTextView.setVisibility(View.VISIBLE);
                pvh.attachmentTextView.setText(post.getAttachmentsString());
            }
        } else {
            pvh.captionView.setVisibility(View.VISIBLE);
            pvh.attachmentTextView.setVisibility(View.GONE);
        }

        if (showPausedView) {
            pvh.statusTextView.setVisibility(View.VISIBLE);
        } else {
            pvh.statusTextView.setVisibility(View.GONE);
        }

        bindStatus(pvh, post);

        pvh.serviceIcon.setImageResource(Post.getServiceTypeMainIconResource(post.getTypeId()));
        pvh.titleView.setText(SendingLabels.withValue(getContext(), pageName).recipientsWithPrefix(post));

        // The stripe shows only when the post has labels and takes its color from the first
        // label's type.
        ViewKt.setVisible(pvh.labelStripe, !post.getLabels().isEmpty());
        if (!post.getLabels().isEmpty()) {
            int labelBackgroundResourceId = PostLabelTypeKt.toBackgroundResId(post.getFirstLabel().getType());
            pvh.labelStripe.setBackgroundResource(labelBackgroundResourceId);
        }
    }

    /**
     * Maps the status string to an icon, text and color. pending and pending_payment share the
     * pending look, while done and failed each have their own. Any other value, null included,
     * falls back to the deleted look, with empty text for null. The paused marker shows only for
     * pending_payment.
     */
    private void bindStatus(PostViewHolder pvh, Post post) {
        String statusString = post.getStringStatus();
        if ("pending".equals(statusString) || "pending_payment".equals(statusString)) {
            pvh.statusIcon.setImageResource(R.drawable.ic_status_pending_white_13dp);
            pvh.statusTextView.setText(StringUtils.capitalizeFirst(post.getStringStatus()));
            pvh.statusTextView.setTextColor(AccessibilityHelper.getColor(getContext(), R.color.dustyGray));
        } else if ("done".equals(statusString)) {
            pvh.statusIcon.setImageResource(R.drawable.ic_status_done_white_13dp);
            pvh.statusTextView.setText(StringUtils.capitalizeFirst(post.getStringStatus()));
            pvh.statusTextView.setTextColor(AccessibilityHelper.getColor(getContext(), R.color.fern));
        } else if ("failed".equals(statusString)) {
            pvh.statusIcon.setImageResource(R.drawable.ic_status_failed_white_13dp);
            pvh.statusTextView.setText(StringUtils.capitalizeFirst(post.getStringStatus()));
            pvh.statusTextView.setTextColor(AccessibilityHelper.getColor(getContext(), R.color.milanoRed));
        } else {
            pvh.statusIcon.setImageResource(R.drawable.ic_status_deleted_white_13dp);
            pvh.statusTextView.setText(StringUtils.capitalizeFirst(DateUtils.nullToEmpty(post.getStringStatus())));
            pvh.statusTextView.setTextColor(AccessibilityHelper.getColor(getContext(), R.color.colorTintGreyScale));
        }
        pvh.pausedView.setVisibility("pending_payment".equals(statusString) ? View.VISIBLE : View.GONE);
    }

    /**
     * Looks up each child view once per inflated row so binding does no repeated searches.
     */
    static class PostViewHolder extends RecyclerView.ViewHolder {
        ImageView attachmentIcon;
        ImageView checkIcon;
        ImageView notificationIcon;
        TextView titleView;
        TextView repeatTimeView;
        TextView statusTextView;
        TextView captionView;
        TextView dateView;
        ImageView serviceIcon;
        ImageView pageIcon;
        ImageView repeatIcon;
        ImageView statusIcon;
        TextView attachmentTextView;
        View pausedView;
        View labelStripe;

        public PostViewHolder(View itemView) {
            super(itemView);
            this.attachmentIcon = itemView.findViewById(R.id.attachment);
            this.checkIcon = itemView.findViewById(R.id.cb_check);
            this.notificationIcon = itemView.findViewById(R.id.notification);
            this.titleView = itemView.findViewById(R.id.post_title);
            this.repeatTimeView = itemView.findViewById(R.id.repeat_time);
            this.statusTextView = itemView.findViewById(R.id.txt_status_post);
            this.captionView = itemView.findViewById(R.id.post_caption);
            this.dateView = itemView.findViewById(R.id.post_date);
            this.serviceIcon = itemView.findViewById(R.id.service_icon);
            this.pageIcon = itemView.findViewById(R.id.page_icon);
            this.repeatIcon = itemView.findViewById(R.id.ic_repeat);
            this.statusIcon = itemView.findViewById(R.id.ic_status_post);
            this.attachmentTextView = itemView.findViewById(R.id.textView_attachment_text);
            this.pausedView = itemView.findViewById(R.id.paused_view);
            this.labelStripe = itemView.findViewById(R.id.label_color_stripe);
        }
    }

    /**
     * Calls the base methods directly so only the shown list changes and allPosts stays the full
     * source for the next filter run. Each base call also sends its own notify.
     */
    private void resetPosts(List<Post> newPosts) {
        super.clearItems();
        super.appendItems(newPosts);
        if (isHeaderAdded()) {
            items.add(0, createHeaderPost());
        }
        if (isFooterAdded()) {
            items.add(createPlaceholderItem());
        }
    }

    /**
     * A selection that is null or holds exactly 6 type ids counts as no type restriction.
     */
    public class PostFilter extends Filter {
        List<Integer> selectedTypes = null;

        public void setSelectedTypes(ArrayList<Integer> selectedTypes) {
            this.selectedTypes = selectedTypes;
        }

        /**
         * Runs off the main thread, so allPosts is copied under its lock and the loop works on the
         * copy. A post must contain the query when one is given and have a selected type when
         * types are restricted. With query "lan" and types [1, 3], a type 3 post captioned "Plan"
         * passes, while a type 2 post is dropped.
         */
        @Override
        protected FilterResults performFiltering(CharSequence searchQuery) {
            FilterResults results = new FilterResults();
            List<Post> filteredPosts = new ArrayList<>();
            List<Post> sourcePosts;
            synchronized (allPosts) {
                sourcePosts = new ArrayList<>(allPosts);
            }
            if (!hasActiveFilter(searchQuery)) {
                filteredPosts.addAll(sourcePosts);
            } else {
                for (Post post : sourcePosts) {
                    if (!(searchQuery == null || searchQuery.length() == 0) && !matchesPost(String.valueOf(searchQuery), post)) {
                        continue;
                    }
                    if (!(selectedTypes == null || selectedTypes.size() == 6) && !selectedTypes.contains(post.getTypeId())) {
                        continue;
                    }
                    filteredPosts.add(post);
                }
            }
            results.values = filteredPosts;
            results.count = filteredPosts.size();
            return results;
        }

        /**
         * True when there is a non-empty query or a type selection other than null or all 6 types.
         */
        public boolean hasActiveFilter(CharSequence searchQuery) {
            return !((searchQuery == null || searchQuery.length() == 0)
                    && (selectedTypes == null || selectedTypes.size() == 6));
        }

        /**
         * A post matches when a contact's email, name or phone number, the post's caption or its
         * alert note contains the query.
         */
        private boolean matchesPost(String filterString, Post post) {
            for (Contact contact : post.getContacts()) {
                if (matchesText(contact.getEmail(), filterString)
                        || matchesText(contact.getContactName(), filterString)
                        || matchesText(contact.getPhoneNumber(), filterString)
                        || matchesText(contact.getEmail(), filterString)) {
                    return true;
                }
            }

            String alertNote = (post.getAlertBean() != null ? post.getAlertBean().getNote() : "");
            return matchesText(post.getCaption(), filterString)
                    || matchesText(alertNote, filterString);
        }

        /**
         * Case-insensitive substring test, and a null field never matches.
         */
        private boolean matchesText(String input, String filterString) {
            return ((input != null) && input.toLowerCase().contains(filterString.toLowerCase()));
        }

        /**
         * Runs on the main thread with the list built above, which is an ArrayList, so the cast
         * holds.
         */
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            final ArrayList<Post> filteredPosts = (ArrayList<Post>) results.values;
            if (filteredPosts != null) {
                resetPosts(filteredPosts);
            }
        }
    }
}
