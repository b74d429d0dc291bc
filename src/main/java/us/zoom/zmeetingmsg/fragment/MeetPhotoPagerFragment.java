package us.zoom.zmeetingmsg.fragment;

import us.zoom.zmsg.photopicker.PhotoPagerFragment;

/**
 * The meeting chat's variant of the shared PhotoPagerFragment.
 */
public class MeetPhotoPagerFragment extends PhotoPagerFragment {
}
