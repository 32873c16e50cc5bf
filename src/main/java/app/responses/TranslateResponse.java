package app.responses;

/**
 * Reply of ai/translate: the text that was sent and its translation.
 */
public class TranslateResponse {

    private String originalText;
    private String translatedMessage;

    public TranslateResponse() {
    }

    public String getOriginalText() {
        return originalText;
    }

    public String getTranslatedMessage() {
        return translatedMessage;
    }
}
