package app.recorder.ui;

import com.teldabex.sqedit.R;

/**
 * Drawable resources used by the voice record sheet
 */
public class RecordIcons {

    // shown on the record button before a record is done
    int startRecordIcon = R.drawable.ic_start_record;

    // shown while the record is played
    int stopPlayIcon = R.drawable.ic_stop_play;

    // used to play the current record (clicking on the record button)
    int playRecordIcon = R.drawable.ic_play_record;

    // shown while the user is recording by pressing and holding the record button
    int stopRecordIcon = R.drawable.ic_stop_record;

    // used for the delete button
    int deleteIcon = R.drawable.ic_audio_delete;

    // used for the send button
    int sendIcon = R.drawable.ic_send_circle;
}
