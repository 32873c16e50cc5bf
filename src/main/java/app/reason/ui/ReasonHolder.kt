/*
 * Shows one cancellation reason as a checkbox with an optional comment box. Checkbox toggles and
 * comment edits go out through two callbacks that the owner assigns after construction. Set
 * showComment before setChecked, because setChecked uses it to decide whether the comment box is
 * visible and whether the current comment is reported.
 */
package app.reason.ui

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.CancelReasonItemBinding
import com.teldabex.sqedit.libs.design.BaseViewHolder
import com.teldabex.sqedit.model.reloaded.cancellation.Reason

class ReasonHolder(
  context: Context,
  private val parent: ViewGroup? = null,
  private val binding: CancelReasonItemBinding = CancelReasonItemBinding.inflate(
    LayoutInflater.from(context), parent, false
  )
) : BaseViewHolder<Reason>(context, binding.root, 0, false) {

  companion object {

  }

  var comment: CharSequence? = null
  private var checked: Boolean = false
  var showComment: Boolean = false

  var onCheckedChanged: ((Reason, Boolean) -> Unit)? = null
  var onCommentChanged: ((CharSequence?) -> Unit)? = null

  init {
    attachCheckListener()
    attachCommentWatcher()
  }

  private fun attachCheckListener() {
    // Reads data when the event fires, so the reason reported is the one from the latest bindData.
    binding.checkbox.setOnCheckedChangeListener { _, isChecked ->
      onCheckedChanged?.invoke(data, isChecked)
    }
  }

  private fun detachCheckListener() {
    binding.checkbox.setOnCheckedChangeListener(null)
  }

  private fun attachCommentWatcher() {
    binding.commentBoxView.addTextChangedListener(object : TextWatcher {
      override fun afterTextChanged(s: Editable?) {}

      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        comment = binding.commentBoxView.text
        // The text is always cached, but edits are reported only while this holder is checked and
        // allows a comment.
        if (showComment && isChecked()) {
          onCommentChanged?.invoke(comment)
        }
      }
    })
  }

  override fun onItemClick(view: View?, position: Int, dataPosition: Int, id: Int) {
    super.onItemClick(view, position, dataPosition, id)
  }

  override fun bindData(obj: Reason) {
    super.bindData(obj)
    binding.checkbox.text = obj.text
  }

  fun isChecked(): Boolean = checked
  fun setChecked(checked: Boolean) {
    this.checked = checked
    // With the listener removed, a programmatic change does not fire onCheckedChanged, which in
    // the adapter would trigger yet another rebind.
    detachCheckListener()
    binding.checkbox.isChecked = checked
    attachCheckListener()
    // The comment box is shown only for a checked item that allows a comment
    if (showComment && this.checked) {
      binding.commentBoxLayout.visibility = View.VISIBLE
      binding.commentBoxView.isEnabled = true
    } else {
      binding.commentBoxLayout.visibility = View.GONE
      binding.commentBoxView.isEnabled = false
    }
    // The comment only goes when it is shown.
    if (this.checked) {
      // A checked holder without a comment box sends null, so the adapter's comment is overwritten
      // when such a reason becomes checked.
      onCommentChanged?.invoke(if (showComment) comment else null)
    }
  }
}
