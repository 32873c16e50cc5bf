/*
 * Lists cancellation reasons under one header row and keeps the chosen reason and a comment. Each
 * reason holder it creates reports checkbox and comment changes back into these fields. A rebind
 * then checks only the holder whose reason equals selectedReason.
 */
package app.reason.ui

import android.content.Context
import android.view.ViewGroup
import app.analytics2.EventTracker
import app.util2.DateUtils
import com.teldabex.sqedit.libs.design.BaseAdapter2
import com.teldabex.sqedit.libs.design.BaseViewHolder
import com.teldabex.sqedit.model.reloaded.cancellation.Reason

class ReasonAdapter(context: Context, dataSet: MutableList<Reason>) :
  BaseAdapter2<Reason, BaseViewHolder<*>>(context, dataSet) {

  var selectedReason: Reason? = null
  var comment: String? = null

  init {
    // Declares the single header row that comes before the reasons.
    headerCount = 1
  }

  // The first row is the header
  override fun getItemViewType(position: Int): Int {
    return if (position == 0) -1 else 0
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
    return if (viewType == -1) {
      HeaderHolder(context, parent)
    } else {
      return ReasonHolder(context, parent).apply {
        onCheckedChanged = { o, c ->
          if (c) {
            selectedReason = o
          }
          notifyItemRangeChanged(headerCount, itemCount)
        }
        // Stores the comment through DateUtils.nullToEmpty and logs each non-null value under
        // CancellationReason.
        onCommentChanged = {
          this@ReasonAdapter.comment = DateUtils.nullToEmpty(it)
          it?.toString()?.let { c ->
            EventTracker.logStringEvent("CancellationReason", c)
          }
        }
      }
    }
  }

  override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
    val viewType = getItemViewType(position)
    val dataPosition = getDataPosition(position)
    if (viewType == 0) {
      val reasonHolder = holder as ReasonHolder
      val data = getItem(dataPosition)
      reasonHolder.setPositions(position, dataPosition)
      // Only the last reason offers a comment box; this must be set before setChecked, which reads
      // it.
      reasonHolder.showComment =
        dataPosition == lastDataPosition
      data?.let {
        reasonHolder.bindData(it)
        reasonHolder.setChecked(it == selectedReason)
      }
    }
  }

}
