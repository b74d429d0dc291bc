/*
 * Commands that start, stop or reset sharing, with one start variant taking an option type.
 */
package us.zoom.feature.shareout.api;

import us.zoom.share.base.data.ShareOutOptionType;

public interface ShareApiActions {
    void resetShare();
    void startSharing();
    void startSharingWith(ShareOutOptionType type);
    void stopSharing();

}
