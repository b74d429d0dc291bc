/*
 * Lists the audio outputs that can be chosen now (bluetooth, wired headset, speaker, earpiece) and
 * switches the route when the user taps one. buildOutputItems asks the current route manager for
 * the devices and marks the active type as selected. createContentView puts that list into a
 * RecyclerView adapter, and refreshOutputList later rebuilds the list and swaps it in, dismissing
 * the dialog when nothing is left to show. The fragment adds itself to the route manager's
 * listeners in onResume and removes itself in onPause, so route callbacks refresh the list only
 * while it is resumed. A shared Handler runs a refresh 200 ms after a tap and a dismiss 200 ms
 * after a route switch.
 */
package com.belrozo.videobox.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.conference.helper.ConfAudioHelper;
import com.belrozo.videobox.conference.module.AudioStatusMgrFactory;
import com.belrozo.videobox.confapp.meeting.audio.ZmAudioMultiInstHelper;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppHelper;
import unnamed.AudioRouteManagerFactory;
import unnamed.BaseAudioRouteManager;
import unnamed.RouteChangeListener;

import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.widget.recyclerview.recyclerviewhelper.RecyclerViewItemClickListener;
import us.zoom.videomeetings.R;

public class NewSwitchOutputAudioDialog extends ZMDialogFragment
    implements RouteChangeListener {
    /**
     * Handler() with no argument binds to the looper of the thread that builds the fragment, and
     * both runnables run there. The same runnable instances must be posted and removed, or
     * removeCallbacks in onStop and onDestroyView could not cancel them.
     */
    private Handler handler = new Handler();
    /**
     * Posted 200 ms after the user taps a different output, so the list is rebuilt from the route
     * state at that later moment. onStop and onDestroyView cancel it.
     */
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            refreshOutputList();
        }
    };
    /**
     * Posted 200 ms after onAudioRouteSwitched. It uses dismissAllowingStateLoss because it can
     * fire after onStop, which leaves it pending, and by then the fragment state may already be
     * saved.
     */
    private Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            dismissAllowingStateLoss();
        }
    };
    private boolean isPaused;
    /**
     * Stays null until createContentView finds at least one item, and refreshOutputList returns
     * early while it is null.
     */
    private AudioOutputAdapter adapter;
    private boolean pendingRefresh;

    // Device types: 3 = bluetooth, 2 = wired headset, 0 = speaker, 1 = earpiece
    @Nullable
    private ArrayList<AudioOutputItem> buildOutputItems() {
        // myself is valid
        if (AppHelper.getMyself() == null) {
            // The method returns null rather than an empty list here. Callers test with
            // isCollectionEmpty, which treats null and empty the same way.
            return null;
        }
        boolean result;
        if (ZmAudioMultiInstHelper.getInstance().getCurrentAudioObj() == null) {
            return null;
        }
        ArrayList<AudioOutputItem> list = new ArrayList<>();
        // Read once before the items are built, and every item's selected flag compares against
        // it. Each type code is added at most once, so at most one row is selected.
        int type = AudioRouteManagerFactory.getInstance().getCurrentRouteManager().getCurrentDeviceType();
        // With neither a wired nor a bluetooth device, the list comes back empty and not even the
        // speaker is offered. createContentView then returns null, and refreshOutputList dismisses
        // the dialog.
        if (AudioRouteManagerFactory.getInstance().getCurrentRouteManager().hasWiredOrBluetooth()) {
            BaseAudioRouteManager routeManager = AudioRouteManagerFactory.getInstance().getCurrentRouteManager();
            boolean hasBT;
            // The peripheral map is read while holding the manager's own lock object, the one the
            // manager exposes for that map.
            synchronized (routeManager.lock) {
                hasBT = routeManager.mPeripheralDevicesMap.containsKey("BLUETOOTH_DEVICE");
            }
            boolean hasHeadset =
                AudioRouteManagerFactory.getInstance().getCurrentRouteManager().hasWiredHeadset();
            // Rows are added in a fixed order: bluetooth, wired headset, speaker, then earpiece.
            // The speaker row is always present once this branch runs.
            if (hasBT) {
                list.add(new AudioOutputItem(3,
                        getString(R.string.zm_mi_bluetooth),
                        type == 3));
            }
            if (hasHeadset) {
                list.add(new AudioOutputItem(2,
                        getString(R.string.zm_mi_wired_headset),
                        type == 2));
            }

            list.add(new AudioOutputItem(0,
                    getString(R.string.zm_lbl_speaker),
                    type == 0));

            // With no context (fragment detached), the earpiece row is left out.
            if (getContext() != null) {
                result = ZmDeviceUtils.isFeatureTelephonySupported(getContext());
                // The earpiece is offered only on devices with telephony and only when no wired
                // headset is present. For example, bluetooth plus a phone with no headset gives
                // [Bluetooth, Speaker, Earpiece]; adding a headset gives [Bluetooth, Wired
                // headset, Speaker].
                if (result && !hasHeadset) {
                    list.add(new AudioOutputItem(1,
                            getString(R.string.zm_lbl_earpiece),
                            type == 1));
                }
            }
        }
        return list;
    }

    /**
     * Inflates the list layout with the dialog theme and wires item taps to route switching. It
     * returns null when buildOutputItems yields nothing, and onCreateDialog then falls back to an
     * empty dialog.
     */
    private View createContentView() {
        ContextThemeWrapper context =
            new ContextThemeWrapper(getActivity(), R.style.ZMDialog_Material);
        // Inflated with no parent because the builder in onCreateDialog attaches it as the
        // dialog's view.
        @SuppressLint("InflateParams") View view =
            View.inflate(context, R.layout.zm_recyclerview_dialog_switch_audio,
                null);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        ArrayList<AudioOutputItem> items = buildOutputItems();
        // Returning before the adapter is assigned keeps adapter null, so later refreshOutputList
        // calls do nothing.
        if (CollectionUtils.isCollectionEmpty(items)) {
            return null;
        }

        adapter = new AudioOutputAdapter(items);
        recyclerView.setAdapter(adapter);
        RecyclerViewItemClickListener listener = new RecyclerViewItemClickListener(context,
            new RecyclerViewItemClickListener.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // getItemAt returns null for a position outside the list, so stray touch
                    // positions are ignored.
                    AudioOutputItem item = adapter.getItemAt(position);
                    if (item != null) {
                        int outputType =
                            AudioStatusMgrFactory.getInstance()
                                .getCurrentAudioStatusMgr().getOutputType();
                        // The check uses the status manager's output type, not the row's selected
                        // flag. Tapping the output that is already active does nothing.
                        if (item.getType() != outputType) {
                            FragmentActivity activity = getActivity();
                            if (activity != null) {
                                int confType = ConfAudioHelper.getConfType(
                                        ZmAudioMultiInstHelper.getInstance()
                                                .getCurrentConfInstType());
                                AudioStatusMgrFactory.getInstance()
                                        .getCurrentAudioStatusMgr()
                                        .switchAudioOutput(activity, confType, item.getType());
                                // Each tap that switches posts another refresh, and every one of
                                // them just rebuilds the list.
                                handler.postDelayed(refreshRunnable, 200);
                            }
                        }
                    }
                }
            });
        recyclerView.addOnItemTouchListener(listener);
        return view;
    }

    /**
     * Called from route callbacks, onResume and the delayed refreshRunnable. Each call replaces
     * the whole list, and an empty or null result closes the dialog.
     */
    private void refreshOutputList() {
        if (adapter == null) {
            return;
        }
        ArrayList<AudioOutputItem> items = buildOutputItems();
        if (!CollectionUtils.isCollectionEmpty(items)) {
            adapter.setItems(items);
        } else {
            dismiss();
        }
    }

    /**
     * A null manager is ignored. Otherwise every call adds a new instance under the class-name
     * tag.
     */
    public static void showDialog(FragmentManager fm) {
        if (fm == null) {
            return;
        }
        new NewSwitchOutputAudioDialog().show(fm, NewSwitchOutputAudioDialog.class.getName());
    }

    @Override
    public void onAudioDeviceTypeChanged(int i) {
        refreshOutputList();
    }

    /**
     * Adds this fragment to the listeners of whichever route manager is current after the change,
     * so later route callbacks come from that manager.
     */
    @Override
    public void onRouteManagerChanged() {
        AudioRouteManagerFactory.getInstance().getCurrentRouteManager().listeners.add(this);
    }

    /**
     * Falls back to createEmptyDialog when there is no activity or when createContentView returned
     * null because there are no outputs.
     */
    @Nullable
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return createEmptyDialog();
        }
        View contentView = createContentView();
        if (contentView == null) {
            return createEmptyDialog();
        }
        Dialog dialog = new CommonAlertDialog.Builder(activity)
                .setTheme(R.style.ZMDialog_Material_RoundRect).setView(contentView).create();
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    /**
     * Removes both pending runnables so neither runs against this fragment after its view is gone.
     */
    @Override
    public void onDestroyView() {
        handler.removeCallbacks(refreshRunnable);
        handler.removeCallbacks(dismissRunnable);
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the add in onResume, so route callbacks stop while the dialog is not in the
        // foreground.
        AudioRouteManagerFactory.getInstance().getCurrentRouteManager().listeners.remove(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener is added before the early returns, so it stays registered even when the
        // dialog dismisses itself below. onPause removes it again.
        AudioRouteManagerFactory.getInstance().getCurrentRouteManager().listeners.add(this);
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        boolean audioEnabled = AudioStatusMgrFactory.getInstance().getCurrentAudioStatusMgr().isAudioEnabled();
        // If audio is off there is nothing to route, and the dialog closes at once.
        if (!audioEnabled) {
            dismiss();
            return;
        }
        // Rebuilds the list so any route change made while paused, when no callbacks arrived,
        // shows up.
        refreshOutputList();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Only the refresh is cancelled here. A pending dismissRunnable still fires after stop,
        // which is why it uses dismissAllowingStateLoss.
        handler.removeCallbacks(refreshRunnable);
    }

    @Override
    public void onAudioDeviceListChanged() {
        refreshOutputList();
    }

    @Override
    public void onAudioRouteSwitched() {
        // The list is refreshed at once to show the new selection, and the dialog closes 200 ms
        // later.
        refreshOutputList();
        handler.postDelayed(dismissRunnable, 200);
    }

    /**
     * Holds one row's type code (the same numbers buildOutputItems compares with
     * getCurrentDeviceType), its label and whether it is the active output.
     */
    static class AudioOutputItem {
        private int type;
        private String label;
        private boolean selected;

        public AudioOutputItem(int type, String label, boolean selected) {
            this.type = type;
            this.label = label;
            this.selected = selected;
        }

        public int getType() {
            return type;
        }

        public String getLabel() {
            return label;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    /**
     * Keeps the list it is given, not a copy, and setItems changes that list in place, so the list
     * must be mutable. buildOutputItems always returns an ArrayList.
     */
    static class AudioOutputAdapter extends RecyclerView.Adapter<AudioOutputAdapter.AudioOutputViewHolder> {
        private final List<AudioOutputItem> items;

        @MainThread
        public AudioOutputAdapter(List<AudioOutputItem> items) {
            this.items = items;
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows.
            if (CollectionUtils.isCollectionEmpty(items)) {
                return 0;
            }
            return items.size();
        }

        @Override
        public AudioOutputAdapter.AudioOutputViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.zm_item_dialog_audio_output, parent, false);
            return new AudioOutputViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull AudioOutputViewHolder holder, int position) {
            holder.bindItem(items.get(position));
        }

        public AudioOutputItem getItemAt(int position) {
            // Any index outside 0..size-1 gives null instead of throwing.
            if (position >= getItemCount() || position < 0) {
                return null;
            }
            return items.get(position);
        }

        /**
         * The argument must not be the adapter's own list, or clear() would empty it before addAll
         * runs. refreshOutputList always passes a newly built list. notifyDataSetChanged then
         * rebinds every row.
         */
        public void setItems(List<AudioOutputItem> list) {
            items.clear();
            items.addAll(list);
            notifyDataSetChanged();
        }

        static class AudioOutputViewHolder extends RecyclerView.ViewHolder {

            final View leftContainer;
            final TextView labelView;

            final ImageView iconView;
            final ProgressBar progressBar;

            public AudioOutputViewHolder(@NonNull View itemView) {
                super(itemView);
                leftContainer =
                        itemView.findViewById(R.id.fr_left);
                labelView = itemView.findViewById(R.id.txtLabel);
                iconView = itemView.findViewById(R.id.imgIcon);
                progressBar = itemView.findViewById(R.id.progressBar);
            }

            /**
             * Shows the bluetooth row as loading while a bluetooth route is pending and SCO is not
             * stopping. With no current audio object it always reports not loading.
             */
            private boolean isBluetoothLoading() {
                if (ZmAudioMultiInstHelper.getInstance().getCurrentAudioObj() == null) {
                    return false;
                }
                BaseAudioRouteManager routeManager = AudioRouteManagerFactory.getInstance().
                        getCurrentRouteManager();
                return !routeManager.bluetoothScoStopping && routeManager.bluetoothRoutePending;
            }

            /**
             * The mirror case for the non-bluetooth rows: SCO is stopping and no bluetooth route
             * is pending. When both flags are true or both are false, no row shows a spinner. For
             * example, pending=true and stopping=false makes only a selected bluetooth row spin.
             */
            private boolean isOtherOutputLoading() {
                if (ZmAudioMultiInstHelper.getInstance().getCurrentAudioObj() == null) {
                    return false;
                }
                BaseAudioRouteManager routeManager = AudioRouteManagerFactory.getInstance().
                        getCurrentRouteManager();
                return !routeManager.bluetoothRoutePending && routeManager.bluetoothScoStopping;
            }

            /**
             * Only the selected row checks loading state. Unselected rows hide the left container
             * and the progress bar and return early.
             */
            public void bindItem(AudioOutputItem item) {
                labelView.setText(item.getLabel());
                boolean selected = item.isSelected();
                if (selected) {
                    leftContainer.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE keeps the container's space, so labels line up
                    // with the selected row.
                    leftContainer.setVisibility(View.INVISIBLE);
                    progressBar.setVisibility(View.GONE);
                    return;
                }
                boolean loading;
                // 3 is the bluetooth device type
                if (item.getType() == 3) {
                    loading = isBluetoothLoading();
                } else {
                    loading = isOtherOutputLoading();
                }
                // While loading, the progress bar takes the icon's place; otherwise the icon comes
                // back.
                if (loading) {
                    progressBar.setVisibility(View.VISIBLE);
                    iconView.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.GONE);
                    iconView.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
