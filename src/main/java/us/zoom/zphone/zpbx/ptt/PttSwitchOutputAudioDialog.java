package us.zoom.zphone.zpbx.ptt;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import unnamed.BluetoothScoController;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * Lets the user pick where push-to-talk plays: the speaker, the earpiece (or the wired headset
 * when one is plugged in) and a Bluetooth headset when one is connected. The types are
 * PttAudioManager's: 0 speaker, 1 earpiece, 2 wired, 3 Bluetooth.
 */
public class PttSwitchOutputAudioDialog extends ZMDialogFragment {
    private static final String TAG = "PttSwitchOutputAudioDialog";

    public static void showDialog(@Nullable FragmentManager fragmentManager) {
        if (fragmentManager == null) {
            return;
        }
        new PttSwitchOutputAudioDialog().show(fragmentManager, TAG);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        BluetoothScoController controller = BluetoothScoController.getInstance();
        List<Integer> types = new ArrayList<>();
        types.add(0);
        types.add(controller.isWiredHeadsetOn ? 2 : 1);
        if (controller.hasBluetoothDevice()) {
            types.add(3);
        }
        int[] labels = {R.string.zm_description_btn_audio_source_speaker_phone, R.string.zm_description_btn_audio_source_ear_phone,
                R.string.zm_description_btn_audio_source_wired, R.string.zm_description_btn_audio_source_bluetooth};
        CharSequence[] items = new CharSequence[types.size()];
        int checked = -1;
        for (int i = 0; i < items.length; i++) {
            items[i] = getString(labels[types.get(i)]);
            if (types.get(i) == PttAudioManager.INSTANCE.getAudioType()) {
                checked = i;
            }
        }
        return new AlertDialog.Builder(requireContext())
                .setSingleChoiceItems(items, checked, (dialog, which) -> {
                    int type = types.get(which);
                    PttAudioManager.INSTANCE.switchAudioSource(type, true, type == 3);
                    dialog.dismiss();
                })
                .create();
    }
}
