package app.automation.accessibility;

/**
 * Two optional text nodes; clear drops both references.
 */
public class NodePair {
    public TextNode primary;
    public TextNode secondary;

    public void clear() {
        primary = null;
        secondary = null;
    }
}
