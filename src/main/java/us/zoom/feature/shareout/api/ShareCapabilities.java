/*
 * Read-only queries for share mode, source, title, status and subtitle strings, plus flags for
 * whether sharing in general, screen share or desktop share is allowed.
 */
package us.zoom.feature.shareout.api;

import us.zoom.share.base.data.ShareOutOptionType;

public interface ShareCapabilities {
    String getShareMode();

    String getShareSource();

    boolean isShareAllowed();

    boolean isScreenShareDisabled();

    boolean isShareDesktopDisabled();

    boolean canShareSession(ShareOutOptionType type);

    String getShareTitle();

    String getShareStatus();

    String getShareSubtitle();

}
