package us.zoom.plist.newplist.adapter

import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import us.zoom.plist.OptionItem

/**
 * The role change sheet's ability rows: a checkbox each. A tap on a row that can be changed
 * toggles it; the listener hears every tap with the row, whether it can be changed and its
 * checked state after the tap.
 */
class OptionsAdapter : RecyclerView.Adapter<OptionsAdapter.OptionHolder>() {

    private var items: List<OptionItem> = emptyList()
    private var onCheckChangedListener: ((OptionItem, Boolean, Boolean) -> Unit)? = null

    class OptionHolder(val checkBox: CheckBox) : RecyclerView.ViewHolder(checkBox)

    fun getItems(): List<OptionItem> = items

    fun setItems(items: List<OptionItem>) {
        this.items = items
        notifyDataSetChanged()
    }

    fun setOnCheckChangedListener(listener: (OptionItem, Boolean, Boolean) -> Unit) {
        onCheckChangedListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionHolder {
        val checkBox = CheckBox(parent.context)
        checkBox.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return OptionHolder(checkBox)
    }

    override fun onBindViewHolder(holder: OptionHolder, position: Int) {
        val item = items[position]
        holder.checkBox.setOnClickListener(null)
        holder.checkBox.text = item.text
        holder.checkBox.isChecked = item.isChecked
        holder.checkBox.alpha = if (item.isEnabled) 1f else 0.5f
        holder.checkBox.setOnClickListener {
            if (item.isEnabled) {
                item.isChecked = !item.isChecked
            }
            holder.checkBox.isChecked = item.isChecked
            onCheckChangedListener?.invoke(item, item.isEnabled, item.isChecked)
        }
    }

    override fun getItemCount(): Int = items.size
}
