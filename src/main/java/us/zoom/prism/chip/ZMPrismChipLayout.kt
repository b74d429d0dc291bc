package us.zoom.prism.chip

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import java.lang.ref.WeakReference

/**
 * A horizontally scrolling row of chips, one of which is selected at a time. Each chip is an item
 * (id, tag and whatever the subclass adds) bound to a chip view the subclass creates. Tapping a
 * chip selects it; the layout unchecks the previous chip, checks the new one and reports both
 * through onDeselected and onSelected. Children declared in XML are handed to addChildView, where
 * subclasses turn their nodes into items.
 */
abstract class ZMPrismChipLayout<I : ZMPrismChipLayout.ChipItem<V>, V : ChipView> @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : HorizontalScrollView(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * One chip: its id, its tag and a weak reference to the view it is bound to.
     */
    open class ChipItem<V : View> {
        var chipId: Int = View.NO_ID
        var tag: Any? = null
        var viewRef: WeakReference<V>? = null

        /** The bound view; the same reference as viewRef. */
        val buttonReference: WeakReference<V>?
            get() = viewRef

        /** Binds the item to view; subclasses push their own fields onto it after calling this. */
        open fun bindView(view: V) {
            viewRef = WeakReference(view)
        }
    }

    private val container = LinearLayout(context).apply {
        orientation = LinearLayout.HORIZONTAL
    }

    protected val _chips: MutableList<I> = mutableListOf()

    /** The items in display order. */
    val chips: List<I>
        get() = _chips

    /** The selected item, or null before any is selected. */
    var selectedChip: I? = null
        private set

    init {
        isHorizontalScrollBarEnabled = false
        super.addView(container, -1, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
    }

    protected abstract fun createChipView(): V

    protected abstract fun onSelected(item: I)

    protected abstract fun onDeselected(item: I)

    /** Called for each child added to the layout (XML children included), at index or -1 for the end. */
    protected abstract fun addChildView(child: View, index: Int)

    override fun addView(child: View) = addChildView(child, -1)

    override fun addView(child: View, index: Int) = addChildView(child, index)

    override fun addView(child: View, params: ViewGroup.LayoutParams) = addChildView(child, -1)

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) = addChildView(child, index)

    /**
     * Adds item at index (-1 or out of range: at the end). An item not yet bound gets a new chip
     * view. Tapping the chip selects the item.
     */
    open fun addItem(item: I, index: Int) {
        val position = if (index < 0 || index > _chips.size) _chips.size else index
        val view = item.viewRef?.get() ?: createChipView().also { item.bindView(it) }
        view.setOnClickListener { selectItem(item, true) }
        (view.parent as? ViewGroup)?.removeView(view)
        _chips.add(position, item)
        container.addView(view, position)
        view.isChecked = item === selectedChip
    }

    fun addChip(item: I) {
        addItem(item, -1)
    }

    fun addChip(item: I, position: Int) {
        addItem(item, position)
    }

    /** Removes item; a selected item leaves no selection behind. */
    open fun removeChip(item: I) {
        if (!_chips.remove(item)) return
        item.viewRef?.get()?.let { container.removeView(it) }
        if (selectedChip === item) {
            selectedChip = null
        }
    }

    /** Replaces all items with items, in order. The selection is cleared. */
    fun setChips(items: List<I>) {
        _chips.toList().forEach { removeChip(it) }
        items.forEach { addItem(it, -1) }
    }

    /** Index of the first item whose tag equals tag, or -1. */
    fun indexOfChip(tag: Any?): Int = _chips.indexOfFirst { it.tag == tag }

    /** Index of the selected item, or -1. */
    fun getSelectedIndex(): Int = selectedChip?.let { _chips.indexOf(it) } ?: -1

    /** Selects the first item whose tag equals tag; notify false skips onDeselected and onSelected. */
    @JvmOverloads
    fun selectChip(tag: Any?, notify: Boolean = true) {
        _chips.firstOrNull { it.tag == tag }?.let { selectItem(it, notify) }
    }

    @JvmOverloads
    fun selectChipById(chipId: Int, notify: Boolean = true) {
        _chips.firstOrNull { it.chipId == chipId }?.let { selectItem(it, notify) }
    }

    @JvmOverloads
    fun selectChipAt(index: Int, notify: Boolean = true) {
        _chips.getOrNull(index)?.let { selectItem(it, notify) }
    }

    private fun selectItem(item: I, notify: Boolean) {
        val previous = selectedChip
        if (previous === item) {
            item.viewRef?.get()?.isChecked = true
            return
        }
        previous?.viewRef?.get()?.isChecked = false
        selectedChip = item
        item.viewRef?.get()?.let { view ->
            view.isChecked = true
            // Brings the selected chip into view.
            post { requestChildRectangleOnScreen(container, android.graphics.Rect(view.left, view.top, view.right, view.bottom), false) }
        }
        if (notify) {
            previous?.let { onDeselected(it) }
            onSelected(item)
        }
    }
}
