/*
 * Inserts a placeholder token at an EditText's cursor or over its selection, and colours
 * placeholder tokens in editable text. insertPlaceholder writes "{{name}}" and adds a leading
 * space unless the character before it is a space or line break. It then reopens the keyboard
 * after a short delay. highlightPlaceholders first paints the whole text in the field's current
 * colour, then paints each "{{@...}}" match in the accent colour.
 */
package app.core;

import android.text.Editable;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import com.teldabex.sqedit.R;
import com.teldabex.sqedit.model.reloaded.placeholders.Placeholder;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.common.Logger2;

import app.util2.DateUtils;
import app.util2.KeyboardUtils;

public class PlaceholderEditor {

    private static final Pattern PLACEHOLDER_PATTERN = Pattern.compile("\\{\\{@(.*?)\\}\\}");

    public static void insertPlaceholder(EditText editText, Placeholder placeholder) {
        if (placeholder != null) {
            try {
                // Selection offsets are -1 when the field has no cursor, and clamping them to 0
                // inserts at the start; min and max then order the two ends, because a selection
                // made backwards has its start after its end.
                int start = Math.max(editText.getSelectionStart(), 0);
                int end = Math.max(editText.getSelectionEnd(), 0);
                int edgeStart = Math.min(start, end);
                int edgeEnd = Math.max(start, end);

                String placeholderName = String.format("{{%s}}", placeholder.getName());

                // Separate the placeholder from preceding text unless a space or line break is already there
                if (editText.getText() != null && editText.getText().length() > 0) {
                    String charBefore = null;
                    if (edgeStart > 0) {
                        charBefore = DateUtils.nullToEmpty(editText.getText().charAt(edgeStart - 1));
                    }
                    // A null charBefore, meaning insertion at offset 0 of non-empty text, also
                    // gets the space; for example, text "Hi" with the cursor at 2 and name x
                    // becomes "Hi {{x}}", while empty text gets "{{x}}" with no space.
                    if (!" ".equals(charBefore) && !"\n".equals(charBefore)) {
                        placeholderName = " " + placeholderName;
                    }
                }

                editText.getText().replace(edgeStart, edgeEnd, placeholderName, 0, placeholderName.length());

                editText.postDelayed(() -> KeyboardUtils.showKeyboard(editText), 250);
            } catch (Exception ignored) {
            }
        }
    }

    public static void highlightPlaceholders(EditText editText, Editable text) {
        try {
            int foregroundColor = editText.getCurrentTextColor();
            ForegroundColorSpan defaultSpan = new ForegroundColorSpan(foregroundColor);
            text.setSpan(defaultSpan, 0, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            // Matching runs on a String snapshot, so the match offsets refer to the text as it was
            // when this call began.
            Matcher matcher = PLACEHOLDER_PATTERN.matcher(text.toString());
            int placeholderColor = ContextCompat.getColor(editText.getContext(), R.color.colorAccent);

            while (matcher.find()) {
                Logger2.log("Placeholder", matcher.group());
                ForegroundColorSpan span = new ForegroundColorSpan(placeholderColor);
                text.setSpan(span, matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
