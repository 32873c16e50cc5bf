package app.params;

/**
 * Body of ai/translate: the text and the codes of its source and target languages (from the
 * translate/from and translate/to lists). A language not chosen is sent as null.
 */
public class TranslateParam {

    private String originalText;
    private String from;
    private String to;

    public TranslateParam(String originalText, String from, String to) {
        this.originalText = originalText;
        this.from = from;
        this.to = to;
    }
}
