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

class AiAssistantActivity : com.teldabex.sqedit.common.BaseDrawerActivity<AiAssistantBinding>() {

    /**
     * Error-only listener: success does nothing and failures are shown as a short toast.
     */
    private class ErrorToastListenerV(private val activity: AiAssistantActivity) : CompletionCallback {
        override fun onError(e: Exception) {
            // Duration 0 is Toast.LENGTH_SHORT; the message may be null when the exception has
            // none.
            Toast.makeText(activity.context, e.message, 0).show()
        }

        override fun onSuccess() {
        }
    }

    private class StringListCallback(private val activity: AiAssistantActivity) : LoadCallback<ArrayList<String>> {
        override fun onSuccess(result: ArrayList<String>): Boolean {
            // An empty list shows no popup and leaves the current selection untouched.
            if (result.isNotEmpty()) {
                val popup = ListPopupWindow(activity.context)
                popup.P(0)
                popup.setAnchorView(activity.binding.selectSceneEdittext)
                popup.setContentWidth(activity.context.resources.getDimensionPixelOffset(R.dimen.popup_window_min_width))
                popup.setAdapter(ArrayAdapter(activity.context, android.R.layout.simple_list_item_1, result))
                popup.setOnItemClickListener(
                    AdapterView.OnItemClickListener { parent, _, position, _ ->
                        activity.setSelectedLabel(parent.adapter.getItem(position) as String)
                        // The field shows what the activity stored, not the raw clicked value.
                        activity.binding.selectSceneEdittext.setText(activity.getSelectedLabel())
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

    private class ToneListCallback(private val activity: AiAssistantActivity) : LoadCallback<ArrayList<Tone>> {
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
                        // If no tone is stored, the label is null and the field is cleared.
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

    private class VoiceListCallback(private val activity: AiAssistantActivity) : LoadCallback<ArrayList<Voice>> {
        override fun onSuccess(result: ArrayList<Voice>): Boolean {
            if (result.isNotEmpty()) {
                val binding = VoiceSelectDialogBinding.inflate(LayoutInflater.from(activity.context))
                binding.recyclerView.setLayoutManager(LinearLayoutManager(activity.context))
                // The adapter gets its own copy of the list, not the callback's list.
                val adapter = VoiceAdapter(activity.context, ArrayList(result))
                adapter.setSelectedVoice(activity.getSelectedVoice())
                // Tapping a row only plays its preview; the choice reaches the activity only when
                // Done is pressed.
                adapter.setItemClickListener { voice: Voice, button: Button ->
                    activity.playAudio(button, voice.previewUrl, true, null)
                }
                binding.recyclerView.adapter = adapter
                val sheetDialog = BottomSheetDialog(activity.context)
                sheetDialog.setContentView(binding.getRoot())
                // Nothing happens on dismiss, so closing the sheet without Done keeps the
                // previously selected voice.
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
     * Rows use the two-line system layout, and ArrayAdapter fills text1 from each item's toString.
     */
    private class ItemAdapter(private val items: ArrayList<MenuItemImpl>, private val activity: AiAssistantActivity, context: Context) : ArrayAdapter<MenuItemImpl>(context, android.R.layout.simple_list_item_2, android.R.id.text1, items) {
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view = super.getView(position, convertView, parent)
            val menuItem = items[position]
            val textView1 = view.findViewById<TextView>(android.R.id.text1)
            val textView2 = view.findViewById<TextView>(android.R.id.text2)
            val actionCost = activity.getActionCostOf(menuItem.getItemId())
            // The second line reads "<remaining label>: N", with -1 shown as the infinity sign
            // instead of a number.
            textView2.setText(context.getString(R.string.label_remaining).toString() + ": " + (if (actionCost == -1) "\u221e" else actionCost.toString()))

            // A cost of -1 means unlimited and any positive count means uses remain, so only a
            // count of exactly 0 disables the row, e.g. -1 → enabled, 3 → enabled, 0 → disabled.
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
            // The menu item is given the same enabled state as the row, so the popup and the item
            // it stands for agree, including the top-up case.
            menuItem.setEnabled(isEnabled)

            return view
        }
    }

    private class ChatListLoadCallbackAlt(private val activity: AiAssistantActivity, context: Context) : ApiCallback<ArrayList<LocaleInfo>>(context) {
        override fun onSuccess(result: ArrayList<LocaleInfo>?) {
            super.onSuccess(result)
            // The base callback runs first; if the subscription is null, the result is dropped,
            // and a null list is passed on unchanged.
            activity.listSubscription?.setItems(result)
        }

        override fun onFailure(hasError: Boolean, errorMessage: String?) {
            super.onFailure(hasError, errorMessage)
            activity.listSubscription?.showError(errorMessage)
        }
    }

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

    private class ProductCounterLoadListener(private val activity: AiAssistantActivity) : ResultListener<List<ProductCounter>> {
        override fun onSuccess(result: List<ProductCounter>): Boolean {
            // The loading dialog is hidden on both success and error, so it never stays up after a
            // response.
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

    private class DownloadCallback(private val snackbar: Snackbar, private val activity: AiAssistantActivity, private val fileName: String) : DownloadListener {
        override fun onDownloadProgress(progress: Int) {
            // The progress value fills the placeholder in the downloading label.
            snackbar.setText(activity.getString(R.string.label_downloading_, progress))
        }

        override fun onFileDownloaded(audioFilePath: String) {
            snackbar.dismiss()
            // Only the attach's mimeType is used, and only on the MediaStore path.
            val audioAttach = AttachmentLauncher.createAttach(activity, Uri.fromFile(File(audioFilePath)))
            val audioFile = File(activity.context.cacheDir, fileName)
            // From Android 10 the file goes through MediaStore; older versions copy it straight
            // into the Downloads directory.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                activity.saveToMediaStore(audioFile, fileName, audioAttach.mimeType)
            } else {
                activity.copyFileToDownloads(audioFile, fileName)
            }
            // The cache copy named fileName is deleted only after it has been handed to MediaStore
            // or copied to Downloads.
            audioFile.delete()
        }

        override fun onDownloadFailed(errorMessage: String) {
            snackbar.dismiss()
            Toast.makeText(activity, errorMessage, 0).show()
        }
    }
}
