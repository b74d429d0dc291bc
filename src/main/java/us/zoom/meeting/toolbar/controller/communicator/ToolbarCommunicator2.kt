package us.zoom.meeting.toolbar.controller.communicator

/**
 * A communicator registered with the toolbar controller (ToolbarControllerViewModel.register):
 * told when the controller is cleared, so it drops its reference to it.
 */
interface ToolbarCommunicator2 {
    fun onCleared()
}
