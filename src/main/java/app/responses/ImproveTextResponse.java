package app.responses;

/**
 * Reply of ai/improve: the prompt that was sent and its rewrite in the chosen tone.
 */
public class ImproveTextResponse {

    private String prompt;
    private String improvedMessage;

    public ImproveTextResponse() {
    }

    public String getPrompt() {
        return prompt;
    }

    public String getImprovedMessage() {
        return improvedMessage;
    }
}
