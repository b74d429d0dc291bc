/*
 * Observable UI state as StateFlows: content info for visibility, feed data for controls, and
 * boolean error and loading flags.
 */
package us.zoom.feature.shareout.state;

import kotlinx.coroutines.flow.StateFlow;
import us.zoom.feature.shareout.data.ShareOutContentInfo;

public interface ShareUiState {
    StateFlow<ShareOutContentInfo> getShareVisibility();

    StateFlow<ShareOutFeedDataState> getShareControls();
    StateFlow<Boolean> getShareError();

    StateFlow<Boolean> getShareLoading();

}
