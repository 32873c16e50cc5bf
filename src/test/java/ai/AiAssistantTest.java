package ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;
import app.db.RepositoryStandInTest;
import backend.BackendStandIn;
import com.google.android.material.textfield.TextInputLayout;
import com.teldabex.sqedit.MyApplication;
import com.teldabex.sqedit.R;
import com.teldabex.sqedit.ui.ai.AiAssistantActivity;
import com.teldabex.sqedit.ui.purchases.ProductListActivity;
import com.teldabex.sqedit.ui.videoplayer.VideoPlayerActivity;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** The AI assistant as a caller starts it, against the backend's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AiAssistantTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        System.setProperty("sqedit.baseUrl", "http://127.0.0.1:" + BackendStandIn.start(0) + "/");
    }

    @AfterClass
    public static void stopBackend() {
        BackendStandIn.stop();
    }

    static void signIn(String email) {
        RepositoryStandInTest.repository().signUp(RepositoryStandInTest.account(email, "secret1")).blockingFirst();
        RepositoryStandInTest.repository().signIn(RepositoryStandInTest.account(email, "secret1")).blockingFirst();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper(25, TimeUnit.MILLISECONDS);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    static AiAssistantActivity open(int actionId, String text, ResultReceiver receiver) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AiAssistantActivity.class)
                .putExtra("selectedFeatureId", actionId).putExtra("DATA", text).putExtra("RESULT_RECEIVER", receiver);
        AiAssistantActivity screen = Robolectric.buildActivity(AiAssistantActivity.class, intent).setup().get();
        // the remaining credits come in, and the action's form is shown
        TextInputLayout feature = screen.findViewById(R.id.select_feature_input_layout);
        await(() -> String.valueOf(feature.getHelperText()).matches("Remaining: [1-9].*"));
        return screen;
    }

    /** Clicks the row of the popup list shown last. */
    static void pickFromPopup(int position) throws InterruptedException {
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        ListView list = (ListView) popup.getContentView().findViewById(android.R.id.list) != null
                ? popup.getContentView().findViewById(android.R.id.list) : (ListView) popup.getContentView();
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        ShadowLooper.idleMainLooper();
    }

    /** Chooses the voice at position in the voice sheet and closes it with Done. */
    static void chooseVoice(AiAssistantActivity screen, int position) throws InterruptedException {
        screen.findViewById(R.id.select_voice_edittext).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.done_button) != null);
        android.app.Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView voices = sheet.findViewById(R.id.recycler_view);
        voices.measure(0, 0);
        voices.layout(0, 0, 1000, 1000);
        voices.getChildAt(position).findViewById(R.id.title_view).performClick();
        sheet.findViewById(R.id.done_button).performClick();
    }

    static String text(AiAssistantActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void improvedTextShowsTheAnswerAndGoesBackToTheCaller() throws Exception {
        signIn("ann@example.com");
        Bundle[] result = new Bundle[1];
        ResultReceiver receiver = new ResultReceiver(null) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                result[0] = resultData;
            }
        };
        AiAssistantActivity screen = open(R.id.action_text_enhancer, "meet me   at noon", receiver);
        assertEquals("meet me   at noon", text(screen, R.id.prompt_edittext));

        screen.findViewById(R.id.select_tone_edittext).performClick();
        await(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        pickFromPopup(0);
        assertEquals("Formal", text(screen, R.id.select_tone_edittext));

        screen.findViewById(R.id.generate_button).performClick();
        await(() -> screen.findViewById(R.id.output_layout).getVisibility() == View.VISIBLE);
        assertEquals("Meet me at noon. (formal)", text(screen, R.id.output_view));
        // one of the five text credits is spent
        TextInputLayout feature = screen.findViewById(R.id.select_feature_input_layout);
        await(() -> "Remaining: 4".equals(String.valueOf(feature.getHelperText())));

        screen.findViewById(R.id.output_save_button).performClick();
        android.content.ClipboardManager clipboard = screen.getSystemService(android.content.ClipboardManager.class);
        assertEquals("Meet me at noon. (formal)", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        screen.findViewById(R.id.use_button).performClick();
        assertNotNull(result[0]);
        assertEquals("Meet me at noon. (formal)", result[0].getString("DATA"));
        assertEquals("meet me   at noon", result[0].getString("PROMPT"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aGeneratedImageIsSavedToDownloads() throws Exception {
        signIn("eve@example.com");
        // the provider the manifest declares for Picasso, which Robolectric doesn't start by itself
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class, "com.teldabex.sqedit.com.squareup.picasso");
        AiAssistantActivity screen = open(R.id.action_text_to_image, "a red boat", null);
        screen.findViewById(R.id.generate_button).performClick();
        await(() -> screen.findViewById(R.id.output_layout).getVisibility() == View.VISIBLE);
        assertEquals("Generated image", text(screen, R.id.generated_title));

        screen.findViewById(R.id.output_save_button).performClick();
        await(() -> "Saved to Downloads".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aPickedImageHasItsBackgroundRemoved() throws Exception {
        removeBackgroundOf("fay@example.com", "photo.png");
    }

    @Test
    public void aPickedImageWithoutAKnownExtensionIsUploadedToo() throws Exception {
        // A gallery often names its pictures by number alone.
        removeBackgroundOf("fen@example.com", "42");
    }

    /** Picks a file of this name as the image and generates; the modified image is shown. */
    private static void removeBackgroundOf(String email, String fileName) throws Exception {
        signIn(email);
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class, "com.teldabex.sqedit.com.squareup.picasso");
        AiAssistantActivity screen = open(R.id.action_image_remove_background, null, null);
        assertTrue(!screen.findViewById(R.id.generate_button).isEnabled());

        screen.findViewById(R.id.input_upload_button).performClick();
        Intent picker = Shadows.shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        java.io.File photo = new java.io.File(screen.getCacheDir(), fileName);
        java.nio.file.Files.write(photo.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G'});
        Shadows.shadowOf(screen).receiveResult(picker, android.app.Activity.RESULT_OK,
                new Intent().setData(android.net.Uri.fromFile(photo)));
        assertTrue(screen.findViewById(R.id.generate_button).isEnabled());

        screen.findViewById(R.id.generate_button).performClick();
        await(() -> screen.findViewById(R.id.output_layout).getVisibility() == View.VISIBLE);
        assertEquals("Modified image", text(screen, R.id.generated_title));
    }

    @Test
    public void textIsSpokenInTheChosenVoice() throws Exception {
        signIn("gus@example.com");
        AiAssistantActivity screen = open(R.id.action_text_to_speech, "good morning", null);
        chooseVoice(screen, 1);
        assertEquals("Noah", text(screen, R.id.select_voice_edittext));

        screen.findViewById(R.id.generate_button).performClick();
        await(() -> screen.findViewById(R.id.output_layout).getVisibility() == View.VISIBLE);
        assertEquals("Generated voice", text(screen, R.id.generated_title));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.output_play_button).getVisibility());
    }

    @Test
    public void aVideoRequestIsSubmittedAndTheUserIsTold() throws Exception {
        signIn("hal@example.com");
        AiAssistantActivity screen = open(R.id.action_text_to_video, "a sunrise over the sea", null);
        screen.findViewById(R.id.generate_button).performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("Your video is being generated. You will be notified when it is ready.", message.getText().toString());
        TextInputLayout feature = screen.findViewById(R.id.select_feature_input_layout);
        await(() -> "Remaining: 4".equals(String.valueOf(feature.getHelperText())));
    }

    @Test
    public void aOneCharacterTranslationIsRefused() throws Exception {
        signIn("bea@example.com");
        AiAssistantActivity screen = open(R.id.action_text_translator, "a", null);
        screen.findViewById(R.id.select_translate_to_edittext).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view) != null
                && ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view)).getAdapter().getItemCount() > 0);
        RecyclerView languages = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view);
        languages.measure(0, 0);
        languages.layout(0, 0, 1000, 1000);
        languages.getChildAt(1).performClick();
        assertTrue(screen.findViewById(R.id.generate_button).isEnabled());

        screen.findViewById(R.id.generate_button).performClick();
        assertEquals("Enter at least 2 characters",
                String.valueOf(((TextInputLayout) screen.findViewById(R.id.prompt_input_layout)).getError()));
        assertEquals(View.GONE, screen.findViewById(R.id.output_layout).getVisibility());
    }

    @Test
    public void withNoCreditsLeftTheActionOffersATopUpAndCallsNothing() throws Exception {
        signIn("cid@example.com");
        String token = ((MyApplication) RuntimeEnvironment.getApplication()).getDatabase().getUser().getToken();
        for (int i = 0; i < 5; i++) {
            assertEquals(200, post("v1/ai/generate", "{\"originalMessage\":\"a party\"}", token));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AiAssistantActivity.class);
        AiAssistantActivity screen = Robolectric.buildActivity(AiAssistantActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();

        screen.findViewById(R.id.select_feature_edittext).performClick();
        PopupWindow menu = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView rows = (ListView) menu.getContentView();
        View enhancer = rows.getAdapter().getView(0, null, rows);
        assertEquals("Remaining: 0\t\tTOP UP", ((TextView) enhancer.findViewById(android.R.id.text2)).getText().toString());
        pickFromPopup(0);

        Intent next = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(ProductListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(View.GONE, screen.findViewById(R.id.output_layout).getVisibility());
        // the improve call was never made: the text credits stand at 0, the others untouched
        assertEquals(402, post("v1/ai/improve", "{\"originalMessage\":\"hi\",\"tone\":\"formal\"}", token));
    }

    static int post(String path, String json, String token) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(BackendStandIn.baseUrl() + "api/AutoSchedule/" + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setRequestProperty("Authorization", token);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        return connection.getResponseCode();
    }

    @Test
    public void aRecordingMadeForSpeechToSpeechPlaysBackAndIsSpokenInAVoice() throws Exception {
        signIn("dan@example.com");
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        AiAssistantActivity screen = open(R.id.action_speech_to_speech, null, null);
        screen.findViewById(R.id.record_voice_button).performClick();
        ShadowLooper.idleMainLooper();
        Fragment sheet = screen.getSupportFragmentManager().findFragmentByTag("VOICE");
        View record = sheet.requireView().findViewById(R.id.btn_record);

        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        ShadowLooper.idleMainLooper();
        TextView info = sheet.requireView().findViewById(R.id.txt_record_info);
        assertEquals(View.VISIBLE, sheet.requireView().findViewById(R.id.audio_send).getVisibility());

        record.performClick();
        assertEquals("Tap to stop listening", info.getText().toString());
        record.performClick();
        assertEquals("Tap to listen to the recording", info.getText().toString());

        sheet.requireView().findViewById(R.id.audio_send).performClick();
        ShadowLooper.idleMainLooper();
        // the recording stands on the form in place of the record button
        assertEquals(View.GONE, screen.findViewById(R.id.record_voice_button).getVisibility());
        assertEquals(3, ((android.view.ViewGroup) screen.findViewById(R.id.record_voice_layout)).getChildCount());

        // sent for speech to speech in a chosen voice
        String recording = ((TextView) screen.findViewById(R.id.attachment_name)).getText().toString();
        java.nio.file.Files.write(new java.io.File(screen.getCacheDir(), recording).toPath(), new byte[64]);
        chooseVoice(screen, 0);
        screen.findViewById(R.id.generate_button).performClick();
        await(() -> screen.findViewById(R.id.output_layout).getVisibility() == View.VISIBLE);
        assertEquals("Generated voice", text(screen, R.id.generated_title));
    }

    @Test
    public void theVoiceSheetClosesWhenTheScreenIsRecreated() throws Exception {
        signIn("rae@example.com");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AiAssistantActivity.class)
                .putExtra("selectedFeatureId", R.id.action_speech_to_speech);
        ActivityController<AiAssistantActivity> screen = Robolectric.buildActivity(AiAssistantActivity.class, intent).setup();
        screen.get().findViewById(R.id.record_voice_button).performClick();
        ShadowLooper.idleMainLooper();
        assertNotNull(screen.get().getSupportFragmentManager().findFragmentByTag("VOICE"));

        screen.recreate();
        ShadowLooper.idleMainLooper();
        assertNull(screen.get().getSupportFragmentManager().findFragmentByTag("VOICE"));
    }

    @Test
    public void theVideoPlayerOpensTheUrlItIsGiven() {
        String url = "http://127.0.0.1:1/api/AutoSchedule/v1/ai/files/video-0.mp4";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity.class).putExtra("EXTRA_URL", url);
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();
        PlayerView view = player.findViewById(R.id.player_view);
        assertEquals(url, view.getPlayer().getCurrentMediaItem().localConfiguration.uri.toString());
    }
}
