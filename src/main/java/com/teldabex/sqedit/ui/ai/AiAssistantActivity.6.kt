package com.teldabex.sqedit.ui.ai

import android.content.Intent
import android.graphics.drawable.Drawable
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.net.Uri
import android.os.ResultReceiver
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.Toast
import androidx.appcompat.view.menu.MenuBuilder
import app.callback.LoadCallback
import app.callback.ResultListener
import app.core.SubscriptionLimitDialogs
import app.databinding.AiAssistantBinding
import app.dialog.BaseActivity
import app.listeners.ActionListener
import app.model2.LocaleInfo
import api.ApiCallback
import app.registry.ServiceLocator
import app.util2.DateUtils
import billing.FeatureGate
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.teldabex.sqedit.MyApplication
import com.teldabex.sqedit.R
import com.teldabex.sqedit.common.FileAttachmentView
import com.teldabex.sqedit.libs.design.ProgressView
import com.teldabex.sqedit.model.reloaded.ai.Tone
import com.teldabex.sqedit.model.reloaded.ai.Voice
import com.teldabex.sqedit.model.reloaded.inapp.ProductCounter
import com.teldabex.sqedit.ui.schedule.views.AttachmentViewHolder
import com.teldabex.sqedit.ui.videoplayer.VideoPlayerActivity
import retrofit2.Call
import picker.ItemPicker

class AiAssistantActivity : BaseActivity(), ActionListener, FileAttachmentView.Listener {
    private var textToVideoCount = 0
    private var extraCount = 0
    private var tones: ArrayList<Tone>? = null
    private var voices: ArrayList<Voice>? = null
    private var languages: ArrayList<String>? = null
    private var mediaPlayer: MediaPlayer? = null
    private var selectedActionId: Int? = null
    private var selectedVoice: Voice? = null
    private var selectedTone: Tone? = null
    private var selectedLanguage: String? = null
    private var recordedVoicePath: String? = null
    private var selectedLocale: LocaleInfo? = null
    private var outputUrl: String? = null
    private var resultReceiver: ResultReceiver? = null
    private var sourceLocalePicker: ItemPicker<LocaleInfo>? = null
    private var targetLocalePicker: ItemPicker<LocaleInfo>? = null
    private lateinit var binding: AiAssistantBinding
    private var menu: MenuBuilder? = null
    private var textToTextCount = 0
    private var translateCount = 0
    private var textToSpeechCount = 0
    private var baseCount = 0
    private val actionIds: List<Int>

