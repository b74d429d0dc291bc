/*
 * Models the end slot of the title bar. Its one subtype lays out three operation buttons, wires
 * each to its own handler and sets their visibility from an OperationIconVisibilityState. matches
 * checks the slot type, then the visibility state, then the base fields.
 */
package us.zoom.zapp.customview.titlebar.components.endunit

import android.view.View
import us.zoom.setVisible
import us.zoom.videomeetings.R
import us.zoom.zapp.customview.titlebar.action.ActionHandler
import us.zoom.zapp.customview.titlebar.action.TitleBarAction
import us.zoom.zapp.customview.titlebar.components.base.BaseTitleBarComponent
import us.zoom.zapp.customview.titlebar.components.base.TitleBarComponentInfo

sealed class EndUnit private constructor(private val layoutId: Int, private val actions: List<TitleBarAction>) :
    BaseTitleBarComponent(layoutId, actions) {

    override fun matches(other: TitleBarComponentInfo?): Boolean {
        if (other !is EndUnit) return false
        return super.matches(other)
    }

    /**
     * Clicks map to ActionAic, ActionSend and ActionMore; listeners are attached whether or not a
     * button ends up visible.
     */
    class MoreActionEndInfo(private val actionSet: OperationIconVisibilityState, isDark: Boolean = false) :
        EndUnit(if (isDark) R.layout.zm_zapp_multi_operation_style_more_action_dark_view else R.layout.zm_zapp_multi_operation_style_more_action_view,
            listOf(
                TitleBarAction(R.id.zm_zapp_aic_button, ActionHandler.ActionAic),
                TitleBarAction(R.id.zm_zapp_send_button, ActionHandler.ActionSend),
                TitleBarAction(R.id.zm_zapp_more_button, ActionHandler.ActionMore)
            )
        ) {
        fun bindView(infoView: View) {
            // A button id missing from the layout is skipped.
            infoView.findViewById<View>(R.id.zm_zapp_aic_button)
                ?.setVisible(actionSet.isAicIconVisible())

            infoView.findViewById<View>(R.id.zm_zapp_send_button)
                ?.setVisible(actionSet.isSendIconVisible())

            infoView.findViewById<View>(R.id.zm_zapp_more_button)
                ?.setVisible(actionSet.isMoreIconShown())
        }

        fun getActionSet(): OperationIconVisibilityState = actionSet

        override fun matches(other: TitleBarComponentInfo?): Boolean {
            if (other !is MoreActionEndInfo) return false
            // Whether a visibility change counts as a new state depends on how
            // OperationIconVisibilityState defines equals.
            if (!actionSet.equals(other.actionSet)) return false

            return super.matches(other)
        }
    }

}
