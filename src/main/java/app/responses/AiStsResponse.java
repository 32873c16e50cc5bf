package app.responses;

/**
 * Reply of ai/speechToSpeech2/generate: the address of the converted audio, played as a preview.
 */
public class AiStsResponse {

    private String previewUrl;

    public AiStsResponse() {
    }

    public String getPreviewUrl() {
        return previewUrl;
    }
}
