/*
 * Lists attachments in an Android adapter view, one row per Attach showing its name and a button.
 * The adapter keeps the caller's list by reference and reads its size and items on every draw. A
 * button click reports the row's position to the listener and then calls notifyDataSetChanged, so
 * changes the listener makes to the shared list show up at once.
 */
package attach;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.teldabex.sqedit.R;
import com.teldabex.sqedit.model.bean.Attach;

import java.util.List;

public class AttachAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;

    public interface OnAttachClickListener {
        void onAttachClick(int position);
    }

    private OnAttachClickListener listener;
    private List<Attach> attachments;

    public AttachAdapter(Context c, List<Attach> attach, OnAttachClickListener listener) {
        context = c;
        attachments = attach;
        this.listener = listener;
        inflater = (LayoutInflater) LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Read live from the shared list, so items the listener removes drop out on the next
        // redraw.
        return attachments.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // A fresh row is inflated on every call instead of reusing the passed view, so each click
        // handler is bound to the current position.
        View vi = inflater.inflate(R.layout.attach_item, viewGroup, false);
        ((TextView) vi.findViewById(R.id.attach_name)).setText(attachments.get(position).getName());
        ((ImageButton) vi.findViewById(R.id.attach_button)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener runs before notifyDataSetChanged, so the redraw reflects whatever
                // it changed in the list.
                listener.onAttachClick(position);
                notifyDataSetChanged();
            }
        });
        return vi;
    }
}
