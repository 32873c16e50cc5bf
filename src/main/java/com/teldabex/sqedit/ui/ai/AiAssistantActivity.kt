/*
 * Runs one AI action at a time against remote services, then shows, copies, saves or hands back
 * its result. onViewReady reads the intent extras, wires the clicks and the language pickers, and
 * loads the product counters, whose remaining totals become each action's cost. applyActionLayout
 * reshapes the single form, and updateSubmitButton enables Generate only when the needed input is
 * there and credits remain. onGenerateClick checks the plan rules and the prompt length, then
 * enqueues the request. Each success fills the output area, keeps the prompt in downloadUrl and
 * the result in extraUrl, and reloads the counters; the Use button sends both values back through
 * the caller's ResultReceiver.
 */
package com.teldabex.sqedit.ui.ai

import android.content.Context
import android.content.DialogInterface
import android.net.Uri
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.view.menu.MenuItemImpl
import androidx.appcompat.widget.ListPopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import api.ApiCallback
import app.callback.LoadCallback
import app.callback.ResultListener
import com.teldabex.sqedit.R
import com.teldabex.sqedit.model.reloaded.ai.Tone
import com.teldabex.sqedit.model.reloaded.ai.Voice
import com.teldabex.sqedit.model.reloaded.inapp.ProductCounter
import com.teldabex.sqedit.utils.attachment.AttachmentLauncher
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import common.DownloadListener
import completion.CompletionCallback
import app.databinding.AiAssistantBinding
import app.databinding.VoiceSelectDialogBinding
import java.io.File
import app.model2.LocaleInfo
import app.voice.ui.VoiceAdapter
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.media.MediaPlayer
import android.os.ResultReceiver
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.TextAppearanceSpan
import android.view.MenuInflater
import androidx.appcompat.view.menu.MenuBuilder
import androidx.core.content.ContextCompat
import app.dialog.BaseActivity
import com.teldabex.sqedit.common.FileAttachmentView
import com.teldabex.sqedit.libs.design.ProgressView
import com.teldabex.sqedit.model.bean.Attach
import com.teldabex.sqedit.ui.purchases.ProductListActivity
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import app.listeners.ActionListener
import app.params.AiStsRequest
import app.params.MessageParam
import picker.ItemPicker
import app.registry.ServiceLocator
import app.responses.AiImgResponse
import app.responses.AiStsResponse
import app.util.MediaUtils
import java.util.ArrayList
import java.util.Locale
import app.core.DialogHelper
import network.ApiClient
import app.params.MessageBodyParam
import app.params.TranslateParam
import app.params.VoiceMessageParam
import app.responses.TranslateResponse as AiTranslateResponse
import app.responses.TextToSpeechResponse as AiTtsGenerateResponse
import app.responses.TextToVideoResponse as AiVidGenerateResponse
import app.util2.DateUtils
import app.params.OriginalMessageParam
import app.params.ToneMessageParam
import app.responses.GenerateTextResponse
import app.responses.ImproveTextResponse
import util.DownloadUtils
import app.common.PermissionUtils
import android.content.Intent
import android.view.Gravity
import android.widget.FrameLayout
import app.params.SceneParam
import app.responses.ImageEditResponse as AiIMGImproveResponse
import android.graphics.drawable.Drawable
import android.media.AudioAttributes
import android.text.TextUtils
import app.core.SubscriptionLimitDialogs
import billing.FeatureGate
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.teldabex.sqedit.MyApplication
import com.teldabex.sqedit.ui.schedule.views.AttachmentViewHolder
import com.teldabex.sqedit.ui.videoplayer.VideoPlayerActivity
import retrofit2.Call
import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentValues
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.os.bundleOf
import app.analytics2.EventTracker
import app.recorder.ui.RecordTexts
import app.recorder.ui.VoiceRecordFragment
import app.util2.KeyboardUtils
import java.io.FileInputStream
import ui.listener.ListItemListener
import java.io.FileOutputStream

/**
 * Screen for the AI tools: picks a feature from a popup menu, sends the input to the store service
 * and shows the generated voice or image for playback, saving or use.
 *
 * Screen for the AI actions: tracks the chosen action and its inputs, gates the submit button on
 * input and cost, and shows text results.
 *
 * Screen for running one AI action at a time; applyActionLayout reshapes the single form for
 * whichever action is picked.
 */
class AiAssistantActivity : BaseActivity(), ActionListener, FileAttachmentView.Listener {
    private var tonePosition = 0
    private var voicePosition = 0
    private var sourceLocalePosition = 0
    private var targetLocalePosition = 0
    /**
     * Lists cached by loadTones, loadVoices and loadLanguages. A null or empty list makes the next
     * load fetch again, so a fetched list that is empty is requested again each time.
     */
    private var tones: ArrayList<Tone>? = null
    private var voices: ArrayList<Voice>? = null
    /**
     * This cache is what the scene popup lists, because onSelectSceneClick goes through
     * loadLanguages with StringListCallback.
     */
    private var languages: ArrayList<String>? = null
    /**
     * One player shared by every preview. While it is non-null, playAudio starts nothing new, so
     * resetPreviewButton must release it and set it to null before another preview can play.
     */
    private var mediaPlayer: MediaPlayer? = null
    /**
     * updateSubmitButton, onGenerateClick, onCopyOrSaveClick and canReturnResult pick their branch
     * from this id. onViewReady seeds it from the intent, with 0 when the extra is missing.
     */
    private var selectedActionId: Int? = null
    /**
     * Choices from the voice sheet and the tone popup. The submit gate needs the voice for
     * text-to-speech and speech-to-speech, and the tone for the enhancer; improveText and the
     * speech calls dereference them with !!.
     */
    private var selectedVoice: Voice? = null
    private var selectedTone: Tone? = null
    private var dataExtra: String? = null
    /**
     * Path of the recorded voice file that generateVoice uploads with !!. updateSubmitButton
     * requires it, together with a voice, before speech-to-speech can be submitted;
     * recordedVoicePath's setter clears it when the recording is removed.
     */
    private var attachmentPath: String? = null
    private var sourceLocale: LocaleInfo? = null
    private var targetLocale: LocaleInfo? = null
    /**
     * Holds the last prompt, not a download address. setLastPrompt and generateImage write it, the
     * Use button sends it as PROMPT, and downloadGeneratedFile passes it to
     * DownloadUtils.getFileName.
     */
    private var downloadUrl: String? = null
    private var previewUrl: String? = null
        // The voice and image results are handed on and saved from where the other results are.
        set(value) {
            field = value
            extraUrl = value
        }
    /**
     * Taken from the RESULT_RECEIVER extra. When it is null, canReturnResult keeps the Use button
     * hidden and onUseResultClick only finishes the screen.
     */
    private var resultReceiver: ResultReceiver? = null
    /**
     * The current result: generated or translated text, or the audio, image or video URL. Copy,
     * save and Use all read it, selectedUrl and previewUrl's setter write into it, and onViewReady
     * may seed it from EXTRA_URL.
     */
    private var extraUrl: String? = null
    private var sourceLocalePicker: ItemPicker<LocaleInfo>? = null
    private var targetLocalePicker: ItemPicker<LocaleInfo>? = null
    /**
     * Image picked for the three image actions. handleAttachmentResult sets it only for image
     * files, and the send methods return early while it is null.
     */
    private var attachment: Attach? = null
    /**
     * Set in onCreate; every handler and callback reads views through it.
     */
    private lateinit var binding: AiAssistantBinding
    private var mainMenu: MenuBuilder? = null
    private var startOffset = 0
    private var endOffset = 0
    private var attachmentCount = 0
    private var selectedActionType = 0
    private var previousActionType = 0
    private val rephraseType = 1
    private val translateType = 2
    private var characterLimit = 15
    private var selectedPosition = -1
    /**
     * Action ids that may offer a top-up when their credits run out. init fills it with every id
     * in actionIds, and togglePopupMenu and ItemAdapter (through pendingActions) read it.
     */
    private val pendingIds: MutableList<Int> = ArrayList()

    /**
     * Removes every # from the text and underlines, in the highlight colour, the part that stood
     * between the first two #s. For "ab#CD#", start is 2 and the second # is at 5, so end is 4.
     * The plain text "abCD" then gets the span over [2, 4), which is exactly "CD". The end shifts
     * by one because removing the first # moves the word left.
     */
    private fun setupClickableSpan(view: TextView) {
        val text = view.text
        val start = text.indexOf("#")
        val end = text.indexOf("#", start + 1) - 1
        val plainText = Regex("#").replace(text, "")
        val string = SpannableString(plainText)
        TextAppearanceSpan(null, Typeface.BOLD, -1, ColorStateList.valueOf(
                ContextCompat.getColor(this, R.color.colorTextHighlight)), null)
        // A ClickableSpan normally draws in the link colour. updateDrawState swaps in the
        // highlight colour and keeps the underline.
        string.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // The span is only used for highlighting; clicks are ignored.
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(this@AiAssistantActivity, R.color.colorTextHighlight)
                ds.isUnderlineText = true
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        view.text = string
    }

    /**
     * Builds the feature menu once and reuses it. Each call shows its visible items in a new popup
     * anchored under the feature field, with every row drawn by ItemAdapter together with its
     * remaining credits.
     */
    private fun togglePopupMenu() {
        if (mainMenu == null) {
            mainMenu = MenuBuilder(context)
            val menuInflater = MenuInflater(context)
            menuInflater.inflate(R.menu.menu_ai_assistant, mainMenu as MenuBuilder)
        }
        val popupWindow = ListPopupWindow(context)
        popupWindow.P(0)
        popupWindow.setAnchorView(binding.selectFeatureEdittext)
        popupWindow.setContentWidth(context.resources
                .getDimensionPixelOffset(R.dimen.popup_window_min_width))
        // While drawing rows, ItemAdapter calls setEnabled on these same MenuItemImpl objects.
        // That is why the isEnabled check in the click listener matches the state shown on screen.
        val objects = mainMenu!!.visibleItems
        popupWindow.setAdapter(
                ItemAdapter(objects, this, context))
        popupWindow.setOnItemClickListener { _, _, position, _ ->
            val item = objects[position]
            if (!item.isEnabled) return@setOnItemClickListener
            // An action with no credits and a top-up on offer is not applied. checkPurchase shows
            // the limit dialog and returns true when a plan rule blocks the action; otherwise the
            // purchase screen opens. Any other enabled item has its layout applied.
            if (getActionCost(item.itemId) == 0 && pendingIds.contains(item.itemId)) {
                if (!checkPurchase(item.itemId)) {
                    ProductListActivity.start(this)
                }
            } else applyActionLayout(item.itemId)
            popupWindow.dismiss()
        }
        popupWindow.show()
    }

