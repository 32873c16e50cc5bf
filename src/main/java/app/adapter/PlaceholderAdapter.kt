/*
 * Shows a list of strings with a single row type and passes row clicks and long clicks to optional
 * lambdas set on the adapter. Each row is an ItemHolder that keeps a reference to its adapter. The
 * base holder handles a click first, and then the holder calls the adapter's matching callback.
 */
package app.adapter

import android.content.Context
import android.view.ViewGroup
import com.teldabex.sqedit.libs.design.BaseAdapter2
import com.teldabex.sqedit.libs.design.BaseViewHolder
import com.teldabex.sqedit.ui.placeholders.views.PlaceholderViewHolder

class PlaceholderAdapter(context: Context, dataSet: MutableList<String>) : BaseAdapter2<String, BaseViewHolder<*>>(context, dataSet) {

    /**
     * Since only one row type exists, onBindViewHolder always takes the cast-and-bind branch.
     */
    override fun getItemViewType(position: Int): Int {
        return 0
    }

    var onItemClick: ((item: String) -> Unit)? = null
    var onItemLongClick: ((item: String) -> Unit)? = null

    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        val viewType = getItemViewType(position)
        val dataPosition = getDataPosition(position)
        if (viewType == 0) {
            // The cast holds because onCreateViewHolder only returns ItemHolder, which extends
            // PlaceholderViewHolder.
            val h = holder as PlaceholderViewHolder

            val item = getItem(dataPosition)
            h.setPositions(position, dataPosition)
            h.bindItem(item!!)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        return ItemHolder(parent, this, context)
    }

    class ItemHolder(group: ViewGroup, private val adapter: PlaceholderAdapter, context: Context) : PlaceholderViewHolder(context, group) {

        override fun onItemClick(holder: PlaceholderViewHolder, item: String?, position: Int, dataPosition: Int) {
            super.onItemClick(holder, item, position, dataPosition)
            // Because of the safe call, item is only evaluated when a callback is set, so a null
            // item throws only in that case.
            adapter.onItemClick?.invoke(item!!)
        }

        override fun onItemLongClick(holder: PlaceholderViewHolder, item: String?, position: Int, dataPosition: Int) {
            super.onItemLongClick(holder, item, position, dataPosition)
            adapter.onItemLongClick?.invoke(item!!)
        }
    }
}
