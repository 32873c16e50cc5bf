package filter;

import android.content.Context;
import android.view.ViewGroup;

import com.teldabex.sqedit.R;
import com.teldabex.sqedit.libs.design.BaseViewHolder;
import com.teldabex.sqedit.model.bean.Post;

import app.databinding.PostFilterChipsBinding;

/** The row of filter chips over a list of posts: all of them, the scheduled ones or the drafts. */
public class FilterChipViewHolder extends BaseViewHolder<Object> {

    private final PostFilterChipsBinding binding;
    private Listener listener;
    private boolean showing;

    public FilterChipViewHolder(Context context, ViewGroup parent, PostFilterChipsBinding binding) {
        super(context, binding.getRoot(), -2, false);
        this.binding = binding;
        binding.chipGroup.setOnCheckedStateChangeListener((group, checkedIds) -> {
            if (!showing && listener != null && !checkedIds.isEmpty()) {
                listener.onFilterSelected(FilterOption.of(checkedIds.get(0)));
            }
        });
    }

    public FilterChipViewHolder setListener(Listener listener) {
        this.listener = listener;
        return this;
    }

    /** Checks the chip with this id, or "all" for null, without telling the listener. */
    public void setData(Integer id) {
        showing = true;
        binding.chipGroup.check(id != null ? id : R.id.chip_all);
        showing = false;
    }

    /** Receives the option whose chip the user checked. */
    public interface Listener {
        void onFilterSelected(FilterOption option);
    }

    public enum FilterOption {
        ALL(R.id.chip_all), SCHEDULED(R.id.chip_scheduled), DRAFTS(R.id.chip_drafts);

        private final int id;

        FilterOption(int id) {
            this.id = id;
        }

        /** The id of the option's chip. */
        public int getId() {
            return id;
        }

        static FilterOption of(int id) {
            for (FilterOption option : values()) {
                if (option.id == id) return option;
            }
            return ALL;
        }

        /** Whether a list filtered by this option shows the post. */
        public boolean includes(Post post) {
            return this == ALL || (this == DRAFTS) == post.isDraft();
        }
    }
}