    /**
     * Uploads the recorded file, with a JSON part that carries the file's extension and the chosen
     * voice id. It needs attachmentPath and selectedVoice to be set, as the speech-to-speech gate
     * requires. The loading dialog is hidden on both outcomes.
     */
    private fun generateVoice() {
        showLoadingDialog()
        val file = File(attachmentPath!!)
        val attach = AttachmentLauncher
                .getAttach(context, Uri.fromFile(file))
        val call = ServiceLocator.getStore().generateSpeechToSpeech(
                MediaUtils.createJsonBody(
                        MediaUtils.toJson(AiStsRequest(attach.extension, selectedVoice!!.voiceId))),
                MediaUtils.createFormPart("file", file.path))
        call.enqueue(object : ApiCallback<AiStsResponse>(context) {
            override fun onFailure(cancelled: Boolean, message: String) {
                super.onFailure(cancelled, message)
                Toast.makeText(this@AiAssistantActivity.context, message, Toast.LENGTH_SHORT).show()
                hideLoadingDialog()
            }

            override fun onSuccess(aiSTSGenerateResponse: AiStsResponse) {
                super.onSuccess(aiSTSGenerateResponse)
                binding.outputLayout.visibility = View.VISIBLE
                binding.outputView.visibility = View.GONE
                binding.outputImageView.visibility = View.GONE
                binding.outputPlayButton.visibility = View.VISIBLE
                binding.outputPlayVideoButton.visibility = View.GONE
                binding.generatedTitle.text = getString(R.string.label_generated_voice)
                binding.outputSaveButton.setText(R.string.label_save_to_device)
                // Through its setter this also lands in extraUrl, which save and Use read.
                // downloadUrl keeps whatever prompt an earlier action left there.
                previewUrl = aiSTSGenerateResponse.previewUrl
                binding.useButton.isEnabled = true
                // Each tap starts playback from the beginning. While audio plays, playAudio
                // rebinds this same button to stop it.
                binding.outputPlayButton.setOnClickListener {
                    playAudioUrl(binding.outputPlayButton,
                            aiSTSGenerateResponse.previewUrl, false, null)
                }
                hideLoadingDialog()
                // Reloads the counters so that the remaining count and the submit gate reflect the
                // credit just spent.
                onOutputGenerated()
            }
        })
    }

    /**
     * Stops and frees the shared player, then restores the button: enabled, labelled for its mode,
     * and bound to play url again. The finally block runs even when reset or release throws, so
     * the button is still restored after an error toast.
     */
    private fun resetPreviewButton(previewButton: Button?, url: String?, skipPause: Boolean,
                                   loadingView: ProgressView?) {
        try {
            mediaPlayer?.reset()
            mediaPlayer?.release()
            mediaPlayer = null
        } catch (e: Exception) {
            Toast.makeText(context, e.message, Toast.LENGTH_SHORT).show()
        } finally {
            if (previewButton != null) {
                previewButton.isEnabled = true
                // skipPause selects the short label used in the voice sheet; false gives the
                // longer label of the output area.
                previewButton.setText(if (!skipPause) R.string.label_listen_to_preview else R.string.label_preview)
                // With a null url the old click listener stays on the button.
                if (url != null) {
                    previewButton.setOnClickListener {
                        playAudioUrl(previewButton, url, skipPause, loadingView)
                    }
                }
            }
        }
    }

    /**
     * Sends the prompt for text-to-image and shows the returned image. The prompt is read before
     * the call, so the value stored on success is the one that was sent even if the field has
     * changed since.
     */
    private fun generateImage() {
        showLoadingDialog()
        val prompt = binding.promptEdittext.text.toString()
        val call = ServiceLocator.getStore().generateTextToImage(MessageParam(prompt))
        call.enqueue(object : ApiCallback<AiImgResponse>(context) {
            override fun onFailure(cancelled: Boolean, message: String) {
                super.onFailure(cancelled, message)
                Toast.makeText(this@AiAssistantActivity.context, message, Toast.LENGTH_SHORT).show()
                hideLoadingDialog()
            }

            override fun onSuccess(aiIMGGenerateResponse: AiImgResponse) {
                super.onSuccess(aiIMGGenerateResponse)
                binding.outputLayout.visibility = View.VISIBLE
                binding.outputView.visibility = View.GONE
                binding.outputImageView.visibility = View.VISIBLE
                binding.outputPlayButton.visibility = View.GONE
                binding.outputPlayVideoButton.visibility = View.GONE
                binding.generatedTitle.text = getString(R.string.label_generated_image)
                binding.outputSaveButton.setText(R.string.label_save_to_device)
                // downloadUrl keeps the prompt, and extraUrl, through previewUrl, keeps the image
                // URL. Both go back with Use, and the saved file's name is derived from them.
                downloadUrl = prompt
                previewUrl = aiIMGGenerateResponse.imageUrl
                binding.useButton.isEnabled = true
                // Picasso fits the image into the output view. A failed load shows the transparent
                // drawable and a toast, but Use and save stay enabled.
                Picasso.get()
                        .load(aiIMGGenerateResponse.imageUrl)
                        .placeholder(R.drawable.bg_transparent_18dp)
                        .error(R.drawable.bg_transparent_18dp)
                        .fit()
                        .centerInside()
                        .into(binding.outputImageView, object : Callback {
                            override fun onSuccess() {
                            }

                            override fun onError(e: Exception) {
                                Toast.makeText(this@AiAssistantActivity, e.message, Toast.LENGTH_SHORT).show()
                            }
                        })
                hideLoadingDialog()
                onOutputGenerated()
            }
        })
    }


    /**
     * Source language chosen in the from-picker and cleared by a long press. translateText sends
     * its code, which may be null.
     */
    private var currentRequest: LocaleInfo? = null
    /**
     * Target language from the to-picker. The translator's submit gate needs it, while the source
     * may stay unset.
     */
    private var currentRequest2: LocaleInfo? = null
    /**
     * Picker behind the translate-from field; chatListSubscription and getPendingSubscription
     * return it.
     */
    private var languageState: ItemPicker<LocaleInfo>? = null


    private var menu: MenuBuilder? = null

    /**
     * A val with no initializer, so the init block at the end of the class must assign it. The
     * form's actual prompt limit is computed in applyActionLayout.
     */
    private val maxInputLength: Int

    private var maxLength: Int = 0

