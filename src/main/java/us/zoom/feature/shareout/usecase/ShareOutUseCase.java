package us.zoom.feature.shareout.usecase;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.projection.MediaProjection;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;

import us.zoom.feature.shareout.data.ScreenShareExecution;
import us.zoom.feature.shareout.data.ShareOutContentInfo;
import us.zoom.feature.shareout.listener.ShareOutListener;
import us.zoom.share.base.data.ShareOutOptionType;

/**
 * Use case for outgoing sharing: intents, capture, audio, notifications, dialogs and the current
 * session.
 */
public interface ShareOutUseCase {
    void handleShareIntent(Intent intent);
    void setShareCode(String shareCode);
    void setShareTitle(String shareTitle);
    void syncFlashLightStatusAfterShareStop();
    void onCameraSharePermissionGranted();

    /**
     * initShare and deinitShare are separate from stopSendingShareAndOtherShare and dismissShareBlockAlert. Each is a
     * distinct call.
     */
    void initShare();

    void stopSendingShareAndOtherShare();
    void shareSessionChanged(ShareOutOptionType option);
    void startShareNotification();

    void clickStopShareButtonInToolbar();
    void stopShareAndReturnConf();
    void shareFileFromPT();
    void directlyShareScreen();
    void beginShareTransition();

    void endShareTransition();
    void openShareUri(Uri uri, String label);
    /**
     * Same as openShareUri, plus one extra string argument.
     */
    void openShareUriWith(Uri uri, String label, String extra);
    void enableShareAudio();

    void disableShareAudio();
    MediaProjection getMediaProjection();
    void dismissShareSheet();
    void onSendingContentStarted();
    void showInvalidUrlAlert();
    boolean isSharingOut();
    void shareOldWhiteBoard();
    void onDrawOverlaysPermissionRequested();

    void showInvalidImageAlert();
    void onStopSendShareForScreenShare();
    void dismissShareBlockAlert();
    boolean isFlashLightButtonOn();
    void onShareRefresh();

    boolean isCameraSharing();
    void onShareOrientation(int orientation);
    void applyShareConfig(ScreenShareExecution screenShareExecution);
    void onShareDismiss();
    /**
     * Takes the owner's Lifecycle together with the listener, so the binding is tied to that
     * lifecycle.
     */
    void bindShareListener(ShareOutListener shareOutListener, Lifecycle lifecycle);
    void closeAudioShareIfNeed();
    void hideShareDialog();
    void clearShareCache();

    boolean isScreenSharePrepared();
    void processShareBitmap(Bitmap bitmap, int width, int height);
    void deinitShare();
    void onShareUrl(String str);
    void retryShare();
    void skipShare();
    /**
     * Receives both the container and the WebView, plus a boolean flag.
     */
    void attachShareView(FrameLayout frameLayout, WebView webView, boolean enabled);

    ShareOutContentInfo getShareSession();
}
