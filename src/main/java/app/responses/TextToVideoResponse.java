package app.responses;

/**
 * Reply of ai/textToVideo/generate. Success only means the request was accepted: the video is
 * made later, so no caller reads anything from this body.
 */
public class TextToVideoResponse {

    public TextToVideoResponse() {
    }
}
