package styleables;

import com.teldabex.sqedit.R;

/** The attribute sets that the custom views read, as aapt generates them. */
public final class Styleables {

    private Styleables() {
    }

    /**
     * input hint, input text size, select icon, select title, then whether the CSV, enter, lists,
     * phonebook and select buttons and the title show, and the title hint: the indexes
     * AddContactCompleteView reads.
     */
    public static final int[] ADD_CONTACT_COMPLETE_VIEW = R.styleable.AddContactCompleteView;
}
