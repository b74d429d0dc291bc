/*
 * Share controls scoped to one conference: no method takes a user or share id, so the ConfInstInfo
 * is the only target a call names. Calls push a frame or a bitmap, set flags, users, visibility,
 * focus and enablement, and query many boolean states.
 */
package us.zoom.component.sdk.meetingsdk.api.share;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;

public interface ShareController {
    /**
     * width and height sit beside separate source (srcW, srcH) and destination (dstW, dstH) sizes,
     * all ints next to an int format, so argument order must be kept exactly; the pixel bytes
     * arrive in a ByteBuffer.
     */
    boolean pushShareFrame(ConfInstInfo confInst, int format, int width, int height,
                           int srcW, int srcH, int dstW, int dstH, ByteBuffer data);

    boolean setShareBitmap(ConfInstInfo confInst, Bitmap bitmap);

    boolean setShareMuted(ConfInstInfo confInst, boolean mute);

    boolean setShareFlags(ConfInstInfo confInst, boolean allowAudio, boolean allowVideo);

    /**
     * setShareUsers and addShareUsers have the same signature, as do setShareFlags and
     * updateShareFlags, so the types do not separate replacing from adding and each call site must
     * pick the name deliberately.
     */
    boolean setShareUsers(ConfInstInfo confInst, long[] userIds);

    long[] getShareUsers(ConfInstInfo confInst);

    void setShareLocal(ConfInstInfo confInst, boolean local);

    boolean isShareLocal(ConfInstInfo confInst);

    boolean updateShareFlags(ConfInstInfo confInst, boolean allowAudio, boolean allowVideo);

    boolean addShareUsers(ConfInstInfo confInst, long[] userIds);

    void setShareVisible(ConfInstInfo confInst, boolean visible);

    boolean isShareVisible(ConfInstInfo confInst);

    boolean setShareEnabled(ConfInstInfo confInst, boolean enable);

    boolean isShareEnabled(ConfInstInfo confInst);

    void setShareFocus(ConfInstInfo confInst, boolean focus);

    boolean isShareFocused(ConfInstInfo confInst);

    boolean isShareStarted(ConfInstInfo confInst);

    boolean isShareStopped(ConfInstInfo confInst);

    boolean isShareRecording(ConfInstInfo confInst);

    long getShareTimestamp(ConfInstInfo confInst);

    boolean isShareAudio(ConfInstInfo confInst);

    boolean isShareVideo(ConfInstInfo confInst);

    boolean isShareMaster(ConfInstInfo confInst);

    boolean isShareControl(ConfInstInfo confInst);

    boolean isShareGranted(ConfInstInfo confInst);

    long getShareSourceId(ConfInstInfo confInst);
    boolean isAvailable(ConfInstInfo confInst);
    boolean isMuted(ConfInstInfo confInst);
    boolean isShareSupported(ConfInstInfo confInst);
    boolean isSourceRunning(ConfInstInfo confInst);
    boolean isLayoutRequired(ConfInstInfo confInst);
    boolean isBlocked(ConfInstInfo confInst);
    void stopShare(ConfInstInfo confInst, boolean forUser);
    void setShareState(ConfInstInfo confInst, boolean state);
    boolean setSharing(ConfInstInfo confInst, boolean value);
    /**
     * Takes two booleans, sharedViaTablet and then forProctoring; swapping them still compiles.
     */
    boolean isSettingChanged(ConfInstInfo confInst, boolean sharedViaTablet, boolean forProctoring);
    boolean isOwnerVisible(ConfInstInfo confInst);
}
