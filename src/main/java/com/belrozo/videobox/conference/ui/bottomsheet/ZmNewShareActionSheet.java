/*
 * Share action sheet that sends the chosen share type to the share presenter's command use case
 * and then closes. Image and file types need storage permission first. onShareTypeSelected picks a
 * request code and either proceeds at once or waits for onPermissionResult, which maps the same
 * code back to the share type. A denied storage permission closes the sheet through
 * sinkDismissActionSheet. Before that, it shows an unable-access dialog when the denial was quick
 * and no rationale applies.
 */
package com.belrozo.videobox.conference.ui.bottomsheet;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.conference.helper.ConfActivityHelper;

import us.zoom.core.helper.LogHelper;
import us.zoom.feature.shareout.SharePresenterMgrFacade;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.libtools.utils.ZmOsUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.share.base.data.ShareOutOptionType;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.PermissionUnableAccessDialog;
import us.zoom.uicommon.fragment.ZmBaseActionSheet;
import us.zoom.uicommon.utils.ZmPermissionUIUtils;

public class ZmNewShareActionSheet extends ZmBaseShareActionSheet {
    private static final String TAG = "ZmNewShareActionSheet";

    /**
     * The shared final step for every path that completes a selection: log, forward the type to
     * the command use case, then dismiss.
     */
    private void selectShareType(ShareOutOptionType shareOutOptionType) {
        LogHelper.e(TAG, "[selectSpecificShareType] type:" + shareOutOptionType);
        SharePresenterMgrFacade.INSTANCE.getDi().getCommandUseCase().clickSpecificShareType(shareOutOptionType);
        dismiss();
    }

    /**
     * Uses the full screen height in pixels when ConfActivityHelper says so; otherwise the base
     * height.
     */
    @Override
    public int getContainerHeight(ZMActivity zMActivity) {
        if (ConfActivityHelper.shouldUseScreenHeight((FragmentActivity) zMActivity)) {
            return UiUtils.getScreenHeightPixels(zMActivity);
        }
        return super.getContainerHeight(zMActivity);
    }

    @Override
    public void onPermissionResult(int requestCode, String[] permissions, int[] grantResults, long requestDuration) {
        if (permissions != null && grantResults != null && getActivity() != null) {
            if (getActivity() == null) {
                ErrorReporter.reportThrowable(new ClassCastException("ZmNewShareActionSheet-> handleRequestPermissionResult: " + getActivity()));
                return;
            }
            FragmentActivity fragmentActivity = getActivity();
            // On Android 13 and later, codes 3001 to 3003 read the grant through
            // isStoragePermissionGranted instead of the result arrays. Codes 3001, 3003 and 3002
            // then select Image2, ImageFromFile and NativeFile. When the grant is missing nothing
            // happens and the sheet stays open.
            if ((requestCode == 3001 || requestCode == 3002 || requestCode == 3003) && ZmOsUtils.isAtLeastT()) {
                if (ZmPermissionUIUtils.isStoragePermissionGranted(this)) {
                    if (requestCode == 3001) {
                        selectShareType(ShareOutOptionType.Image2.INSTANCE);
                    } else if (requestCode == 3003) {
                        selectShareType(ShareOutOptionType.ImageFromFile.INSTANCE);
                    } else {
                        selectShareType(ShareOutOptionType.NativeFile.INSTANCE);
                    }
                }
            } else {
                // Older releases, and any other code, scan the results for READ_EXTERNAL_STORAGE
                // and skip other permissions. A nonzero result means not granted and ends the
                // handling. A granted result with 3001, 3003 or 3002 selects the matching type.
                int length = permissions.length;
                int index = 0;
                while (index < length) {
                    if ("android.permission.READ_EXTERNAL_STORAGE".equals(permissions[index])) {
                        if (grantResults[index] != 0) {
                            // a quick denial without a rationale means the user blocked the permission
                            if (requestDuration <= 1000 && !ActivityCompat.shouldShowRequestPermissionRationale(fragmentActivity, permissions[index])) {
                                PermissionUnableAccessDialog.showUnableAccessDialog(fragmentActivity.getSupportFragmentManager(), permissions[index]);
                            }
                            sinkDismissActionSheet();
                            return;
                        } else if (requestCode == 3001) {
                            selectShareType(ShareOutOptionType.Image2.INSTANCE);
                        } else if (requestCode == 3003) {
                            selectShareType(ShareOutOptionType.ImageFromFile.INSTANCE);
                        } else if (requestCode == 3002) {
                            selectShareType(ShareOutOptionType.NativeFile.INSTANCE);
                        }
                    }
                    index++;
                }
            }
        }
    }

    public static boolean dismissSheet(FragmentManager fragmentManager) {
        return ZmBaseActionSheet.dismiss(fragmentManager, TAG);
    }

    /**
     * True when any fragment is registered under TAG; a null manager yields false.
     */
    public static boolean isShowing(FragmentManager fragmentManager) {
        if (fragmentManager == null) {
            return false;
        }
        return ((ZmNewShareActionSheet) fragmentManager.findFragmentByTag(TAG)) != null;
    }

    /**
     * The request code defaults to 3001, used for Image2; NativeFile switches it to 3002 and
     * ImageFromFile to 3003. Types outside these three skip the permission step and are selected
     * directly.
     */
    @Override
    public void onShareTypeSelected(ShareOutOptionType shareOutOptionType) {
        LogHelper.e(TAG, "onClickShareByType, type:" + shareOutOptionType);
        int requestCode = 3001;
        if ((shareOutOptionType instanceof ShareOutOptionType.NativeFile) ||
                (shareOutOptionType instanceof ShareOutOptionType.Image2) ||
                (shareOutOptionType instanceof ShareOutOptionType.ImageFromFile)) {
            if (shareOutOptionType instanceof ShareOutOptionType.NativeFile) {
                requestCode = 3002;
            } else if (shareOutOptionType instanceof ShareOutOptionType.ImageFromFile) {
                requestCode = 3003;
            }
            permissionRequestTime = System.currentTimeMillis();
            if (ZmPermissionUIUtils.checkStoragePermission(this, requestCode)) {
                selectShareType(shareOutOptionType);
            }
        } else {
            selectShareType(shareOutOptionType);
        }
    }

    public static void showSheet(FragmentManager fragmentManager) {
        if (ZmBaseActionSheet.shouldShow(fragmentManager, TAG, null)) {
            new ZmNewShareActionSheet().showNow(fragmentManager, TAG);
        }
    }
}
