/*
 * Static helpers shared by the Spaces and room-pairing screens. Most methods work against the
 * current front ZMActivity: they resolve strings by resource name or id, build labels from
 * summary, recording and whiteboard bit flags, pick a fill color and show toasts. Deferred work
 * goes through one main-thread Handler that polls every 100 ms until the ZRC fragment has finished
 * destroying or the front activity is no longer finishing. It also opens or dismisses the ZRC
 * fragment, starts QR pairing once camera permission is granted for request code 2007, and decodes
 * pair button protobuf bytes into a ZMPairButtonRes.
 */
package us.zoom.zspaces;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.ptapp.PTAppProtos;

import java.io.File;

import androidx.appcompat.app.AppCompatActivity;

import com.google.protobuf.InvalidProtocolBufferException;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.prism.toast.ZMPrismToast;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;
import us.zoom.zspaces.jni.ZMSpacesZRMgr;
import us.zoom.zspaces.model.ZMPairButtonRes;
import us.zoom.zspaces.view.PairByQRFragment;
import us.zoom.zspaces.view.ZRCFragment;

public class SpacesZrHelper {

    private static final String LOG_TAG = "ZMSpacesZRHelper";

    /**
     * Interval between re-checks once polling has started; POST_DELAY_MS is the delay before the
     * first check.
     */
    private static final int RETRY_DELAY_MS = 100;
    private static final int POST_DELAY_MS = 100;

    @NonNull
    private static final String ASSET_BASE_URL = "file://" + File.separator + "android_asset";

    private static final String PAIR_DIST_PATH = "pair-zr-js" + File.separator + "package" + File.separator + "dist";

    public static final String MOBILE_HTML_URL = ASSET_BASE_URL
            + File.separator + PAIR_DIST_PATH + File.separator + "mobile.html";

