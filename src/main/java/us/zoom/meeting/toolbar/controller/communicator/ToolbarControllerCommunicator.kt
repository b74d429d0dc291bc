/*
 * Keeps the activity-scoped ToolbarControllerViewModel obtained in attach, registers itself with
 * it, and hands the reference out until onCleared drops it.
 */
package us.zoom.meeting.toolbar.controller.communicator

import androidx.fragment.app.FragmentActivity
import us.zoom.core.helper.LogHelper
import us.zoom.meeting.toolbar.controller.ToolbarControllerViewModel

class ToolbarControllerCommunicator : ToolbarCommunicator, ToolbarCommunicator2 {

    companion object {
        private const val TAG = "ToolbarControllerCommunicator"
    }

    /**
     * Null before attach, after onCleared, or when get finds no view model.
     */
    private var viewModel: ToolbarControllerViewModel? = null

    override fun getViewModel(): ToolbarControllerViewModel? {
            LogHelper.e(
                TAG,
                "[getToolbarControllerViewModel]"
            )
            return viewModel
        }

    // region ToolbarCommunicator override
    override fun attach(activity: FragmentActivity) {
        LogHelper.e(
            TAG,
            "[bindToolbarControllerViewModel]"
        )
        // When get returns null, register is skipped and the reference stays null.
        viewModel = ToolbarControllerViewModel.get(activity)?.apply {
            register(this@ToolbarControllerCommunicator)
        }
    }

    override fun onCleared() {
        LogHelper.e(
            TAG,
            "[onCleared]"
        )
        // Only the reference is dropped; getViewModel returns null until the next attach.
        viewModel = null
    }
    // endregion ToolbarCommunicator override
}
