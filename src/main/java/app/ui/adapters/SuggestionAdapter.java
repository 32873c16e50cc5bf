/*
 * Supplies autocomplete suggestions from a fixed list of strings, keeping those that start with
 * the typed text, ignoring case. allItems is a copy of the starting list that every filter pass
 * searches. visibleItems is the list given to ArrayAdapter, so clear and addAll in publishResults
 * change it in place, and getCount and getView follow it. Each row shows the item and an avatar of
 * its first one or two letters in upper case.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.teldabex.sqedit.R;

import java.util.ArrayList;
import java.util.List;

public class SuggestionAdapter extends ArrayAdapter<String> {

    private Context context;
    private List<String> allItems;
    private List<String> visibleItems;
    private LayoutInflater inflater;
    private Filter filter = new Filter() {
        @Override
        public String convertResultToString(Object resultValue) {
            if (resultValue != null) {
                return ((String) resultValue);
            }

            return "";
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // A null constraint or an empty source gives count 0, so publishResults empties the
            // visible list.
            if (constraint != null && allItems.size() > 0) {
                ArrayList<String> filteredItems = new ArrayList<>();
                for (String item : allItems) {
                    // Prefix match only: with items "Home" and "Work", the constraint "ho" keeps
                    // "Home" and "o" keeps neither.
                    if (item.toLowerCase().startsWith(constraint.toString().toLowerCase()))
                        filteredItems.add(item);
                }
                FilterResults filterResults = new FilterResults();
                // filteredItems is a new list on each call, so earlier results are never changed
                // here.
                filterResults.values = filteredItems;
                filterResults.count = filteredItems.size();
                return filterResults;
            } else {
                return new FilterResults();
            }
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Both branches clear first, so the list ends with only the new matches, or nothing.
            if (results.count > 0) {
                clear();
                addAll((ArrayList<String>) results.values);
                try {
                    notifyDataSetChanged();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                // no filter matched
                clear();
                try {
                    notifyDataSetChanged();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    };

    public SuggestionAdapter(Context context, int textViewResourceId, List<String> items) {
        super(context, textViewResourceId, items);
        this.context = context;
        // Copied so that filtering always starts from the full set, even after the visible list
        // has been cleared.
        allItems = new ArrayList<>(items);
        this.visibleItems = items;
        inflater = LayoutInflater.from(context);
        notifyDataSetChanged();
    }

    @Override
    public String getItem(int position) {
        // Returns null rather than throwing when nothing is visible.
        if (visibleItems.size() > 0)
            return visibleItems.get(position);
        else
            return null;
    }

    @Override
    public int getCount() {
        return visibleItems == null ? 0 : visibleItems.size();
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextViewHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.alert_me_item, parent, false);
            holder = new TextViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (TextViewHolder) convertView.getTag();
        }

        if (visibleItems.size() > 0 && visibleItems.size() >= position) {
            String item = visibleItems.get(position);

            try {
                // substring(0, 2) throws for items shorter than two characters; the fallback takes
                // the first letter, or nothing for an empty string, so "x" shows "X" and "home"
                // shows "HO".
                holder.initials.setText(item.substring(0, 2).toUpperCase());
            } catch (Exception ex) {
                holder.initials.setText(item.substring(0, Math.min(1, item.length())).toUpperCase());
            }

            holder.text.setText(item);
        }

        return convertView;
    }

    private class TextViewHolder {

        TextView initials, text;

        TextViewHolder(View v) {
            initials = v.findViewById(R.id.tv_avatar);
            text = v.findViewById(R.id.alert_me_text);
        }

    }
}
