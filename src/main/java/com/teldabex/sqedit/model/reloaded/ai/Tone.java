package com.teldabex.sqedit.model.reloaded.ai;

/**
 * One writing tone from the ai/tones list. tone is the value sent back to the improve call, label
 * is the text shown to the user.
 */
public class Tone {

    private String tone;
    private String label;

    public Tone() {
    }

    public String getTone() {
        return tone;
    }

    public String getLabel() {
        return label;
    }

    /**
     * An ArrayAdapter shows toString(), so a tone list renders its labels.
     */
    @Override
    public String toString() {
        return label;
    }
}
