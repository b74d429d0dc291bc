package us.zoom.zimmsg.fragment;

import us.zoom.zmsg.photopicker.PhotoPagerFragment;

/**
 * The IM chat's variant of the shared PhotoPagerFragment.
 */
public class IMPhotoPagerFragment extends PhotoPagerFragment {
}
