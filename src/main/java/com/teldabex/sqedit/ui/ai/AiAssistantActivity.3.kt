package com.teldabex.sqedit.ui.ai

import android.os.ResultReceiver
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.teldabex.sqedit.R
import com.teldabex.sqedit.common.FileAttachmentView
import com.teldabex.sqedit.model.reloaded.ai.Tone
import com.teldabex.sqedit.model.reloaded.ai.Voice
import com.teldabex.sqedit.model.reloaded.inapp.ProductCounter
import java.util.ArrayList
import java.util.Locale
import androidx.appcompat.view.menu.MenuBuilder
import app.dialog.BaseActivity
import api.ApiCallback
import app.databinding.AiAssistantBinding
import app.core.DialogHelper
import app.listeners.ActionListener
import app.model2.LocaleInfo
import network.ApiClient
import app.params.MessageBodyParam
import app.params.TranslateParam
import app.params.VoiceMessageParam
import picker.ItemPicker
import app.responses.TranslateResponse as AiTranslateResponse
import app.responses.TextToSpeechResponse as AiTtsGenerateResponse
import app.responses.TextToVideoResponse as AiVidGenerateResponse
import app.callback.ResultListener
import app.util2.DateUtils

class AiAssistantActivity : BaseActivity(), ActionListener,
    FileAttachmentView.Listener {

    private var selectedToneIndex: Int = 0
    private var voices: ArrayList<Voice>? = null
    private var selectedVoice: Voice? = null
    private var selectedTone: Tone? = null
    private var currentRequest: LocaleInfo? = null
    private var currentRequest2: LocaleInfo? = null
    private var resultReceiver: ResultReceiver? = null
    private var languageState: ItemPicker<LocaleInfo>? = null

    private lateinit var binding: AiAssistantBinding

    private var menu: MenuBuilder? = null

    private var characterLimit: Int = 0
    private var index: Int = 0
    private val minInputLength: Int
    private val maxInputLength: Int

    private var maxLength: Int = 0

    private fun generateSpeech() {
        showLoadingDialog()

        // The prompt is read once, so the prompt recorded on success is the text that was sent,
        // even if the field is edited meanwhile.
        val text = binding.promptEdittext.text.toString()
        // Requires a voice to be chosen first; a null selectedVoice throws here before any request
        // is sent.
        val call = ApiClient.getService().generateTextToSpeech(VoiceMessageParam(text, selectedVoice!!.voiceId))
        call.enqueue(object : ApiCallback<AiTtsGenerateResponse>(getContext()) {
            // Every failure path hides the loading dialog too, so it is never left open after an
            // error.
            override fun onFailure(whatHappened: Boolean, errorMessage: String) {
                super.onFailure(whatHappened, errorMessage)
                Toast.makeText(contextOf(this@AiAssistantActivity), errorMessage, Toast.LENGTH_SHORT)
                    .show()
                hideLoadingDialog()
            }

            override fun onSuccess(data: AiTtsGenerateResponse) {
                super.onSuccess(data)

                val activity= this@AiAssistantActivity

                val binding = bindingOf(activity)

                binding.outputLayout.visibility = View.VISIBLE
                binding.outputView.visibility = View.GONE
                binding.outputImageView.visibility = View.GONE
                binding.outputPlayButton.visibility = View.VISIBLE
                binding.outputPlayVideoButton.visibility = View.GONE


                binding.generatedTitle.text = activity.getString(R.string.label_generated_voice)
                binding.outputSaveButton.setText(R.string.label_save_to_device)

                setLastPrompt(activity,text)
                setPreviewUrl(activity,data.previewUrl)
                binding.useButton.isEnabled = true

                // The handler captures this response's preview URL, so each tap replays the clip
                // from this result.
                binding.outputPlayButton.setOnClickListener {
                    startAudioPlayback(
                        activity,
                        bindingOf(activity).outputPlayButton,
                        data.previewUrl, false, null
                    )
                }
                // Clears any listener left by an earlier result, so a tap on the hidden video
                // button does nothing.
                binding.outputPlayVideoButton.setOnClickListener { }

                hideLoadingDialog()

                onGenerationCompleted(activity)
            }
        })
    }

    private fun generateVideo() {
        showLoadingDialog()

        val text = binding.promptEdittext.text.toString()
        val call = ApiClient.getService().generateTextToVideo(MessageBodyParam(text))
        call.enqueue(object : ApiCallback<AiVidGenerateResponse>(getContext()) {
            override fun onFailure(whatHappened: Boolean, errorMessage: String) {
                super.onFailure(whatHappened, errorMessage)
                Toast.makeText(contextOf(this@AiAssistantActivity), errorMessage, Toast.LENGTH_SHORT).show()
                hideLoadingDialog()
            }

            // Success here only means the request was accepted; nothing is shown in the output
            // area, and the dialog tells the user the video is still being generated.
            override fun onSuccess(data: AiVidGenerateResponse) {
                super.onSuccess(data)

                val activity = this@AiAssistantActivity

                hideLoadingDialog()

                onGenerationCompleted(activity)

                DialogHelper.showMessageDialog(
                    activity,
                    activity.getString(R.string.msg_request_submitted),
                    activity.getString(R.string.msg_video_is_being_generated),
                    activity.getString(R.string.ok),
                    false
                )
                {
                }
            }
        })
    }

    private fun translateText() {
        showLoadingDialog()
        // A missing language sends a null code in its place.
        val call = ApiClient.getService().translateText(
            TranslateParam(
                binding.promptEdittext.text.toString(),
                currentRequest?.code,
                currentRequest2?.code
            )
        )
        call.enqueue(object : ApiCallback<AiTranslateResponse>(getContext()) {
            override fun onFailure(whatHappened: Boolean, errorMessage: String) {
                super.onFailure(whatHappened, errorMessage)
                Toast.makeText(contextOf(this@AiAssistantActivity), errorMessage, Toast.LENGTH_SHORT)
                    .show()
                hideLoadingDialog()
            }

            override fun onSuccess(data: AiTranslateResponse) {
                super.onSuccess(data)
                val activity = this@AiAssistantActivity

                val binding = bindingOf(activity)

                binding.outputLayout.visibility = View.VISIBLE
                binding.outputView.visibility = View.VISIBLE
                binding.outputImageView.visibility = View.GONE
                binding.outputPlayButton.visibility = View.GONE
                binding.outputPlayVideoButton.visibility = View.GONE
                // The trim drops leading and trailing spaces and control characters.
                binding.outputView.text = DateUtils.toString(data.translatedMessage).trim { it <= ' ' }
                binding.generatedTitle.text = activity.getString(R.string.label_generated_text)
                binding.outputSaveButton.setText(R.string.label_copy_to_clipboard)

                // The recorded prompt comes from the response, not from the edit field.
                setLastPrompt(activity,data.originalText)
                // For translations the translated text itself is stored where the other modes
                // store a media URL.
                setPreviewUrl(activity, data.translatedMessage)
                binding.useButton.isEnabled = true

                hideLoadingDialog()

                onGenerationCompleted(activity)
            }
        })
    }

    private fun refreshRemainingQuota() {
        loadProductCounters(object : ResultListener<List<ProductCounter>> {
            override fun onError(errorMessage: String): Boolean {
                // Returning false on both paths leaves any default handling to the caller.
                return false
            }

            // The returned counters are not read here; the helper text only changes when an action
            // is selected.
            override fun onSuccess(data: List<ProductCounter>): Boolean {
                val actionId = getSelectedActionId(this@AiAssistantActivity)
                if (actionId != null) {
                    val len = actionCostOf(this@AiAssistantActivity,getSelectedActionId(this@AiAssistantActivity)!!)
                    bindingOf(this@AiAssistantActivity).selectFeatureInputLayout.helperText =
                        String.format(Locale.US, "%s: %d", contextOf(this@AiAssistantActivity).getString(R.string.label_remaining), len)
                    onRemainingUpdated(this@AiAssistantActivity)
                }
                return false
            }
        })
    }

    /**
     * These static setters give other code write access to the activity's private state.
     */
    companion object {
        @JvmStatic
        fun setTargetLanguage(activity: AiAssistantActivity, language: LocaleInfo?) {
            activity.currentRequest2 = language
        }

        @JvmStatic
        fun setSelectedVoice(activity: AiAssistantActivity, voice: Voice?) {
            activity.selectedVoice = voice
        }

        @JvmStatic
        fun highlightSectionOf(activity: AiAssistantActivity, view: TextView) {
            activity.highlightSection(view)
        }

        @JvmStatic
        fun setVoices(activity: AiAssistantActivity, voices: ArrayList<Voice>?) {
            activity.voices = voices
        }
    }

}
