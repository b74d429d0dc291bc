/*
 * Low-level share operations. They cover state queries such as suspended, closing, stopped or
 * locked, along with per-type and per-user permission checks, int limits and flags, and frame or
 * bitmap submission. They also include permission requests and SDK UI-mode checks. Most per-type
 * methods take an int share type and return a boolean.
 */
package us.zoom.feature.shareout.api;

import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.FrameLayout;

import java.nio.ByteBuffer;

import us.zoom.feature.shareout.data.ShareOutContentInfo;

public interface ShareOperations {
    boolean isShareSuspended();
    boolean isShareClosing();
    void onShareInit();
    boolean isShareReady();
    boolean canShareAudio();
    boolean isShareStopped();
    /**
     * Takes a single int, while getShareLimit below takes an int share type and returns an int.
     */
    void setShareLimit(int limit);
    boolean isShareAllowedFor(int shareType);
    /**
     * Pairs with isShareFlagSet, which takes the same int flag argument and returns its boolean
     * state.
     */
    void setShareFlag(int flag, boolean enabled);
    boolean isShareOn();
    boolean isShareTypeSupported(int shareType);
    void cancelShare();
    void onStopShareZapp(FrameLayout frameLayout);
    void setShareMode(int mode);
    boolean isShareMuted();
    void pauseShare();
    void requireScreenSharePermission();
    void restartShare();
    boolean isShareTypeEnabled(int shareType);
    boolean isShareAllowedForUser(int userId);
    boolean isShareInProgress();
    void showShareOutUi();
    boolean hasShareRight(int right);
    /**
     * Takes an int state and two booleans and returns a single boolean.
     */
    boolean checkShareState(int state, boolean first, boolean second);
    boolean isShareDisabledByInfoBarrier();
    int getShareLimit(int shareType);
    boolean isShareFlagSet(int flag);
    void setShareText(String text);
    boolean isShareLocked();
    boolean isShareLimited(int limit);
    /**
     * Takes the source Bitmap and the target width and height, and returns a Bitmap.
     */
    Bitmap scaleBitmap(Bitmap bitmap, int width, int height);
    boolean canShareScreenForSDK();
    boolean isSDKCustomizeUIMode();
    /**
     * Same parameter list, in the same order, as ShareSessionUseCase.stopShareUnitRunning.
     */
    boolean updateShareStats(int width, boolean active, long duration, long dataSize, long frameCount);
    /**
     * Unlike requireScreenSharePermission, this request returns a boolean.
     */
    boolean requireDrawOverlaysPermission();
    /**
     * Eight arguments: seven ints for frame id, frame type, width, height, stride, rotation and
     * orientation, followed by the pixel data in a ByteBuffer.
     */
    boolean sendShareFrame(int frameId, int frameType, int width, int height, int stride, int rotation, int orientation, ByteBuffer byteBuffer);
    boolean isShareForbidden();
    void stopPresentToRoom(boolean enabled);
    boolean isShareStarting();
    boolean isShareTypeActive(int condition);
    Uri getShareUri();
    int getShareCount();
    /**
     * Takes the ShareOutContentInfo that getShareUri and the other session queries relate to.
     */
    void setShareSession(ShareOutContentInfo shareOutContentInfo);
    int getWebinarMaxShareCount();
    boolean shareBitmap(Bitmap bitmap);
    void showShareMessage(String message);
    boolean isShareDisabledByExternalLimit();
    void clearShareBuffers();
}
