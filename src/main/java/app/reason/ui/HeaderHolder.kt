/*
 * Inflates the cancel-reason header layout into a holder of view type -1, the type the adapter
 * gives its first row, and is typed on Void.
 */
package app.reason.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.CancelReasonHeaderBinding
import com.teldabex.sqedit.libs.design.BaseViewHolder

class HeaderHolder(
  context: Context,
  private val parent: ViewGroup? = null,
  private val binding: CancelReasonHeaderBinding = CancelReasonHeaderBinding.inflate(
    LayoutInflater.from(context), parent, false
  )
) : BaseViewHolder<Void>(context, binding.root, -1, false) {
  companion object {

  }
}
