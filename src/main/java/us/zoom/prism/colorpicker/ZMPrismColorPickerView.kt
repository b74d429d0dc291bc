package us.zoom.prism.colorpicker

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import us.zoom.prism.button.ZMPrismButton
import us.zoom.prism.layout.ZMPrismLinearLayout
import us.zoom.prism.text.ZMPrismTextView
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmPrismColorPickerLayoutBinding

/**
 * A color picker view that displays the hex color value of selected color. It consists of a
 * color gradient, hue slider, color grid, and selected color swatch.
 *
 * To use:
 *  - Initialize the view and set listeners for add, cancel and grid color selection.
 *  - Use [removeColor] to remove and [addColor] to add hex color string.
 */
class ZMPrismColorPickerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ZMPrismLinearLayout(context, attrs, defStyleAttr) {
    private var titleView: ZMPrismTextView? = null
    private var gradientView: ZMPrismColorGradientView? = null
    private var sliderView: ZmPrismColorSliderView? = null
    private var gridView: ZMPrismColorGridView? = null
    private var previewSwatch: View? = null
    private var cancelButton: ZMPrismButton? = null
    private var addButton: ZMPrismButton? = null
    private var cancelButtonText: String? = null
    private var addButtonText: String? = null
    private var titleText: String? = null
    private var gradientLayout: ZMPrismLinearLayout? = null
    private var selectedColorInt = 0

    private var hexDisplay: ZMPrismTextView? = null

    /**
     * Retrieves the color selected in the grid view as a hex [String] in the
     * format #RRGGBB.
     *
     * @return The selected color value of String type, or #FAFAFA without a grid view.
     */
    fun getSelectedColor(): String {
        // selectedColor is 0 until a swatch is clicked, so this returns "#000000" before any
        // selection.
        return gridView?.let { String.format("#%06X", 0xFFFFFF and it.selectedColor) } ?: "#FAFAFA"
    }

    /**
     * Retrieves colour list as hex [String] values in the format #RRGGBB.
     *
     * @return List of colour values in String type.
     */
    fun getColorList(): List<String> = gridView?.getColorList() ?: emptyList()

    /**
     * Retrieves the number of colours in grid view.
     *
     * @return The number of colours available inside the grid view.
     */
    fun getColorListCount(): Int = gridView?.getColorListCount() ?: 0

    /**
     * Add a custom text for add button.
     *
     * @param addButtonText String representing the text inside add button.
     */
    fun setAddButtonText(addButtonText: String) {
        this.addButtonText = addButtonText
        addButton?.text = addButtonText
    }

    /**
     * Add a custom text for cancel button.
     *
     * @param cancelButtonText String representing the text inside cancel button.
     */
    fun setCanCelButtonText(cancelButtonText: String) {
        this.cancelButtonText = cancelButtonText
        cancelButton?.text = cancelButtonText
    }

    /**
     * Set the list of colors that appear in the grid view.
     *
     * @param colorList List of colors that will appear in grid view.
     */
    fun setColorList(colorList: List<String>) {
        gridView?.setColorHexList(colorList)
    }

    /**
     * Set a custom title to color picker view.
     *
     * @param title The title to appear in view.
     */
    fun setColorPickerTitle(title: String) {
        titleText = title
        titleView?.text = title
    }

    /**
     * The callback function is trigger when user click cancel button
     *
     * @param handler Callback function of clicked view.
     */
    fun setOnCancelButtonClickedListener(handler: () -> Unit) {
        cancelClickListener = handler
    }

    /**
     * The callback is trigger when color is added to grid view.
     *
     * @param handler Callback of added color.
     */
    fun setOnColorAddedListener(handler: (String) -> Unit) {
        colorAddedListener = handler
    }

    /**
     * The callback is trigger when a color inside grid view is selected.
     *
     * @param handler Callback of clicked view.
     */
    fun setOnGridColorSelectedListener(handler: (String) -> Unit) {
        gridColorListener = handler
    }

    fun addColor(hex: String) {
        gridView?.addColor(hex)
    }

    fun removeColor(hex: String) {
        gridView?.removeColor(hex)
    }

    init {
        val inflater = LayoutInflater.from(context)
        val binding = ZmPrismColorPickerLayoutBinding.inflate(inflater, this, true)

        titleView = binding.zmPrismColorPickerTitle
        gradientView = binding.zmPrismColorGradientView
        sliderView = binding.zmPrismColorSliderView
        gridView = binding.zmPrismColorGridView
        previewSwatch = binding.zmPrismColorPreviewSwatch
        cancelButton = binding.zmPrismColorPickerCancelButton
        addButton = binding.zmPrismColorPickerAddButton
        gradientLayout = binding.zmPrismColorGradientLayout
        hexDisplay = binding.zmPrismHexDisplay

        // These fields are still null here because no setter can have run yet. The setters update
        // the views directly.
        cancelButton?.text = cancelButtonText
        addButton?.text = addButtonText
        titleView?.text = titleText
        // The grid shows first. The add cell swaps to the gradient panel, and cancel or add swaps
        // back.
        gradientLayout!!.visibility = View.GONE
        gridView!!.onAddColorBtnClickedListener = {
            gradientLayout!!.visibility = View.VISIBLE
            gridView!!.visibility = View.GONE
        }
        // Reported as #RRGGBB with alpha dropped.
        gridView!!.onColorSelectedListener = { clickedColor ->
            gridColorListener?.invoke(
                String.format(
                    "#%06X",
                    0xFFFFFF and clickedColor
                )
            )
        }
        // Fires on every gradient resize, touch and hue change, keeping selectedColorInt, the hex
        // text and the preview in step.
        gradientView!!.onThumbColorChangeListener = { color ->
            selectedColorInt = color
            hexDisplay?.text = String.format("#%06X", 0xFFFFFF and selectedColorInt)
            previewSwatch?.let { swatch ->
                val background = GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    setColor(selectedColorInt)
                    cornerRadius =
                        swatch.resources.getDimension(R.dimen.zm_prism_color_grid_view_swatch_radius)
                }
                swatch.background = background
            }
        }

        // setHue notifies the gradient listener, so a slider move also refreshes the preview and
        // hex text.
        sliderView!!.onHueChangeListener = { hue ->
            gradientView!!.setHue(hue)
        }

        cancelButton?.setOnClickListener {
            cancelClickListener?.invoke()
            gradientLayout!!.visibility = View.GONE
            gridView!!.visibility = View.VISIBLE
        }
        // This only reports the color. The grid gains it only if the handler calls addColor.
        addButton?.setOnClickListener {
            colorAddedListener?.invoke(
                String.format(
                    "#%06X",
                    0xFFFFFF and selectedColorInt
                )
            )
            gradientLayout!!.visibility = View.GONE
            gridView!!.visibility = View.VISIBLE
        }
    }

    /**
     * These initializers run after init in declaration order, so assigning them inside init would
     * be reset to null. The lambdas above read them only when invoked.
     */
    private var colorAddedListener: ((String) -> Unit)? = null
    private var cancelClickListener: (() -> Unit)? = null
    private var gridColorListener: ((String) -> Unit)? = null
}
