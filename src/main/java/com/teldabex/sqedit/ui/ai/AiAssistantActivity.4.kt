package com.teldabex.sqedit.ui.ai

import android.os.ResultReceiver
import android.view.View
import android.widget.Toast
import androidx.appcompat.view.menu.MenuBuilder
import com.teldabex.sqedit.R
import com.teldabex.sqedit.common.FileAttachmentView
import com.teldabex.sqedit.model.bean.Attach
import com.teldabex.sqedit.model.reloaded.ai.Tone
import com.teldabex.sqedit.model.reloaded.ai.Voice
import com.teldabex.sqedit.utils.attachment.AttachmentLauncher
import com.google.android.material.snackbar.Snackbar
import app.databinding.AiAssistantBinding
import app.dialog.BaseActivity
import app.util2.DateUtils
import app.listeners.ActionListener
import app.model2.LocaleInfo
import api.ApiCallback
import app.params.OriginalMessageParam
import app.params.ToneMessageParam
import app.registry.ServiceLocator
import app.responses.GenerateTextResponse
import app.responses.ImproveTextResponse
import util.DownloadUtils
import app.common.PermissionUtils

/**
 * Screen for the AI actions: tracks the chosen action and its inputs, gates the submit button on
 * input and cost, and shows text results.
 */
class AiAssistantActivity : BaseActivity(), ActionListener, FileAttachmentView.Listener {

    // region State variables
    private lateinit var binding: AiAssistantBinding
    private var selectedActionId: Int? = null
    private var selectedVoice: Voice? = null
    private var selectedTone: Tone? = null
    private var currentRequest2: LocaleInfo? = null
    private var menu: MenuBuilder? = null
    private var attachmentPath: String? = null
    private var audioUrl: String? = null
    private var extraUrl: String? = null
    private var resultReceiver: ResultReceiver? = null
    private var downloadUrl: String? = null

    private var attachment: Attach? = null
    private var pendingAttachmentType = 0

    private var imageUpscaleCost = 0
    private var imageRemoveBackgroundCost = 0
    private var imageGenerateBackgroundCost = 0
    private var textEnhancerCost = 0
    private var textTranslatorCost = 0
    private var textToSpeechCost = 0
    private var textToImageCost = 0
    private var textToVideoCost = 0
    private var speechToSpeechCost = 0
    private val permissionRequestCode: Int
    // endregion

    // region Submit button state
    private fun updateSubmitButton() {
        // With no action selected, the button keeps whatever state it already had.
        val actionId = selectedActionId ?: return
        val hasInput = when (actionId) {
            R.id.action_text_to_image -> true
            R.id.action_text_generator -> true
            R.id.action_text_enhancer -> selectedTone != null
            R.id.action_text_translator -> currentRequest2 != null
            R.id.action_text_to_speech -> selectedVoice != null
            R.id.action_text_to_video -> true
            R.id.action_image_upscale -> attachment != null
            R.id.action_image_remove_background -> attachment != null
            R.id.action_image_generate_background -> audioUrl != null
            R.id.action_speech_to_speech -> selectedVoice != null && attachmentPath != null
            else -> return
        }
        val cost = getActionCost(actionId)
        // Every cost field starts at 0, so the button stays disabled until a positive cost, or -1,
        // is stored for the selected action; valid input alone is not enough.
        binding.generateButton.isEnabled = hasInput && (cost > 0 || cost == -1)
    }

    /**
     * Returns the cost held for an action; ids without a cost field give -1, which
     * updateSubmitButton treats as allowed.
     */
    private fun getActionCost(actionId: Int): Int {
        return when (actionId) {
            R.id.action_text_enhancer -> textEnhancerCost
            // Text generation shares the text enhancer cost
            R.id.action_text_generator -> textEnhancerCost
            R.id.action_text_translator -> textTranslatorCost
            R.id.action_text_to_speech -> textToSpeechCost
            R.id.action_text_to_image -> textToImageCost
            R.id.action_text_to_video -> textToVideoCost
            R.id.action_image_remove_background -> imageRemoveBackgroundCost
            R.id.action_image_upscale -> imageUpscaleCost
            R.id.action_image_generate_background -> imageGenerateBackgroundCost
            R.id.action_speech_to_speech -> speechToSpeechCost
            else -> -1
        }
    }
    // endregion

