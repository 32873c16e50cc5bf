package com.teldabex.sqedit.ui.ai

import android.Manifest
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.ResultReceiver
import android.view.View
import android.widget.Toast
import app.analytics2.EventTracker
import app.registry.ServiceLocator
import app.dialog.BaseActivity
import app.callback.ResultListener
import com.teldabex.sqedit.R
import com.teldabex.sqedit.common.FileAttachmentView
import com.teldabex.sqedit.model.reloaded.ai.Tone
import com.teldabex.sqedit.model.reloaded.ai.Voice
import com.teldabex.sqedit.model.reloaded.inapp.ProductCounter
import com.teldabex.sqedit.ui.schedule.views.AttachmentViewHolder
import com.teldabex.sqedit.utils.attachment.AttachmentLauncher
import app.databinding.AiAssistantBinding
import billing.FeatureGate
import app.util2.KeyboardUtils
import app.model2.LocaleInfo
import app.listeners.ActionListener
import ui.listener.ListItemListener
import app.common.PermissionUtils
import picker.ItemPicker
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

class AiAssistantActivity : BaseActivity(), ActionListener, FileAttachmentView.AttachmentListener {

    private lateinit var binding: AiAssistantBinding

    private var menu: androidx.appcompat.view.menu.MenuBuilder? = null
    private var languageState: ItemPicker<LocaleInfo>? = null
    private var completedTasks: ItemPicker<LocaleInfo>? = null

    private var attachmentCount = 0
    private var maxLength = 0

    private var dataExtra: String? = null
    private var resultReceiver: ResultReceiver? = null
    private var selectedActionId: Int? = null

    private var selectedTone: Tone? = null

    private var selectedToneIndex = 0
    private var currentRequest: LocaleInfo? = null
    private var index = 0
    /**
     * -1 marks that no attachment type is waiting for the media permission.
     */
    private var pendingAttachmentType = -1
    private var attachmentPath: String? = null
    private var mediaPlayer: MediaPlayer? = null

    private var voices: ArrayList<Voice>? = null
    private var extraUrl: String? = null

    private var startOffset = 0
    private var endOffset = 0

    /**
     * These request codes tell the two permission flows apart in onRequestPermissionsResult.
     */
    private val storagePermissionRequestCode = 101
    private val mediaPermissionRequestCode = 102

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventTracker.logSelectContent("Ai Assistant")
        binding = AiAssistantBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
    }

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
                    // The attachment type saved before the permission request is consumed once and
                    // reset, so a later grant cannot reopen a stale picker. On denial it stays as
                    // it was.
                    openAttachmentPicker(pendingAttachmentType)
                    pendingAttachmentType = -1
                }
            }
        }
    }

    fun copyFileToDownloads(sourceFile: File, fileName: String) {
        val downloadsDir =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        // FileOutputStream opens without append, so an existing file with the same name in
        // Downloads is truncated and overwritten.
        val destinationFile = File(downloadsDir, fileName)

        try {
            FileInputStream(sourceFile).use { input ->
                FileOutputStream(destinationFile).use { output ->
                    val buffer = ByteArray(1024)
                    var length: Int
                    // read returns -1 at end of stream, so the > 0 test ends the loop. A 2500-byte
                    // file is written as 1024, 1024, then 452 bytes.
                    while (input.read(buffer).also { length = it } > 0) {
                        output.write(buffer, 0, length)
                    }
                    output.flush()
                }
            }
            // The toast runs only after both `use` blocks have closed their streams. Any exception
            // from opening, reading or writing skips it.
            Toast.makeText(
                this,
                getString(R.string.msg_saved_to_device),
                Toast.LENGTH_LONG
            ).show()
        } catch (e: Exception) {
            println("Error saving file to Downloads (Legacy): ${e.message}")
        }
    }

    override fun onError2(s: String?) {
        // A null path ends the callback before the keyboard is hidden or any view changes.
        s ?: return

        KeyboardUtils.hideKeyboard(binding.promptEdittext)

        val attachment = AttachmentLauncher.createAttachment(context, Uri.fromFile(File(s)))

        binding.recordVoiceButton.visibility = View.GONE

        binding.recordVoiceLayout.let {
            AttachmentViewHolder(this, it).setOnRemoveListener { holder ->
                onAttachmentRemoved(this@AiAssistantActivity, holder)
            }.also {
                it.bind(attachment)
                it.itemView.tag = attachment
                binding.recordVoiceLayout.addView(it.itemView)
            }
        }

        // The path is stored before the submit button is refreshed on the next line.
        attachmentPath = s
        updateSubmitButton()
    }

    override fun onViewReady() {
        super.onViewReady()
        dataExtra = intent.extras?.getString("DATA")
        resultReceiver = intent.getParcelableExtra("RESULT_RECEIVER")
        selectedActionId = intent.getIntExtra("selectedFeatureId", 0)
        extraUrl = intent.getStringExtra("EXTRA_URL")

        // The use button is visible only when hasPendingResult() holds at view setup. It is not
        // re-evaluated here later.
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

        // 30 is passed with the key as the fallback limit. Here the value only fills the helper
        // text of the recording field.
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
                    // Every check or refresh enqueues a new source-language request. Results
                    // arrive asynchronously through the callback.
                    ServiceLocator.store.fetchSourceLanguages().enqueue(
                        ChatListLoadCallback(
                            this@AiAssistantActivity,
                            contextOf(this@AiAssistantActivity)
                        )
                    )
                }

                override fun onListItemClicked(e: ItemPicker<out Any>?, v: View?) {
                    // A click takes the picker's current selection. A long press clears it, and
                    // both then refresh the submit button.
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
                    // The query is passed straight to the picker's filter. A null picker makes
                    // this a no-op.
                    e?.filter(query)
                }
            }
        ).apply {
            setNotifyText(true)
            isCancelable = true
        }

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
                    // This mirrors the source picker but requests target languages through a
                    // separate callback.
                    ServiceLocator.store.fetchTargetLanguages().enqueue(
                        ChatListLoadCallbackAlt(
                            this@AiAssistantActivity,
                            contextOf(this@AiAssistantActivity)
                        )
                    )
                }

                override fun onListItemClicked(e: ItemPicker<out Any>?, v: View?) {

                    // The target language follows the secondary picker's selection, or null if
                    // that picker is missing.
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
            // This block runs only for a nonzero feature id. getIntExtra returns 0 when
            // "selectedFeatureId" is absent, so a missing id skips the counter load.
            showLoadingDialog()
            loadProductCounters(object : ResultListener<List<ProductCounter>> {
                override fun onSuccess(result: List<ProductCounter>): Boolean {
                    hideLoadingDialog()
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

                // Apart from the toast, the error path repeats the success path: the feature text
                // is set, the menu item is selected and any output URL is shown.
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

            // The extra URL is shown right after the load starts, without waiting for the
            // counters. It is only reached when the feature id is nonzero.
            extraUrl?.let {
                showVideoOutputLayout(it)
            }
        }
    }
}
