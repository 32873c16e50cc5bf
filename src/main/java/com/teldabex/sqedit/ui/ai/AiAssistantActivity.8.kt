package com.teldabex.sqedit.ui.ai

import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.ResultReceiver
import android.provider.MediaStore
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.menu.MenuBuilder
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import app.analytics2.EventTracker
import app.dialog.BaseActivity
import billing.FeatureGate
import app.callback.LoadCallback
import app.callback.ResultListener
import com.teldabex.sqedit.R
import com.teldabex.sqedit.common.FileAttachmentView
import com.teldabex.sqedit.model.reloaded.ProductCounter
import com.teldabex.sqedit.model.reloaded.ai.Tone
import com.teldabex.sqedit.model.reloaded.ai.Voice
import com.teldabex.sqedit.utils.attachment.AttachmentLauncher
import app.databinding.AiAssistantBinding
import app.listeners.ActionListener
import app.model2.LocaleInfo
import picker.ItemPicker
import app.recorder.ui.RecordTexts
import app.recorder.ui.VoiceRecordFragment
import app.util2.DateUtils
import app.util2.KeyboardUtils
import java.io.File
import java.io.FileInputStream

class AiAssistantActivity : BaseActivity(), ActionListener, FileAttachmentView.Listener {

    private lateinit var binding: AiAssistantBinding

    private var menu: MenuBuilder? = null
    private var languageState: ItemPicker<LocaleInfo>? = null

    private var completedTasks: ItemPicker<LocaleInfo>? = null
    private var downloadUrl: String? = null

    private var extraUrl: String? = null

    // Request code for the storage permission asked before saving on older Android versions
    private val permissionRequestCode = 5
    /**
     * Minimum prompt length for every text action except translation, which uses its own value.
     */
    private var minInputLength = 1
    private var resultReceiver: ResultReceiver? = null
    private var selectedActionId: Int? = null
    private var selectedTone: Tone? = null
    private var selectedVoice: Voice? = null
    private var selectedToneIndex = 0
    private var selectedImageIndex = 0
    private var imageRemoveBackgroundCost = 0

    private var attachmentCount = 0

    private var startOffset = 0
    private var endOffset = 0
    private var anchorOffset = 0
    private var index = 0
    private var menuHeight = 0

    override fun onRetry() {
        // Not used in this activity
    }

    override fun onSearch(query: String) {
        Toast.makeText(this.context, query, Toast.LENGTH_SHORT).show()
    }

    override fun onDismiss() {
        // Not used in this activity
    }

    override fun onAttachmentRequested(position: Int) {
        openAttachmentPicker(position)
    }

    /**
     * The loading dialog is dismissed on both success and failure, so it never stays open. The
     * counters returned are not used here.
     */
    private fun onRefreshCounters(view: View) {
        this.showLoadingDialog()
        loadProductCounters(object : ResultListener<List<ProductCounter>> {
            override fun onFailure(e: Exception) {
                dismissLoadingDialog()
            }

            override fun onSuccess(result: List<ProductCounter>?) {
                dismissLoadingDialog()
            }
        })
    }

    private fun onGalleryClick(view: View) {
        binding.fileAttachmentView.onGalleryClick()
    }

    private fun onToneListClick(view: View) {
        loadTones(object : LoadCallback<ArrayList<Tone>> {
            override fun onSuccess(tones: ArrayList<Tone>) {
                // indexOfFirst returns -1 when no entry matches, and that is mapped to 0 so the
                // first entry is preselected instead of passing an invalid index.
                selectedToneIndex =
                    tones.indexOfFirst { it.tone == selectedTone?.tone }
                        .takeIf { it >= 0 } ?: 0
                AlertDialog.Builder(this@AiAssistantActivity)
                    .setTitle(R.string.choose_tone)
                    .setSingleChoiceItems(
                        tones.map { it.tone }.toTypedArray(),
                        selectedToneIndex
                    ) { dialog, which ->
                        selectedTone = tones[which]
                        selectedToneIndex = which
                        binding.selectToneEdittext.setText(selectedTone?.tone)
                        dialog.dismiss()
                    }
                    .show()
            }

            override fun onFailure(error: String) {
            }
        })
    }

