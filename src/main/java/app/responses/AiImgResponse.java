package app.responses;

/**
 * Reply of ai/textToImage/generate: the address of the generated image.
 */
public class AiImgResponse {

    private String imageUrl;

    public AiImgResponse() {
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
