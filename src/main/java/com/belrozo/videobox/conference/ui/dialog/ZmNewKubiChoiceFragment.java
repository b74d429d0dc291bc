package com.belrozo.videobox.conference.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.kubi.KubiManager;

import java.util.List;

import us.zoom.core.helper.LogHelper;
import us.zoom.meeting.toolbar.controller.ToolbarControllerHelper;
import us.zoom.meeting.toolbar.controller.intent.ToolbarIntent;
import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.interfaces.AdapterListener;
import us.zoom.videomeetings.R;

/**
 * Lets the user pick the Kubi stand to use in the meeting from the stands found nearby (the meeting
 * screen opens it once it may scan: Bluetooth on and location allowed). Picking one connects it. The
 * toolbar was hidden for the dialog (Kubi-choice reason); it shows again when the dialog goes.
 */
public class ZmNewKubiChoiceFragment extends ZMDialogFragment {
    private static final String TAG = "ZmNewKubiChoiceFragment";

    public static void showDialog(@NonNull FragmentManager fragmentManager) {
        if (ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
            new ZmNewKubiChoiceFragment().showNow(fragmentManager, TAG);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        FragmentActivity activity = requireActivity();
        KubiManager kubiManager = KubiManager.getInstance(activity);
        if (kubiManager != null) {
            kubiManager.startScan();
        }
        final List<String> deviceNames = kubiManager == null
                ? java.util.Collections.<String>emptyList() : kubiManager.getFoundDeviceNames();
        CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(activity)
                .setTitle(R.string.zm_kubi_choose_title_mctl3)
                .setNegativeButton(R.string.zm_btn_cancel, null);
        if (deviceNames.isEmpty()) {
            builder.setMessage(R.string.zm_kubi_none_found_mctl3);
        } else {
            builder.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, deviceNames),
                    new AdapterListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            onDeviceChosen(deviceNames.get(position));
                        }
                    });
        }
        return builder.create();
    }

    private void onDeviceChosen(@NonNull String deviceName) {
        KubiManager kubiManager = KubiManager.getInstance(getActivity());
        boolean connected = kubiManager != null && kubiManager.connectDevice(deviceName);
        LogHelper.info(TAG, "onDeviceChosen connected=" + connected);
        if (connected) {
            kubiManager.setActive(true);
        }
        dismiss();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        FragmentActivity activity = getActivity();
        if (activity != null) {
            ToolbarControllerHelper.sendIntent(activity, ToolbarIntent.ShowToolbar.INSTANCE);
        }
    }
}
