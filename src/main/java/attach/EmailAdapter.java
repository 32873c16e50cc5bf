/*
 * Shows Email entries by user name in spinner_item rows. getView reuses recycled rows through a
 * ViewHolder kept as the view's tag, so findViewById runs only once per inflated row. The same
 * layout and text id are passed to ArrayAdapter, which builds any dropdown rows this class does
 * not override.
 */
package attach;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.teldabex.sqedit.R;
import com.teldabex.sqedit.model.bean.Email;

import java.util.List;

public class EmailAdapter extends ArrayAdapter<Email> {
    List<Email> emails;
    private Context context;
    private LayoutInflater inflater;

    public EmailAdapter(Context context, List<Email> emails) {
        super(context, R.layout.spinner_item, R.id.spinner_item_text, emails);
        this.emails = emails;
        this.context = context;
        inflater = (LayoutInflater) LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        // A new row is inflated only when there is nothing to recycle. A recycled row already
        // carries its ViewHolder in its tag.
        if (convertView == null) {
            convertView = (View) inflater.inflate(R.layout.spinner_item,
                    parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Reads from the list passed in, the same list that was handed to ArrayAdapter.
        Email email = emails.get(position);

        holder.text.setText(email.getUserName());

        return convertView;
    }

    /**
     * Caches the row's text view so rebinding a recycled row skips the view lookup.
     */
    class ViewHolder {
        TextView text;

        public ViewHolder(View view) {
            text = (TextView) view.findViewById(R.id.spinner_item_text);
        }
    }
}
