/*
 * Models the center slot of the title bar as state objects. Each subtype picks a light or dark
 * layout, lists which of its views are clickable, fills the inflated view in bindView, and defines
 * matches so the owning component can tell whether a new state needs re-inflating. Matching
 * narrows from the CenterUnit type to the concrete subtype and its own fields, then defers to
 * BaseTitleBarComponent.
 */
package us.zoom.zapp.customview.titlebar.components.centerunit

import android.view.View
import us.zoom.uicommon.widget.view.ZMSquareImageView
import us.zoom.uicommon.widget.view.ZMTextView
import us.zoom.videomeetings.R
import us.zoom.zapp.customview.titlebar.action.ActionHandler
import us.zoom.zapp.customview.titlebar.action.TitleBarAction
import us.zoom.zapp.customview.titlebar.components.base.BaseTitleBarComponent
import us.zoom.zapp.customview.titlebar.components.base.TitleBarComponentInfo
import us.zoom.zapp.helper.ZappIconHelper

sealed class CenterUnit private constructor(private val layoutId: Int, private val actions: List<TitleBarAction>) :
    BaseTitleBarComponent(layoutId, actions) {

    override fun matches(other: TitleBarComponentInfo?): Boolean {
        // Rejects null and states from other slots before the base comparison.
        if (other !is CenterUnit) return false
        return super.matches(other)
    }

    /**
     * The private primary constructor only picks the layout, with no actions, so nothing in this
     * layout is clickable; each public constructor sets exactly one of textRes and text.
     */
    class TextCenterInfo private constructor(isDark:Boolean) :
        CenterUnit(if (isDark) R.layout.zm_zapp_text_style_center_info_dark_view else R.layout.zm_zapp_text_style_center_info_view, emptyList()) {

        private var textRes: Int? = null
        private var text: String? = null

        constructor(textRes: Int, isDark:Boolean = false) : this(isDark) {
            this.textRes = textRes
            this.text = null
        }

        constructor(text: String, isDark:Boolean = false) : this(isDark) {
            this.text = text
            this.textRes = null
        }

        fun bindView(infoView: View) {
            // The string resource wins when set, and the return leaves bindView so the raw-text
            // branch is skipped.
            textRes?.let { res ->
                infoView.findViewById<ZMTextView>(R.id.zm_zapp_single_text)?.let {
                    it.setText(res)
                    return
                }
            }

            text?.let {
                infoView.findViewById<ZMTextView>(R.id.zm_zapp_single_text)?.setText(it)
            }
        }

        override fun matches(other: TitleBarComponentInfo?): Boolean {
            if (other !is TextCenterInfo) return false
            // TextCenterInfo("A") and TextCenterInfo("A", isDark = true) pass this check, so only
            // the base comparison can tell them apart.
            if (textRes != other.textRes || text != other.text) return false

            return super.matches(other)
        }
    }

    /**
     * Clicking either the icon or the title sends ActionClickHandler.
     */
    class AppCenterInfo(private val title: String, private val subtitle: String, isDark: Boolean = false) :
        CenterUnit(
            if (isDark) R.layout.zm_zapp_openning_app_center_info_dark_view else R.layout.zm_zapp_openning_app_center_info_view,
            listOf(
                TitleBarAction(R.id.zm_zapp_openning_app_icon, ActionHandler.ActionClickHandler),
                TitleBarAction(R.id.zm_zapp_openning_app_text, ActionHandler.ActionClickHandler)
            )
        ) {
        fun bindView(infoView: View) {
            // Nothing is bound when the view has no context.
            infoView.context?.let { context ->
                infoView.findViewById<ZMTextView>(R.id.zm_zapp_openning_app_text)
                    ?.run { text = title }
                infoView.findViewById<ZMTextView>(R.id.zm_zapp_openning_app_text)
                    ?.run { contentDescription = "$title," + context.getString(R.string.zm_zapp_switch_button_content_description_suffix) }
                // The subtitle is never shown as text; it is the value passed to the icon loader.
                infoView.findViewById<ZMSquareImageView>(R.id.zm_zapp_openning_app_icon)
                    ?.run {
                        // A blank value hides the icon
                        subtitle.takeUnless { it.isBlank() }?.let {
                            ZappIconHelper.loadIcon(this, it)
                            visibility = View.VISIBLE
                        } ?: run { visibility = View.GONE }
                    }
            }
        }

        fun getTitle(): String = title

        fun getSubtitle(): String = subtitle

        override fun matches(other: TitleBarComponentInfo?): Boolean {
            if (other !is AppCenterInfo) return false
            // A change of title or subtitle alone makes the states differ, which makes update
            // inflate again.
            if (title != other.title || subtitle != other.subtitle) return false
            return super.matches(other)
        }
    }

}
