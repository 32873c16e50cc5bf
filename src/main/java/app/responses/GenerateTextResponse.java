package app.responses;

/**
 * Reply of ai/generate: the prompt that was sent and the text written for it.
 */
public class GenerateTextResponse {

    private String prompt;
    private String generatedMessage;

    public GenerateTextResponse() {
    }

    public String getPrompt() {
        return prompt;
    }

    public String getGeneratedMessage() {
        return generatedMessage;
    }
}
