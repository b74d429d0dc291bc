package us.zoom.zphone.zpbx.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.videomeetings.R;

/**
 * Asks the user to let the app run unrestricted by the device's battery optimization, so that
 * incoming phone calls still ring while the app is in the background.
 */
public class SipBatteryOptDialog extends DialogFragment {

    /** The app is still under battery optimization. */
    public static boolean shouldShow() {
        Context context = ZmBaseApplication.getAppContext();
        if (context == null) {
            return false;
        }
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return powerManager != null && !powerManager.isIgnoringBatteryOptimizations(context.getPackageName());
    }

    public static SipBatteryOptDialog newInstance() {
        return new SipBatteryOptDialog();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setMessage(R.string.zm_sip_battery_opt_message)
                .setPositiveButton(R.string.zm_sip_battery_opt_allow, (dialog, which) -> {
                    // The device's battery optimization list, where the user exempts the app.
                    startActivity(new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS));
                })
                .setNegativeButton(R.string.zm_btn_cancel, null)
                .create();
    }
}
