package com.belrozo.videobox.fragment;

import us.zoom.uicommon.fragment.ZMFragment;

/**
 * The join-a-meeting page (meeting id and name), the content of JoinConfActivity.
 */
public class JoinConfFragment extends ZMFragment {
}
