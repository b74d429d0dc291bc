package us.zoom.prism.tablelist

import androidx.recyclerview.widget.RecyclerView
import java.util.HashMap
import us.zoom.prism.recyclerview.multipletype.ItemTypeResolver
import us.zoom.prism.recyclerview.multipletype.MultipleTypeRenderer

/**
 * Gives each renderer a view type id. A TableListItemBinder supplies its own id. Every other
 * renderer class gets a generated id that is cached per class.
 */
class ViewTypeRegistry : ItemTypeResolver {

    private val typeIds = HashMap<Class<*>, Int>()
    /**
     * Generated ids count down: -2, then -3, -4, and so on.
     */
    private var nextId = -2

    override fun <T : Any, VH : RecyclerView.ViewHolder> resolveItemType(
        renderer: MultipleTypeRenderer<T, VH>
    ): Int {
        return if (renderer is TableListItemBinder) {
            // TableListItemBinder would handle their own view types. Use these.
            renderer.viewType
        } else {
            // We're possibly dealing with a plain MultipleTypeRenderer. Create id on the fly for
            // them if we haven't encountered them before.
            val rendererClazz = renderer::class.java
            // Keyed by class, so every instance of the same renderer class shares one id.
            var id = typeIds[rendererClazz]
            if (id == null) {
                id = allocateId()
                typeIds[rendererClazz] = id
            }

            id
        }
    }

    private fun allocateId(): Int {
        return nextId--
    }

    companion object {

        /**
         * Reverses pack. For example, pack(3, 5) = 0x30005 = 196613, and split(196613) = (3, 5).
         * The shift is arithmetic, so a negative high value keeps its sign.
         */
        fun split(value: Int): Pair<Int, Int> {
            return (value shr 16) to (value and 0xFFFF)
        }

        /**
         * low must fit in 16 bits (0..0xFFFF). A larger or negative low would spill into the high
         * half.
         */
        fun pack(high: Int, low: Int): Int {
            return (high shl 16) or low
        }
    }
}
