package com.teldabex.sqedit.ui.ai

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.media.MediaPlayer
import android.net.Uri
import android.os.ResultReceiver
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.TextAppearanceSpan
import android.view.MenuInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.ListPopupWindow
import androidx.core.content.ContextCompat
import api.ApiCallback
import app.dialog.BaseActivity
import com.teldabex.sqedit.R
import com.teldabex.sqedit.common.FileAttachmentView
import com.teldabex.sqedit.libs.design.ProgressView
import com.teldabex.sqedit.model.bean.Attach
import com.teldabex.sqedit.model.reloaded.ai.Tone
import com.teldabex.sqedit.model.reloaded.ai.Voice
import com.teldabex.sqedit.ui.purchases.ProductListActivity
import com.teldabex.sqedit.utils.attachment.AttachmentLauncher
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import app.databinding.AiAssistantBinding
import java.io.File
import app.listeners.ActionListener
import app.model2.LocaleInfo
import app.params.AiStsRequest
import app.params.MessageParam
import picker.ItemPicker
import app.registry.ServiceLocator
import app.responses.AiImgResponse
import app.responses.AiStsResponse
import app.util.MediaUtils

/**
 * Screen for the AI tools: picks a feature from a popup menu, sends the input to the store service
 * and shows the generated voice or image for playback, saving or use.
 */
class AiAssistantActivity : BaseActivity(), ActionListener, FileAttachmentView.FileAttachmentListener {
    private var tonePosition = 0
    private var voicePosition = 0
    private var sourceLocalePosition = 0
    private var targetLocalePosition = 0
    private var tones: ArrayList<Tone>? = null
    private var voices: ArrayList<Voice>? = null
    private var languages: ArrayList<String>? = null
    private var mediaPlayer: MediaPlayer? = null
    private var selectedActionId: Int? = null
    private var selectedVoice: Voice? = null
    private var selectedTone: Tone? = null
    private var dataExtra: String? = null
    private var attachmentPath: String? = null
    private var sourceLocale: LocaleInfo? = null
    private var targetLocale: LocaleInfo? = null
    private var downloadUrl: String? = null
    private var previewUrl: String? = null
    private var resultReceiver: ResultReceiver? = null
    private var extraUrl: String? = null
    private var sourceLocalePicker: ItemPicker<LocaleInfo>? = null
    private var targetLocalePicker: ItemPicker<LocaleInfo>? = null
    private var attachment: Attach? = null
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
    private val pendingIds: MutableList<Int> = ArrayList()

