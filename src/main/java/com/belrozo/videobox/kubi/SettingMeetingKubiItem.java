package com.belrozo.videobox.kubi;

import android.content.Context;
import android.view.Gravity;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import us.zoom.videomeetings.R;

/**
 * One Kubi stand in the meeting settings' list of stands nearby: its name and its state (0 found,
 * 1 connecting, 2 connected).
 */
public class SettingMeetingKubiItem extends AppCompatTextView {

    @Nullable
    private KubiDevice kubiDevice;
    private int kubiStatus;

    public SettingMeetingKubiItem(Context context) {
        super(context);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinHeight(getResources().getDimensionPixelSize(R.dimen.zm_setting_item_min_height_shellmeet));
    }

    @Nullable
    public KubiDevice getKubiDevice() {
        return kubiDevice;
    }

    public void setKubiDevice(@Nullable KubiDevice kubiDevice) {
        this.kubiDevice = kubiDevice;
        refresh();
    }

    public void setKubiStatus(int status) {
        kubiStatus = status;
        refresh();
    }

    private void refresh() {
        String name = kubiDevice != null ? kubiDevice.getName() : "";
        if (kubiStatus == 2) {
            setText(getContext().getString(R.string.zm_kubi_connected_shellmeet, name));
        } else if (kubiStatus == 1) {
            setText(getContext().getString(R.string.zm_kubi_connecting_shellmeet, name));
        } else {
            setText(name);
        }
    }
}
