/*
 * Turns messaging and file-integration codes into Android string resource ids for display.
 * getErrorMessageRes picks a message for each CommonErrorType. getStorageTypeRes and
 * getShareTypeLabelRes map integer codes to storage names and share-button labels.
 * getFormattedErrorMessage combines the first two by putting a storage name into the one message
 * that takes an argument. Every method is static and none keeps state.
 */
package us.zoom.zmsg.util.fileintegration;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.NoWhenBranchMatchedException;

import us.zoom.videomeetings.R;
import us.zoom.videomeetings.richtext.extension.ObjectIdentity;
import us.zoom.zmsg.viewmodel.CommonErrorType;

public final class FileIntegrationErrorMapper {

    /**
     * Returns null for NO_ERROR and FILE_INTEGRATION_ERROR_NEED_OAUTH, which have no message here.
     * Every other listed constant yields a string resource id, so callers must check for null
     * before resolving it.
     */
    @Nullable
    public static Integer getErrorMessageRes(@NonNull CommonErrorType errorType) {
        switch (errorType) {
            case UNKNOWN_ERROR:
                return ObjectIdentity.identity(Integer.valueOf(R.string.zm_msg_error_message_unknown_error_212554));
            case NO_PERMISSION:
                return ObjectIdentity.identity(Integer.valueOf(R.string.zm_msg_error_message_no_permission_212554));
            case APP_DISABLED_BY_ADMIN:
                return ObjectIdentity.identity(Integer.valueOf(R.string.zm_msg_error_message_app_disabled_by_admin_212554));
            case APP_DISABLED_BY_ZOOM:
                return ObjectIdentity.identity(Integer.valueOf(R.string.zm_msg_error_message_app_disabled_by_zoom_212554));
            case APP_NOT_FOUND:
                return ObjectIdentity.identity(Integer.valueOf(R.string.zm_msg_error_message_app_not_found_212554));
            case RESOURCE_NOT_EXIST:
                return ObjectIdentity.identity(Integer.valueOf(R.string.zm_msg_error_message_resource_not_exist_212554));
            case RESOURCE_CONFLICTS:
                return ObjectIdentity.identity(Integer.valueOf(R.string.zm_msg_error_message_resource_conflicts_212554));
            case SYSTEM_BUSY:
                return ObjectIdentity.identity(Integer.valueOf(R.string.zm_msg_error_message_system_busy_212554));
            case FILE_INTEGRATION_ERROR_APP_IS_DISABLED:
                return ObjectIdentity.identity(Integer.valueOf(R.string.zm_alert_file_integration_app_disabled_921819));
            case FILE_INTEGRATION_ERROR_FILE_NOT_FOUND:
                return ObjectIdentity.identity(Integer.valueOf(R.string.zm_msg_error_message_perform_action_error_file_not_found_212554));
            case FILE_INTEGRATION_ERROR_NAME_EXISTED:
                return ObjectIdentity.identity(Integer.valueOf(R.string.zm_msg_error_message_perform_action_error_file_name_existed_212554));
            case FILE_INTEGRATION_ERROR_RESOURCE_NOT_READY:
                return ObjectIdentity.identity(Integer.valueOf(R.string.zm_msg_error_message_perform_action_error_resource_not_ready_352125));
            case FILE_INTEGRATION_ERROR_FILE_IS_OPENING:
                return ObjectIdentity.identity(Integer.valueOf(R.string.zm_msg_error_message_perform_action_error_file_is_open_212554));
            // These two cases break out of the switch instead of returning, so they reach the null
            // return after it.
            case FILE_INTEGRATION_ERROR_NEED_OAUTH:
            case NO_ERROR:
                break;
            case NO_NETWORK:
                return ObjectIdentity.identity(Integer.valueOf(R.string.zm_msg_disconnected_try_again));
            case DELETE_ERROR:
                return ObjectIdentity.identity(Integer.valueOf(R.string.zm_alert_unshare_file_failed));
            // A constant added to CommonErrorType without its own case ends up here and throws.
            default:
                throw new NoWhenBranchMatchedException();
        }
        return ObjectIdentity.identity(null);
    }

    /**
     * Storage codes: 2 gives the SharePoint name, 3 gives the Box name, and any other value gives
     * null. These codes are a separate numbering from the integration types of
     * getShareTypeLabelRes, where 2 means OneDrive.
     */
    @Nullable
    public static Integer getStorageTypeRes(int storeType) {
        if (storeType == 2) {
            return ObjectIdentity.identity(Integer.valueOf(R.string.zm_file_storage_type_sharepoint_212554));
        }
        if (storeType != 3) {
            return ObjectIdentity.identity(null);
        }
        return ObjectIdentity.identity(Integer.valueOf(R.string.zm_file_storage_type_box_212554));
    }

    /**
     * Maps integration types 1 to 5 to the Dropbox, OneDrive, Google Drive, Box and SharePoint
     * labels. Any other value, including 0 or a negative, gets the empty-string resource, so the
     * result is never null.
     */
    public static int getShareTypeLabelRes(int integrationType) {
        if (integrationType == 1) {
            return R.string.zm_btn_share_dropbox;
        }
        if (integrationType == 2) {
            return R.string.zm_btn_share_one_drive;
        }
        if (integrationType == 3) {
            return R.string.zm_btn_share_google_drive;
        }
        if (integrationType == 4) {
            return R.string.zm_btn_share_box;
        }
        if (integrationType != 5) {
            return R.string.zm_empty_string;
        }
        return R.string.zm_btn_share_share_point_139850;
    }

    /**
     * Example: errorTextRes is the resource-not-ready message and storageType is 3, so the Box
     * name from getStorageTypeRes is passed as the format argument. With any other message, a null
     * storageType, or a code such as 1 that getStorageTypeRes maps to null, the plain string
     * loaded first is returned unchanged.
     */
    public static String getFormattedErrorMessage(Context context, int errorTextRes, Integer storageType) {
        String formatString = context.getString(errorTextRes);
        if (errorTextRes == R.string.zm_msg_error_message_perform_action_error_resource_not_ready_352125 && storageType != null) {
            Integer nameRes = getStorageTypeRes(storageType);
            if (nameRes != null) {
                return context.getString(errorTextRes, new Object[]{context.getString(nameRes.intValue())});
            }
        }
        return formatString;
    }
}
