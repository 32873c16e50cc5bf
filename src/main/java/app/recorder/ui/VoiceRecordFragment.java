/*
 * Runs a bottom-sheet voice recorder. Holding the record button starts an AudioRecorder, and
 * releasing it stops the recording and turns the button into a play/stop control for an
 * AudioPlayer. The delete and send buttons discard the file or pass its path to the ActionListener
 * given in the constructor. The sheet is itself the listener for the recorder and the player, so
 * their callbacks drive the UI. bindViews must run before initComponents, resetUi or
 * showIdleState, because all of them use the bound views.
 */
package app.recorder.ui;

import android.Manifest;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.listeners.ActionListener;
import app.listeners.AudioPlayer;
import app.listeners.AudioRecorder;
import app.listeners.LifecycleListener;

import com.teldabex.sqedit.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;

import java.io.File;

/**
 * A bottom sheet for recording, playing back, deleting and sending a voice note.
 * The result is passed to the given listener.
 */

public class VoiceRecordFragment extends BottomSheetDialogFragment
        implements View.OnClickListener,
        View.OnTouchListener, ActionListener, LifecycleListener {

    /**
     * Path of the last saved recording, set by onRecordingSaved and cleared by
     * onRecordingDiscarded; send does nothing while it is null or empty.
     */
    private String filePath = null;

    private AudioRecorder recorder;
    private AudioPlayer player;

    private Chronometer durationView;
    private ImageView recordButton;
    private MaterialButton closeButton;
    private TextView infoText;
    private TextView actionInfoText;
    private MaterialButton deleteButton;
    private ImageView sendButton;

    /**
     * Stays null when the system recreates the sheet through the no-argument constructor, which
     * makes onCreate close the sheet.
     */
    private ActionListener listener;
    private boolean beepEnabled = false;

    private boolean permissionGranted = false;
    private boolean idle = true;
    /**
     * True when the next click on the record button should start playback; each playback callback
     * flips it, and resetUi sets it back to true.
     */
    private boolean startNext = true;
    /**
     * Passed to every AudioRecorder this sheet creates, both in initComponents and in
     * recreateComponents.
     */
    private int maxDuration;
    private RecordTexts texts = new RecordTexts();
    private RecordIcons icons = new RecordIcons();

    // Whether releasing the record button may finish the recording right away
    private boolean stopPending = false;

    /** Used when the system recreates the sheet, which then closes: its listener is gone. */
    public VoiceRecordFragment() {
    }

    public VoiceRecordFragment(ActionListener listener, RecordTexts texts, int maxDuration) {
        this.texts = texts;
        this.listener = listener;
        this.maxDuration = maxDuration;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme);
        // dismissAllowingStateLoss is used because this can run while the fragment's state is
        // already saved, where a plain dismiss could throw.
        if (listener == null) {
            dismissAllowingStateLoss();
        }
    }

    private void playBeep(){
        if(beepEnabled){
            ToneGenerator toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, 70);
            toneGenerator.startTone(44, 150);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_bottom_voice_record, container, false);

        permissions = new String[]{Manifest.permission.RECORD_AUDIO};
        // The request code 200 must match the check in onRequestPermissionsResult, which ignores
        // any other code.
        requestPermissions(permissions, 200);

        bindViews(view);

        // When permission is already held, the components are created here; otherwise
        // onRequestPermissionsResult creates them.
        if(hasRecordPermission()){
            initComponents();
        }

        return view;
    }

    private void allowStop(){
        stopPending = true;
    }

    /**
     * A release within 700 ms of the start takes the delayed path in onPressState. For example, a
     * release at 300 ms leaves stopPending false, so showFirstSecond runs about 1300 ms after the
     * press.
     */
    @Override
    public void onRecordingStarted() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                allowStop();
            }
        }, 700);
    }

    /**
     * Ends an early-released recording through showIdleState and then shows it as lasting one
     * second, overwriting whatever the chronometer showed.
     */
    private void showFirstSecond(){
        showIdleState();
        durationView.setText("00:01");
    }

    private boolean hasRecordPermission(){
        return ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(requestCode == 200){
            // An empty result array, as from a cancelled request, counts as denied.
            permissionGranted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            // Runs whether or not access was granted; when it was denied, the dismiss below then
            // closes the sheet.
            initComponents();
        }
        // Close the bottom sheet if there is no permission for recording voice
        if(!permissionGranted){
            dismiss();
        }
    }

    private String[] permissions = { Manifest.permission.RECORD_AUDIO };

    @Override
    public boolean onTouch(View v, MotionEvent motionEvent) {

        int event = motionEvent.getAction();
        // ACTION_UP, ACTION_CANCEL and ACTION_BUTTON_RELEASE all end a press, and ACTION_DOWN
        // begins one. Returning true for DOWN is what makes Android deliver the later UP or CANCEL
        // to this listener.
        switch (event) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_BUTTON_RELEASE:{
                onPressState(false);
                closeButton.setVisibility(View.VISIBLE);
                closeButton.setEnabled(true);
                // Keeps the elapsed time visible; showIdleState or showFirstSecond finishes the
                // recording itself.
                durationView.stop();
                infoText.setText(texts.maxDurationInfo);
            }
            return true;
            case MotionEvent.ACTION_DOWN:
                onPressState(true);
                closeButton.setVisibility(View.INVISIBLE);
                closeButton.setEnabled(false);
                // Setting the base to the current time makes the chronometer count from 00:00 for
                // this press.
                durationView.setBase(SystemClock.elapsedRealtime());
                durationView.stop();
                durationView.start();
                infoText.setText(texts.pressedInfo);
            return true;
        }
        return false;
    }

    /**
     * Plays when start is true and stops when it is false; onClick passes startNext.
     */
    private void toggleRecording(boolean start){
        if(start) {
            startPlayback();
        }
        else {
            stopPlayback();
        }
    }

    private void onPressState(boolean pressed){

        if(pressed){
            // The recording can't be finished until it is allowed again
            stopPending = false;
            startRecording();
        }
        else {
            // stopPending is set only after onRecordingStarted has waited 700 ms, so a true value
            // means the recording is long enough to end at once.
            if(stopPending){
                showIdleState();
            }
            else {
                // The button was released early, finish the recording after one second
                new Handler().postDelayed(this::showFirstSecond, 1000);
            }
        }
    }

    /**
     * Returns the sheet to its pre-recording state. The record button goes back from click
     * (playback) to touch (hold to record), and the delete and send buttons are hidden again.
     */
    private void resetUi(){
        idle = true;

        startNext = true;
        recreateComponents();

        recordButton.setOnClickListener(null);
        recordButton.setOnTouchListener(this);
        deleteButton.setVisibility(View.INVISIBLE);
        sendButton.setVisibility(View.INVISIBLE);
        recordButton.setImageResource(icons.startRecordIcon);
        infoText.setText(texts.initialInfo);
        actionInfoText.setText(texts.initialActionInfo);
        durationView.setText("00:00");
    }

    private void recreateComponents(){

        // Replaces only the instances that exist, so if initComponents never ran, recorder and
        // player stay null.
        if(recorder != null){
            recorder.release();
            recorder = null;
            this.recorder = new AudioRecorder(this, requireContext(), this.maxDuration);
        }

        if(player != null){
            player.release();
            player = null;
            this.player = new AudioPlayer(this);
        }
    }

    private void startPlayback(){
        this.player.play();
    }

    private void startRecording(){
        actionInfoText.setText(texts.recordingActionInfo);
        recordButton.setImageResource(icons.stopRecordIcon);
        playBeep();
        // Start recording after a short delay
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Reads the recorder field when the runnable fires, so it uses whichever recorder
                // is current 50 ms after the press.
                recorder.start();
            }
        }, 50);
    }

    private void stopPlayback(){
        this.player.stop();
    }

    /**
     * Finishes a recording: it stops the recorder and the chronometer, shows delete and send, and
     * switches the record button from hold-to-record to click-to-play. It also clears stopPending
     * for the next press.
     */
    private void showIdleState(){
        // Skip if the fragment is no longer attached
        if(getActivity() == null){
            return;
        }

        deleteButton.setVisibility(View.VISIBLE);
        sendButton.setVisibility(View.VISIBLE);
        actionInfoText.setText(texts.idleActionInfo);
        durationView.stop();
        recordButton.setOnTouchListener(null);
        recordButton.setOnClickListener(this);
        recordButton.setImageResource(icons.playRecordIcon);
        recorder.stop();
        stopPending = false;
    }

    private void notifyRecordingDiscarded(String path){
        if(listener != null){
            listener.onRecordingDiscarded(path);
        }
    }

    private void notifyRecordingSaved(String path){
        if(listener != null){
            listener.onRecordingSaved(path);
        }
    }

    @Override
    public void onMaxDurationReached() {
        Toast.makeText(getContext(), getString(R.string.error_msg_max_duration_reached), Toast.LENGTH_SHORT).show();
        // Handled like a button release, so the recording ends just as in onTouch's ACTION_UP
        // branch.
        onPressState(false);
        closeButton.setVisibility(View.VISIBLE);
        closeButton.setEnabled(true);
        durationView.stop();
        infoText.setText(texts.maxDurationInfo);
    }

    @Override
    public void onRecordingSaved(String path) {
        // Only keeps the path and loads it into the player; the outer listener hears of it only
        // when send is clicked.
        this.filePath = path;
        this.player.setSource(path);
    }

    @Override
    public void dismiss() {
        // Calls resetUi after closing so that a reused instance opens fresh. Because resetUi
        // touches the views, bindViews must already have run.
        super.dismiss();
        resetUi();
        durationView.setBase(SystemClock.elapsedRealtime());
        durationView.stop();
    }

    public void deleteAudioFile(){
        try {
            // Tries each step only while the file still exists: a direct delete, then a delete
            // through the canonical path, then Context.deleteFile on the bare name for app-private
            // files. A null filePath makes the File constructor throw, and that exception, like
            // any other here, is only printed.
            File f = new File(this.filePath);
            f.delete();
            if (f.exists()) {
                f.getCanonicalFile().delete();
                if (f.exists()) {
                    requireActivity().deleteFile(f.getName());
                }
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onRecordingDiscarded(String path) {
        // Clears the path before dismissing, so a later send finds nothing to deliver.
        this.filePath = null;
        notifyRecordingDiscarded(path);
        dismiss();
    }

    /**
     * Called whenever the player starts / stops playing the audio file
     */

    @Override
    public void onPlaybackStarted() {
        infoText.setText(texts.playingInfo);
        recordButton.setImageResource(icons.stopPlayIcon);
        // Flipping here rather than on click keeps startNext in step with what the player actually
        // did.
        startNext = !startNext;
    }

    @Override
    public void onPlaybackStopped() {
        // Shows the idle action text in the info line once playback ends.
        infoText.setText(texts.idleActionInfo);
        recordButton.setImageResource(icons.playRecordIcon);
        startNext = !startNext;
    }

    /**
     * Creates the audio recorder and player and sets the listeners
     * */

    void initComponents(){
        // Creates fresh recorder and player instances with this sheet as their listener, and wires
        // the buttons. Close, delete and send take clicks, while the record button takes touches
        // until showIdleState switches it to clicks.
        this.recorder = new AudioRecorder(this, requireContext(), this.maxDuration);
        this.player = new AudioPlayer(this);
        closeButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        recordButton.setOnTouchListener(this);
    }

    /**
     * Finds the views and fills in the initial texts and icons from texts and icons, before any
     * recorder exists.
     */
    void bindViews(View view){
        this.durationView = (Chronometer) view.findViewById(R.id.chr_record_duration);
        this.infoText = (TextView) view.findViewById(R.id.txt_record_info);
        this.recordButton = (ImageView) view.findViewById(R.id.btn_record);
        this.closeButton = (MaterialButton) view.findViewById(R.id.close_record_panel);
        this.deleteButton = (MaterialButton) view.findViewById(R.id.audio_delete);
        this.sendButton = (ImageView) view.findViewById(R.id.audio_send);
        this.actionInfoText = (TextView) view.findViewById(R.id.audio_action_info);

        this.actionInfoText.setText(this.texts.initialActionInfo);
        this.infoText.setText(this.texts.initialInfo);
        recordButton.setImageResource(icons.startRecordIcon);
        this.deleteButton.setIconResource(this.icons.deleteIcon);
        this.sendButton.setImageResource(this.icons.sendIcon);
    }

    @Override
    public void onClick(View v) {
        // Compares view IDs, so each bound view in the layout needs a distinct ID.
        if(recordButton.getId() == v.getId()){
            toggleRecording(startNext);
        }
        else if(deleteButton.getId() == v.getId()){
            // Delete and send act only after showIdleState has shown them; resetUi hides them
            // again.
            if(deleteButton.getVisibility() == View.VISIBLE) {
                deleteAudioFile();
                resetUi();
                durationView.setBase(SystemClock.elapsedRealtime());
                durationView.stop();
            }
        }
        else if(sendButton.getId() == v.getId()){
            if(sendButton.getVisibility() == View.VISIBLE){
                // A non-empty path means onRecordingSaved has delivered the file for the current
                // recording.
                if(!TextUtils.isEmpty(this.filePath)) {
                    notifyRecordingSaved(this.filePath);
                    dismiss();
                }
            }
        }
        else if(closeButton.getId() == v.getId()){
            // Closing goes through the overridden dismiss, so the UI is also reset.
            dismiss();
        }
    }
}
