package us.zoom.zimmsg;

import us.zoom.zmsg.MMImageListActivity;

/**
 * The images of an IM chat's messages (IMNavigationHelper.getImageListActivityClass).
 */
public class IMImageListActivity extends MMImageListActivity {
}