    // Returns true when the action is blocked by a usage rule; optionally shows the limit dialog.
    private fun isActionLimited(actionId: Int? = selectedActionId, showDialog: Boolean = true): Boolean {
        // A null or unlisted action id matches no branch and is never limited. Each listed action
        // is limited when the feature gate reports a rule of the given name.
        if (actionId == R.id.action_text_enhancer) {
            // The text enhancer and the text generator are both gated by the "use_ai_generator"
            // rule, so that one rule blocks both.
            if (FeatureGate.getInstance().hasRuleNamed("use_ai_generator")) {
                if (showDialog) {
                    SubscriptionLimitDialogs.getInstance(getContext()).showDefaultLimit()
                }
                return true
            }
        } else if (actionId == R.id.action_text_to_image) {
            if (FeatureGate.getInstance().hasRuleNamed("use_ai_text_to_image")) {
                if (showDialog) {
                    SubscriptionLimitDialogs.getInstance(getContext()).showDefaultLimit()
                }
                return true
            }
        } else if (actionId == R.id.action_text_to_speech) {
            if (FeatureGate.getInstance().hasRuleNamed("use_ai_speech_to_speech")) {
                if (showDialog) {
                    SubscriptionLimitDialogs.getInstance(getContext()).showDefaultLimit()
                }
                return true
            }
        } else if (actionId == R.id.action_speech_to_speech) {
            if (FeatureGate.getInstance().hasRuleNamed("use_ai_speech_to_speech")) {
                if (showDialog) {
                    SubscriptionLimitDialogs.getInstance(getContext()).showDefaultLimit()
                }
                return true
            }
        } else if (actionId == R.id.action_text_translator) {
            if (FeatureGate.getInstance().hasRuleNamed("use_ai_translate")) {
                if (showDialog) {
                    SubscriptionLimitDialogs.getInstance(getContext()).showDefaultLimit()
                }
                return true
            }
        } else if (actionId == R.id.action_text_generator) {
            if (FeatureGate.getInstance().hasRuleNamed("use_ai_generator")) {
                if (showDialog) {
                    SubscriptionLimitDialogs.getInstance(getContext()).showDefaultLimit()
                }
                return true
            }
        } else if (actionId == R.id.action_text_to_video) {
            if (FeatureGate.getInstance().hasRuleNamed("use_ai_text_to_video")) {
                if (showDialog) {
                    SubscriptionLimitDialogs.getInstance(getContext()).showDefaultLimit()
                }
                return true
            }
        } else if (actionId == R.id.action_image_upscale) {
            if (FeatureGate.getInstance().hasRuleNamed("use_ai_upscale_image")) {
                if (showDialog) {
                    SubscriptionLimitDialogs.getInstance(getContext()).showDefaultLimit()
                }
                return true
            }
        } else if (actionId == R.id.action_image_remove_background) {
            if (FeatureGate.getInstance().hasRuleNamed("use_ai_remove_background_image")) {
                if (showDialog) {
                    SubscriptionLimitDialogs.getInstance(getContext()).showDefaultLimit()
                }
                return true
            }
        } else if (actionId == R.id.action_image_generate_background) {
            if (FeatureGate.getInstance().hasRuleNamed("use_ai_generate_background_image")) {
                if (showDialog) {
                    SubscriptionLimitDialogs.getInstance(getContext()).showDefaultLimit()
                }
                return true
            }
        }
        return false
    }

    // A result can be handed back to the caller, except for generated videos.
    private fun canReturnResult(): Boolean {
        // Without a receiver there is no caller to hand a result to, so this is false whatever
        // action is selected.
        return resultReceiver != null && selectedActionId != R.id.action_text_to_video
    }

