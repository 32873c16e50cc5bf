/*
 * Binds one Voice to an inflated layout that holds a checkable title and a preview button. Changes
 * to the title's checked state and taps on the preview button are passed, along with the bound
 * data, to lambdas set by the adapter. Each lambda is nullable and is skipped when unset.
 * setChecked writes the label's checked state from outside.
 */
package app.voice.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import app.databinding.VoiceHolderBinding
import com.teldabex.sqedit.customclasses.CheckableLabel
import com.teldabex.sqedit.libs.design.BaseViewHolder
import com.teldabex.sqedit.model.reloaded.ai.Voice

/**
 * By default the binding is inflated with the parent for layout parameters but is not attached to
 * it.
 */
class VoiceViewHolder(
    context: Context,
    private val parent: ViewGroup? = null,
    private val binding: VoiceHolderBinding = VoiceHolderBinding.inflate(LayoutInflater.from(context), parent, false)
): BaseViewHolder<Voice>(context, binding.root, 0, false) {

    init {
        binding.previewButton.setOnClickListener(this)
        binding.titleView.setOnCheckedChangeListener { checkableLabel, isChecked ->
            onCheckedChanged(checkableLabel, isChecked)
        }

        // This replaces the listener set a few lines above, so preview taps reach onPreviewClick
        // instead of the holder's own click handling.
        binding.previewButton.setOnClickListener { onPreviewClick(it) }
    }

    private var isChecked    = false
    private var checkedListener: ((voice: Voice, isChecked: Boolean) -> Unit)? = null
    private var clickListener: ((voice: Voice, view: Button) -> Unit)? = null

    private fun onCheckedChanged(checkableLabel: CheckableLabel, isChecked: Boolean) {
        checkedListener?.invoke(data, isChecked)
    }

    private fun onPreviewClick(view: View) {
        // Passes the binding's button rather than the view argument, which gives the listener a
        // Button.
        clickListener?.invoke(data, binding.previewButton)
    }

    override fun onItemClick(view: View?, position: Int, rawPosition: Int, modelType: Int) {
        return super.onItemClick(view, position, rawPosition, modelType)
    }

    override fun bindData(obj: Voice) {
        // The base class is called first, before the title is set from the voice name.
        super.bindData(obj)
        binding.titleView.text = obj.name
    }

    fun setChecked(checked: Boolean) {
        this.isChecked = checked
        binding.titleView.isChecked = checked
    }

    fun setCheckedListener(listener: ((voice: Voice, isChecked: Boolean) -> Unit)?) {
        this.checkedListener = listener
    }

    fun setClickListener(listener: ((voice: Voice, view: Button) -> Unit)?) {
        this.clickListener = listener
    }

    companion object
}
