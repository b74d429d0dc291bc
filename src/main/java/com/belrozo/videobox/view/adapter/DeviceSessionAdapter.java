package com.belrozo.videobox.view.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.ptapp.PTAppProtos;

import java.util.ArrayList;
import java.util.List;

import us.zoom.videomeetings.R;

/**
 * The devices the account is signed in on, one row each: the device and, unless the account's
 * policy hides it, a button that signs the account out on that device.
 */
public class DeviceSessionAdapter extends RecyclerView.Adapter<DeviceSessionAdapter.DeviceViewHolder> {

    /** Told which device (its row and id) the user signs out. */
    public interface DeviceActionListener {
        void onKickOutDevice(int index, String deviceId);
    }

    @NonNull
    private final DeviceActionListener listener;
    @NonNull
    private final List<String> devices = new ArrayList<>();
    private boolean hideLogoutButton;

    public DeviceSessionAdapter(@NonNull DeviceActionListener listener, @Nullable Context context) {
        this.listener = listener;
    }

    public void setHideLogoutButton(boolean hide) {
        hideLogoutButton = hide;
    }

    /** Shows these devices in place of the rows shown so far. */
    public void setDeviceList(@NonNull PTAppProtos.UserLoginDeviceItemListProto list) {
        devices.clear();
        devices.addAll(list.getUserDeviceItemsList());
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    @NonNull
    @Override
    public DeviceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView name = new TextView(parent.getContext());
        row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        Button signOut = new Button(parent.getContext());
        signOut.setText(R.string.zm_btn_signout);
        row.addView(signOut);
        return new DeviceViewHolder(row, name, signOut);
    }

    @Override
    public void onBindViewHolder(@NonNull DeviceViewHolder holder, int position) {
        String device = devices.get(position);
        holder.name.setText(device);
        holder.signOut.setVisibility(hideLogoutButton ? View.GONE : View.VISIBLE);
        holder.signOut.setOnClickListener(v -> listener.onKickOutDevice(holder.getBindingAdapterPosition(), device));
    }

    static class DeviceViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final Button signOut;

        DeviceViewHolder(@NonNull View itemView, @NonNull TextView name, @NonNull Button signOut) {
            super(itemView);
            this.name = name;
            this.signOut = signOut;
        }
    }
}