    /**
     * An empty url shows an error toast and returns before any player is made.
     */
    private fun playAudio(button: Button, url: String, useShortStopLabel: Boolean, progressView: ProgressView?) {
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(getContext(), R.string.msg_unexpected_error, Toast.LENGTH_SHORT).show()
            return
        }
        try {
            // A player is built and prepared only when none exists. While one is held, a further
            // call changes nothing.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer()
                mediaPlayer!!.setAudioAttributes(AudioAttributes.Builder().setContentType(1).build())
                // The listeners are set before setDataSource and prepareAsync so that no callback
                // can fire before it is registered. Once prepared, this hides whichever indicator
                // was shown, starts playback and turns the disabled button back on as a stop
                // control.
                mediaPlayer!!.setOnPreparedListener {
                    if (progressView == null) {
                        hideLoadingDialog()
                    } else {
                        progressView.hide()
                    }
                    mediaPlayer!!.start()
                    button.isEnabled = true
                    button.setText(if (useShortStopLabel) R.string.stop else R.string.label_stop_listening)
                    // A stop tap resets the button only while the player is still playing. Taps
                    // after playback has ended do nothing here.
                    button.setOnClickListener {
                        if (mediaPlayer != null && mediaPlayer!!.isPlaying) {
                            resetPreviewButton(button, url, useShortStopLabel, progressView)
                        }
                    }
                }
                mediaPlayer!!.setOnCompletionListener {
                    resetPreviewButton(button, url, useShortStopLabel, progressView)
                }
                // Returning false lets MediaPlayer go on to call the completion listener after an
                // error.
                mediaPlayer!!.setOnErrorListener { _, _, _ ->
                    progressView?.hide()
                    button.isEnabled = true
                    Toast.makeText(getContext(), R.string.msg_unexpected_error, Toast.LENGTH_SHORT).show()
                    false
                }
                mediaPlayer!!.setDataSource(getContext(), Uri.parse(url))
                // prepareAsync returns at once. The indicator is shown and the button disabled
                // until the prepared or error listener runs.
                mediaPlayer!!.prepareAsync()
                if (progressView == null) {
                    showLoadingDialog()
                } else {
                    progressView.show()
                }
                button.isEnabled = false
            }
        } catch (e: Exception) {
            // Setup failures, such as a url the player cannot open, end up here and are shown as a
            // toast with the exception message.
            Toast.makeText(getContext(), e.message, Toast.LENGTH_SHORT).show()
        }
    }

    // Resets all usage counters and sums the remaining amounts per product type.
    private fun loadProductCounters(callback: LoadCallback<List<ProductCounter>>?) {
        val userId = DateUtils.toString(MyApplication.getCurrentUserId())
        val call: Call<ArrayList<ProductCounter>> = ServiceLocator.getStore().getProductCounters(userId)
        call.enqueue(object : ApiCallback<ArrayList<ProductCounter>>(getContext()) {
            override fun onFailure(canceled: Boolean, message: String) {
                super.onFailure(canceled, message)
                callback?.onError(message)
            }

            override fun onSuccess(list: ArrayList<ProductCounter>?) {
                super.onSuccess(list)
                // Every counter is zeroed first so that amounts from an earlier load are not added
                // twice. Entries of the same type are then summed: two "ai_translate" counters
                // with 3 and 5 remaining give translateCount 8. Entries with a null or unknown
                // type are skipped.
                speechToSpeechCount = 0
                textToImageCount = 0
                textToSpeechCount = 0
                textToTextCount = 0
                translateCount = 0
                textToVideoCount = 0
                upscaleImageCount = 0
                removeBackgroundCount = 0
                generateBackgroundCount = 0
                // A null list leaves every counter at zero.
                if (list != null) {
                    for (counter in list) {
                        val type = counter.product.type
                        if (type != null) {
                            when (type) {
                                "ai_translate" -> translateCount += counter.totalRemaining
                                "ai_speech_to_speech" -> speechToSpeechCount += counter.totalRemaining
                                "ai_generate_background_image_topup" -> generateBackgroundCount += counter.totalRemaining
                                "ai_text_to_speech" -> textToSpeechCount += counter.totalRemaining
                                "ai_remove_background_image_topup" -> removeBackgroundCount += counter.totalRemaining
                                "ai_text_to_text" -> textToTextCount += counter.totalRemaining
                                "ai_text_to_image" -> textToImageCount += counter.totalRemaining
                                "ai_text_to_video" -> textToVideoCount += counter.totalRemaining
                                "ai_upscale_image_topup" -> upscaleImageCount += counter.totalRemaining
                                else -> {
                                }
                            }
                        }
                    }
                    callback?.onSuccess(list)
                }
            }
        })
    }

    private fun loadLanguages(callback: ResultListener<ArrayList<String>>?) {
        // The languages are fetched once and then served from the field. A null or empty list
        // counts as not loaded, so an empty server reply is requested again on the next call.
        if (languages.isNullOrEmpty()) {
            showLoadingDialog()
            val call: Call<ArrayList<String>> = ServiceLocator.getStore().getLanguages()
            call.enqueue(object : ApiCallback<ArrayList<String>>(getContext()) {
                override fun onFailure(canceled: Boolean, message: String) {
                    super.onFailure(canceled, message)
                    // The loading dialog is shown only on the network path, so both outcomes must
                    // hide it.
                    this@AiAssistantActivity.hideLoadingDialog()
                    callback?.onFailure()
                    Toast.makeText(this@AiAssistantActivity.getContext(), message, Toast.LENGTH_SHORT).show()
                }

                override fun onSuccess(voices: ArrayList<String>) {
                    super.onSuccess(voices)
                    this@AiAssistantActivity.hideLoadingDialog()
                    // The reply is cached before the callback runs, so a callback that calls
                    // loadLanguages again gets the cached list.
                    languages = voices
                    callback?.onSuccess(languages)
                }
            })
        } else {
            callback?.onSuccess(languages)
        }
    }

    private fun loadTones(callback: ResultListener<ArrayList<Tone>>?) {
        // Tones follow the same rule as languages: they are cached after the first non-empty reply
        // and fetched again while the list is null or empty.
        if (tones.isNullOrEmpty()) {
            showLoadingDialog()
            val call: Call<ArrayList<Tone>> = ServiceLocator.getStore().getTones()
            call.enqueue(object : ApiCallback<ArrayList<Tone>>(getContext()) {
                override fun onFailure(canceled: Boolean, message: String) {
                    super.onFailure(canceled, message)
                    this@AiAssistantActivity.hideLoadingDialog()
                    callback?.onFailure()
                    Toast.makeText(this@AiAssistantActivity.getContext(), message, Toast.LENGTH_SHORT).show()
                }

                override fun onSuccess(tones: ArrayList<Tone>) {
                    super.onSuccess(tones)
                    this@AiAssistantActivity.hideLoadingDialog()
                    this@AiAssistantActivity.tones = tones
                    callback?.onSuccess(tones)
                }
            })
        } else {
            callback?.onSuccess(tones)
        }
    }

    private fun loadVoices(callback: ResultListener<ArrayList<Voice>>?) {
        // Voices are cached the same way. A failed load leaves the field unchanged, so the next
        // call tries the network again.
        if (voices.isNullOrEmpty()) {
            showLoadingDialog()
            val call: Call<ArrayList<Voice>> = ServiceLocator.getStore().getVoices()
            call.enqueue(object : ApiCallback<ArrayList<Voice>>(getContext()) {
                override fun onFailure(canceled: Boolean, message: String) {
                    super.onFailure(canceled, message)
                    this@AiAssistantActivity.hideLoadingDialog()
                    callback?.onFailure()
                    Toast.makeText(this@AiAssistantActivity.getContext(), message, Toast.LENGTH_SHORT).show()
                }

                override fun onSuccess(voices: ArrayList<Voice>) {
                    super.onSuccess(voices)
                    this@AiAssistantActivity.hideLoadingDialog()
                    this@AiAssistantActivity.voices = voices
                    callback?.onSuccess(voices)
                }
            })
        } else {
            callback?.onSuccess(voices)
        }
    }

    /**
     * Clearing the path and showing the record button again returns the form to its no-recording
     * state. The submit button is then updated against that state.
     */
    private fun removeRecordedVoice(viewHolder: AttachmentViewHolder) {
        binding.recordVoiceLayout.removeView(viewHolder.itemView)
        binding.recordVoiceButton.visibility = View.VISIBLE
        recordedVoicePath = null
        updateSubmitButton()
    }

    /**
     * The text output and the audio play button are swapped for a thumbnail and a video play
     * button. The url is kept in outputUrl, and the use button is enabled.
     */
    private fun showVideoOutput(url: String) {
        binding.outputLayout.visibility = View.VISIBLE
        binding.outputView.visibility = View.GONE
        binding.outputImageView.visibility = View.VISIBLE
        binding.outputPlayButton.visibility = View.GONE
        binding.outputPlayVideoButton.visibility = View.VISIBLE
        binding.generatedTitle.setText(getString(R.string.label_generated_video))
        binding.outputSaveButton.setText(R.string.label_save_to_device)
        outputUrl = url
        binding.useButton.isEnabled = true
        binding.outputPlayVideoButton.setOnClickListener {
            val intent = Intent(this, VideoPlayerActivity::class.java)
            // The player screen gets the url under the key "EXTRA_URL".
            intent.putExtra("EXTRA_URL", url)
            startActivity(intent)
        }
        // The image view shows a preview loaded by Glide from outputUrl, which was set just above
        // to the same url.
        val requestBuilder: RequestBuilder<Drawable> = Glide.with(getContext()).load(outputUrl)
        requestBuilder.into(binding.outputImageView)
    }
}