    /**
     * Expects the text to hold a pair of "#" markers around the part to highlight. Every "#" is
     * stripped, and the span covers exactly the text between the first two markers, e.g. "Tap
     * #here# now" becomes "Tap here now" with the span over 4..8 ("here").
     */
    private fun setupClickableSpan(view: TextView) {
        val text = view.text
        val start = text.indexOf("#")
        // Minus one because the first marker is removed ahead of this position in the stripped
        // text.
        val end = text.indexOf("#", start + 1) - 1
        val plainText = Regex("#").replace(text, "")
        val string = SpannableString(plainText)
        TextAppearanceSpan(null, Typeface.BOLD, -1, ColorStateList.valueOf(
                ContextCompat.getColor(this, R.color.colorTextHighlight)), null)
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

    private fun togglePopupMenu() {
        // The menu is inflated once and reused on later opens; only the popup window is created
        // anew each time.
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
        // Positions in the click listener index into this same list, so the adapter and the lookup
        // must share it.
        val objects = mainMenu!!.visibleItems
        popupWindow.setAdapter(
                ItemAdapter(objects, this, context))
        popupWindow.setOnItemClickListener { _, _, position, _ ->
            val item = objects[position]
            // Disabled items return before dismiss, so the popup stays open.
            if (!item.isEnabled) return@setOnItemClickListener
            // Zero-cost items that are still pending go through the purchase check and open the
            // product list when not bought. All other items switch the layout directly.
            if (getActionCost(item.itemId) == 0 && pendingIds.contains(item.itemId)) {
                if (!checkPurchase(item.itemId)) {
                    ProductListActivity.start(this)
                }
            } else applyActionLayout(item.itemId)
            popupWindow.dismiss()
        }
        popupWindow.show()
    }

    private fun generateVoice() {
        showLoadingDialog()
        // Needs attachmentPath and selectedVoice set beforehand; both are unwrapped with !!.
        val file = File(attachmentPath!!)
        val attach = AttachmentLauncher
                .getAttach(context, Uri.fromFile(file))
        // Sent as a JSON part with the file extension and voice id, plus the audio under the form
        // field "file".
        val call = ServiceLocator.getStore().generateSpeechToSpeech(
                MediaUtils.createJsonBody(
                        MediaUtils.toJson(AiStsRequest(attach.extension, selectedVoice!!.voiceId))),
                MediaUtils.createFormPart("file", file.path))
        call.enqueue(object : ApiCallback<AiStsResponse>(context) {
            override fun onFailure(cancelled: Boolean, message: String) {
                super.onFailure(cancelled, message)
                Toast.makeText(this@AiAssistantActivity.context, message, Toast.LENGTH_SHORT).show()
                // The loading dialog is hidden on both outcomes so the screen is never left
                // blocked.
                hideLoadingDialog()
            }

            override fun onSuccess(aiSTSGenerateResponse: AiStsResponse) {
                super.onSuccess(aiSTSGenerateResponse)
                // Only the play button is shown for voice output; the text, image and video views
                // are hidden.
                binding.outputLayout.visibility = View.VISIBLE
                binding.outputView.visibility = View.GONE
                binding.outputImageView.visibility = View.GONE
                binding.outputPlayButton.visibility = View.VISIBLE
                binding.outputPlayVideoButton.visibility = View.GONE
                binding.generatedTitle.text = getString(R.string.label_generated_voice)
                binding.outputSaveButton.setText(R.string.label_save_to_device)
                previewUrl = aiSTSGenerateResponse.previewUrl
                binding.useButton.isEnabled = true
                binding.outputPlayButton.setOnClickListener {
                    playAudioUrl(binding.outputPlayButton,
                            aiSTSGenerateResponse.previewUrl, false, null)
                }
                hideLoadingDialog()
                onOutputGenerated()
            }
        })
    }

    private fun resetPreviewButton(previewButton: Button?, url: String?, skipPause: Boolean,
                                   loadingView: ProgressView?) {
        try {
            // Reset before release, then cleared, so the next playback builds a new player.
            mediaPlayer?.reset()
            mediaPlayer?.release()
            mediaPlayer = null
        } catch (e: Exception) {
            Toast.makeText(context, e.message, Toast.LENGTH_SHORT).show()
        } finally {
            // Runs in finally so the button is re-enabled and relabelled even if releasing the
            // player throws.
            if (previewButton != null) {
                previewButton.isEnabled = true
                // skipPause false gives the "listen to preview" label, true gives the plain
                // "preview" label.
                previewButton.setText(if (!skipPause) R.string.label_listen_to_preview else R.string.label_preview)
                // With a null url the button keeps whatever click listener it already had.
                if (url != null) {
                    previewButton.setOnClickListener {
                        playAudioUrl(previewButton, url, skipPause, loadingView)
                    }
                }
            }
        }
    }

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
                // Only the image view is shown for image output; text, audio and video controls
                // are hidden.
                binding.outputImageView.visibility = View.VISIBLE
                binding.outputPlayButton.visibility = View.GONE
                binding.outputPlayVideoButton.visibility = View.GONE
                binding.generatedTitle.text = getString(R.string.label_generated_image)
                binding.outputSaveButton.setText(R.string.label_save_to_device)
                downloadUrl = prompt
                previewUrl = aiIMGGenerateResponse.imageUrl
                binding.useButton.isEnabled = true
                Picasso.get()
                        .load(aiIMGGenerateResponse.imageUrl)
                        .placeholder(R.drawable.bg_transparent_18dp)
                        .error(R.drawable.bg_transparent_18dp)
                        .fit()
                        .centerInside()
                        .into(binding.outputImageView, object : Callback {
                            // A successful image load needs no extra handling; failures only show
                            // a toast.
                            override fun onSuccess() {
                            }

                            override fun onError(e: Exception) {
                                Toast.makeText(this@AiAssistantActivity, e.message, Toast.LENGTH_SHORT).show()
                            }
                        })
                // Picasso loads asynchronously, so the dialog closes before the image has finished
                // loading.
                hideLoadingDialog()
                onOutputGenerated()
            }
        })
    }

}
