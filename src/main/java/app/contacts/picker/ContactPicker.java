package app.contacts.picker;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import androidx.fragment.app.Fragment;

import com.teldabex.sqedit.MyApplication;

import java.util.ArrayList;

import app.contacts.ContactPickerConfig;
import app.contacts.MyContacts;

/**
 * Opens a contact picker for a result, and RESULTS reads the picked contacts back out of that
 * result. The picker is the system phone-number picker, so one number is picked per launch.
 */
public class ContactPicker {

    public static final Results RESULTS = new Results();

    /**
     * The result reaches fragment.onActivityResult with requestCode. The system picker has no
     * multi-select, so config does not change what is shown.
     */
    public void launch(Fragment fragment, ContactPickerConfig config, int requestCode) {
        fragment.startActivityForResult(new Intent(Intent.ACTION_PICK, Phone.CONTENT_URI), requestCode);
    }

    public static class Results {

        /**
         * Looks the picked phone entry up in the contacts provider. Null when the result carries
         * no entry.
         */
        public ArrayList<MyContacts> getContacts(Intent data) {
            Uri uri = data == null ? null : data.getData();
            if (uri == null) return null;

            ArrayList<MyContacts> contacts = new ArrayList<>();
            try (Cursor cursor = MyApplication.getInstance().getContentResolver().query(uri,
                    new String[]{Phone.CONTACT_ID, Phone.DISPLAY_NAME, Phone.NUMBER}, null, null, null)) {
                while (cursor != null && cursor.moveToNext()) {
                    MyContacts contact = new MyContacts();
                    contact.setContactId(cursor.getString(0));
                    contact.setContactName(cursor.getString(1));
                    contact.setContactNumber(cursor.getString(2));
                    contacts.add(contact);
                }
            }
            return contacts;
        }
    }
}