    private fun onVoiceNamesClick(view: View) {
        loadVoiceNames(object : LoadCallback<ArrayList<String>> {
            override fun onSuccess(voices: ArrayList<String>) {
                // The preselected index comes from selectedVoice, and picking a name here only
                // changes the field text.
                selectedToneIndex =
                    voices.indexOfFirst { it == selectedVoice?.name }
                        .takeIf { it >= 0 } ?: 0
                AlertDialog.Builder(this@AiAssistantActivity)
                    .setTitle(R.string.choose_voice_name)
                    .setSingleChoiceItems(
                        voices.toTypedArray(),
                        selectedToneIndex
                    ) { dialog, which ->
                        binding.selectVoiceEdittext.setText(voices[which])
                        dialog.dismiss()
                    }
                    .show()
            }

            override fun onFailure(error: String) {
            }
        })
    }

    private fun onVoicesClick(view: View) {
        loadVoices(object : LoadCallback<ArrayList<Voice>> {
            override fun onSuccess(voices: ArrayList<Voice>) {
                // Voices are matched by name, so two voices with the same name preselect the first
                // of them.
                selectedToneIndex =
                    voices.indexOfFirst { it.name == selectedVoice?.name }
                        .takeIf { it >= 0 } ?: 0
                AlertDialog.Builder(this@AiAssistantActivity)
                    .setTitle(R.string.choose_voice)
                    .setSingleChoiceItems(
                        voices.map { it.name }.toTypedArray(),
                        selectedToneIndex
                    ) { dialog, which ->
                        selectedVoice = voices[which]
                        binding.selectVoiceEdittext.setText(selectedVoice?.name)
                        dialog.dismiss()
                    }
                    .show()
            }

            override fun onFailure(error: String) {
            }
        })
    }

    /**
     * selectedFeatureId falls back to 0 when no action was chosen. If resultReceiver is null
     * nothing is sent, but the activity still finishes.
     */
    private fun onUseResultClick(view: View) {
        val extra = bundleOf(
            Pair("PROMPT", downloadUrl),
            Pair("DATA", extraUrl),
            Pair("selectedFeatureId", selectedActionId ?: 0)
        )
        // The result is sent before finish so the receiver gets it while this activity is still
        // alive.
        resultReceiver?.send(RESULT_OK, extra)
        finish()
    }

