package us.zoom.sdk;

import com.belrozo.videobox.conference.ui.ZmConfActivity;

/**
 * The base of an app's own meeting screen: set through ZoomUIService.setNewMeetingUI, the SDK
 * opens the meeting in it instead of its own conference activity.
 */
public class NewMeetingActivity extends ZmConfActivity {
}
