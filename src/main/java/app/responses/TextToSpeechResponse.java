package app.responses;

/**
 * Reply of ai/textToSpeech/generate: the address of the spoken audio, played as a preview.
 */
public class TextToSpeechResponse {

    private String previewUrl;

    public TextToSpeechResponse() {
    }

    public String getPreviewUrl() {
        return previewUrl;
    }
}