    private fun onCopyOrSaveClick(view: View) {
        when (selectedActionId) {
            R.id.action_text_enhancer,
            R.id.action_text_generator,
            R.id.action_text_translator -> {
                val clipboard =
                    getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText(extraUrl, extraUrl)
                clipboard.setPrimaryClip(clip)
                Toast.makeText(
                    this,
                    getString(R.string.msg_copied_to_clipboard),
                    Toast.LENGTH_LONG
                ).show()
            }

            R.id.action_text_to_image,
            R.id.action_text_to_video,
            R.id.action_text_to_speech,
            R.id.action_speech_to_speech,
            R.id.action_image_upscale,
            R.id.action_image_generate_background,
            R.id.action_image_remove_background -> if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                if (ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    ActivityCompat.requestPermissions(
                        this,
                        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                        permissionRequestCode
                    )
                }
            } else {
                downloadGeneratedFile()
            }
        }
    }

    /**
     * Unknown or null selectedActionId matches no branch, so nothing happens. Every branch calls
     * checkUsageLimit first and stops when it returns true, before any validation or analytics.
     */
    private fun onGenerateClick(view: View) {
        when (selectedActionId) {
            R.id.action_text_enhancer -> {
                if (checkUsageLimit()) {
                    return
                }
                val text = DateUtils.toString(binding.promptEdittext.text)
                // minInputLength defaults to 1, so this only rejects an empty prompt. The error is
                // cleared on success so a message from an earlier attempt does not linger.
                if (text.length < minInputLength) {
                    binding.promptInputLayout.error = context.getString(
                        R.string.error_min_msg_length,
                        minInputLength
                    )
                    return
                } else {
                    binding.promptInputLayout.error = null
                }

                // The event is logged before the request starts, so it is recorded even if the
                // request later fails.
                val bundle = Bundle()
                bundle.putString("ai-text-prompt", text)
                selectedTone?.let { bundle.putString("ai-tone", it.tone) }
                EventTracker.logBundleEvent("Ai_text_enhancer_used", bundle)

                improveText()
            }

            R.id.action_text_to_image -> {
                if (checkUsageLimit()) {
                    return
                }
                val text = DateUtils.toString(binding.promptEdittext.text)
                if (text.length < minInputLength) {
                    binding.promptInputLayout.error = context.getString(
                        R.string.error_min_msg_length,
                        minInputLength
                    )
                    return
                } else {
                    binding.promptInputLayout.error = null
                }

                val bundle = Bundle()
                bundle.putString("ai-text-prompt", text)
                EventTracker.logBundleEvent("Ai_text_to_image_used", bundle)

                generateImage()
            }

            R.id.action_text_to_speech -> {
                if (checkUsageLimit()) {
                    return
                }
                val text = DateUtils.toString(binding.promptEdittext.text)
                if (text.length < minInputLength) {
                    binding.promptInputLayout.error = context.getString(
                        R.string.error_min_msg_length,
                        minInputLength
                    )
                    return
                } else {
                    binding.promptInputLayout.error = null
                }

                val bundle = Bundle()
                bundle.putString("ai-text-prompt", text)
                selectedVoice?.let { bundle.putString("ai-voice", it.name) }
                EventTracker.logBundleEvent("Ai_text_to_speech_used", bundle)

                generateSpeech()
            }

            // Speech-to-speech and the image actions take no typed prompt, so they skip the length
            // check.
            R.id.action_speech_to_speech -> {
                if (checkUsageLimit()) {
                    return
                }
                EventTracker.logEvent("Ai_speech_to_speech_used")
                generateVoice()
            }

            R.id.action_text_translator -> {
                if (checkUsageLimit()) {
                    return
                }
                val text = DateUtils.toString(binding.promptEdittext.text)
                // Translation uses its own minimum of 2 characters instead of minInputLength, so a
                // single character is rejected here but accepted by the other text actions.
                val minChar = 2
                if (text.length < minChar) {
                    binding.promptInputLayout.error = context.getString(
                        R.string.error_min_msg_length,
                        minChar
                    )
                    return
                } else {
                    binding.promptInputLayout.error = null
                }

                val bundle = Bundle()
                bundle.putString("ai-text-prompt", text)
                // Language codes are added only for pickers that exist and have a selection;
                // otherwise the keys are absent from the event.
                languageState?.selected?.let { bundle.putString("ai-from-language", it.code) }
                completedTasks?.selected?.let { bundle.putString("ai-to-language", it.code) }
                EventTracker.logBundleEvent("Ai_text_translator_used", bundle)

                translateText()
            }

            R.id.action_text_generator -> {
                if (checkUsageLimit()) {
                    return
                }
                val text = DateUtils.toString(binding.promptEdittext.text)
                if (text.length < minInputLength) {
                    binding.promptInputLayout.error = context.getString(
                        R.string.error_min_msg_length,
                        minInputLength
                    )
                    return
                } else {
                    binding.promptInputLayout.error = null
                }

                val bundle = Bundle()
                bundle.putString("ai-text-prompt", text)
                EventTracker.logBundleEvent("Ai_text_generator_used", bundle)

                generateText()
            }

            R.id.action_text_to_video -> {
                if (checkUsageLimit()) {
                    return
                }
                val text = DateUtils.toString(binding.promptEdittext.text)
                if (text.length < minInputLength) {
                    binding.promptInputLayout.error = context.getString(
                        R.string.error_min_msg_length,
                        minInputLength
                    )
                    return
                } else {
                    binding.promptInputLayout.error = null
                }

                val bundle = Bundle()
                bundle.putString("ai-text-prompt", text)
                EventTracker.logBundleEvent("Ai_text_to_video_used", bundle)

                generateVideo()
            }

            R.id.action_image_upscale -> {
                if (checkUsageLimit()) {
                    return
                }
                EventTracker.logBundleEvent("Ai_image_upscale_used", Bundle())
                sendImageTransform()
            }

            R.id.action_image_remove_background -> {
                if (checkUsageLimit()) {
                    return
                }
                EventTracker.logBundleEvent("Ai_image_remove_background_used", Bundle())
                sendImageEdit()
            }

            R.id.action_image_generate_background -> {
                if (checkUsageLimit()) {
                    return
                }
                EventTracker.logBundleEvent("Ai_image_generate_background_used", Bundle())
                sendImagePromptEdit()
            }
        }
    }

    private fun onRecordClick(view: View) {
        // The keyboard is hidden first so it is not left open over the recorder.
        KeyboardUtils.hideKeyboard(binding.promptEdittext)

        val texts = RecordTexts(
            context.getString(R.string.audio_recorder_record_audio),
            context.getString(R.string.audio_recorder_hold_for_record),
            context.getString(R.string.audio_recorder_release_for_end),
            context.getString(R.string.audio_recorder_listen_record),
            context.getString(R.string.audio_recorder_stop_listen_record),
            context.getString(R.string.audio_recorder_stop_record),
            context.getString(R.string.audio_recorder_send_record)
        )

        // The limit comes from FeatureGate with a fallback of 30 and is multiplied by 1000. With
        // the fallback, the fragment receives 30000.
        val voiceMaxDuration = FeatureGate.getInstance()
            .getMaxNumberByName("ai_speech_to_speech_max_duration",30) * 1000
        VoiceRecordFragment(this, texts, voiceMaxDuration)
            .show(supportFragmentManager, "VOICE")
    }

    /**
     * RELATIVE_PATH and MediaStore.Downloads exist only from API 29, so this must only be called
     * on Android Q or later. The success toast is shown only when the copy completes; any error is
     * printed and the user sees nothing.
     */
    fun saveToDownloads(file: File, displayName: String, mimeType: String) {
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, displayName)
            put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
            put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS)
        }

        val resolver = contentResolver
        // insert can return null. The resulting NullPointerException from uri!! is thrown inside
        // the try and ends in the catch below.
        val uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values)

        try {
            // use closes the output stream even when the copy throws.
            resolver.openOutputStream(uri!!).use { outputStream ->
                FileInputStream(file).use { inputStream ->
                    val buffer = ByteArray(1024)
                    var bytesRead: Int
                    // read returns -1 at end of file, which ends the loop. Copying is done in
                    // 1024-byte chunks, so a 2500-byte file is written as 1024, 1024 and 452
                    // bytes.
                    while (inputStream.read(buffer).also { bytesRead = it } > 0) {
                        outputStream!!.write(buffer, 0, bytesRead)
                    }
                    // For an empty file the loop never runs, but flush is still called.
                    outputStream!!.flush()
                }
            }
            Toast.makeText(this, getString(R.string.msg_saved_to_device), Toast.LENGTH_LONG).show()
        } catch (e: Exception) {
            println("Error saving file to Downloads (API 29+): ${e.message}")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results return before any attachment handling.
        if (resultCode != RESULT_OK) {
            return
        }

        // Only request codes recognised by AttachmentLauncher reach the attachment view. Any other
        // successful result is ignored here after the base class has handled it.
        if (AttachmentLauncher.isAttachmentRequest(requestCode)) {
            binding.fileAttachmentView.refreshAttachments()
            handleAttachmentResult(requestCode, resultCode, data)
        }
    }
}
