package us.zoom.zimmsg.fragment;

import us.zoom.zmsg.photopicker.PhotoPickerFragment;

/**
 * The IM chat's variant of the shared PhotoPickerFragment.
 */
public class IMPhotoPickerFragment extends PhotoPickerFragment {
}
