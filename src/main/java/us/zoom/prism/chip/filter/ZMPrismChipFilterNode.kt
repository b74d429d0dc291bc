package us.zoom.prism.chip.filter

import android.content.Context
import android.util.AttributeSet

import us.zoom.prism.chip.ZMPrismChipNode

/**
 * This class is used as a temporary placeholder for the [ZMPrismChipFilterLayout] to allow for XML
 * inflation of its children in order they are defined. Each node is converted into a
 * [ZMPrismChipFilterLayout.FilterChipItem] with a [FilterChip] as the chip view; only its chip id,
 * tag and text are used.
 *
 */
class ZMPrismChipFilterNode @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ZMPrismChipNode(context, attrs, defStyleAttr)
