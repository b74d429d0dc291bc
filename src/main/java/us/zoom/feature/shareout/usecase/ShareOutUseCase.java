/*
 * Use-case surface for the share-out flow. It covers toolbar and menu clicks, such as share, stop
 * and pause/resume camera share. It also handles sharing specific content: images, documents, web
 * URLs, whiteboard, files and Zapp views. Permission results, camera and flash-light changes,
 * alerts and sheet dismissal are handled here too. A few queries report whether a share is in
 * progress, whether camera sharing or the flash light is on, the media projection and the current
 * content info.
 */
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

public interface ShareOutUseCase {
    void handleShareIntent(Intent intent);
    void changeSharedWebUrl(String url);
    void onPtStartZappShare(String url);
    void syncFlashLightStatusAfterShareStop();
    void onCameraSharePermissionGranted();

    /**
     * Takes no id; the use case has to obtain the new camera id from elsewhere.
     */
    void onCameraIdChanged();

    void stopSendingShareAndOtherShare();
    void clickSpecificShareType(ShareOutOptionType option);
    void onAudioSharePermissionRequested();

    void clickStopShareButtonInToolbar();
    void stopShareAndReturnConf();
    void shareFileFromPT();
    void directlyShareScreen();
    void clickShareButtonInToolbar();

    void clickPauseResumeCameraShareButton();
    /**
     * The Uri comes with a separate String path.
     */
    void shareSelectedImageOut(Uri uri, String path);
    /**
     * Same as shareSelectedImageOut, plus the document password.
     */
    void shareSelectedDocumentOut(Uri uri, String path, String password);
    void clickFlashLightButton();

    void stopCameraShare();
    /**
     * Returns the MediaProjection held by this use case; a screen share needs one.
     */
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
    void onVideoRotationChanged();

    boolean isCameraSharing();
    /**
     * Takes an int conference instance type.
     */
    void syncGroupPrivateShareStatus(int confInstType);
    void applyShareConfig(ScreenShareExecution screenShareExecution);
    void onShareDismiss();
    /**
     * Pairs the listener with a Lifecycle rather than taking the listener alone.
     */
    void bindShareListener(ShareOutListener shareOutListener, Lifecycle lifecycle);
    void closeAudioShareIfNeed();
    void shareScreenInFullScreenMode();
    void onShareExternalLimitStatusChanged();

    boolean isScreenSharePrepared();
    /**
     * Receives the captured Bitmap together with int width and height values.
     */
    void onCameraPictureTaken(Bitmap bitmap, int width, int height);
    void zappCallShareActionSheet();
    void shareSelectedWebUrlOut(String url);
    void switchToShareCameraPicture();
    void cancelShareOutProcessingJob();
    /**
     * Takes the container layout, the WebView holding the Zapp and a boolean flag named direct.
     */
    void shareSelectedZappOut(FrameLayout layout, WebView webView, boolean direct);

    /**
     * Returns the content info of the share currently going out.
     */
    ShareOutContentInfo getCurrentShareOutContentInfo();
}
