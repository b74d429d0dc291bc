/*
 * A RecyclerView that shows table rows in a vertical list. Setting, adding, reading and refreshing
 * rows are all handed to one TableListAdapter, which receives this list when it is created.
 */
package us.zoom.prism.tablelist

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.jetbrains.annotations.ApiStatus.Experimental

@Experimental
class ZMPrismTableList @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private val adapter = TableListAdapter(this)

    private val layoutManager = LinearLayoutManager(context)

    init {
        setAdapter(adapter)
        setLayoutManager(layoutManager)
        // Without an item animator, row changes redraw immediately with no animation.
        setItemAnimator(null)
    }


    fun setPairItems(vararg pairs: Pair<*, *>) {
        adapter.setPairItems(context, pairs.toList())
    }

    fun getTableAdapter() : TableListAdapter {
        return adapter
    }

    /**
     * Returns the adapter's items2 list.
     */
    fun getItemList(): List<TableListRow> {
        return adapter.items2
    }

    fun setItemList(items: List<TableListRow>) {
        adapter.replaceItems(items)
    }

    fun addItems(items: List<TableListRow>) {
        adapter.addItems(items)
    }

    /**
     * Registers the renderers again with the current context before forcing a full rebind of every
     * row.
     */
    fun refresh() {
        adapter.registerRenderers(context)
        adapter.notifyDataSetChanged()
    }

}
