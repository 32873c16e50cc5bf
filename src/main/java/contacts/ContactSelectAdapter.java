package contacts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A list of contact names to tick. Selection is kept by name, so it survives filtering;
 * onSelectionChanged follows a change that leaves something selected, onSelectionEmpty one that
 * leaves nothing.
 */
public class ContactSelectAdapter extends RecyclerView.Adapter<ContactSelectAdapter.NameHolder> {

    private final Context context;
    private final List<String> items = new ArrayList<>();
    private final Set<String> selected = new HashSet<>();

    public ContactSelectAdapter(Context context, List<String> items) {
        this.context = context;
        this.items.addAll(items);
    }

    public boolean isSelected(String name) {
        return selected.contains(name);
    }

    /** Ticks every name shown, or clears the whole selection. */
    public void selectAll(boolean select) {
        if (select) selected.addAll(items); else selected.clear();
        notifyDataSetChanged();
        onChanged();
    }

    public void clear() {
        items.clear();
    }

    public void setItems(List<String> names) {
        items.addAll(names);
    }

    public void onSelectionChanged() {
    }

    public void onSelectionEmpty() {
    }

    private void onChanged() {
        if (selected.isEmpty()) onSelectionEmpty(); else onSelectionChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public NameHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NameHolder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_multiple_choice, parent, false));
    }

    @Override
    public void onBindViewHolder(NameHolder holder, int position) {
        String name = items.get(position);
        holder.name.setText(name);
        holder.name.setChecked(selected.contains(name));
        holder.itemView.setOnClickListener(v -> {
            if (!selected.remove(name)) selected.add(name);
            holder.name.setChecked(selected.contains(name));
            onChanged();
        });
    }

    static class NameHolder extends RecyclerView.ViewHolder {
        final CheckedTextView name;

        NameHolder(View itemView) {
            super(itemView);
            name = (CheckedTextView) itemView;
        }
    }
}
