/*
 * Provides one singleton renderer per kind of trailing view in a table row; each one builds its
 * view from a Context and fills it from a TableTrailing element. Every bindView first checks that
 * the view is the widget its own createView makes and that the element is the matching
 * TableTrailing subtype. On a mismatch it logs through PrismLog and returns with the view
 * untouched. For the switch and checkbox renderers, bindView wires the view's checked-change
 * listener back into element.checked, and bindDefault toggles the view, so a toggle is written
 * back into the element. Because every renderer is an object, the binder stored by setItemBinder
 * is shared by everyone who uses that renderer.
 */
package us.zoom.prism.tablelist

import android.content.Context
import android.view.View
import us.zoom.prism.button.ZMPrismButton
import us.zoom.prism.checkbox.ZMPrismCheckBox
import us.zoom.prism.extension.ContextUtils
import us.zoom.prism.image.ZMPrismImageView
import us.zoom.prism.log.PrismLog
import us.zoom.prism.prismswitch.ZMPrismSwitch
import us.zoom.videomeetings.R

sealed class TableTrailingRenderer : TableCellRenderer<TableTrailing> {

    /**
     * Set through setItemBinder. Since each subclass is an object, a single value is shared across
     * every list using the same renderer, and the most recent call wins.
     */
    var renderer: TableListItemBinder? = null

    object IconRenderer : TableTrailingRenderer() {

        override fun createView(context: Context): ZMPrismImageView {
            return ZMPrismImageView(context)
        }

        override fun bindView(view: View?, element: TableTrailing, item: TableListItem) {
            if (view !is ZMPrismImageView) {
                PrismLog.error(
                    TAG,
                    "error occur in Icon bindView, the view is not ZMPrismImageView.",
                )
                return
            }

            // Only the IconText subtype is accepted here; its icon fills the image and its text
            // becomes the image's content description.
            if (element !is TableTrailing.IconText) {
                PrismLog.error(
                    TAG,
                    "error occur in Icon bindView, the element is not TableTrailing.Icon.",
                )
                return
            }

            view.setImageDrawable(element.icon)
            // The text is not drawn on screen; it reaches users only as the accessibility
            // description of the icon.
            view.contentDescription = element.text
        }
    }

    object ButtonRenderer : TableTrailingRenderer() {

        override fun createView(context: Context): ZMPrismButton {
            // The context is themed with the medium tertiary button style before the button is
            // built, so the button resolves its look from that overlay rather than from the
            // caller's theme.
            val themedContext = ContextUtils.createThemedContext(
                context,
                R.style.ZMPrismBasicButton_Medium_Tertiary
            )
            return ZMPrismButton(themedContext, null, 0)
        }

        override fun bindView(view: View?, element: TableTrailing, item: TableListItem) {
            if (view !is ZMPrismButton) {
                PrismLog.error(
                    TAG,
                    "error occur in Button bindView, the view is not ZMPrismButton.",
                )
                return
            }

            if (element !is TableTrailing.TextAction) {
                PrismLog.error(
                    TAG,
                    "error occur in Button bindView, the element is not TableTrailing.Button.",
                )
                return
            }

            with(view) {
                text = element.text
                // This replaces any listener left over from an earlier bind when the view is
                // reused for another row.
                setOnClickListener(element.onClickListener)
            }
        }
    }


    object ArrowRenderer : TableTrailingRenderer() {

        override fun createView(context: Context): ZMPrismImageView {
            return ZMPrismImageView(context)
        }

        override fun bindView(view: View?, element: TableTrailing, item: TableListItem) {
            if (view !is ZMPrismImageView) {
                PrismLog.error(
                    TAG,
                    "error occur in Arrow bindView, the view is not ZMPrismImageView.",
                )
                return
            }

            if (element !is TableTrailing.Arrow) {
                PrismLog.error(
                    TAG,
                    "error occur in Arrow bindView, the element is not TableTrailing.Arrow.",
                )
                return
            }

            // Nothing from the Arrow element is read, so every arrow row shows the same fixed
            // drawable.
            view.setImageResource(R.drawable.zm_prism_table_item_arrow_icon)
        }

    }

    object SwitchRenderer : TableTrailingRenderer() {

        override fun createView(context: Context): ZMPrismSwitch {
            return ZMPrismSwitch(context)
        }