    /**
     * Bound to the main looper so delayed runnables run on the UI thread whoever posts them.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * @param count the max count of the items
     * @param flags bit flags: 1 summary, 2 recording, 4 whiteboard
     */
    public static String formatFlagLabels(int count, int flags) {
        AppCompatActivity activity = getFrontActivity();
        // count below 1 would give an empty array and no activity means no resources, so both
        // cases return empty.
        if (activity == null || count < 1) {
            return "";
        }

        int labelsCount = 0;
        int[] resIds = new int[count];
        final String formatDivider = ", ";
        final StringBuilder stringBuilder = new StringBuilder();
        // Flags are checked in a fixed order and count caps how many are kept: flags 7 with count
        // 2 keeps summary and recording and drops whiteboard.
        if ((flags & 1) == 1) { // Summary
            resIds[labelsCount++] = R.string.zm_meeting_summary_647125;
        }
        if ((flags & 2) == 2 && labelsCount < count) { // Recording
            // Recording and whiteboard each use one resource when they are the first label and
            // another when a label precedes them.
            resIds[labelsCount] = labelsCount == 0
                    ? R.string.zm_im_meeting_card_recording_with_uppercase_823878
                    : R.string.zm_im_meeting_card_recording_823878;
            labelsCount++;
        }
        if ((flags & 4) == 4 && labelsCount < count) { // Whiteboard
            resIds[labelsCount] = labelsCount == 0
                    ? R.string.zm_subscription_manage_whiteboard_713671
                    : R.string.zm_im_channel_tab_whiteborad_accessibility_758151;
            labelsCount++;
        }
        // With three labels A, B, C: index 0 appends "A, ", index 1 equals labelsCount - 2 and
        // appends the two-item format of B and C. With two labels the format is applied at index
        // 0; with one the label is appended alone.
        for (int index = 0; index < labelsCount; ++index) {
            // <Summary>
            if (labelsCount == 1) {
                stringBuilder.append(activity.getResources().getString(resIds[index]));
                break;
            }
            // <Summary> and <whiteboard>
            if (index >= labelsCount - 2) {
                final String aheadLabel =  activity.getResources().getString(resIds[index]);
                // index + 1 is in range because this branch is first reached at index labelsCount
                // - 2 and then breaks.
                final String tailLabel =  activity.getResources().getString(resIds[index + 1]);
                final Object[] formatArgs = {aheadLabel,tailLabel};
                stringBuilder.append(activity.getResources().getString(R.string.zm_aic_claim_and_save_format_and,
                        formatArgs));
                break;
            }
            // <Summary>, <Recording> and more
            stringBuilder.append(activity.getResources().getString(resIds[index]));
            stringBuilder.append(formatDivider);
        }
        return stringBuilder.toString();
    }
    /**
     * Runs at once on the caller's thread if the ZRC fragment is not destroying; otherwise checks
     * on the main handler after 100 ms and then every 100 ms, with no retry limit, and runs there
     * once the flag clears.
     */
    public static void runWhenZrcIdle(@NonNull Runnable runnable) {
        if (ZRCFragment.isDestroying()) {
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (ZRCFragment.isDestroying()) {
                        // Re-posts this same anonymous Runnable, so a single polling chain
                        // continues until the flag clears.
                        getMainHandler().postDelayed(this, RETRY_DELAY_MS);
                    } else {
                        runnable.run();
                    }
                }
            }, POST_DELAY_MS);
        } else {
            runnable.run();
        }
    }

    public static int getDefaultFillColor() {
        AppCompatActivity activity = getFrontActivity();
        if (activity != null) {
            Resources res = activity.getResources();
            if (null != res) {
                return res.getColor(R.color.fill_fill_default, null);
            }
        }
        // 0 is returned when no activity is in front; ZrcLogic treats 0 as no color and leaves the
        // background unchanged.
        return 0;
    }

    public static Boolean getPairButtonVisible() {
        ZMPairButtonRes pairButton = ZMSpacesZRMgr.getInstance().getPairButtonRes();
        // A missing resource object counts as not visible.
        return pairButton == null ? Boolean.FALSE : pairButton.isVisible();
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }

    @Nullable
    public static ZMActivity getFrontActivity() {
        // Logs when no activity is in front but still returns null; every caller in this class
        // checks for null.
        ZMActivity activity = ZMActivity.getFrontActivity();
        if (activity == null) {
            LogHelper.error(LOG_TAG, "FrontActivity is null");
        }
        return activity;
    }

    public static void queueToast(@NonNull final String tips, int iconType) {
        // Empty tips are dropped before queuing; iconType is passed through to the toast's icon
        // type.
        if (StringUtils.isEmptyOrNull(tips)) {
            return;
        }
        runWhenZrcIdle(() -> displayToast(tips, iconType));
    }

    public static void showToast(@NonNull final String tips) {
        // Queued with icon type 0, so it waits for the ZRC fragment like queueToast.
        queueToast(tips, 0);
    }

    public static void showResourceToast(int stringRes) {
        showToastResourceWithDuration(stringRes, 0);
    }

    public static void showToastWithDuration(int iconType, @NonNull final String tips) {
        // Unlike queueToast, this displays at once without waiting for the ZRC fragment.
        displayToast(tips, iconType);
    }

    @SuppressWarnings("unused")
    public static void showToastResourceWithDuration(int stringRes, int iconType) {
        final AppCompatActivity activity = getFrontActivity();
        if (activity == null) {
            return;
        }
        // The string is resolved against the activity at call time, then shown once the ZRC
        // fragment is idle.
        queueToast(activity.getResources().getString(stringRes), iconType);
    }

    /**
     * Does nothing if no activity is in front at call time or at any later check; a finishing
     * activity starts polling every 100 ms. Each retry re-reads the front activity, so the
     * runnable may run with a different activity in front.
     */
    public static void runWhenActivityReady(@NonNull final Runnable runnable) {
        final Activity activity = getFrontActivity();
        if (activity == null) {
            return;
        }
        if (activity.isFinishing()) {
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    final Activity activity = getFrontActivity();
                    if (activity == null) {
                        return;
                    } else if (activity.isFinishing()) {
                        getMainHandler().postDelayed(this, RETRY_DELAY_MS);
                    } else {
                        runnable.run();
                    }
                }
            }, POST_DELAY_MS);
        } else {
            runnable.run();
        }
    }

    public static void showLocalAssets(@Nullable FragmentActivity parentActivity, boolean isShow,
            String url, int workflowId) {
        if (parentActivity == null) {
            return;
        }
        String className = parentActivity.getClass().getSimpleName();
        LogHelper.debug(LOG_TAG, "showLocalAssets isShow="
                + isShow + ", activity=" + className, new Object[0]);
        // true opens or switches the ZRC fragment to url in workflowId; false dismisses it and
        // ignores url.
        if (isShow) {
            ZRCFragment.showOrSwitch(parentActivity, url, workflowId);
        } else {
            ZRCFragment.dismissFragment();
        }
    }

    public static void startPairByQr(@NonNull ZMActivity parentActivity) {
        String className = parentActivity.getClass().getSimpleName();
        LogHelper.debug(LOG_TAG, "startPairByQRFragment activity=" + className
                + ", isShowing=" + PairByQRFragment.scanStarted, new Object[0]);
        // A dismissing fragment blocks a new one, and an already-started scan is not restarted, so
        // repeat calls do nothing.
        if (PairByQRFragment.isDismissing) {
            LogHelper.error(LOG_TAG, "PairByQRFragment is destroying!");
            return;
        }
        if (!PairByQRFragment.scanStarted) {
            PairByQRFragment.show(parentActivity);
        }
    }

    public static boolean handleFragmentPermissionResult(@NonNull Fragment fragment,
            int requestCode, String[] permissions,
            int[] grantResults) {
        FragmentActivity activity = fragment.getActivity();
        if(activity instanceof ZMActivity) {
            handlePermissionResult((ZMActivity) activity, requestCode, permissions, grantResults);
        }
        // The result of handlePermissionResult is discarded; this method always returns false.
        return false;
    }

    public static boolean handlePermissionResult(@NonNull ZMActivity parentActivity,
            int requestCode, String[] permissions,
            int[] grantResults) {
        // Only request code 2007 is handled, and true is returned for it whether or not the camera
        // was granted.
        if(requestCode != 2007) {
            return false;
        }
        LogHelper.debug(LOG_TAG, "handleRequestPermissionResult requestCode=" + requestCode, new Object[0]);
        // Scans for the CAMERA entry; a grant value of 0 is PackageManager.PERMISSION_GRANTED. The
        // index guard tolerates a grantResults array shorter than permissions.
        for (int index = 0; index < permissions.length; index++) {
            if (!permissions[index].equals(Manifest.permission.CAMERA)) {
                continue;
            }
            if (index < grantResults.length) {
                boolean isGranted = grantResults[index] == 0;
                LogHelper.debug(LOG_TAG, "handleRequestPermissionResult isGranted=" + isGranted, new Object[0]);
                if (isGranted) {
                    startPairByQr(parentActivity);
                }
            }
        }
        return true;
    }

    @NonNull
    public static String getStringOrEmpty(String stringKeyOrId) {
        ZMActivity activity = getFrontActivity();
        if (activity == null) {
            return "";
        }

        return getStringResource(activity, stringKeyOrId);
    }

    @NonNull
    public static String formatStringOrEmpty(String stringKey, Object... args) {
        ZMActivity activity = getFrontActivity();
        if (activity == null) {
            return "";
        }

        return formatStringResource(activity, stringKey, args);

    }

    @NonNull
    public static String getStringResource(Context context, String resourceId) {
        try {
            // An unknown name makes getIdentifier return 0, which getString rejects with
            // NotFoundException, so the result is empty.
            return context.getResources().getString(context.getResources()
                    .getIdentifier(resourceId, "string", context.getPackageName()));
        } catch (Resources.NotFoundException exception) {
            LogHelper.error(LOG_TAG, "Resources not found! id=" + resourceId);
        }
        return "";
    }


    @NonNull
    public static String formatStringResource(Context context, String resourceId, Object... args) {
        try {
            // Same name lookup as getStringResource, with args applied to the found pattern.
            return context.getResources().getString(context.getResources()
                    .getIdentifier(resourceId, "string", context.getPackageName()), args);
        } catch (Resources.NotFoundException exception) {
            LogHelper.error(LOG_TAG, "Resources not found with format! id=" + resourceId);
        }
        return "";
    }


    @NonNull
    public static String getSummaryLabel(int flags, boolean isToUpperCase) {
        AppCompatActivity context = getFrontActivity();
        if (context == null) {
            return "";
        }
        // Unlike formatFlagLabels, only the highest-priority bit picks one label: flags 6 gives
        // recording. -1 marks that no known bit is set, as for flags 0 or 8.
        int res = -1;
        // 处理原逻辑顺序：优先级——会议总结>录制>白板
        if ((flags & 1) == 1) { // Summary
            res = isToUpperCase ? R.string.zm_meeting_summary_647125: R.string.zm_aic_claim_and_save_meeting_summary;
        } else if ((flags & 2) == 2) { // Recording
            res = isToUpperCase ? R.string.zm_im_meeting_card_recording_with_uppercase_823878
                    : R.string.zm_im_meeting_card_recording_823878;
        } else if ((flags & 4) == 4) { // Whiteboard
            res = isToUpperCase ? R.string.zm_subscription_manage_whiteboard_713671
                    : R.string.zm_im_channel_tab_whiteborad_accessibility_758151;
        }
        if(res == -1) {
            return "";
        }
        return context.getResources().getString(res);
    }

    private static void displayToast(final String tips, int durationInSeconds) {
        ZMActivity activity = getFrontActivity();
        if (activity == null) {
            return;
        }
        // The second parameter is applied as the toast's icon type, and the toast is made with
        // duration argument 0.
        ZMPrismToast.makeTextWithDuration(activity, tips, 0)
                .setIconType(durationInSeconds).show();
    }

    @NonNull
    public static String getPairDistPath() {
        return PAIR_DIST_PATH;
    }

    @NonNull
    public static ZMPairButtonRes parsePairButtonRes(byte[] data) {
        // Only fields present in the message are copied, so absent ones keep ZMPairButtonRes
        // defaults; unparsable bytes are logged and a default-valued object is still returned,
        // never null.
        ZMPairButtonRes result = new ZMPairButtonRes();
        try {
            PTAppProtos.PairButtonResources res = PTAppProtos.PairButtonResources.parseFrom(data);
            if (res.hasImageId()) {
                result.setImageId(res.getImageId());
            }
            if (res.hasDescriptionRes()) {
                result.setDescriptionRes(res.getDescriptionRes());
            }
            if (res.hasRoomName()) {
                result.setRoomName(res.getRoomName());
            }
            if (res.hasAlpha()) {
                result.setAlpha(res.getAlpha());
            }
            if (res.hasIsEnabled()) {
                result.setEnabled(res.getIsEnabled());
            }
            if (res.hasIsVisible()) {
                result.setVisible(res.getIsVisible());
            }
            if (res.hasIsProcessing()) {
                result.setProcessing(res.getIsProcessing());
            }
        } catch (InvalidProtocolBufferException e) {
            LogHelper.error(LOG_TAG, "Invalid pair button resources!");
        }
        return result;
    }
}