    /**
     * Sends the prompt and the chosen voice id for text-to-speech and, on success, offers the
     * audio for playback. selectedVoice must be set, which this action's submit gate requires.
     */
    private fun generateSpeech() {
        showLoadingDialog()

        val text = binding.promptEdittext.text.toString()
        val call = ApiClient.getService().generateTextToSpeech(VoiceMessageParam(text, selectedVoice!!.voiceId))
        call.enqueue(object : ApiCallback<AiTtsGenerateResponse>(getContext()) {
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

                // Keeps the prompt in downloadUrl and the audio URL in extraUrl: the two values
                // Use returns and saving reads.
                setLastPrompt(activity,text)
                setPreviewUrl(activity,data.previewUrl)
                binding.useButton.isEnabled = true

                binding.outputPlayButton.setOnClickListener {
                    startAudioPlayback(
                        activity,
                        bindingOf(activity).outputPlayButton,
                        data.previewUrl, false, null
                    )
                }
                // Replaces any play-video handler that an earlier video result left on this
                // button.
                binding.outputPlayVideoButton.setOnClickListener { }

                hideLoadingDialog()

                onGenerationCompleted(activity)
            }
        })
    }

    /**
     * Submits the prompt for text-to-video. The success carries no media to show, so a dialog only
     * confirms the submission and the output area stays as it was. canReturnResult keeps Use
     * hidden for this action.
     */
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

            override fun onSuccess(data: AiVidGenerateResponse) {
                super.onSuccess(data)

                val activity = this@AiAssistantActivity

                hideLoadingDialog()

                // Reloads the counters at once so that the spent credit shows.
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

    /**
     * Sends the prompt with the codes of the source and target locales; a source left unset is
     * sent as null. On success the translation is shown as text and kept in extraUrl for copy and
     * Use, and the response's original text goes to downloadUrl.
     */
    private fun translateText() {
        showLoadingDialog()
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
                // trim drops every leading and trailing character at or below a space, which
                // covers whitespace and control characters.
                binding.outputView.text = DateUtils.toString(data.translatedMessage).trim { it <= ' ' }
                binding.generatedTitle.text = activity.getString(R.string.label_generated_text)
                binding.outputSaveButton.setText(R.string.label_copy_to_clipboard)

                setLastPrompt(activity,data.originalText)
                setPreviewUrl(activity, data.translatedMessage)
                binding.useButton.isEnabled = true

                hideLoadingDialog()

                onGenerationCompleted(activity)
            }
        })
    }

    /**
     * Reloads the counters after a result. If an action is selected, it rewrites that action's
     * helper text with the new remaining count and re-runs the submit gate. For example, with 2
     * credits left the helper shows the remaining label and 2, and Generate stays enabled because
     * 2 > 0. Load errors are ignored.
     */
    private fun refreshRemainingQuota() {
        loadProductCounters(object : ResultListener<List<ProductCounter>> {
            override fun onError(errorMessage: String): Boolean {
                return false
            }

            override fun onSuccess(data: List<ProductCounter>): Boolean {
                val actionId = getSelectedActionId(this@AiAssistantActivity)
                if (actionId != null) {
                    // Reads the cost field that loadProductCounters has just refreshed, not the
                    // raw list.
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
     * Static entry points through which the pickers and sheets set the target language and the
     * voice, or highlight text.
     */
    companion object {
        @JvmStatic
        fun setTargetLanguage(activity: AiAssistantActivity, language: LocaleInfo?) {
            // Writing currentRequest2 alone does not re-run the submit gate, so callers follow it
            // with refreshSubmitButton.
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


    // region State variables
    private var audioUrl: String? = null
        // Generating a background takes the scene chosen for the attached image.
        get() = if (attachment != null && revisionPrompt.isNotEmpty()) revisionPrompt else field


    /**
     * Remaining credits per action, copied from the counter totals by loadProductCounters. They
     * stay 0 until the first load succeeds, so every listed action is disabled until then.
     */
    private var imageUpscaleCost = 0
    private var imageRemoveBackgroundCost = 0
    private var imageGenerateBackgroundCost = 0
    private var textEnhancerCost = 0
    private var textTranslatorCost = 0
    private var textToSpeechCost = 0
    private var textToImageCost = 0
    private var textToVideoCost = 0
    private var speechToSpeechCost = 0
    // endregion

    // region Submit button state
    private fun updateSubmitButton() {
        // With no action selected, the button is left as it is.
        val actionId = selectedActionId ?: return
        // hasInput covers only the non-text prerequisites; onGenerateClick checks the prompt
        // length later. An unknown id returns without touching the button.
        val hasInput = when (actionId) {
            R.id.action_text_to_image -> true
            R.id.action_text_generator -> true
            R.id.action_text_enhancer -> selectedTone != null
            R.id.action_text_translator -> currentRequest2 != null
            R.id.action_text_to_speech -> selectedVoice != null
            R.id.action_text_to_video -> true
            R.id.action_image_upscale -> attachment != null
            R.id.action_image_remove_background -> attachment != null
            // audioUrl returns the chosen scene once an image is attached, so generate-background
            // is enabled only when both an image and a scene are present.
            R.id.action_image_generate_background -> audioUrl != null
            R.id.action_speech_to_speech -> selectedVoice != null && attachmentPath != null
            else -> return
        }
        val cost = getActionCost(actionId)
        // cost is the remaining credit count, and -1 means no counter applies. For example, the
        // translator with a target chosen and 3 credits left is enabled; with 0 left it stays
        // disabled.
        binding.generateButton.isEnabled = hasInput && (cost > 0 || cost == -1)
    }

    /**
     * Maps an action to the remaining-credit field that loadProductCounters fills. Ids outside the
     * list give -1, which the menu shows as an infinity sign and the gate treats as allowed.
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
        // Remembered so that onRequestPermissionsResult can reopen the picker with the same type
        // once media permission is granted.
        pendingAttachmentType = type
        if (PermissionUtils.hasStoragePermission(this)) {
            AttachmentLauncher.launchPicker(this, false)
        } else {
            // The answer arrives in onRequestPermissionsResult under mediaPermissionRequestCode.
            PermissionUtils.requestStoragePermission(this, mediaPermissionRequestCode)
        }
    }
    // endregion

    // region File download
    private fun downloadGeneratedFile() {
        // An indefinite snackbar serves as the progress display. DownloadCallback updates its text
        // and dismisses it on success or failure.
        val progressBar = Snackbar.make(
            binding.root,
            R.string.label_downloading,
            Snackbar.LENGTH_INDEFINITE
        )
        progressBar.show()
        // The file is downloaded into the cache directory. DownloadCallback then copies it to
        // Downloads and deletes it, which requires the same directory and fileName on both sides.
        val path = getContext().cacheDir.path
        // The name is derived from the stored prompt and the result URL.
        val fileName = DownloadUtils.getFileName(downloadUrl, extraUrl)
        val callback = DownloadCallback(progressBar, this, fileName)
        DownloadUtils.downloadFile(this, extraUrl, path, fileName, callback)
    }
    // endregion

    // region API calls — Improve & Generate Text
    private fun improveText() {
        // Sends the prompt with the chosen tone's text; selectedTone must be set, as the
        // enhancer's submit gate requires. The improved text replaces the output and is kept in
        // extraUrl for copy and Use, and the response's prompt goes to downloadUrl.
        showLoadingDialog()
        ServiceLocator.getStore()
            .improveAiText(ToneMessageParam(binding.promptEdittext.text.toString(), selectedTone!!.tone!!))
            .enqueue(object : ApiCallback<ImproveTextResponse>(getContext()) {
                override fun onFailure(toast: Boolean, message: String) {
                    super.onFailure(toast, message)
                    Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show()
                    hideLoadingDialog()
                }

                override fun onSuccess(aiImproveResponse: ImproveTextResponse) {
                    super.onSuccess(aiImproveResponse)
                    binding.outputLayout.visibility = View.VISIBLE
                    binding.outputView.visibility = View.VISIBLE
                    binding.outputImageView.visibility = View.GONE
                    binding.outputPlayButton.visibility = View.GONE
                    binding.outputPlayVideoButton.visibility = View.GONE
                    binding.outputView.text = DateUtils.toString(aiImproveResponse.improvedMessage).trim { it <= ' ' }
                    binding.generatedTitle.setText(getString(R.string.label_generated_text))
                    binding.outputSaveButton.setText(R.string.label_copy_to_clipboard)
                    setLastPrompt(aiImproveResponse.prompt)
                    setPreviewUrl(aiImproveResponse.improvedMessage)
                    binding.useButton.isEnabled = true
                    hideLoadingDialog()
                    // Reloads the counters so that the helper text and the gate reflect the credit
                    // just spent.
                    refreshRemainingQuota()
                }
            })
    }

    /**
     * Same flow as improveText but without a tone, for the text generator. getActionCost maps the
     * generator to the enhancer's cost field, so both draw on one counter.
     */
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

    private var cost = 0
    private var toneIndex = 0
    private var languageIndex = 0
    private var voiceIndex = 0
    private var qualityIndex = 0
    private var tone: Tone? = null
    /**
     * The scene picked in the scene popup. It is sent with generate-background and, through
     * audioUrl, is part of that action's submit gate; an empty string means no scene has been
     * chosen.
     */
    private var revisionPrompt = ""
    private var receiver: ResultReceiver? = null

    /**
     * Text for the feature field for each action. An unknown id gives an empty string, which
     * applyActionLayout then writes into the field.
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
     * Takes only the first picked file. An empty or unreadable result shows a toast. A readable
     * file that is not an image is ignored without a message and leaves attachment as it was.
     */
    private fun handleAttachmentResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val attachments = AttachmentLauncher.getAttachmentsFromResult(requestCode, resultCode, data)
        if (attachments == null || attachments.isEmpty()) {
            showToast(R.string.cant_process_file_source_note)
            return
        }

        val attach = attachments!![0]
        if (attach == null || !attach.isPathOrUriValid) {
            showToast(R.string.cant_process_file_source_note)
        } else {
            if (attach.isImage) {
                Picasso.get()
                    .load(attach.getValidUri(this))
                    .placeholder(R.drawable.bg_transparent_18dp)
                    .error(R.drawable.bg_transparent_18dp)
                    .fit()
                    .centerInside()
                    .into(binding.inputImageView, object : Callback {
                        override fun onSuccess() {
                            // Once the preview has loaded, the upload button's gravity changes to
                            // bottom-centre within its frame.
                            val lp =
                                binding.inputUploadButton.getLayoutParams() as FrameLayout.LayoutParams
                            lp.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                        }

                        override fun onError(e: Exception) {
                        }
                    })
                // Set right away, without waiting for Picasso, so that the submit gate can enable
                // as soon as an image is chosen.
                attachment = attach
                updateSubmitButton()
            }
        }
    }

    /** The picked file couldn't be read: the loading dialog goes and the user is told. */
    private fun onAttachmentUnreadable() {
        hideLoadingDialog()
        Toast.makeText(getContext(), R.string.msg_unexpected_error, Toast.LENGTH_SHORT).show()
    }

    /**
     * Generate-background: uploads the attached image together with a JSON part that holds the
     * chosen scene. The attachment's URI is first resolved again to a file path. If that fails,
     * the dialog shown just before is hidden and a toast appears. The returned URL reaches
     * extraUrl through selectedUrl.
     */
    private fun sendImagePromptEdit() {
        val attach = attachment ?: return

        showLoadingDialog()
        val context = getContext()
        val resolved = AttachmentLauncher.getAttachmentFromUri(context, attach.uri)
            ?: return onAttachmentUnreadable()
        val call = ServiceLocator.getStore().editImageWithPrompt(
            MediaUtils.createJsonBody(MediaUtils.toJson(SceneParam(revisionPrompt))),
            MediaUtils.createFormPart("file", resolved.getFilePathFromUri(this)))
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
                // Reloads the counters after the credit has been spent.
                onOutputLoaded()
            }
        })
    }

    /**
     * Remove-background, as onGenerateClick maps it. It resolves the attachment and handles the
     * output the same way as sendImagePromptEdit, but sends only the image through editImage.
     */
    private fun sendImageEdit() {
        val attach = attachment ?: return

        showLoadingDialog()
        val context = getContext()
        val resolved = AttachmentLauncher.getAttachmentFromUri(context, attach.uri)
            ?: return onAttachmentUnreadable()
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
     * Upscale, as onGenerateClick maps it. It sends only the image through transformImage and
     * shows the returned URL like the other image actions.
     */
    private fun sendImageTransform() {
        val attach = attachment ?: return

        showLoadingDialog()
        val context = getContext()
        val resolved = AttachmentLauncher.getAttachmentFromUri(context, attach.uri)
            ?: return onAttachmentUnreadable()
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
    private var textToVideoCount = 0
    private var extraCount = 0
    private var selectedLanguage: String? = null
    private var recordedVoicePath: String? = null
        // A removed recording is no longer the speech-to-speech input.
        set(value) {
            field = value
            attachmentPath = value
        }
    private var selectedLocale: LocaleInfo? = null
    /**
     * URL of the video shown by showVideoOutput, which Glide loads into the output image view.
     */
    private var outputUrl: String? = null
    private var textToTextCount = 0
    private var translateCount = 0
    private var textToSpeechCount = 0
    private var baseCount = 0
    /**
     * Assigned in init with every action id this screen handles; pendingIds is filled from it.
     */
    private val actionIds: List<Int>

    // Returns true when the action is blocked by a usage rule; optionally shows the limit dialog.
    private fun isActionLimited(actionId: Int? = selectedActionId, showDialog: Boolean = true): Boolean {
        // Each action is checked against one named rule, and the enhancer and the generator share
        // use_ai_generator. A rule being present is enough to block the action and, with
        // showDialog, to show the limit dialog.
        if (actionId == R.id.action_text_enhancer) {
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
        // Ids with no rule check, and null, come out as not limited.
        return false
    }

    // A result can be handed back to the caller, except for generated videos.
    private fun canReturnResult(): Boolean {
        return resultReceiver != null && selectedActionId != R.id.action_text_to_video
    }

    /**
     * Plays url through the shared player. It creates the player, prepares it asynchronously
     * behind a progress indicator (the loading dialog when progressView is null), then starts
     * playback and turns the button into a stop button. Nothing happens while a player already
     * exists, so a preview must be reset before another can start. An empty url only shows a
     * toast.
     */
    private fun playAudio(button: Button, url: String, useShortStopLabel: Boolean, progressView: ProgressView?) {
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(getContext(), R.string.msg_unexpected_error, Toast.LENGTH_SHORT).show()
            return
        }
        try {
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer()
                mediaPlayer!!.setAudioAttributes(AudioAttributes.Builder().setContentType(1).build())
                mediaPlayer!!.setOnPreparedListener {
                    if (progressView == null) {
                        hideLoadingDialog()
                    } else {
                        progressView.hide()
                    }
                    mediaPlayer!!.start()
                    button.isEnabled = true
                    button.setText(if (useShortStopLabel) R.string.stop else R.string.label_stop_listening)
                    // While audio plays, a tap stops it and resets. Once playback has ended,
                    // isPlaying is false and the completion listener has already reset the button.
                    button.setOnClickListener {
                        if (mediaPlayer != null && mediaPlayer!!.isPlaying) {
                            resetPreviewButton(button, url, useShortStopLabel, progressView)
                        }
                    }
                }
                mediaPlayer!!.setOnCompletionListener {
                    resetPreviewButton(button, url, useShortStopLabel, progressView)
                }
                // Returning false tells MediaPlayer that the error was not handled. It then also
                // calls the completion listener, which resets the player and the button.
                mediaPlayer!!.setOnErrorListener { _, _, _ ->
                    if (progressView == null) {
                        hideLoadingDialog()
                    } else {
                        progressView.hide()
                    }
                    button.isEnabled = true
                    Toast.makeText(getContext(), R.string.msg_unexpected_error, Toast.LENGTH_SHORT).show()
                    false
                }
                mediaPlayer!!.setDataSource(getContext(), Uri.parse(url))
                // Preparation finishes asynchronously. The button stays disabled until onPrepared,
                // so a second tap cannot start another preparation.
                mediaPlayer!!.prepareAsync()
                if (progressView == null) {
                    showLoadingDialog()
                } else {
                    progressView.show()
                }
                button.isEnabled = false
            }
        } catch (e: Exception) {
            Toast.makeText(getContext(), e.message, Toast.LENGTH_SHORT).show()
        }
    }

    // Resets all usage counters and sums the remaining amounts per product type.
    private fun loadProductCounters(callback: LoadCallback<List<ProductCounter>>?) {
        // The user id is sent as a string. Each counter in the answer names a product type and its
        // remaining amount.
        val userId = DateUtils.toString(MyApplication.getCurrentUserId())
        val call: Call<ArrayList<ProductCounter>> = ServiceLocator.getStore().getProductCounters(userId)
        call.enqueue(object : ApiCallback<ArrayList<ProductCounter>>(getContext()) {
            override fun onFailure(canceled: Boolean, message: String) {
                super.onFailure(canceled, message)
                callback?.onError(message)
            }

            override fun onSuccess(list: ArrayList<ProductCounter>?) {
                super.onSuccess(list)
                // Totals start from zero on every load, so reloading after each result replaces
                // the numbers instead of adding to them.
                speechToSpeechCount = 0
                textToImageCount = 0
                textToSpeechCount = 0
                textToTextCount = 0
                translateCount = 0
                textToVideoCount = 0
                upscaleImageCount = 0
                removeBackgroundCount = 0
                generateBackgroundCount = 0
                // A null body leaves the costs unchanged and calls no callback.
                if (list != null) {
                    for (counter in list) {
                        val type = counter.product.type
                        if (type != null) {
                            // Counters of the same type add up. For example, two ai_translate
                            // counters with 3 and 2 remaining give translateCount 5, and therefore
                            // textTranslatorCost 5. Types not listed here are ignored.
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
                    // The menu and the submit button read the remaining credits as each action's cost.
                    textEnhancerCost = textToTextCount
                    textTranslatorCost = translateCount
                    textToSpeechCost = textToSpeechCount
                    textToImageCost = textToImageCount
                    textToVideoCost = textToVideoCount
                    speechToSpeechCost = speechToSpeechCount
                    imageUpscaleCost = upscaleImageCount
                    imageRemoveBackgroundCost = removeBackgroundCount
                    imageGenerateBackgroundCost = generateBackgroundCount
                    callback?.onSuccess(list)
                }
            }
        })
    }

    /**
     * Returns the cached list at once when it has items; otherwise it fetches the list behind the
     * loading dialog and caches it. A failure hides the dialog, reports to the callback and shows
     * a toast.
     */
    private fun loadLanguages(callback: ResultListener<ArrayList<String>>?) {
        if (languages.isNullOrEmpty()) {
            showLoadingDialog()
            val call: Call<ArrayList<String>> = ServiceLocator.getStore().getLanguages()
            call.enqueue(object : ApiCallback<ArrayList<String>>(getContext()) {
                override fun onFailure(canceled: Boolean, message: String) {
                    super.onFailure(canceled, message)
                    this@AiAssistantActivity.hideLoadingDialog()
                    // This onFailure is the extension near the end of the class, which calls
                    // onError(null) on the listener.
                    callback?.onFailure()
                    Toast.makeText(this@AiAssistantActivity.getContext(), message, Toast.LENGTH_SHORT).show()
                }

                override fun onSuccess(voices: ArrayList<String>) {
                    super.onSuccess(voices)
                    this@AiAssistantActivity.hideLoadingDialog()
                    languages = voices
                    callback?.onSuccess(languages)
                }
            })
        } else {
            callback?.onSuccess(languages)
        }
    }

    /**
     * Same cache-or-fetch rule as loadLanguages, for the list of tones.
     */
    private fun loadTones(callback: ResultListener<ArrayList<Tone>>?) {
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

    /**
     * Same cache-or-fetch rule, for voices. The companion's setVoices writes the same cache.
     */
    private fun loadVoices(callback: ResultListener<ArrayList<Voice>>?) {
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
     * Removes the recording row and shows the record button again. Clearing recordedVoicePath also
     * clears attachmentPath through its setter, so the gate disables speech-to-speech.
     */
    private fun removeRecordedVoice(viewHolder: AttachmentViewHolder) {
        binding.recordVoiceLayout.removeView(viewHolder.itemView)
        binding.recordVoiceButton.visibility = View.VISIBLE
        recordedVoicePath = null
        updateSubmitButton()
    }

    /**
     * Shows a video result. Glide loads the URL into the image view, and the play button opens
     * VideoPlayerActivity with the URL as EXTRA_URL.
     */
    private fun showVideoOutput(url: String) {
        binding.outputLayout.visibility = View.VISIBLE
        binding.outputView.visibility = View.GONE
        binding.outputImageView.visibility = View.VISIBLE
        binding.outputPlayButton.visibility = View.GONE
        binding.outputPlayVideoButton.visibility = View.VISIBLE
        binding.generatedTitle.setText(getString(R.string.label_generated_video))
        binding.outputSaveButton.setText(R.string.label_save_to_device)
        // outputUrl feeds only the Glide preview; extraUrl, which save and Use read, is not
        // written here.
        outputUrl = url
        binding.useButton.isEnabled = true
        binding.outputPlayVideoButton.setOnClickListener {
            val intent = Intent(this, VideoPlayerActivity::class.java)
            intent.putExtra("EXTRA_URL", url)
            startActivity(intent)
        }
        val requestBuilder: RequestBuilder<Drawable> = Glide.with(getContext()).load(outputUrl)
        requestBuilder.into(binding.outputImageView)
    }
    // Text handed to the screen, used only to prefill an empty prompt; null means nothing is
    // prefilled.
    // Null until applyActionLayout has run once; after that it holds the last id passed in, even
    // one that matched no layout branch.

    private fun applyActionLayout(actionId: Int) {
        // Reshapes the single form for actionId. It writes the action's label and remaining count,
        // sets the prompt limit, shows only the inputs the action needs, and prefills the prompt
        // from dataExtra for actions with a text prompt. It then records the id, disables Use
        // until a new result arrives and re-runs the submit gate.
        val label = getActionLabel(actionId)
        val cost = getActionCost(actionId)
        binding.selectFeatureEdittext.setText(label)

        // Locale.US keeps the digits ASCII whatever the device locale. For example, the translator
        // with 4 credits left shows the remaining label and 4, and an unknown id shows -1.
        binding.selectFeatureInputLayout.helperText = String.format(
            Locale.US,
            "%s: %d",
            context.getString(R.string.label_remaining),
            cost
        )

        // Only the enhancer and the translator have a remotely configured prompt limit
        val promptMaxNumber = when (actionId) {
            // 250 is passed as the default for the remotely configured limit.
            R.id.action_text_enhancer -> FeatureGate.getInstance()
                .getMaxNumberByName("ai_text_to_text_max", 250)

            R.id.action_text_translator -> FeatureGate.getInstance()
                .getMaxNumberByName("ai_translate_max", 250)

            else -> 250
        }

        // The counter and the LengthFilter both use the same limit.
        binding.promptInputLayout.counterMaxLength = promptMaxNumber
        // Assigning a new array drops any filters set earlier, including the previous action's
        // length filter.
        binding.promptEdittext.filters =
            arrayOf<android.text.InputFilter>(android.text.InputFilter.LengthFilter(promptMaxNumber))

        binding.promptInputLayout.helperText =
            context.getString(R.string.msg_text_length_, promptMaxNumber)

        when (actionId) {
            R.id.action_text_generator -> {
                binding.inputLayout.visibility = View.VISIBLE
                binding.promptLayout.visibility = View.VISIBLE
                binding.outputLayout.visibility = View.GONE

                binding.inputImageView.visibility = View.GONE
                binding.inputUploadButton.visibility = View.GONE
                binding.recordVoiceLayout.visibility = View.GONE

                binding.selectToneInputLayout.visibility = View.GONE
                binding.selectVoiceInputLayout.visibility = View.GONE
                binding.selectSceneInputLayout.visibility = View.GONE
                binding.selectTranslateFromInputLayout.visibility = View.GONE
                binding.selectTranslateToInputLayout.visibility = View.GONE

                binding.promptTitle.setText(getString(R.string.label_ai_text_generator_prompt_title))
                binding.promptInputLayout.hint =
                    getString(R.string.label_ai_text_generator_prompt_title)
                binding.promptInputLayout.placeholderText =
                    getString(R.string.label_ai_text_generator_prompt_placholder)

                binding.generateButton.setText(R.string.generate)

                // Prefill an empty prompt with the passed-in text, cut to the limit
                if (binding.promptEdittext.text.isNullOrEmpty() && dataExtra != null) {
                    val text = dataExtra!!.take(promptMaxNumber)
                    binding.promptEdittext.setText(text)
                }
            }

            R.id.action_text_enhancer -> {
                binding.inputLayout.visibility = View.VISIBLE
                binding.promptLayout.visibility = View.VISIBLE
                binding.outputLayout.visibility = View.GONE

                binding.inputImageView.visibility = View.GONE
                binding.inputUploadButton.visibility = View.GONE
                binding.recordVoiceLayout.visibility = View.GONE

                binding.selectToneInputLayout.visibility = View.VISIBLE
                binding.selectVoiceInputLayout.visibility = View.GONE
                binding.selectSceneInputLayout.visibility = View.GONE
                binding.selectTranslateFromInputLayout.visibility = View.GONE
                binding.selectTranslateToInputLayout.visibility = View.GONE

                binding.promptTitle.setText(getString(R.string.label_original_text))
                binding.promptInputLayout.hint = getString(R.string.label_original_text)
                binding.promptInputLayout.placeholderText = getString(R.string.label_original_text)

                binding.generateButton.setText(R.string.generate)

                if (binding.promptEdittext.text.isNullOrEmpty() && dataExtra != null) {
                    val text = dataExtra!!.take(promptMaxNumber)
                    binding.promptEdittext.setText(text)
                }
            }

            R.id.action_text_translator -> {
                binding.inputLayout.visibility = View.VISIBLE
                binding.promptLayout.visibility = View.VISIBLE
                binding.outputLayout.visibility = View.GONE

                binding.inputImageView.visibility = View.GONE
                binding.inputUploadButton.visibility = View.GONE
                binding.recordVoiceLayout.visibility = View.GONE

                binding.selectToneInputLayout.visibility = View.GONE
                binding.selectVoiceInputLayout.visibility = View.GONE
                binding.selectSceneInputLayout.visibility = View.GONE
                binding.selectTranslateFromInputLayout.visibility = View.VISIBLE
                binding.selectTranslateToInputLayout.visibility = View.VISIBLE

                binding.promptTitle.setText(getString(R.string.label_original_text))
                binding.promptInputLayout.hint = getString(R.string.label_original_text)
                binding.promptInputLayout.placeholderText = getString(R.string.label_original_text)

                binding.generateButton.setText(R.string.translate)

                if (binding.promptEdittext.text.isNullOrEmpty() && dataExtra != null) {
                    val text = dataExtra!!.take(promptMaxNumber)
                    binding.promptEdittext.setText(text)
                }
            }

            R.id.action_text_to_speech -> {
                binding.inputLayout.visibility = View.VISIBLE
                binding.promptLayout.visibility = View.VISIBLE
                binding.outputLayout.visibility = View.GONE

                binding.inputImageView.visibility = View.GONE
                binding.inputUploadButton.visibility = View.GONE
                binding.recordVoiceLayout.visibility = View.GONE

                binding.selectToneInputLayout.visibility = View.GONE
                binding.selectVoiceInputLayout.visibility = View.VISIBLE
                binding.selectSceneInputLayout.visibility = View.GONE
                binding.selectTranslateFromInputLayout.visibility = View.GONE
                binding.selectTranslateToInputLayout.visibility = View.GONE

                binding.promptTitle.setText(getString(R.string.label_original_text))
                binding.promptInputLayout.hint = getString(R.string.label_original_text)
                binding.promptInputLayout.placeholderText = getString(R.string.label_original_text)

                binding.generateButton.setText(R.string.generate)

                if (binding.promptEdittext.text.isNullOrEmpty() && dataExtra != null) {
                    val text = dataExtra!!.take(promptMaxNumber)
                    binding.promptEdittext.setText(text)
                }
            }

            // Speech-to-speech hides the prompt and shows the recording area. There is no prefill,
            // because its input is the recorded file.
            R.id.action_speech_to_speech -> {
                binding.inputLayout.visibility = View.VISIBLE
                binding.promptLayout.visibility = View.GONE
                binding.outputLayout.visibility = View.GONE

                binding.inputImageView.visibility = View.GONE
                binding.inputUploadButton.visibility = View.GONE
                binding.recordVoiceLayout.visibility = View.VISIBLE

                binding.selectToneInputLayout.visibility = View.GONE
                binding.selectVoiceInputLayout.visibility = View.VISIBLE
                binding.selectSceneInputLayout.visibility = View.GONE
                binding.selectTranslateFromInputLayout.visibility = View.GONE
                binding.selectTranslateToInputLayout.visibility = View.GONE

                binding.promptTitle.setText(getString(R.string.label_prompt))
                binding.promptInputLayout.hint = getString(R.string.label_prompt)
                binding.promptInputLayout.placeholderText =
                    getString(R.string.label_enter_prompt_here)

                binding.generateButton.setText(R.string.generate)
            }

            R.id.action_text_to_image -> {
                binding.inputLayout.visibility = View.VISIBLE
                binding.promptLayout.visibility = View.VISIBLE
                binding.outputLayout.visibility = View.GONE

                binding.inputImageView.visibility = View.GONE
                binding.inputUploadButton.visibility = View.GONE
                binding.recordVoiceLayout.visibility = View.GONE

                binding.selectToneInputLayout.visibility = View.GONE
                binding.selectVoiceInputLayout.visibility = View.GONE
                binding.selectSceneInputLayout.visibility = View.GONE
                binding.selectTranslateFromInputLayout.visibility = View.GONE
                binding.selectTranslateToInputLayout.visibility = View.GONE

                binding.promptTitle.setText(getString(R.string.label_prompt))
                binding.promptInputLayout.hint = getString(R.string.label_prompt)
                binding.promptInputLayout.placeholderText =
                    getString(R.string.label_enter_prompt_here)

                binding.generateButton.setText(R.string.generate)

                if (binding.promptEdittext.text.isNullOrEmpty() && dataExtra != null) {
                    val text = dataExtra!!.take(promptMaxNumber)
                    binding.promptEdittext.setText(text)
                }
            }

            R.id.action_text_to_video -> {
                binding.inputLayout.visibility = View.VISIBLE
                binding.promptLayout.visibility = View.VISIBLE
                binding.outputLayout.visibility = View.GONE

                binding.inputImageView.visibility = View.GONE
                binding.inputUploadButton.visibility = View.GONE
                binding.recordVoiceLayout.visibility = View.GONE

                binding.selectToneInputLayout.visibility = View.GONE
                binding.selectVoiceInputLayout.visibility = View.GONE
                binding.selectSceneInputLayout.visibility = View.GONE
                binding.selectTranslateFromInputLayout.visibility = View.GONE
                binding.selectTranslateToInputLayout.visibility = View.GONE

                binding.promptTitle.setText(getString(R.string.label_prompt))
                binding.promptInputLayout.hint = getString(R.string.label_prompt)
                binding.promptInputLayout.placeholderText =
                    getString(R.string.label_enter_prompt_here)

                binding.generateButton.setText(R.string.generate)

                if (binding.promptEdittext.text.isNullOrEmpty() && dataExtra != null) {
                    val text = dataExtra!!.take(promptMaxNumber)
                    binding.promptEdittext.setText(text)
                }
            }

            // The image actions hide the prompt and show the image input; only generate-background
            // also shows the scene field.
            R.id.action_image_generate_background -> {
                binding.inputLayout.visibility = View.VISIBLE
                binding.promptLayout.visibility = View.GONE
                binding.outputLayout.visibility = View.GONE

                binding.inputImageView.visibility = View.VISIBLE
                binding.inputUploadButton.visibility = View.VISIBLE
                binding.recordVoiceLayout.visibility = View.GONE

                binding.selectToneInputLayout.visibility = View.GONE
                binding.selectVoiceInputLayout.visibility = View.GONE
                binding.selectSceneInputLayout.visibility = View.VISIBLE
                binding.selectTranslateFromInputLayout.visibility = View.GONE
                binding.selectTranslateToInputLayout.visibility = View.GONE

                binding.generateButton.setText(R.string.label_submit)
            }

            R.id.action_image_remove_background -> {
                binding.inputLayout.visibility = View.VISIBLE
                binding.promptLayout.visibility = View.GONE
                binding.outputLayout.visibility = View.GONE

                binding.inputImageView.visibility = View.VISIBLE
                binding.inputUploadButton.visibility = View.VISIBLE
                binding.recordVoiceLayout.visibility = View.GONE

                binding.selectToneInputLayout.visibility = View.GONE
                binding.selectVoiceInputLayout.visibility = View.GONE
                binding.selectSceneInputLayout.visibility = View.GONE
                binding.selectTranslateFromInputLayout.visibility = View.GONE
                binding.selectTranslateToInputLayout.visibility = View.GONE

                binding.generateButton.setText(R.string.label_submit)
            }

            R.id.action_image_upscale -> {
                binding.inputLayout.visibility = View.VISIBLE
                binding.promptLayout.visibility = View.GONE
                binding.outputLayout.visibility = View.GONE

                binding.inputImageView.visibility = View.VISIBLE
                binding.inputUploadButton.visibility = View.VISIBLE
                binding.recordVoiceLayout.visibility = View.GONE

                binding.selectToneInputLayout.visibility = View.GONE
                binding.selectVoiceInputLayout.visibility = View.GONE
                binding.selectSceneInputLayout.visibility = View.GONE
                binding.selectTranslateFromInputLayout.visibility = View.GONE
                binding.selectTranslateToInputLayout.visibility = View.GONE

                binding.generateButton.setText(R.string.label_submit)
            }
        }

        // Recorded after the layout is set, so that updateSubmitButton below evaluates the new
        // action.
        selectedActionId = actionId

        // A result from the previous action cannot be used for the new one, so Use stays disabled
        // until the next success.
        binding.useButton.isEnabled = false
        binding.useButton.visibility = if (hasPendingResult()) View.VISIBLE else View.GONE

        updateSubmitButton()
    }



    /**
     * Picker behind the translate-to field; listSubscription and getSecondarySubscription return
     * it.
     */
    private var completedTasks: ItemPicker<LocaleInfo>? = null


    // Request code for the storage permission asked before saving on older Android versions
    private val permissionRequestCode = 5
    /**
     * Minimum prompt length for the text actions in onGenerateClick; the translator uses its own
     * minimum of 2.
     */
    private var minInputLength = 1
    private var selectedToneIndex = 0
    private var selectedImageIndex = 0


    private var anchorOffset = 0
    private var index = 0
    private var menuHeight = 0

    override fun onMaxDurationReached() {
        // Not used in this activity
    }

    /**
     * Shows the discarded path in a toast; attachmentPath is not changed.
     */
    override fun onRecordingDiscarded(path: String) {
        Toast.makeText(this.context, path, Toast.LENGTH_SHORT).show()
    }

    override fun onRecordingStarted() {
        // Not used in this activity
    }

    /**
     * position is passed on as the attachment type the picker opens with.
     */
    override fun onAttachmentRequested(position: Int) {
        openAttachmentPicker(position)
    }

    private fun onRefreshCounters(view: View) {
        this.showLoadingDialog()
        loadProductCounters(object : LoadCallback<List<ProductCounter>?> {
            override fun onFailure(e: Exception) {
                dismissLoadingDialog()
            }

            override fun onSuccess(result: List<ProductCounter>?) {
                dismissLoadingDialog()
            }
        })
    }

    private fun onGalleryClick(view: View) {
        // The picked file comes back through onActivityResult and handleAttachmentResult.
        binding.fileAttachmentView.onGalleryClick()
    }

    private fun onToneListClick(view: View) {
        loadTones(object : LoadCallback<ArrayList<Tone>> {
            override fun onSuccess(tones: ArrayList<Tone>) {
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
     * Hands the result back: PROMPT carries downloadUrl, DATA carries extraUrl (text or a URL),
     * and selectedFeatureId carries the action, or 0 if none is selected. With no receiver the
     * screen just closes.
     */
    private fun onUseResultClick(view: View) {
        val extra = bundleOf(
            Pair("PROMPT", downloadUrl),
            Pair("DATA", extraUrl),
            Pair("selectedFeatureId", selectedActionId ?: 0)
        )
        resultReceiver?.send(RESULT_OK, extra)
        finish()
    }

    /**
     * Text results are copied to the clipboard, and media results are downloaded and saved to
     * Downloads. Below Android Q the storage write permission is needed first; once granted,
     * onRequestPermissionsResult continues the download. With no action selected nothing happens.
     */
    private fun onCopyOrSaveClick(view: View) {
        when (selectedActionId) {
            R.id.action_text_enhancer,
            R.id.action_text_generator,
            R.id.action_text_translator -> {
                val clipboard =
                    getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // The clip's label and its text are both the result text.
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
                        storagePermissionRequestCode
                    )
                } else {
                    downloadGeneratedFile()
                }
            } else {
                downloadGeneratedFile()
            }
        }
    }

    /**
     * For each action: stop if a plan rule blocks it (the limit dialog is shown), check the prompt
     * length for text prompts, log an analytics event with the inputs, then send. Speech-to-speech
     * and the image actions skip the length check, because their input is a file that the submit
     * gate already required.
     */
    private fun onGenerateClick(view: View) {
        when (selectedActionId) {
            R.id.action_text_enhancer -> {
                if (checkUsageLimit()) {
                    return
                }
                val text = DateUtils.toString(binding.promptEdittext.text)
                // For example, an empty prompt with minInputLength 1 sets the error and sends
                // nothing, while one character passes and clears any earlier error.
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
                // The translator needs at least two characters: "a" shows the error, "ab" goes
                // through.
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
                // The analytics read the pickers' current selection. onListItemClicked copies the
                // same selection into currentRequest and currentRequest2, which the request itself
                // uses.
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

    /**
     * Opens the recorder sheet with its labels and a duration limit. The gate value is multiplied
     * by 1000, so the default of 30 gives the recorder 30000. The saved file comes back through
     * onRecordingSaved.
     */
    private fun onRecordClick(view: View) {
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

        val voiceMaxDuration = FeatureGate.getInstance()
            .getMaxNumberByName("ai_speech_to_speech_max_duration",30) * 1000
        VoiceRecordFragment(this, texts, voiceMaxDuration)
            .show(supportFragmentManager, "VOICE")
    }

    /**
     * RELATIVE_PATH and MediaStore.Downloads exist only from API 29, so this must only be called
     * on Android Q or later. The success toast is shown only when the copy completes; any error is
     * printed and shown to the user as an error toast.
     */
    fun saveToDownloads(file: File, displayName: String, mimeType: String) {
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, displayName)
            put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
            put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS)
        }

        val resolver = contentResolver
        // insert can return null. uri!! then throws inside the try, and the error toast is shown.
        val uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values)

        try {
            // use closes both streams even when a write fails.
            resolver.openOutputStream(uri!!).use { outputStream ->
                FileInputStream(file).use { inputStream ->
                    val buffer = ByteArray(1024)
                    var bytesRead: Int
                    // Copies in 1024-byte chunks until read returns -1 at the end of the file.
                    while (inputStream.read(buffer).also { bytesRead = it } > 0) {
                        outputStream!!.write(buffer, 0, bytesRead)
                    }
                    outputStream!!.flush()
                }
            }
            Toast.makeText(this, getString(R.string.msg_saved_to_device), Toast.LENGTH_LONG).show()
        } catch (e: Exception) {
            println("Error saving file to Downloads (API 29+): ${e.message}")
            Toast.makeText(this, R.string.msg_unexpected_error, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Results other than OK are dropped. For attachment requests the attachment view refreshes
     * first, then the first picked image becomes the input.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK) {
            return
        }

        if (AttachmentLauncher.isAttachmentRequest(requestCode)) {
            binding.fileAttachmentView.refreshAttachments()
            handleAttachmentResult(requestCode, resultCode, data)
        }
    }






    /**
     * -1 means no picker is waiting for permission.
     */
    private var pendingAttachmentType = -1



    /**
     * Codes for the two permission requests this screen makes; onRequestPermissionsResult tells
     * them apart.
     */
    private val storagePermissionRequestCode = 101
    private val mediaPermissionRequestCode = 102

    /**
     * Only inflates the layout. binding is lateinit, so it must be set here before onViewReady or
     * any handler reads it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventTracker.logSelectContent("Ai Assistant")
        binding = AiAssistantBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
    }

    override fun onDestroy() {
        // Frees the shared player, which a preview may still be using.
        mediaPlayer?.release()
        mediaPlayer = null
        super.onDestroy()
    }

    /**
     * Continues the action that asked for permission, but only when it was granted: a download for
     * storage, the picker for media. A refusal shows a toast instead.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            storagePermissionRequestCode -> {
                if (
                    !PermissionUtils.hasPermissions(
                        this,
                        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    )
                ) {
                    showToast(R.string.error_msg_storage_permission_missing)
                } else {
                    downloadGeneratedFile()
                }
            }

            mediaPermissionRequestCode -> {
                if (!PermissionUtils.isGrantedByDefault(this)) {
                    showToast(R.string.media_permission_prompt)
                } else {
                    openAttachmentPicker(pendingAttachmentType)
                    // Reset after reopening, so that a later grant does not reuse an old type.
                    pendingAttachmentType = -1
                }
            }
        }
    }

    /**
     * Save for Android versions below Q. It writes straight into the public Downloads directory,
     * which needs the storage permission that onCopyOrSaveClick requests. An existing file of the
     * same name is overwritten, because FileOutputStream truncates it.
     */
    fun copyFileToDownloads(sourceFile: File, fileName: String) {
        val downloadsDir =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        val destinationFile = File(downloadsDir, fileName)

        try {
            FileInputStream(sourceFile).use { input ->
                FileOutputStream(destinationFile).use { output ->
                    val buffer = ByteArray(1024)
                    var length: Int
                    while (input.read(buffer).also { length = it } > 0) {
                        output.write(buffer, 0, length)
                    }
                    output.flush()
                }
            }
            Toast.makeText(
                this,
                getString(R.string.msg_saved_to_device),
                Toast.LENGTH_LONG
            ).show()
        } catch (e: Exception) {
            println("Error saving file to Downloads (Legacy): ${e.message}")
            Toast.makeText(this, R.string.msg_unexpected_error, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * A null path is ignored. The recording becomes an attachment row in place of the record
     * button, and removing that row goes through removeRecordedVoice. attachmentPath is set so
     * that the gate can enable speech-to-speech once a voice is also chosen.
     */
    override fun onRecordingSaved(s: String?) {
        s ?: return

        KeyboardUtils.hideKeyboard(binding.promptEdittext)

        val attachment = AttachmentLauncher.createAttachment(context, Uri.fromFile(File(s)))

        binding.recordVoiceButton.visibility = View.GONE

        binding.recordVoiceLayout.let {
            AttachmentViewHolder(this, it).setOnRemoveListener { holder ->
                onAttachmentRemoved(this@AiAssistantActivity, holder)
            }.also {
                it.bind(attachment)
                // The tag keeps the attachment with its view.
                it.itemView.tag = attachment
                binding.recordVoiceLayout.addView(it.itemView)
            }
        }

        attachmentPath = s
        updateSubmitButton()
    }

    // The pickers' listener names ItemPicker<out Any> for the raw ItemPicker that it takes.
    @Suppress("UPPER_BOUND_VIOLATED")
    override fun onViewReady() {
        // Reads the caller's extras, wires every click, builds the two language pickers and loads
        // the counters. With a feature id the form opens on that action; without one, only the
        // counters load.
        super.onViewReady()
        dataExtra = intent.extras?.getString("DATA")
        resultReceiver = intent.getParcelableExtra("RESULT_RECEIVER")
        // Gives 0 when the extra is missing, which sends the flow to the else branch below.
        selectedActionId = intent.getIntExtra("selectedFeatureId", 0)
        extraUrl = intent.getStringExtra("EXTRA_URL")

        // Here it depends on the receiver and the id just read; applyActionLayout sets it again
        // later.
        binding.useButton.visibility = if (hasPendingResult()) View.VISIBLE else View.GONE
        binding.selectFeatureEdittext.setOnClickListener {
            onSelectFeatureClick(this@AiAssistantActivity, it)
        }
        binding.recordVoiceButton.setOnClickListener {
            onRecordVoiceClick(this@AiAssistantActivity, it)
        }
        binding.selectToneEdittext.setOnClickListener {
            onSelectToneClick(this@AiAssistantActivity, it)
        }
        binding.selectSceneEdittext.setOnClickListener {
            onSelectSceneClick(this@AiAssistantActivity, it)
        }
        binding.selectVoiceEdittext.setOnClickListener {
            onSelectVoiceClick(this@AiAssistantActivity, it)
        }



        binding.generateButton.setOnClickListener {
            onGenerateClick(this@AiAssistantActivity, it)
        }

        binding.fileAttachmentView.setOnAttachmentOptionSelectedListener(this)
        binding.inputUploadButton.setOnClickListener {
            onInputUploadClick(this@AiAssistantActivity, it)
        }

        // The same gate value the recorder gets in onRecordClick, shown here before it is
        // multiplied by 1000.
        FeatureGate.getInstance().getMaxNumberByName(
            "ai_speech_to_speech_max_duration",
            30
        ).let {
            val limit: Int = it
            binding.recordVoiceInputLayout.helperText =
                context.getString(R.string.msg_max_duration_, limit)
        }

        binding.useButton.setOnClickListener {
            onUseClick(this@AiAssistantActivity, it)
        }
        binding.outputSaveButton.setOnClickListener {
            onOutputSaveClick(this@AiAssistantActivity, it)
        }

        // Source-language picker. Checking it loads the list into this picker through
        // ChatListLoadCallback; a click stores the selection in currentRequest and a long press
        // clears it, and each change re-runs the submit gate. The menu action filters the list by
        // the typed query.
        languageState = ItemPicker<LocaleInfo>(
            this,
            0,
            binding.selectTranslateFromEdittext,
            object : ListItemListener {
                override fun onListItemAction(
                    e: ItemPicker<out Any>?,
                    v: View?,
                    action: String?
                ) {

                }

                override fun onListItemChecked(
                    e: ItemPicker<out Any>?,
                    v: View?,
                    isRefresh: Boolean,
                    query: String?
                ) {
                    // ChatListLoadCallback writes into chatListSubscription, which is this same
                    // picker.
                    ServiceLocator.store.fetchSourceLanguages().enqueue(
                        ChatListLoadCallback(
                            this@AiAssistantActivity,
                            contextOf(this@AiAssistantActivity)
                        )
                    )
                }

                override fun onListItemClicked(e: ItemPicker<out Any>?, v: View?) {
                    setCurrentRequest(this@AiAssistantActivity, getPendingSubscription(this@AiAssistantActivity)?.selected)
                    refreshSubmitButton(this@AiAssistantActivity)
                }

                override fun onListItemLongPressed(e: ItemPicker<out Any>?, v: View?) {
                    setCurrentRequest(this@AiAssistantActivity, null)
                    refreshSubmitButton(this@AiAssistantActivity)
                }

                override fun onListItemMenu(
                    e: ItemPicker<out Any>?,
                    v: View?,
                    query: String?
                ) {
                    e?.filter(query)
                }
            }
        ).apply {
            setNotifyText(true)
            isCancelable = true
        }

        // Target-language picker, wired the same way but storing into currentRequest2, which the
        // translator's submit gate needs.
        completedTasks = ItemPicker<LocaleInfo>(
            this,
            0,
            binding.selectTranslateToEdittext,
            object : ListItemListener {
                override fun onListItemAction(
                    e: ItemPicker<out Any>?,
                    v: View?,
                    action: String?
                ) {
                }

                override fun onListItemChecked(
                    e: ItemPicker<out Any>?,
                    v: View?,
                    isRefresh: Boolean,
                    query: String?
                ) {
                    // ChatListLoadCallbackAlt fills listSubscription, which is completedTasks,
                    // this picker.
                    ServiceLocator.store.fetchTargetLanguages().enqueue(
                        ChatListLoadCallbackAlt(
                            this@AiAssistantActivity,
                            contextOf(this@AiAssistantActivity)
                        )
                    )
                }

                override fun onListItemClicked(e: ItemPicker<out Any>?, v: View?) {

                    setTargetLanguage(this@AiAssistantActivity, getSecondarySubscription(this@AiAssistantActivity)?.selected)
                    refreshSubmitButton(this@AiAssistantActivity)
                }

                override fun onListItemLongPressed(e: ItemPicker<out Any>?, v: View?) {

                    setTargetLanguage(this@AiAssistantActivity, null)
                    refreshSubmitButton(this@AiAssistantActivity)
                }

                override fun onListItemMenu(
                    e: ItemPicker<out Any>?,
                    v: View?,
                    query: String?
                ) {
                    e?.filter(query)
                }
            }
        ).apply {
            setNotifyText(true)
            isCancelable = true
        }

        // A missing feature id counts as a selection as well
        if (selectedActionId != 0) {
            // The counters are awaited so that the helper text and the gate see real costs. The
            // success and error paths both apply the form.
            showLoadingDialog()
            loadProductCounters(object : ResultListener<List<ProductCounter>> {
                override fun onSuccess(result: List<ProductCounter>): Boolean {
                    hideLoadingDialog()
                    // This text is replaced at once, because applyActionLayout writes the selected
                    // action's own label.
                    binding.selectFeatureEdittext.setText(
                        getActionText(
                            this@AiAssistantActivity,
                            R.id.action_text_to_video
                        )
                    )
                    // The id is non-null here, since this branch runs only after onViewReady
                    // assigned a non-zero id from getIntExtra.
                    selectMenuItem(this@AiAssistantActivity, getSelectedActionId(this@AiAssistantActivity)!!)

                    // A URL passed as EXTRA_URL is shown as a video result again after the form is
                    // applied, because applyActionLayout hides the output area.
                    getOutputUrl(this@AiAssistantActivity)?.let { url ->
                        showVideoOutput(this@AiAssistantActivity, url)
                    }

                    return false
                }

                override fun onError(message: String): Boolean {
                    hideLoadingDialog()

                    Toast.makeText(contextOf(this@AiAssistantActivity), message, Toast.LENGTH_SHORT)
                        .show()

                    binding.selectFeatureEdittext.setText(
                        getActionText(
                            this@AiAssistantActivity,
                            R.id.action_text_to_video
                        )
                    )
                    selectMenuItem(this@AiAssistantActivity, getSelectedActionId(this@AiAssistantActivity)!!)

                    getOutputUrl(this@AiAssistantActivity)?.let { url ->
                        showVideoOutput(this@AiAssistantActivity, url)
                    }
                    return false
                }
            })

            // Also shown immediately, before the counters return; the callback shows it again once
            // applyActionLayout has reset the output.
            extraUrl?.let {
                showVideoOutputLayout(it)
            }
        } else {
            // With no action chosen yet, the counters still load, for the remaining credits the menu shows.
            showLoadingDialog()
            // ProductCounterLoadListener hides the dialog and re-runs the gate, which returns
            // early while no action is selected.
            loadProductCounters(ProductCounterLoadListener(this))
        }
    }

    private class ErrorToastListenerV(private val activity: AiAssistantActivity) : CompletionCallback {
        override fun onError(e: Exception) {
            Toast.makeText(activity.context, e.message, 0).show()
        }

        override fun onSuccess() {
        }
    }

    /**
     * Scene popup for generate-background. It lists the fetched strings under the scene field, and
     * picking one stores it as revisionPrompt, shows it and re-runs the gate. An empty list shows
     * nothing.
     */
    private class StringListCallback(private val activity: AiAssistantActivity) : app.callback.LoadCallback<ArrayList<String>> {
        override fun onSuccess(result: ArrayList<String>): Boolean {
            if (result.isNotEmpty()) {
                val popup = ListPopupWindow(activity.context)
                popup.P(0)
                popup.setAnchorView(activity.binding.selectSceneEdittext)
                popup.setContentWidth(activity.context.resources.getDimensionPixelOffset(R.dimen.popup_window_min_width))
                popup.setAdapter(ArrayAdapter(activity.context, android.R.layout.simple_list_item_1, result))
                popup.setOnItemClickListener(
                    AdapterView.OnItemClickListener { parent, _, position, _ ->
                        activity.setSelectedLabel(parent.adapter.getItem(position) as String)
                        activity.binding.selectSceneEdittext.setText(activity.getSelectedLabel())
                        // Needed because choosing a scene is what makes audioUrl non-null once an
                        // image is attached.
                        activity.updateActionButtons()
                        popup.dismiss()
                    })
                popup.show()
            }
            return false
        }

        override fun hasMore(): Boolean {
            return false
        }
    }

    /**
     * Tone popup. ArrayAdapter draws each row from the Tone's toString, while the field shows the
     * tone's label.
     */
    private class ToneListCallback(private val activity: AiAssistantActivity) : app.callback.LoadCallback<ArrayList<Tone>> {
        override fun onSuccess(result: ArrayList<Tone>): Boolean {
            if (result.isNotEmpty()) {
                val popup = ListPopupWindow(activity.context)
                popup.P(0)
                popup.setAnchorView(activity.binding.selectToneEdittext)
                popup.setContentWidth(activity.context.resources.getDimensionPixelOffset(R.dimen.popup_window_min_width))
                popup.setAdapter(ArrayAdapter(activity.context, android.R.layout.simple_list_item_1, result))
                popup.setOnItemClickListener(
                    AdapterView.OnItemClickListener { parent, _, position, _ ->
                        activity.setSelectedTone(parent.adapter.getItem(position) as Tone)
                        activity.binding.selectToneEdittext.setText(activity.getSelectedTone()?.label)
                        activity.updateActionButtons()
                        popup.dismiss()
                    })
                popup.show()
            }
            return false
        }

        override fun hasMore(): Boolean {
            return false
        }
    }

    /**
     * Voice picker in a bottom sheet. Tapping a row's button plays that voice's preview with the
     * short stop label. Done commits the adapter's selection, re-runs the gate and updates the
     * voice field.
     */
    private class VoiceListCallback(private val activity: AiAssistantActivity) : app.callback.LoadCallback<ArrayList<Voice>> {
        override fun onSuccess(result: ArrayList<Voice>): Boolean {
            if (result.isNotEmpty()) {
                val binding = VoiceSelectDialogBinding.inflate(LayoutInflater.from(activity.context))
                binding.recyclerView.setLayoutManager(LinearLayoutManager(activity.context))
                val adapter = VoiceAdapter(activity.context, ArrayList(result))
                adapter.setSelectedVoice(activity.getSelectedVoice())
                adapter.setItemClickListener { voice: Voice, button: Button ->
                    activity.playAudio(button, voice.previewUrl, true, null)
                }
                binding.recyclerView.adapter = adapter
                val sheetDialog = BottomSheetDialog(activity.context)
                sheetDialog.setContentView(binding.getRoot())
                sheetDialog.setOnDismissListener(DialogInterface.OnDismissListener { _: DialogInterface? -> })
                binding.doneButton.setOnClickListener(
                    View.OnClickListener { v: View? ->
                        activity.setSelectedVoice(adapter.getSelectedVoice())
                        activity.updateActionButtons()
                        val voice: Voice? = adapter.getSelectedVoice()
                        if (voice != null) {
                            activity.binding.selectVoiceEdittext.setText(voice.getName())
                        }
                        sheetDialog.dismiss()
                    })
                sheetDialog.show()
            }
            return false
        }

        override fun hasMore(): Boolean {
            return false
        }
    }

    /**
     * Draws each menu item with its remaining credits under the title. A row and its item are
     * enabled only when credits remain or the cost is -1.
     */
    private class ItemAdapter(private val items: ArrayList<MenuItemImpl>, private val activity: AiAssistantActivity, context: Context) : ArrayAdapter<MenuItemImpl>(context, android.R.layout.simple_list_item_2, android.R.id.text1, items) {
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view = super.getView(position, convertView, parent)
            val menuItem = items[position]
            val textView1 = view.findViewById<TextView>(android.R.id.text1)!!
            val textView2 = view.findViewById<TextView>(android.R.id.text2)!!
            val actionCost = activity.getActionCostOf(menuItem.getItemId())
            // A cost of -1 is shown as an infinity sign instead of a number.
            textView2.setText(context.getString(R.string.label_remaining).toString() + ": " + (if (actionCost == -1) "\u221e" else actionCost.toString()))

            var isEnabled = actionCost == -1 || actionCost > 0
            // Items that ran out but can be topped up stay clickable so the purchase can be offered
            if (!isEnabled && activity.pendingActions.contains(menuItem.itemId) && !activity.isActionEnabledFor(menuItem.itemId, false)) {
                textView2.setText(textView2.getText().toString() + "\t\t#" + activity.getString(R.string.label_purchase_top_up).uppercase() + "#")
                activity.updateOutputView(textView2)
                isEnabled = true
            }

            view.setEnabled(isEnabled)
            textView1.setEnabled(isEnabled)
            textView2.setEnabled(isEnabled)
            // The item's enabled state is what togglePopupMenu's click check reads.
            menuItem.setEnabled(isEnabled)

            return view
        }
    }

    /**
     * Fills the target-language picker with the fetched locales, or shows the error message in it.
     */
    private class ChatListLoadCallbackAlt(private val activity: AiAssistantActivity, context: Context) : ApiCallback<ArrayList<LocaleInfo>>(context) {
        override fun onSuccess(result: ArrayList<LocaleInfo>?) {
            super.onSuccess(result)
            activity.listSubscription?.setItems(result)
        }

        override fun onFailure(hasError: Boolean, errorMessage: String?) {
            super.onFailure(hasError, errorMessage)
            activity.listSubscription?.showError(errorMessage)
        }
    }

    /**
     * Fills the source-language picker with the fetched locales, or shows the error message in it.
     */
    private class ChatListLoadCallback(private val activity: AiAssistantActivity, context: Context) : ApiCallback<ArrayList<LocaleInfo>>(context) {
        override fun onSuccess(result: ArrayList<LocaleInfo>?) {
            super.onSuccess(result)
            activity.chatListSubscription?.setItems(result)
        }

        override fun onFailure(hasError: Boolean, errorMessage: String?) {
            super.onFailure(hasError, errorMessage)
            activity.chatListSubscription?.showError(errorMessage)
        }
    }

    /**
     * Used when the screen opens with no action. On success it hides the loading dialog and
     * re-runs the gate; on failure it also shows the message in a toast.
     */
    private class ProductCounterLoadListener(private val activity: AiAssistantActivity) : ResultListener<List<ProductCounter>> {
        override fun onSuccess(result: List<ProductCounter>): Boolean {
            activity.hideLoadingDialog()
            activity.onProductCountersLoaded()
            return false
        }

        override fun onError(errorMessage: String): Boolean {
            activity.hideLoadingDialog()
            Toast.makeText(activity.context, errorMessage, 0).show()
            return false
        }
    }

    private class ErrorToastListenerG(private val activity: AiAssistantActivity) : CompletionCallback {
        override fun onSuccess() {
        }

        override fun onError(e: Exception) {
            Toast.makeText(activity.context, e.message, 0).show()
        }
    }

    private class ErrorToastListenerF(private val activity: AiAssistantActivity) : CompletionCallback {
        override fun onSuccess() {
        }

        override fun onError(e: Exception) {
            Toast.makeText(activity.context, e.message, 0).show()
        }
    }

    private class ErrorToastListenerE(private val activity: AiAssistantActivity) : CompletionCallback {
        override fun onSuccess() {
        }

        override fun onError(e: Exception) {
            Toast.makeText(activity.context, e.message, 0).show()
        }
    }

    /**
     * Drives the download snackbar. Once the file is in the cache, it saves the file to Downloads
     * in the way the Android version allows, then deletes the cached copy.
     */
    private class DownloadCallback(private val snackbar: Snackbar, private val activity: AiAssistantActivity, private val fileName: String) : DownloadListener {
        override fun onDownloadProgress(progress: Int) {
            // progress fills the format argument of label_downloading_.
            snackbar.setText(activity.getString(R.string.label_downloading_, progress))
        }

        override fun onFileDownloaded(audioFilePath: String) {
            snackbar.dismiss()
            // The attachment is built from the downloaded path only to learn its MIME type.
            val audioAttach = AttachmentLauncher.createAttach(activity, Uri.fromFile(File(audioFilePath)))
            val audioFile = File(activity.context.cacheDir, fileName)
            // From Android Q the copy goes through MediaStore; below Q it is written directly into
            // the Downloads directory.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                activity.saveToMediaStore(audioFile, fileName, audioAttach.mimeType)
            } else {
                activity.copyFileToDownloads(audioFile, fileName)
            }
            // The save methods catch their own errors and only show a toast, so the cached file is
            // deleted in every case.
            audioFile.delete()
        }

        override fun onDownloadFailed(errorMessage: String) {
            snackbar.dismiss()
            Toast.makeText(activity, errorMessage, 0).show()
        }
    }

    // Counters that loadProductCounters fills besides the ones declared above.
    private var speechToSpeechCount = 0
    private var textToImageCount = 0
    private var upscaleImageCount = 0
    private var removeBackgroundCount = 0
    private var generateBackgroundCount = 0
    // Image results are held where the other actions keep their result.
    private var selectedUrl by this::extraUrl

    /**
     * pendingIds is declared earlier in the class, so its initializer has already run when this
     * block adds to it. Moving the block above that declaration would reach an uninitialized list.
     */
    init {
        maxInputLength = 250
        actionIds = listOf(R.id.action_text_enhancer, R.id.action_text_generator, R.id.action_text_translator,
            R.id.action_text_to_speech, R.id.action_speech_to_speech, R.id.action_text_to_image,
            R.id.action_text_to_video, R.id.action_image_upscale, R.id.action_image_remove_background,
            R.id.action_image_generate_background)
        // Each action that runs out of credits offers a top-up.
        pendingIds.addAll(actionIds)
    }

    /**
     * The callback the pickers and the counter load take: a result, or a failure by message or
     * exception; onError is the counter load's name for a failure.
     */
    private interface LoadCallback<in T> {
        /**
         * Implementers supply onSuccess; failures do nothing by default.
         */
        fun onSuccess(data: T)

        /**
         * A message failure is wrapped into an Exception, so implementers may override either
         * form; overriding the string form stops the wrapping.
         */
        fun onFailure(error: String) = onFailure(Exception(error))

        fun onFailure(e: Exception) {
        }

        /**
         * onError reaches onFailure(String), so overriding that one covers both paths, as the
         * ResultListener bridge for loadProductCounters does.
         */
        fun onError(message: String) = onFailure(message)
    }

    /**
     * Adapts this class's LoadCallback to ResultListener for the cached loaders. A null error
     * becomes an empty message, and false is returned on both paths.
     */
    private fun <T> resultOf(callback: LoadCallback<T>) = object : ResultListener<T> {
        override fun onSuccess(response: T): Boolean {
            callback.onSuccess(response)
            return false
        }

        override fun onError(error: String?): Boolean {
            callback.onFailure(error ?: "")
            return false
        }
    }

    /**
     * Adapter for the app's LoadCallback: successes pass through with their return value, and
     * errors are dropped.
     */
    private fun <T> resultOf(callback: app.callback.LoadCallback<T>) = object : ResultListener<T> {
        override fun onSuccess(response: T) = callback.onSuccess(response)

        override fun onError(error: String?) = false
    }

    /**
     * Lets the loaders report a failure that has no message, by calling onError(null).
     */
    private fun <T> ResultListener<T>.onFailure() = onError(null)

    /**
     * Bridges ResultListener callers to the counter load. Success passes the list on, and an error
     * message arrives through onError, then onFailure(String), then listener.onError.
     */
    private fun loadProductCounters(listener: ResultListener<List<ProductCounter>>) {
        loadProductCounters(object : LoadCallback<List<ProductCounter>> {
            override fun onSuccess(data: List<ProductCounter>) {
                listener.onSuccess(data)
            }

            override fun onFailure(error: String) {
                listener.onError(error)
            }
        })
    }

    /**
     * Overloads that let both callback kinds reach the same cached loaders.
     */
    private fun loadTones(callback: LoadCallback<ArrayList<Tone>>) = loadTones(resultOf(callback))

    private fun loadTones(callback: app.callback.LoadCallback<ArrayList<Tone>>) = loadTones(resultOf(callback))

    private fun loadVoices(callback: LoadCallback<ArrayList<Voice>>) = loadVoices(resultOf(callback))

    private fun loadVoices(callback: app.callback.LoadCallback<ArrayList<Voice>>) = loadVoices(resultOf(callback))

    private fun loadLanguages(callback: app.callback.LoadCallback<ArrayList<String>>) = loadLanguages(resultOf(callback))

    private fun loadVoiceNames(callback: LoadCallback<ArrayList<String>>) = loadVoices(object : LoadCallback<ArrayList<Voice>> {
        override fun onSuccess(data: ArrayList<Voice>) = callback.onSuccess(ArrayList(data.map { it.name }))

        override fun onFailure(error: String) = callback.onFailure(error)
    })

    // The names the parts of this screen use for its members.
    private fun contextOf(activity: AiAssistantActivity): Context = activity.context

    private fun bindingOf(activity: AiAssistantActivity) = activity.binding

    private fun getSelectedActionId(activity: AiAssistantActivity) = activity.selectedActionId

    /**
     * downloadUrl receives the prompt; Use returns it as PROMPT.
     */
    private fun setLastPrompt(prompt: String?) {
        downloadUrl = prompt
    }

    /**
     * previewUrl's custom setter compiles to a JVM method setPreviewUrl that takes a String, so
     * this function needs a different JVM name. It writes extraUrl only and leaves previewUrl's
     * field unchanged.
     */
    @JvmName("storeResultUrl")
    private fun setPreviewUrl(url: String?) {
        extraUrl = url
    }

    private fun setLastPrompt(activity: AiAssistantActivity, prompt: String?) = activity.setLastPrompt(prompt)

    private fun setPreviewUrl(activity: AiAssistantActivity, url: String?) = activity.setPreviewUrl(url)

    private fun getOutputUrl(activity: AiAssistantActivity) = activity.extraUrl

    private fun setCurrentRequest(activity: AiAssistantActivity, locale: LocaleInfo?) {
        activity.currentRequest = locale
    }

    private fun getPendingSubscription(activity: AiAssistantActivity) = activity.languageState

    private fun getSecondarySubscription(activity: AiAssistantActivity) = activity.completedTasks

    /**
     * Aliases through which ChatListLoadCallback and ChatListLoadCallbackAlt reach the two
     * pickers.
     */
    private val chatListSubscription get() = languageState

    private val listSubscription get() = completedTasks

    private val pendingActions get() = pendingIds

    /**
     * The scene label is stored in revisionPrompt.
     */
    private fun getSelectedLabel() = revisionPrompt

    private fun setSelectedLabel(label: String) {
        revisionPrompt = label
    }

    private fun getSelectedTone() = selectedTone

    private fun setSelectedTone(tone: Tone?) {
        selectedTone = tone
    }

    private fun getSelectedVoice() = selectedVoice

    private fun setSelectedVoice(voice: Voice?) {
        selectedVoice = voice
    }

    private fun playAudioUrl(button: Button, url: String, useShortStopLabel: Boolean, progressView: ProgressView?) =
        playAudio(button, url, useShortStopLabel, progressView)

    private fun startAudioPlayback(activity: AiAssistantActivity, button: Button, url: String, useShortStopLabel: Boolean,
                                   progressView: ProgressView?) = activity.playAudio(button, url, useShortStopLabel, progressView)

    /**
     * Every result path ends in a counter reload, whichever of these names it calls.
     */
    private fun onOutputGenerated() = refreshRemainingQuota()

    private fun onOutputLoaded() = refreshRemainingQuota()

    private fun onGenerationCompleted(activity: AiAssistantActivity) = activity.refreshRemainingQuota()

    private fun onRemainingUpdated(activity: AiAssistantActivity) = activity.updateSubmitButton()

    private fun onProductCountersLoaded() = updateSubmitButton()

    private fun updateActionButtons() = updateSubmitButton()

    private fun refreshSubmitButton(activity: AiAssistantActivity) = activity.updateSubmitButton()

    private fun getActionCostOf(actionId: Int) = getActionCost(actionId)

    private fun actionCostOf(activity: AiAssistantActivity, actionId: Int) = activity.getActionCost(actionId)

    private fun getActionText(activity: AiAssistantActivity, actionId: Int) = activity.getActionLabel(actionId)

    private fun selectMenuItem(activity: AiAssistantActivity, actionId: Int) = activity.applyActionLayout(actionId)

    private fun hasPendingResult() = canReturnResult()

    private fun checkUsageLimit() = isActionLimited()

    // Whether the plan's rules hold the action back (then no top-up is offered).
    private fun checkPurchase(actionId: Int) = isActionLimited(actionId)

    /**
     * Returns true when the action is blocked, as isActionLimited does, with showDialog deciding
     * whether the limit dialog appears.
     */
    private fun isActionEnabledFor(actionId: Int, showDialog: Boolean) = isActionLimited(actionId, showDialog)

    private fun highlightSection(view: TextView) = setupClickableSpan(view)

    private fun updateOutputView(view: TextView) = setupClickableSpan(view)

    private fun dismissLoadingDialog() = hideLoadingDialog()

    private fun saveToMediaStore(file: File, displayName: String, mimeType: String) = saveToDownloads(file, displayName, mimeType)

    private fun showVideoOutput(activity: AiAssistantActivity, url: String) = activity.showVideoOutput(url)

    private fun showVideoOutputLayout(url: String) = showVideoOutput(url)

    private fun onAttachmentRemoved(activity: AiAssistantActivity, holder: AttachmentViewHolder) = activity.removeRecordedVoice(holder)

    /**
     * Click targets wired in onViewReady; each forwards to the handler on the given activity.
     */
    private fun onSelectFeatureClick(activity: AiAssistantActivity, view: View) = activity.togglePopupMenu()

    private fun onSelectToneClick(activity: AiAssistantActivity, view: View) = activity.loadTones(ToneListCallback(activity))

    private fun onSelectVoiceClick(activity: AiAssistantActivity, view: View) = activity.loadVoices(VoiceListCallback(activity))

    /**
     * The scene popup's strings come through loadLanguages and its cache.
     */
    private fun onSelectSceneClick(activity: AiAssistantActivity, view: View) = activity.loadLanguages(StringListCallback(activity))

    private fun onRecordVoiceClick(activity: AiAssistantActivity, view: View) = activity.onRecordClick(view)

    private fun onGenerateClick(activity: AiAssistantActivity, view: View) = activity.onGenerateClick(view)

    private fun onInputUploadClick(activity: AiAssistantActivity, view: View) = activity.onGalleryClick(view)

    private fun onUseClick(activity: AiAssistantActivity, view: View) = activity.onUseResultClick(view)

    private fun onOutputSaveClick(activity: AiAssistantActivity, view: View) = activity.onCopyOrSaveClick(view)
}

/** The popup's input-method mode, under the name the popups here call (0: as the focus asks). */
private fun ListPopupWindow.P(mode: Int) = setInputMethodMode(mode)

/**
 * Reading this property throws, so code only assigns it, as the apply blocks in onViewReady do.
 */
private var ItemPicker<*>.isCancelable: Boolean
    get() = throw UnsupportedOperationException("ItemPicker does not tell whether it can be cancelled")
    set(value) {
        setCancelable(value)
    }
