/*
 * Holds the state and result path shared by the pickers. prepare stores the selection mode, the
 * limit, the permission helper and the callback, and requestPermissions and onPermissionsResult
 * gate launching on runtime permissions. deliverUris turns picked URIs into file infos and reports
 * them through onPick with a status code. Subclasses override launchPicker and
 * getRequiredPermissions, whose defaults return false and an empty array.
 */
package us.zoom.hybrid.filepicker;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import java.util.List;

import us.zoom.core.helper.LogHelper;
import us.zoom.hybrid.HybridServices;
import us.zoom.hybrid.PermissionDelegate;
import us.zoom.unite.base.IFilePickerCallback;
import us.zoom.unite.base.UnifyWebviewFileInfo;

public abstract class BaseContentPicker implements ContentPicker {
    private static final String TAG = "BaseContentPicker";
    protected boolean multiSelect;
    protected IFilePickerCallback callback;
    protected PermissionDelegate permissionHelper;
    /**
     * FilePickerUtils.toFileInfos treats a value of 0 or below as 1, so this default still lets
     * one file through.
     */
    protected int maxCount = 0;
    /**
     * Stored by requestPermissions so that onPermissionsResult ignores results for any other
     * request.
     */
    private int requestCode;
    private String[] permissions;

    @Override
    public void deliverUris(Context context, Uri[] uris) {
        if (callback != null) {
            // A null or empty array reports code 23 with no list, which is also the path subclass
            // launch failures take.
            if (uris == null || uris.length <= 0) {
                // no file picked
                callback.onPick(23, null);
            } else {
                // Each info is registered under its file_picker/ path so that the path can later
                // be mapped back to its content URI.
                List<UnifyWebviewFileInfo> fileInfoList = FilePickerUtils.toFileInfos(context, uris, maxCount);
                for (UnifyWebviewFileInfo fileInfo : fileInfoList) {
                    HybridServices.getFilePickerService().addFileUri(fileInfo.getFilePath(), fileInfo.getUri());
                }
                callback.onPick(0, fileInfoList);
            }
            // Dropping the callback after one report means a later delivery for the same request
            // reports nothing.
            callback = null;
        }
    }

    @Override
    public boolean isMultiSelect() {
        return multiSelect;
    }

    public String[] getRequiredPermissions() {
        return new String[0];
    }

    @Override
    public boolean prepare(Fragment fragment, boolean multiSelect,
                           int maxCount, PermissionDelegate helper, IFilePickerCallback callback) {
        boolean prepareSuccess = false;
        // State is stored only when both a context and a helper exist; otherwise nothing is kept
        // and the callback, if any, gets code 12.
        if (fragment.getContext() != null && helper != null) {
            this.multiSelect = multiSelect;
            this.maxCount = maxCount;
            this.permissionHelper = helper;
            this.callback = callback;
            prepareSuccess = true;
        } else {
            LogHelper.error(TAG,  "Context is null: %b, Permission is null: %b", fragment.getContext() == null, helper == null);
            if (callback != null) {
                callback.onPick(12, null);
            }
        }
        return prepareSuccess;
    }

    public boolean launchPicker(Fragment fragment) {
        return false;
    }

    @Override
    public boolean requestPermissions(Fragment fragment, int requestCode) {
        this.requestCode = requestCode;
        return permissionHelper.requestPermissions(fragment, getRequiredPermissions(), requestCode);
    }

    @Override
    public void onPermissionsResult(Fragment fragment, int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == this.requestCode) {
            boolean isPermissionGranted = true;
            // A permission with no matching grant entry counts as denied, and each denied
            // permission gets its own dialog; with no permissions at all the loop is skipped and
            // the picker launches.
            for (int i = 0; i < permissions.length; i++) {
                if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    isPermissionGranted = false;
                    permissionHelper.showPermissionUnableDialog(fragment, permissions[i]);
                }
            }

            if (isPermissionGranted) {
                launchPicker(fragment);
            } else {
                // A denial reports code 22, and the callback field stays set.
                if (callback != null) {
                    callback.onPick(22, null);
                }
            }
        }
    }

    @Override
    public int getMaxCount() {
        return maxCount;
    }
}