        override fun bindView(view: View?, element: TableTrailing, item: TableListItem) {
            if (view !is ZMPrismSwitch) {
                PrismLog.error(
                    TAG,
                    "error occur in Switch bindView, the view is not ZMPrismSwitch.",
                )
                return
            }

            if (element !is TableTrailing.Radio) {
                PrismLog.error(
                    TAG,
                    "error occur in Switch bindView, the element is not TableTrailing.Switch.",
                )
                return
            }

            // Focus and clicks are turned off so the switch does not consume taps itself;
            // bindDefault's toggle is the path shown here for changing it.
            view.isFocusable = false
            view.isClickable = false
            // On a reused view, the old listener still points at the previous row's element, so it
            // is detached before isChecked is set. Otherwise setting this row's value would
            // overwrite the previous element's state.
            view.setOnCheckedChangeListener(null)
            view.isChecked = element.checked
            // After this point, any change to the switch, including toggle() from bindDefault, is
            // stored in element.checked, so a later rebind restores the same state.
            view.setOnCheckedChangeListener { _, isChecked ->
                element.checked = isChecked
            }
        }

        /**
         * Repeats the type checks, then flips the switch. The write-back depends on bindView
         * having already installed its listener on this view. For example, if element.checked is
         * false, toggle makes the view true and the listener stores true.
         */
        override fun bindDefault(view: View?, element: TableTrailing, item: TableListItem) {
            if (view !is ZMPrismSwitch) {
                PrismLog.error(
                    TAG,
                    "error occur in Switch onItemClicked, the view is not ZMPrismSwitch.",
                )
                return
            }

            if (element !is TableTrailing.Radio) {
                PrismLog.error(
                    TAG,
                    "error occur in Switch onItemClicked, the element is not TableTrailing.Switch.",
                )
                return
            }

            view.toggle()
        }
    }

    object CheckBoxRenderer : TableTrailingRenderer() {

        override fun createView(context: Context): ZMPrismCheckBox {
            return ZMPrismCheckBox(context)
        }

        override fun bindView(view: View?, element: TableTrailing, item: TableListItem) {
            if (view !is ZMPrismCheckBox) {
                PrismLog.error(
                    TAG,
                    "error occur in CheckBox bindView, the view is not ZMPrismCheckBox.",
                )
                return
            }

            if (element !is TableTrailing.CheckBox) {
                PrismLog.error(
                    TAG,
                    "error occur in CheckBox bindView, the element is not TableTrailing.CheckBox.",
                )
                return
            }

            // This follows the same order as the switch renderer: block direct interaction, detach
            // the old listener, set the state, then reattach a listener bound to this element.
            view.isFocusable = false
            view.isClickable = false
            view.setOnCheckedChangeListener(null)
            view.isChecked = element.checked
            view.setOnCheckedChangeListener { _, isChecked ->
                element.checked = isChecked
            }
        }

        /**
         * Toggling goes through the listener set in bindView. For example, if the checkbox shows
         * true, it flips to false and element.checked becomes false.
         */
        override fun bindDefault(view: View?, element: TableTrailing, item: TableListItem) {
            if (view !is ZMPrismCheckBox) {
                PrismLog.error(
                    TAG,
                    "error occur in CheckBox onItemClicked, the view is not ZMPrismCheckBox.",
                )
                return
            }

            if (element !is TableTrailing.CheckBox) {
                PrismLog.error(
                    TAG,
                    "error occur in CheckBox onItemClicked, the element is not TableTrailing.CheckBox.",
                )
                return
            }

            view.toggle()
        }
    }

    object CheckableIconRenderer : TableTrailingRenderer() {

        override fun createView(context: Context): ZMPrismImageView {
            // The image is made checkable once, at creation; bindView then only sets the checked
            // state on each bind.
            return ZMPrismImageView(context).apply { isCheckable = true }
        }

        override fun bindView(view: View?, element: TableTrailing, item: TableListItem) {
            if (view !is ZMPrismImageView) {
                PrismLog.error(
                    TAG,
                    "error occur in Icon bindView, the view is not ZMPrismImageView.",
                )
                return
            }

            if (element !is TableTrailing.CheckableIconText) {
                PrismLog.error(
                    TAG,
                    "error occur in Icon bindView, the element is not TableTrailing.CheckableIcon.",
                )
                return
            }

            with(view) {
                setImageDrawable(element.icon)
                contentDescription = element.text
                // No listener is installed here, so the checked state flows only from the element
                // to the view, unlike the switch and checkbox renderers.
                isChecked = element.checked
                // The element's style is used as the view's state description strategy.
                setStateDescriptionStrategy(element.style)
            }
        }
    }

    object EmptyRenderer : TableTrailingRenderer() {

        /**
         * No view is created for this kind, which is why bindView takes a nullable view; binding
         * here does nothing.
         */
        override fun createView(context: Context): View? {
            return null
        }

        override fun bindView(view: View?, element: TableTrailing, item: TableListItem) {
            // do nothing
        }
    }

    /**
     * Stores the binder in the shared field of whichever singleton receives the call.
     */
    override fun setItemBinder(binder: TableListItemBinder) {
        renderer = binder
    }

    companion object {
        private const val TAG = "TableTrailingRenderer"
    }
}
