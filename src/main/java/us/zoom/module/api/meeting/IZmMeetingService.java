package us.zoom.module.api.meeting;

import androidx.fragment.app.FragmentActivity;

import us.zoom.bridge.template.IZmService;

/**
 * The meeting module's service, looked up through the service bridge.
 */
public interface IZmMeetingService extends IZmService {

    /** The current conference instance changed from oldConfInstType to newConfInstType. */
    void checkResetAudioState(int newConfInstType, int oldConfInstType);

    /** The activity class that shows the meeting screen. */
    Class<? extends FragmentActivity> getConfActivityImplClass();
}
