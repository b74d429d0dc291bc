package us.zoom.feature.shareout.api;

/**
 * The presenter's role in the meeting, as the share-out checks ask it.
 */
public interface ShareRoleInfo {
    boolean isBoModerator();

    boolean isHostOrCoHost();
}
