package styles;

import com.teldabex.sqedit.R;

/** The attribute sets that the custom views read, as aapt generates them. */
public final class StyleableAttrs {

    private StyleableAttrs() {
    }

    /** icon, title, title colour, title size: the indexes TabOptionView reads. */
    public static final int[] TabOptionView = R.styleable.TabOptionView;

    /** icon, title, highlighted: the indexes BlueButton reads. */
    public static final int[] BlueButton = R.styleable.BlueButton;
}
