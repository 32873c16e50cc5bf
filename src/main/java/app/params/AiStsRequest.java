package app.params;

import com.google.gson.annotations.SerializedName;

/**
 * The JSON part of a speech-to-speech request: the recording's file extension and the voice to
 * speak it in.
 */
public class AiStsRequest {

    @SerializedName("extension")
    private final String extension;

    @SerializedName("voiceId")
    private final String voiceId;

    public AiStsRequest(String extension, String voiceId) {
        this.extension = extension;
        this.voiceId = voiceId;
    }
}
