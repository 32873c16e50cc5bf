/*
 * Backs a list of email accounts with one row per entry, showing the account's user name, a
 * numbered label, and either a make-default button or a default marker with a tick. Tapping the
 * button on a non-default row passes that email's id and row position to the OnDefaultListener
 * given at construction. A separate map records checked state by position. setChecked,
 * uncheckPosition, clearChecked and remove each redraw the list through notifyDataSetChanged.
 */
package app.email3;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.teldabex.sqedit.R;
import com.teldabex.sqedit.model.bean.Email;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class EmailAdapter extends ArrayAdapter<Email> {

    private final Context context;
    private final LayoutInflater inflater;
    private List<Email> emails;
    /**
     * Keyed by row position, not by email, so removing an entry leaves existing keys pointing at
     * whichever email now sits at that position.
     */
    private HashMap<Integer, Boolean> checkedStates;
    private final OnDefaultListener listener;

    public EmailAdapter(List<Email> emails, Context context, OnDefaultListener listener) {
        super(context, 0, emails);
        this.checkedStates = new HashMap<>();
        this.emails = emails;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    private void notifyDefaultClicked(Email email, int position, View view) {
        // With a null listener, a tap on the button does nothing.
        if (listener != null) {
            listener.onDefaultSelected(email.getId(), position);
        }
    }

    public void clearChecked() {
        // Replaces the map instead of clearing it, so a key set obtained earlier from
        // getCheckedPositions keeps the old entries.
        checkedStates = new HashMap<>();
        notifyDataSetChanged();
    }

    public Set<Integer> getCheckedPositions() {
        // Includes positions stored as false by setChecked(position, false); only uncheckPosition
        // or clearChecked drop a key. The returned set is a live view of the current map.
        return checkedStates.keySet();
    }

    public List<Email> getEmails() {
        return emails;
    }

    @Override
    public void remove(Email object) {
        emails.remove(object);
        EmailAdapter.this.notifyDataSetChanged();
    }

    public void uncheckPosition(int position) {
        checkedStates.remove(position);
        EmailAdapter.this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return emails == null ? 0 : emails.size();
    }

    @Override
    @NonNull
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        ViewHolder holder;
        // Rows are recycled. A new row is inflated and its ViewHolder stored as the tag only when
        // convertView is null; otherwise the cached holder is reused, so both branches below reset
        // the text, typeface, colour and tick visibility they touch.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.email_object_list_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final Email email = emails.get(position);
        holder.nameView.setText(email.getUserName());
        String accountText = context.getString(R.string.email);
        // Label numbers start at 1: position 0 shows the email string followed by 1.
        holder.numberView.setText(String.format(Locale.US, "%s %d", accountText, position + 1));

        if (email.getIsDefault() == false) {
            holder.defaultButton.setText(R.string.make_default);
            holder.defaultButton.setClickable(true);
            holder.nameView.setTypeface(null, Typeface.NORMAL);
            holder.numberView.setTextColor(ContextCompat.getColor(getContext(), R.color.colorTintGreyScale));
            // Captures this row's email and position, and replaces any listener that a recycled
            // row carried.
            holder.defaultButton.setOnClickListener(v -> notifyDefaultClicked(email, position, v));
            holder.tickView.setVisibility(View.GONE);
        } else {
            holder.defaultButton.setText(R.string.default_);
            holder.defaultButton.setClickable(false);
            holder.tickView.setVisibility(View.VISIBLE);
            holder.nameView.setTypeface(null, Typeface.BOLD);
            holder.numberView.setTextColor(ContextCompat.getColor(getContext(), R.color.colorTextHighlight));
        }

        return convertView;
    }

    public void setChecked(int position, boolean isChecked) {
        checkedStates.put(position, isChecked);
        EmailAdapter.this.notifyDataSetChanged();
    }

    public interface OnDefaultListener {
        void onDefaultSelected(Integer id, Integer position);
    }

    private static class ViewHolder {
        TextView nameView, numberView;
        TextView defaultButton;
        ImageView tickView;
        View rootView;

        public ViewHolder(View view) {
            this.nameView = view.findViewById(R.id.email_name_profile);
            this.numberView = view.findViewById(R.id.email_number_profile);
            this.defaultButton = view.findViewById(R.id.email_default_button_profile);
            this.tickView = view.findViewById(R.id.email_tick_profile);
            this.rootView = view.findViewById(R.id.email_view_profile);
        }
    }
}
