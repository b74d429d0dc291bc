package us.zoom.zclips.viewer.entrance;

import android.os.Bundle;

import androidx.annotation.NonNull;

import us.zoom.uicommon.fragment.WebViewFragment;

/**
 * The clips tab's page: the account's clips as the web shows them, at the address and under the
 * title that the clips viewer's arguments give (WorkspaceUtils.resolveWorkspace).
 */
public class ZClipsViewerEntryFragment extends WebViewFragment {

    @NonNull
    public static ZClipsViewerEntryFragment newInstance(@NonNull Bundle args) {
        ZClipsViewerEntryFragment fragment = new ZClipsViewerEntryFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
