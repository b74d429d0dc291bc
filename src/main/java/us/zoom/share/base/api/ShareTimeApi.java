/*
 * Declares a per-source share duration as a long and whether sharing is timed.
 */
package us.zoom.share.base.api;

public interface ShareTimeApi {
    long getShareDuration(int source);

    boolean isShareTimed();
}
