/*
 * Lists Voice items using a single view type and tracks at most one selected voice. Each holder
 * reports check changes back to the adapter. A checked item becomes the selection, and every row
 * is then rebound so that only the row equal to selectedVoice shows as checked. Taps on a row's
 * preview button are forwarded to an optional listener.
 */
package app.voice.ui

import android.content.Context
import android.view.ViewGroup
import android.widget.Button
import com.teldabex.sqedit.libs.design.BaseAdapter2
import com.teldabex.sqedit.libs.design.BaseViewHolder
import com.teldabex.sqedit.model.reloaded.ai.Voice

class VoiceAdapter(
    context:   Context,
    dataSet:   List<Voice>,
) : BaseAdapter2<Voice, BaseViewHolder<*>>(context, dataSet) {

    override fun getItemViewType(position: Int): Int = 0

    private var selectedVoice: Voice? = null
    private var itemClickListener: ((voice: Voice, view: Button) -> Unit)? = null

    fun getItemClickListener() = itemClickListener

    fun getSelectedVoice() = selectedVoice

    /**
     * Only stores the selection and does not notify anything, so rows already on screen keep their
     * old checked state until they are rebound.
     */
    fun autoCheck(voice: Voice?) {
        selectedVoice = voice
    }

    fun setSelectedVoice(voice: Voice?) = autoCheck(voice)

    fun setItemClickListener(listener: ((voice: Voice, view: Button) -> Unit)?) {
        this.itemClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        return VoiceViewHolder(context, parent).also { holder ->
            holder.setCheckedListener { voice, isChecked ->
                if ( isChecked ) selectedVoice = voice
                // An uncheck leaves selectedVoice unchanged. Rebinding every row then resets each
                // check from selectedVoice, so unchecking the selected row shows it checked again.
                notifyItemRangeChanged(0,itemCount)
            }

            // The listener is read at click time, so a later setItemClickListener call also
            // reaches holders that already exist.
            holder.setClickListener { voice, view ->
                itemClickListener?.invoke(voice, view)
            }
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        val viewType     = getItemViewType(position)
        val modelType    = getDataPosition(position)

        when (viewType) {
            0 -> { // bind a voice item
                val vh   = holder as VoiceViewHolder
                val mod  = getItem(modelType)

                vh.setPositions(position, modelType)
                vh.bindData(mod!!)

                // Compared with Voice's equals, so a null selection leaves every row unchecked.
                val isChecked = mod == selectedVoice
                vh.setChecked(isChecked)
            }
        }
    }
}
