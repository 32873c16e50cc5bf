package app.recorder.ui;

/**
 * The texts the voice record sheet shows in each of its states.
 */
public class RecordTexts {

    // before anything is recorded
    String initialInfo = "";
    String initialActionInfo = "";
    // while the record button is held
    String pressedInfo = "";
    String recordingActionInfo = "";
    // once a record is done, and while it plays
    String idleActionInfo = "";
    String playingInfo = "";
    String maxDurationInfo = "";

    public RecordTexts() {
    }

    public RecordTexts(String initialInfo, String initialActionInfo, String pressedInfo, String idleActionInfo,
                       String playingInfo, String recordingActionInfo, String maxDurationInfo) {
        this.initialInfo = initialInfo;
        this.initialActionInfo = initialActionInfo;
        this.pressedInfo = pressedInfo;
        this.idleActionInfo = idleActionInfo;
        this.playingInfo = playingInfo;
        this.recordingActionInfo = recordingActionInfo;
        this.maxDurationInfo = maxDurationInfo;
    }
}
