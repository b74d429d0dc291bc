package us.zoom.zclips.viewer.ui.dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.util.WorkspaceUtils;

import us.zoom.module.api.navigation.ExportablePageEnum;
import us.zoom.module.api.navigation.proxy.NavigationProxy;
import us.zoom.module.data.model.NavigationRequest;
import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * Tells the user that clips are off in their settings and offers to turn them on: the clips page,
 * where the setting is changed and a clip is made, comes up.
 */
public class EnableSettingAndCreateClipDialog extends ZMDialogFragment {

    private static final String TAG = "EnableSettingAndCreateClipDialog";

    public static void show(@NonNull FragmentManager manager) {
        if (ZMDialogFragment.shouldShow(manager, TAG, null)) {
            new EnableSettingAndCreateClipDialog().show(manager, TAG);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final FragmentActivity activity = getActivity();
        if (activity == null) {
            return createEmptyDialog();
        }
        return new CommonAlertDialog.Builder(activity)
            .setTitle(R.string.zm_clips_enable_setting_title_meetview)
            .setMessage(R.string.zm_clips_enable_setting_msg_meetview)
            .setPositiveButton(R.string.zm_clips_enable_setting_btn_meetview, (dialog, which) -> {
                NavigationRequest request = new NavigationRequest(activity);
                NavigationProxy.navigate(ExportablePageEnum.CLIPS.getUiVal(),
                    request.setArguments(WorkspaceUtils.resolveWorkspace(activity)));
            })
            .setNegativeButton(R.string.zm_btn_cancel, null)
            .create();
    }
}
