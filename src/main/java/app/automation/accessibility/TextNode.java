package app.automation.accessibility;

import java.util.ArrayList;

public class TextNode {
    public String text;
    public ArrayList<TextNode> children;

    /**
     * Removes one trailing period only: "Hi.." becomes "Hi.", and null stays null.
     */
    private String stripTrailingDot(String t) {
        if (t == null) {
            return null;
        }
        return t.endsWith(".") ? t.substring(0, t.length() - 1) : t;
    }

    public String getText() {
        return stripTrailingDot(text);
    }

    @Override
    public String toString() {
        // children must be non-null here, or this throws.
        if (children.isEmpty()) {
            return "{" +
                    "text='" + text + '\'' +
                    '}';
        }
        return "{" +
                "text='" + text + '\'' +
                ", childrenNodes=" + children +
                '}';
    }
}
