/*
 * Forwards audio and video on/off callbacks to picture-in-picture state. Each of the four methods
 * takes the same steps in the same order. It records the new state through PipMediaControl,
 * fetches the shared PipController from its lazy holder and logs. Then it sets the controller's
 * audioOn or videoOn flag and calls refresh, so refresh always reads the updated flag.
 */
package us.zoom.component.businessline.meeting.feature.pip;

import unnamed.PipActionController;
import unnamed.PipController;
import unnamed.PipControllerHolder;
import kotlin.Lazy;

import us.zoom.core.helper.LogHelper;

public final class PipStateListener implements PipActionController {

    @Override
    public void onAudioOff() {
        PipMediaControl.Companion.setAudioState(false);
        // Kotlin Lazy builds the controller on the first getValue and hands back that same
        // instance afterwards, so all four callbacks change one controller.
        PipController controller = (PipController) ((Lazy) PipControllerHolder.INSTANCE.controllerLazy).getValue();
        LogHelper.log("PipController", "onAudioOff() called", new Object[0]);
        controller.audioOn = false;
        controller.refresh();
    }

    @Override
    public void onAudioOn() {
        PipMediaControl.Companion.setAudioState(true);
        PipController controller = (PipController) ((Lazy) PipControllerHolder.INSTANCE.controllerLazy).getValue();
        LogHelper.log("PipController", "onAudioOn() called", new Object[0]);
        controller.audioOn = true;
        controller.refresh();
    }

    @Override
    public void onVideoOn() {
        PipMediaControl.Companion.setVideoState(true);
        PipController controller = (PipController) ((Lazy) PipControllerHolder.INSTANCE.controllerLazy).getValue();
        LogHelper.log("PipController", "onVideoOn() called", new Object[0]);
        controller.videoOn = true;
        controller.refresh();
    }

    @Override
    public void stopVideo() {
        PipMediaControl.Companion.setVideoState(false);
        PipController controller = (PipController) ((Lazy) PipControllerHolder.INSTANCE.controllerLazy).getValue();
        LogHelper.log("PipController", "onVideoOff() called", new Object[0]);
        controller.videoOn = false;
        controller.refresh();
    }
}
