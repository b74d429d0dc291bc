package us.zoom.zmeetingmsg;

import us.zoom.zmsg.MMImageListActivity;

/**
 * The images of a meeting chat's messages (MeetingNavProvider.getImageListActivityClass).
 */
public class MeetImageListActivity extends MMImageListActivity {
}
