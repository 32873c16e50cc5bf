package app.responses;

/**
 * Reply of the ai/improveImage routes (remove background, generate background, upscale): the
 * address of the edited image.
 */
public class ImageEditResponse {

    private String url;

    public ImageEditResponse() {
    }

    public String getUrl() {
        return url;
    }
}
