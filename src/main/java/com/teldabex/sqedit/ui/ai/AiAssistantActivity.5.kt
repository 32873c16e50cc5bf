package com.teldabex.sqedit.ui.ai

import android.content.Intent
import android.os.ResultReceiver
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import androidx.appcompat.view.menu.MenuBuilder
import app.dialog.BaseActivity
import com.teldabex.sqedit.R
import com.teldabex.sqedit.common.FileAttachmentView
import com.teldabex.sqedit.model.bean.Attach
import com.teldabex.sqedit.model.reloaded.ai.Tone
import com.teldabex.sqedit.utils.attachment.AttachmentLauncher
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import app.databinding.AiAssistantBinding
import app.listeners.ActionListener
import api.ApiCallback
import app.params.SceneParam
import app.registry.ServiceLocator
import app.responses.ImageEditResponse as AiIMGImproveResponse
import app.util.MediaUtils

class AiAssistantActivity : BaseActivity(), ActionListener, FileAttachmentView.Listener {

    private lateinit var binding: AiAssistantBinding
    private var cost = 0
    private var toneIndex = 0
    private var languageIndex = 0
    private var voiceIndex = 0
    private var qualityIndex = 0
    private var tone: Tone? = null
    private var revisionPrompt = ""
    private var attachment: Attach? = null
    private var receiver: ResultReceiver? = null
    private var menu: MenuBuilder? = null

    /**
     * Maps a menu action id to its display label. Any id not listed gives an empty string instead
     * of failing.
     */
    private fun getActionLabel(actionId: Int): String {
        return when (actionId) {
            R.id.action_text_to_image -> getString(R.string.label_ai_text_to_image)
            R.id.action_text_to_speech -> getString(R.string.label_ai_text_to_speech)
            R.id.action_speech_to_speech -> getString(R.string.label_ai_speech_to_speech)
            R.id.action_text_to_video -> getString(R.string.label_ai_text_to_video)
            R.id.action_text_generator -> getString(R.string.label_ai_generate_text)
            R.id.action_image_generate_background -> getString(R.string.label_ai_image_generate_bg)
            R.id.action_image_remove_background -> getString(R.string.label_ai_image_remove_bg)
            R.id.action_image_upscale -> getString(R.string.label_ai_image_upscale)
            R.id.action_text_enhancer -> getString(R.string.label_ai_enhance_text)
            R.id.action_text_translator -> getString(R.string.label_ai_translate_text)
            else -> ""
        }
    }

    /**
     * Handles the picker result by keeping only its first entry, and only if that entry is an
     * image with a usable path or URI.
     */
    private fun handleAttachmentResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val attachments = AttachmentLauncher.getAttachmentsFromResult(requestCode, resultCode, data)
        // A null or empty picker result shows the same message as an unreadable file.
        if (attachments == null || attachments.isEmpty()) {
            showToast(R.string.cant_process_file_source_note)
            return
        }

