/*
 * Holds the mutable state of a title bar (a visibility triple plus start, center and end unit
 * styles) and provides three preset factories. As a data class, presets compare by value, and each
 * field can be reassigned after creation.
 */
package us.zoom.zapp.customview.titlebar.style

import us.zoom.aicplus.pt.mgr.PtManager
import us.zoom.videomeetings.R
import us.zoom.zapp.customview.titlebar.action.ActionHandler
import us.zoom.zapp.customview.titlebar.components.ZappTitleBarContainer
import us.zoom.zapp.customview.titlebar.components.centerunit.CenterUnit
import us.zoom.zapp.customview.titlebar.components.endunit.EndUnit
import us.zoom.zapp.customview.titlebar.components.endunit.OperationIconVisibilityState
import us.zoom.zapp.customview.titlebar.components.startunit.StartUnitStyle

data class TitleBarStyle(
    var unitsVisibilityState: ZappTitleBarContainer.TitleBarVisibility,
    var startUnitStyleState: StartUnitStyle,
    var centerUnitStyleState: CenterUnit,
    var endUnitStyleState: EndUnit,
) {
    companion object {
        /**
         * withSafePadding becomes the first visibility flag, and the other two are fixed to true.
         * PtManager is read on every call, so later calls can produce a different first icon flag.
         */
        fun create(withSafePadding: Boolean, isFirst: Boolean = false): TitleBarStyle {
            return TitleBarStyle(
                unitsVisibilityState = ZappTitleBarContainer.TitleBarVisibility(withSafePadding, true, true),
                startUnitStyleState = if (isFirst) {
                    StartUnitStyle.BackStyle(action = ActionHandler.Close)
                } else {
                    StartUnitStyle.BackStyleNavigationBar(action = ActionHandler.Close)
                },
                centerUnitStyleState = CenterUnit.TextCenterInfo(R.string.zm_zapps, true),
                endUnitStyleState = EndUnit.MoreActionEndInfo(
                    OperationIconVisibilityState(
                        PtManager.getInstance().isEnabled(), false, false
                    ),
                    true
                )
            )
        }

        /**
         * All visibility flags and icon flags are false. CloseStyle is used, and the trailing
         * booleans set by the other presets are left at their defaults.
         */
        fun createHidden(): TitleBarStyle {
            return TitleBarStyle(
                unitsVisibilityState = ZappTitleBarContainer.TitleBarVisibility(false, false, false),
                startUnitStyleState = StartUnitStyle.CloseStyle,
                centerUnitStyleState = CenterUnit.TextCenterInfo(R.string.zm_zapps),
                endUnitStyleState = EndUnit.MoreActionEndInfo(
                    OperationIconVisibilityState(
                        false, false, false
                    )
                )
            )
        }

        /**
         * Matches create(true, isFirst = true) except that the third visibility flag is false and
         * the first icon flag is false instead of the PtManager value.
         */
        fun createSimple(): TitleBarStyle {
            return TitleBarStyle(
                unitsVisibilityState = ZappTitleBarContainer.TitleBarVisibility(true, true, false),
                startUnitStyleState = StartUnitStyle.BackStyle(action = ActionHandler.Close),
                centerUnitStyleState = CenterUnit.TextCenterInfo(R.string.zm_zapps, true),
                endUnitStyleState = EndUnit.MoreActionEndInfo(
                    OperationIconVisibilityState(
                        false, false, false
                    ), true
                )
            )
        }
    }
}
