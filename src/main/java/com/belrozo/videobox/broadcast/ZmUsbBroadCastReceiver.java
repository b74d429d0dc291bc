package com.belrozo.videobox.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.belrozo.videobox.conference.model.data.AudioEventData;
import com.belrozo.videobox.conference.model.message.ConfUiCommand;
import com.belrozo.videobox.conference.model.message.UIMsgArgs;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.state.ConfEventBus;

import us.zoom.core.helper.LogHelper;

/**
 * Hears USB devices (cameras, headsets) being plugged in or pulled out, and tells the meeting
 * screens that the device list changed while a meeting is on, so that the sheets that offer the
 * devices rebuild.
 */
public class ZmUsbBroadCastReceiver extends BroadcastReceiver {

    private static final String TAG = "ZmUsbBroadCastReceiver";

    /** The device event that the meeting screens rebuild their device choices on. */
    public static final int CMD_DEVICE_LIST_CHANGED = 16;

    /** Whether device changes are posted to the meeting screens. */
    private final boolean notifyConf;

    public ZmUsbBroadCastReceiver(boolean notifyConf) {
        this.notifyConf = notifyConf;
    }

    public void register(@NonNull Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        ContextCompat.registerReceiver(context, this, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent == null ? null : intent.getAction();
        if (!UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(action)
                && !UsbManager.ACTION_USB_DEVICE_DETACHED.equals(action)) {
            return;
        }
        LogHelper.info(TAG, "onReceive %s", action);
        if (!notifyConf || !ConfInstMgr.getInstance().getCurrentConfStatus().isConfConnected()) {
            return;
        }
        int confInstType = ConfInstMgr.getInstance().computeConfInstType();
        ConfEventBus.getInstance().getDispatcher().post(new ConfUiCommand<>(
                new UIMsgArgs(confInstType, ZmConfUICmdType.DEVICE_STATUS_CHANGED),
                new AudioEventData(confInstType, CMD_DEVICE_LIST_CHANGED, 0)));
    }
}
