/*
 * Feeds an autocomplete field with contacts whose name or phone number contains the typed text,
 * ignoring case. allContacts is a copy of the starting list that every filter pass searches.
 * visibleContacts is the same list object handed to ArrayAdapter, so clear and addAll in
 * publishResults change it in place. Each row shows the name, the number and either the contact
 * photo or an initial, depending on whether the photo can be loaded. Picking a suggestion puts the
 * contact's name into the field.
 */
package app.ui.adapters;

import android.content.Context;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldabex.sqedit.R;
import com.teldabex.sqedit.model.bean.Contact;

import java.util.ArrayList;
import java.util.List;

public class ContactAutoCompleteAdapter extends ArrayAdapter<Contact> {

    private Context context;
    /**
     * Every filter pass searches this copy, never the visible list that is cleared and refilled.
     */
    private List<Contact> allContacts;
    /**
     * Same instance as ArrayAdapter's backing list, so it reflects clear and addAll from the
     * filter; getCount, getItem and getView read it.
     */
    private List<Contact> visibleContacts;
    private LayoutInflater inflater;
    private Filter filter = new Filter() {
        @Override
        public String convertResultToString(Object resultValue) {
            // Returning the name means a chosen suggestion fills the field with the contact name,
            // not the object's toString.
            if (resultValue != null) {
                Contact contact = (Contact) resultValue;

                return contact.getContactName();
            }

            return "";
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // A null constraint or an empty source list gives empty results with count 0, which
            // publishResults turns into an empty list.
            if (constraint != null && allContacts.size() > 0) {
                ArrayList<Contact> filteredContacts = new ArrayList<>();
                for (Contact contact : allContacts) {
                    // Either field may match: constraint "55" keeps any contact whose number
                    // contains 55, whatever the name.
                    if (contact.getContactName().toLowerCase().contains(constraint.toString().toLowerCase()) || contact.getPhoneNumber().toLowerCase().contains(constraint.toString().toLowerCase()))
                        filteredContacts.add(contact);
                }
                FilterResults filterResults = new FilterResults();
                // A fresh filteredContacts list is made on every call, so earlier results are not
                // changed by later passes.
                filterResults.values = filteredContacts;
                filterResults.count = filteredContacts.size();
                return filterResults;
            } else {
                return new FilterResults();
            }
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Both branches clear first, so the list then holds only the new matches, or nothing.
            if (results.count > 0) {
                clear();
                addAll((ArrayList<Contact>) results.values);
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

    public ContactAutoCompleteAdapter(Context context, int textViewResourceId, List<Contact> contacts) {
        super(context, textViewResourceId, contacts);
        this.context = context;
        allContacts = new ArrayList<>(contacts);
        this.visibleContacts = contacts;
        inflater = LayoutInflater.from(context);
        try {
            notifyDataSetChanged();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public Contact getItem(int position) {
        // Returns null instead of throwing when nothing is visible.
        if (!visibleContacts.isEmpty())
            return visibleContacts.get(position);
        else
            return null;
    }

    @Override
    public int getCount() {
        return visibleContacts == null ? 0 : visibleContacts.size();
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ContactViewHolder holder;

        // View reuse: a new row stores its holder as the tag, and a recycled row gets the holder
        // back from it.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.custom_auto_complete_contacts, parent, false);
            holder = new ContactViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ContactViewHolder) convertView.getTag();
        }

        if (visibleContacts.size() > 0 && visibleContacts.size() >= position) {
            Contact contact = visibleContacts.get(position);
            holder.name.setText(contact.getContactName());
            holder.phone.setText(contact.getPhoneNumber());

            try {
                // loading fails when the contact has no usable photo
                MediaStore.Images.Media.getBitmap(context.getContentResolver(), contact.getContactImage());
                holder.avatarLayout.setVisibility(View.GONE);
                holder.photo.setVisibility(View.VISIBLE);
                holder.photo.setImageURI(contact.getContactImage());
            } catch (Exception e) {
                // On any failure the photo is hidden and the upper-cased first letter of the name
                // is shown, e.g. "zed" gives "Z".
                holder.photo.setVisibility(View.GONE);
                final String initials = ("" + contact.getContactName().charAt(0)).toUpperCase();
                holder.initials.setText(initials);
                holder.avatarLayout.setVisibility(View.VISIBLE);
            }
        }

        return convertView;
    }

    private class ContactViewHolder {

        TextView name, phone, initials;
        ImageView photo;
        View avatarLayout;

        ContactViewHolder(View v) {
            name = v.findViewById(R.id.contName);
            phone = v.findViewById(R.id.contNo);
            initials = v.findViewById(R.id.tv_avatar);
            avatarLayout = v.findViewById(R.id.layout_text_avatar);
            photo = v.findViewById(R.id.profile_image);
        }

    }
}
