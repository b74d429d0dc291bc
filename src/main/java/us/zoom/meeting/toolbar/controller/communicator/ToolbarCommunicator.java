/*
 * Contract with an attach step taking a FragmentActivity and an accessor for a
 * ToolbarControllerViewModel.
 */
package us.zoom.meeting.toolbar.controller.communicator;

import androidx.fragment.app.FragmentActivity;

import us.zoom.meeting.toolbar.controller.ToolbarControllerViewModel;

public interface ToolbarCommunicator {
    void attach(FragmentActivity fragmentActivity);
    ToolbarControllerViewModel getViewModel();
}
