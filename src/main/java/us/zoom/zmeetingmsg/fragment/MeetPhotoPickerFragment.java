package us.zoom.zmeetingmsg.fragment;

import us.zoom.zmsg.photopicker.PhotoPickerFragment;

/**
 * The meeting chat's variant of the shared PhotoPickerFragment.
 */
public class MeetPhotoPickerFragment extends PhotoPickerFragment {
}