        val attach = attachments!![0]
        if (attach == null || !attach.isPathOrUriValid) {
            showToast(R.string.cant_process_file_source_note)
        } else {
            // Valid files that are not images fall through with no message and leave any earlier
            // attachment in place.
            if (attach.isImage) {
                Picasso.get()
                    .load(attach.getValidUri(this))
                    .placeholder(R.drawable.bg_transparent_18dp)
                    .error(R.drawable.bg_transparent_18dp)
                    .fit()
                    .centerInside()
                    .into(binding.inputImageView, object : Callback {
                        // Once the preview has been drawn, the upload button moves to the bottom
                        // centre of its frame.
                        override fun onSuccess() {
                            val lp =
                                binding.inputUploadButton.getLayoutParams() as FrameLayout.LayoutParams
                            lp.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                        }

                        override fun onError(e: Exception) {
                        }
                    })
                // This is set as soon as the load starts, not in the load callback. The submit
                // button therefore reflects the new attachment even if the preview never loads.
                attachment = attach
                updateSubmitButton()
            }
        }
    }

    /**
     * Uploads the attached image with revisionPrompt sent as a JSON part. With no attachment it
     * returns before the loading dialog is shown, so there is nothing to hide.
     */
    private fun sendImagePromptEdit() {
        val attach = attachment ?: return

        showLoadingDialog()
        val context = getContext()
        // The stored URI is resolved again because the upload part is built from a file path, sent
        // under the form name "file".
        val resolved = AttachmentLauncher.getAttachmentFromUri(context, attach.uri)
        val call = ServiceLocator.getStore().editImageWithPrompt(
            MediaUtils.createJsonBody(MediaUtils.toJson(SceneParam(revisionPrompt))),
            MediaUtils.createFormPart("file", resolved.getFilePathFromUri(this)))
        call.enqueue(object : ApiCallback<AiIMGImproveResponse>(getContext()) {
            // Every result path has to call hideLoadingDialog, because showLoadingDialog ran
            // before the call was queued.
            override fun onFailure(isError: Boolean, message: String) {
                super.onFailure(isError, message)
                Toast.makeText(this@AiAssistantActivity.getContext(), message, Toast.LENGTH_SHORT).show()
                hideLoadingDialog()
            }

            // Switches the output area to image mode by hiding the text view and both play
            // buttons.
            override fun onSuccess(response: AiIMGImproveResponse) {
                super.onSuccess(response)
                val local = binding
                local.outputLayout.visibility = View.VISIBLE
                local.outputView.visibility = View.GONE
                local.outputImageView.visibility = View.VISIBLE
                local.outputPlayButton.visibility = View.GONE
                local.outputPlayVideoButton.visibility = View.GONE
                local.generatedTitle.text = getString(R.string.label_modified_image)
                local.outputSaveButton.setText(R.string.label_save_to_device)
                // selectedUrl is filled from the response before useButton is enabled, so the
                // button only becomes usable once a result URL is held.
                selectedUrl = response.url
                local.useButton.isEnabled = true
                Picasso.get()
                    .load(response.url)
                    .placeholder(R.drawable.bg_transparent_18dp)
                    .error(R.drawable.bg_transparent_18dp)
                    .fit()
                    .centerInside()
                    .into(local.outputImageView, object : Callback {
                        override fun onSuccess() {
                        }

                        override fun onError(e: Exception) {
                        }
                    })
                // The dialog is hidden as soon as the image load starts, not when it finishes, so
                // the output image can appear after the dialog is gone.
                hideLoadingDialog()
                onOutputLoaded()
            }
        })
    }

    /**
     * Follows the same flow as sendImagePromptEdit, but uploads only the file through editImage,
     * with no prompt.
     */
    private fun sendImageEdit() {
        val attach = attachment ?: return

        showLoadingDialog()
        val context = getContext()
        val resolved = AttachmentLauncher.getAttachmentFromUri(context, attach.uri)
        val call = ServiceLocator.getStore().editImage(MediaUtils.createFormPart("file", resolved.getFilePathFromUri(this)))
        call.enqueue(object : ApiCallback<AiIMGImproveResponse>(getContext()) {
            override fun onFailure(isError: Boolean, message: String) {
                super.onFailure(isError, message)
                Toast.makeText(this@AiAssistantActivity.getContext(), message, Toast.LENGTH_SHORT).show()
                hideLoadingDialog()
            }

            override fun onSuccess(response: AiIMGImproveResponse) {
                super.onSuccess(response)
                val local = binding
                local.outputLayout.visibility = View.VISIBLE
                local.outputView.visibility = View.GONE
                local.outputImageView.visibility = View.VISIBLE
                local.outputPlayButton.visibility = View.GONE
                local.outputPlayVideoButton.visibility = View.GONE
                local.generatedTitle.text = getString(R.string.label_modified_image)
                local.outputSaveButton.setText(R.string.label_save_to_device)
                selectedUrl = response.url
                local.useButton.isEnabled = true
                Picasso.get()
                    .load(response.url)
                    .placeholder(R.drawable.bg_transparent_18dp)
                    .error(R.drawable.bg_transparent_18dp)
                    .fit()
                    .centerInside()
                    .into(local.outputImageView, object : Callback {
                        override fun onSuccess() {
                        }

                        override fun onError(e: Exception) {
                        }
                    })
                hideLoadingDialog()
                onOutputLoaded()
            }
        })
    }

    /**
     * Follows the same flow as sendImageEdit, but calls transformImage. The result is shown in the
     * same way.
     */
    private fun sendImageTransform() {
        val attach = attachment ?: return

        showLoadingDialog()
        val context = getContext()
        val resolved = AttachmentLauncher.getAttachmentFromUri(context, attach.uri)
        val call = ServiceLocator.getStore().transformImage(MediaUtils.createFormPart("file", resolved.getFilePathFromUri(this)))
        call.enqueue(object : ApiCallback<AiIMGImproveResponse>(getContext()) {
            override fun onFailure(isError: Boolean, message: String) {
                super.onFailure(isError, message)
                Toast.makeText(this@AiAssistantActivity.getContext(), message, Toast.LENGTH_SHORT).show()
                hideLoadingDialog()
            }

            override fun onSuccess(response: AiIMGImproveResponse) {
                super.onSuccess(response)
                val local = binding
                local.outputLayout.visibility = View.VISIBLE
                local.outputView.visibility = View.GONE
                local.outputImageView.visibility = View.VISIBLE
                local.outputPlayButton.visibility = View.GONE
                local.outputPlayVideoButton.visibility = View.GONE
                local.generatedTitle.text = getString(R.string.label_modified_image)
                local.outputSaveButton.setText(R.string.label_save_to_device)
                selectedUrl = response.url
                local.useButton.isEnabled = true
                Picasso.get()
                    .load(response.url)
                    .placeholder(R.drawable.bg_transparent_18dp)
                    .error(R.drawable.bg_transparent_18dp)
                    .fit()
                    .centerInside()
                    .into(local.outputImageView, object : Callback {
                        override fun onSuccess() {
                        }

                        override fun onError(e: Exception) {
                        }
                    })
                hideLoadingDialog()
                onOutputLoaded()
            }
        })
    }
}
