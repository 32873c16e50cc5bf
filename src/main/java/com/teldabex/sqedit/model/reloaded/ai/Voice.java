package com.teldabex.sqedit.model.reloaded.ai;

import java.util.Objects;

/**
 * One text-to-speech voice. voiceId is what the generate calls send; previewUrl is a short audio
 * sample.
 */
public class Voice {

    private String voiceId;
    private String name;
    private String previewUrl;

    public Voice() {
    }

    public String getVoiceId() {
        return voiceId;
    }

    public String getName() {
        return name;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    /**
     * Equal by voiceId only, so a voice chosen from an earlier load still matches the same voice
     * in a freshly loaded list.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        return Objects.equals(voiceId, ((Voice) o).voiceId);
    }

    @Override
    public int hashCode() {
        return voiceId != null ? voiceId.hashCode() : 0;
    }
}