    // region Attachment handling
    private fun openAttachmentPicker(type: Int) {
        // The type is stored before branching, so it is set whether the picker opens now or only
        // after the permission request.
        pendingAttachmentType = type
        if (PermissionUtils.hasStoragePermission(this)) {
            AttachmentLauncher.launchPicker(this, false)
        } else {
            // The picker is not opened here; this call only asks for the storage permission under
            // permissionRequestCode.
            PermissionUtils.requestStoragePermission(this, permissionRequestCode)
        }
    }
    // endregion

    // region File download
    private fun downloadGeneratedFile() {
        val progressBar = Snackbar.make(
            binding.root,
            R.string.label_downloading,
            Snackbar.LENGTH_INDEFINITE
        )
        // The snackbar is indefinite and is handed to DownloadCallback; nothing in this method
        // dismisses it.
        progressBar.show()
        // The file is written to the app cache directory under the name built from both URLs.
        val path = getContext().cacheDir.path
        val fileName = DownloadUtils.getFileName(downloadUrl, extraUrl)
        val callback = DownloadCallback(progressBar, this, fileName)
        DownloadUtils.downloadFile(this, extraUrl, path, fileName, callback)
    }
    // endregion

    // region API calls — Improve & Generate Text
    private fun improveText() {
        showLoadingDialog()
        ServiceLocator.getStore()
            .improveAiText(ToneMessageParam(binding.promptEdittext.text.toString(), selectedTone!!.tone!!))
            .enqueue(object : ApiCallback<ImproveTextResponse>(getContext()) {
                override fun onFailure(toast: Boolean, message: String) {
                    super.onFailure(toast, message)
                    Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show()
                    // The loading dialog shown before the request must be hidden on every path, so
                    // both callbacks end by hiding it.
                    hideLoadingDialog()
                }

                override fun onSuccess(aiImproveResponse: ImproveTextResponse) {
                    super.onSuccess(aiImproveResponse)
                    binding.outputLayout.visibility = View.VISIBLE
                    binding.outputView.visibility = View.VISIBLE
                    binding.outputImageView.visibility = View.GONE
                    binding.outputPlayButton.visibility = View.GONE
                    binding.outputPlayVideoButton.visibility = View.GONE
                    // Trimming drops leading and trailing spaces and control characters, so "\n Hi
                    // \t" shows as "Hi".
                    binding.outputView.text = DateUtils.toString(aiImproveResponse.improvedMessage).trim { it <= ' ' }
                    binding.generatedTitle.setText(getString(R.string.label_generated_text))
                    binding.outputSaveButton.setText(R.string.label_copy_to_clipboard)
                    setLastPrompt(aiImproveResponse.prompt)
                    setPreviewUrl(aiImproveResponse.improvedMessage)
                    binding.useButton.isEnabled = true
                    hideLoadingDialog()
                    // The quota is refreshed only after a successful request, never from onError.
                    refreshRemainingQuota()
                }
            })
    }

    private fun generateText() {
        showLoadingDialog()
        ServiceLocator.getStore()
            .generateAiText(OriginalMessageParam(binding.promptEdittext.text.toString()))
            .enqueue(object : ApiCallback<GenerateTextResponse>(getContext()) {
                override fun onFailure(toast: Boolean, message: String) {
                    super.onFailure(toast, message)
                    Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show()
                    hideLoadingDialog()
                }

                override fun onSuccess(aiTxtGenerateResponse: GenerateTextResponse) {
                    super.onSuccess(aiTxtGenerateResponse)
                    binding.outputLayout.visibility = View.VISIBLE
                    binding.outputView.visibility = View.VISIBLE
                    binding.outputImageView.visibility = View.GONE
                    binding.outputPlayButton.visibility = View.GONE
                    binding.outputPlayVideoButton.visibility = View.GONE
                    binding.outputView.text = DateUtils.toString(aiTxtGenerateResponse.generatedMessage).trim { it <= ' ' }
                    binding.generatedTitle.setText(getString(R.string.label_generated_text))
                    binding.outputSaveButton.setText(R.string.label_copy_to_clipboard)
                    setLastPrompt(aiTxtGenerateResponse.prompt)
                    setPreviewUrl(aiTxtGenerateResponse.generatedMessage)
                    binding.useButton.isEnabled = true
                    hideLoadingDialog()
                    refreshRemainingQuota()
                }
            })
    }
    // endregion
}
