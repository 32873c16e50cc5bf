package adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.teldabex.sqedit.R;

import java.util.List;

/**
 * The drawer's email account switcher. The closed spinner shows the chosen address in white over
 * the drawer header; the open list marks the selected account in bold.
 */
public class EmailSpinnerAdapter extends ArrayAdapter<String> {
    private String selectedEmail;

    public EmailSpinnerAdapter(Context context, List<String> emails) {
        super(context, R.layout.spinner_item, R.id.spinner_item_text, emails);
    }

    /** The address shown as selected in the open list; call notifyDataSetChanged after it. */
    public void setSelectedEmail(String selectedEmail) {
        this.selectedEmail = selectedEmail;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        ((TextView) view.findViewById(R.id.spinner_item_text)).setTextColor(Color.WHITE);
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view = super.getDropDownView(position, convertView, parent);
        TextView text = view.findViewById(R.id.spinner_item_text);
        String email = getItem(position);
        boolean selected = email != null && email.equals(selectedEmail);
        text.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
        return view;
    }
}
