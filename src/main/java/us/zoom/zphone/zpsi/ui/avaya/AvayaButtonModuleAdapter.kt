/*
 * Flattens a list of group and button entries into a single RecyclerView list in which each group
 * row is followed by its child rows, and picks a layout for each row by its runtime type. setItems
 * rebuilds the backing list and refreshes every row. getItemViewType maps a row to an enum
 * ordinal, onCreateViewHolder inflates the matching layout, and onBindViewHolder casts the row
 * back to its type. Clicks go through dispatchItemClick to at most one listener, which gets the
 * row position found by searching the flat list.
 */
package us.zoom.zphone.zpsi.ui.avaya

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.util.Objects
import us.zoom.videomeetings.R

internal class AvayaButtonModuleAdapter constructor(
    val context: Context,
    val viewModel: AvayaButtonModuleViewModel,
    private val items: MutableList<AvayaListItem> = mutableListOf()
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var itemClickListener: ItemClickListener? = null

    /**
     * Groups expand inline, so a group holding two buttons yields three rows with the group first.
     * Its children are added as they are, without being expanded further. Top-level entries of any
     * other type are dropped.
     */
    fun setItems(newItems: List<AvayaListItem>) {
        items.clear()
        newItems.forEach { item ->
            when (item) {
                is AvayaButtonModuleGroupItem -> {
                    items.add(item)
                    items.addAll(item.items)
                }

                is AvayaButtonModuleButtonItem -> {
                    items.add(item)
                }
            }
        }
        // The whole list is replaced, so every row is refreshed rather than a changed range.
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    /**
     * Any type other than group or button gives -1, and onCreateViewHolder treats -1 like a button
     * row.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is AvayaButtonModuleGroupItem -> {
                ItemViewType.GROUP_ITEM.ordinal
            }

            is AvayaButtonModuleButtonItem -> {
                ItemViewType.BUTTON_ITEM.ordinal
            }

            else -> -1
        }
    }

    /**
     * The casts rely on the holder class matching the row type chosen in getItemViewType. A holder
     * of any other class is left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is AvayaButtonModuleGroupViewHolder -> {
                holder.bindItem(items[position] as AvayaButtonModuleGroupItem)
            }

            is AvayaButtonModuleItemViewHolder -> {
                holder.bindItem(items[position] as AvayaButtonModuleButtonItem)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == ItemViewType.GROUP_ITEM.ordinal) {
            AvayaButtonModuleGroupViewHolder(Objects.requireNonNull(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.zm_avaya_button_module_group_item,
                        parent,
                        false
                    )
                )
            )
        } else {
            AvayaButtonModuleItemViewHolder(Objects.requireNonNull(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.zm_avaya_button_module_button_item,
                        parent,
                        false
                    )
                )
            )
        }
    }

    fun setItemClickListener(itemClickListener: ItemClickListener) {
        this.itemClickListener = itemClickListener
    }

    /**
     * indexOf compares by equality, so a duplicated item reports its first position, and an item
     * not in the list reports -1. Without a listener the click is ignored.
     */
    fun dispatchItemClick(view: View, item: AvayaListItem) {
        itemClickListener?.onItemClick(view, items.indexOf(item), item)
    }

    interface ItemClickListener {
        /**
         * on Avaya button list item click event callback.
         */
        fun onItemClick(view: View, position: Int, button: AvayaListItem)
    }

    enum class ItemViewType {
        GROUP_ITEM,
        BUTTON_ITEM
    }
}
