/*
 * Lays out a six-column grid of rounded color swatches followed by a round add button, and tracks
 * which swatch is selected. Every add, remove or replace rebuilds all child views from the colors
 * list through rebuildSwatches, which marks the previously selected color again if it is still
 * present. Column spacing depends on the measured width, so it is computed in a posted block after
 * layout and passed into each rebuild. Tapping a swatch calls selectSwatch, which moves the border
 * and check icon and reports the color, while the add button only forwards to
 * onAddColorBtnClickedListener.
 */
package us.zoom.prism.colorpicker

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import kotlin.math.ceil
import androidx.core.content.ContextCompat
import us.zoom.prism.layout.ZMPrismGridLayout
import us.zoom.videomeetings.R

class ZMPrismColorGridView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ZMPrismGridLayout(context, attrs, defStyleAttr) {

    var onColorSelectedListener: ((Int) -> Unit)? = null
    var onAddColorBtnClickedListener: (() -> Unit)? = null
    private val colors = mutableListOf<Int>()
    var selectedColor: Int = 0
        private set
    private var selectedView: View? = null
    private val padding =
        resources.getDimensionPixelSize(R.dimen.zm_prism_color_picker_view_padding)
    private val swatchWidth =
        resources.getDimensionPixelSize(R.dimen.zm_prism_color_grid_view_swatch_width)
    private var spacing = 0

    init {
        val swatchesPerRow = 6
        columnCount = swatchesPerRow
        // Computed while colors is still empty, so this is ceil(1 / 6) = 1, where the extra one
        // counts the add button.
        rowCount = ceil((colors.size + 1) / swatchesPerRow.toDouble()).toInt()
        post {
            // The sixth column has no right margin, so six swatches and five gaps fill the width:
            // width 360 and swatch 48 give (360 - 288) / 5 = 14 px. Rebuilds that happen before
            // this runs use a spacing of 0.
            spacing = (width - (swatchesPerRow * swatchWidth)) / (swatchesPerRow - 1)
            rebuildSwatches(spacing)
        }
    }

    /**
     * Recreates every child from colors, and marks the swatch matching the current pick again.
     */
    private fun rebuildSwatches(spacing: Int) {
        removeAllViews()
        // Recorded before clearing, because the old selected view is discarded along with the
        // children.
        val hadSelection = selectedView != null
        selectedView = null

        colors.forEachIndexed { index, color ->
            val swatch = View(context).apply {
                val params = ViewGroup.MarginLayoutParams(swatchWidth, swatchWidth)
                val col = index % 6
                val isLastInRow = col == 5

                // Apply vertical margin always
                val verticalMargin = padding / 2

                if (isLastInRow) {
                    params.setMargins(0, verticalMargin, 0, verticalMargin)
                } else {
                    params.setMargins(0, verticalMargin, spacing, verticalMargin)
                }

                layoutParams = params
                val swatchBackground = GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    setColor(color)
                    cornerRadius =
                        resources.getDimension(R.dimen.zm_prism_color_grid_view_swatch_radius)
                }
                background = swatchBackground
                setOnClickListener {
                    selectSwatch(
                        swatchBackground,
                        this,
                        color
                    )
                }
                // Only the first swatch matching the old color is marked, and the listener is
                // muted so restoring a selection is not reported as a new pick.
                if (hadSelection && selectedView == null && color == selectedColor) {
                    val listener = onColorSelectedListener
                    onColorSelectedListener = null
                    selectSwatch(swatchBackground, this, color)
                    onColorSelectedListener = listener
                }
            }
            addView(swatch)
        }
        // The selected color is no longer in the list, so the selection is cleared to 0.
        if (hadSelection && selectedView == null) selectedColor = 0

        View(context).apply {
            val addParams = ViewGroup.MarginLayoutParams(swatchWidth, swatchWidth).apply {
                setMargins(0, padding / 2, 0, padding / 2)
            }
            layoutParams = addParams
            backgroundTintList = ContextCompat.getColorStateList(
                context,
                R.color.zm_prism_basic_button_secondary_bg_color
            )
            val background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(context.getColor(R.color.zm_prism_basic_button_secondary_bg_color))
            }
            this.background = background
            val icon = context.getDrawable(R.drawable.zm_prism_color_picker_icon_add_swatch)
            icon?.setTint(
                context.getColor(R.color.text_text_stronger_neutral)
            )
            foreground = icon
            foregroundGravity = Gravity.CENTER
            setOnClickListener { onAddSwatchClicked() }
        }.also { addView(it) }
    }

    /**
     * The stroke is 2 dp in pixels, e.g. 6 px at density 3; the previous swatch loses its stroke
     * and icon first so only one swatch stays marked.
     */
    private fun selectSwatch(background: GradientDrawable, view: View, color: Int) {
        (selectedView?.background as? GradientDrawable)?.setStroke(0, Color.TRANSPARENT)

        selectedView?.foreground = null
        background.setStroke(
            (2 * view.context.resources.displayMetrics.density).toInt(),
            view.context.getColor(R.color.border_border_primary)
        )
        val checkIcon = view.context.getDrawable(R.drawable.zm_prism_color_picker_icon_select)
        checkIcon?.setTint(
            view.context.getColor(R.color.text_text_stronger_neutral)
        )

        view.foreground = checkIcon
        view.foregroundGravity = Gravity.CENTER

        selectedView = view
        selectedColor = color
        onColorSelectedListener?.invoke(color)
    }

    private fun onAddSwatchClicked() {
        onAddColorBtnClickedListener?.invoke()
    }

    fun addColor(hex: String) {
        // Color.parseColor throws IllegalArgumentException for strings it cannot parse, before the
        // list is touched.
        colors.add(Color.parseColor(hex))
        rebuildSwatches(spacing)
    }

    fun removeColor(hex: String) {
        // Removes only the first equal entry; a #RRGGBB string parses as opaque, so it matches
        // only opaque stored colors.
        colors.remove(Color.parseColor(hex))
        rebuildSwatches(spacing)
    }

    /**
     * The mask drops alpha, so 0x80FF0000 becomes #FF0000.
     */
    fun getColorList(): List<String> = colors.map { String.format("#%06X", 0xFFFFFF and it) }

    /**
     * Replaces the whole list.
     */
    fun setColorList(colorList: List<Int>) {
        colors.clear()
        colors.addAll(colorList)
        rebuildSwatches(spacing)
    }

    fun setColorHexList(hexList: List<String>) {
        // Parsed before setColorList clears anything, so one bad string throws and leaves the
        // current list intact.
        val colors = hexList.map { Color.parseColor(it) }
        setColorList(colors)
    }

    fun getColorListCount(): Int = colors.size
}
