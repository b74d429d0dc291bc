package us.zoom.meeting.toolbar.controller

import androidx.fragment.app.FragmentActivity
import us.zoom.core.helper.LogHelper
import us.zoom.meeting.toolbar.controller.intent.IToolbarControllerIntent

/**
 * Sends an intent to the toolbar controller of the given meeting screen.
 */
object ToolbarControllerHelper {
    private const val TAG = "ToolbarControllerHelper"

    /** A null activity (a fragment no longer attached) drops the intent. */
    @JvmStatic
    fun sendIntent(activity: FragmentActivity?, intent: IToolbarControllerIntent) {
        LogHelper.e(TAG, "[sendIntent] intent:$intent")
        activity ?: return
        ToolbarControllerViewModel.get(activity).sendIntent(intent)
    }
}
