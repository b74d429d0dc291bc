/*
 * Lets the user pick a work location from three fixed choices and sends the choice to the
 * messenger. loadWorkLocations reads the current value from ZoomMessenger, builds one
 * WorkLocationItem per choice with the matching one marked selected, and installs a fresh
 * WorkLocationAdapter that shows a check icon on that row. Tapping an unselected row calls
 * setWorkLocation, keeps the returned request id and shows a waiting dialog; an empty id shows an
 * error dialog instead. messengerListener is registered only between onStart and onStop. When it
 * gets the callback for that same id, it closes the waiting dialog, rebuilds the list and finishes
 * the fragment.
 */
package com.belrozo.videobox.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.SimpleActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.interfaces.ListItem;
import us.zoom.uicommon.utils.WaitingDialogUtils;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

public class SettingWorkLocationFragment extends ZMDialogFragment {
    /**
     * Shared by the show call in the selection handler and the dismiss call in messengerListener,
     * so the dismiss closes the same waiting dialog that was opened.
     */
    private static final String WAITING_TAG = "Setting_Work_Location_Waiting";

    @Nullable
    private RecyclerView recyclerView;

    @Nullable
    private String workLocationResult;

    @NonNull
    private final SimpleZoomMessengerUIListener messengerListener = new SimpleZoomMessengerUIListener() {
        @Override
        public void Indicate_WorkLocationSet(String requestId, int result) {
            // Acts only while the fragment is attached and the callback's request id equals the
            // stored one.
            if (SettingWorkLocationFragment.this.isAdded() && StringUtils.isSameString(SettingWorkLocationFragment.this.workLocationResult, requestId)) {
                WaitingDialogUtils.dismiss(SettingWorkLocationFragment.this.getFragmentManager(), SettingWorkLocationFragment.WAITING_TAG);
                // Rows are rebuilt from the messenger's current value before the screen is
                // finished.
                SettingWorkLocationFragment.this.loadWorkLocations();
                SettingWorkLocationFragment.this.finishFragment(true);
            }
        }
    };

    /**
     * Maps an error code to a message and shows it under a fixed unable-to-save title. Codes are
     * tested in order: 3002, 3411, 4106, 5000 or 5003, 3015 or 3016, and then a fallback that
     * formats the code into its text. The only caller here passes 5000, which yields the
     * cannot-connect message.
     */
    private void showErrorDialog(int errorCode) {
        String message;
        if (errorCode != 3002) {
            // Example: 4106 fails the 3411 test and matches the next one, giving the disabled
            // message; 1234 matches nothing and gets the unknown message with 1234 filled in.
            message = errorCode != 3411 ? errorCode != 4106 ? (errorCode == 5000 || errorCode == 5003) ? getString(R.string.zm_lbl_profile_change_fail_cannot_connect_service) : (errorCode == 3015 || errorCode == 3016) ? getString(R.string.zm_lbl_personal_meeting_id_change_fail_invalid) : getString(R.string.zm_lbl_personal_meeting_id_change_fail_unknown, Integer.valueOf(errorCode)) : getString(R.string.zm_alert_pmi_disabled_153610) : getString(R.string.zm_lbl_personal_meeting_change_fail_137135, getString(R.string.zm_lbl_personal_meeting_id));
        } else {
            message = getString(R.string.zm_lbl_personal_meeting_id_change_fail_meeting_started);
        }
        String title = getString(R.string.zm_lbl_personal_info_unable_save_137135);
        // The error dialog takes a list of lines; here the list holds the single message.
        ArrayList<String> messages = CollectionsKt.arrayListOf(message);
        ZMErrorMessageDialog.show(getFragmentManager(), title, messages, "WorkLocationFragment error dialog");
    }

    /**
     * Opens this fragment inside SimpleActivity with an empty argument bundle, so the fragment has
     * no arguments to read.
     */
    public static void launch(@androidx.annotation.Nullable Fragment activity) {
        SimpleActivity.show(activity, SettingWorkLocationFragment.class.getName(), new Bundle(), 0, 3, false, 0);
    }

    /**
     * Runs from onViewCreated, after onCreateView has set recyclerView. It lays the rows out
     * vertically and then fills them.
     */
    private void setupRecyclerView() {
        requireContext();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext());
        // 1 is LinearLayoutManager.VERTICAL.
        linearLayoutManager.setOrientation(1);
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null) {
            recyclerView.setLayoutManager(linearLayoutManager);
        }
        // On first display the list is built here and again in onStart, which follows
        // onViewCreated; each call replaces the adapter.
        loadWorkLocations();
    }

    /**
     * Builds three rows in fixed order: office (type 1), remote (type 2) and turn off (type 0). A
     * row is selected when its type equals getWorkLocation(). For example, a value of 2 marks only
     * Remote, and a value outside 0..2 marks no row. With no messenger, the screen closes instead.
     */
    private void loadWorkLocations() {
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            finishFragment(true);
            return;
        }
        ArrayList<WorkLocationItem> items = new ArrayList<>();
        int workLocation = zoomMessenger.getWorkLocation();
        items.add(new WorkLocationItem(getString(R.string.zm_lbl_profile_work_location_office_367445), 1, 1 == workLocation));
        items.add(new WorkLocationItem(getString(R.string.zm_lbl_profile_work_location_remote_367445), 2, 2 == workLocation));
        items.add(new WorkLocationItem(getString(R.string.zm_lbl_profile_work_location_turn_off_367445), 0, workLocation == 0));
        RecyclerView.Adapter workLocationAdapter = new WorkLocationAdapter(requireContext(), items, new WorkLocationAdapter.SelectionListener() {
            @Override
            public void onSelected(@NonNull WorkLocationItem workLocationItem) {
                // The messenger is fetched again at tap time and checked for null, rather than
                // reusing the instance from when the list was built.
                ZoomMessenger zoomMessenger2 = MessengerModule.getInstance().getZoomMessenger();
                if (zoomMessenger2 == null) {
                    SettingWorkLocationFragment.this.finishFragment(true);
                    return;
                }
                // setWorkLocation returns a request id, which is stored so messengerListener can
                // match the result to this request.
                SettingWorkLocationFragment.this.workLocationResult = zoomMessenger2.setWorkLocation(WorkLocationItem.getType(workLocationItem));
                // A null or empty id is treated as failure: error 5000 is shown and no waiting
                // dialog opens.
                if (!TextUtils.isEmpty(SettingWorkLocationFragment.this.workLocationResult)) {
                    WaitingDialogUtils.show(SettingWorkLocationFragment.this.getFragmentManager(), R.string.zm_msg_waiting, SettingWorkLocationFragment.WAITING_TAG);
                } else {
                    SettingWorkLocationFragment.this.showErrorDialog(5000);
                }
            }
        });
        // Stable ids are turned on only when an accessibility service is enabled; getItemId then
        // returns each row's type.
        workLocationAdapter.setHasStableIds(AccessibilityUtils.isAccessibilityServiceEnabled(getContext()));
        if (this.recyclerView != null) {
            // With no item animator, adapter swaps and row changes redraw without animation.
            this.recyclerView.setItemAnimator(null);
            this.recyclerView.setAdapter(workLocationAdapter);
        }
    }

    /**
     * Shared by the top bar's back and cancel actions.
     */
    private void closeFragment() {
        finishFragment(true);
    }

    @Override
    @androidx.annotation.Nullable
    public View onCreateView(LayoutInflater layoutInflater, @androidx.annotation.Nullable ViewGroup viewGroup, @androidx.annotation.Nullable Bundle bundle) {
        // Inflated with no parent; the returned view is attached by the fragment's container.
        View view = layoutInflater.inflate(R.layout.zm_setting_work_location, null);
        this.recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        ZMPrismDefaultTopBar topBar = (ZMPrismDefaultTopBar) view.findViewById(R.id.topBar);
        if (topBar != null) {
            // On tablets the top bar gets navigation action 2; on other devices it keeps its
            // default.
            if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getAppContext())) {
                topBar.setNavigationAction(2);
            }
            topBar.setActionListener(new ZMPrismDefaultTopBar.ActionListener() {
                @Override
                public void onBack() {
                    SettingWorkLocationFragment.this.closeFragment();
                }

                @Override
                public void onCancel() {
                    SettingWorkLocationFragment.this.closeFragment();
                }
            });
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is paired with removal in onStop. loadWorkLocations then refreshes the rows
        // from the messenger each time the screen starts.
        MessengerModule.getInstance().getMessengerUIListenerMgr().addListener(this.messengerListener);
        loadWorkLocations();
    }

    @Override
    public void onStop() {
        super.onStop();
        MessengerModule.getInstance().getMessengerUIListenerMgr().removeListener(this.messengerListener);
    }

    @Override
    public void onViewCreated(@NonNull View view, @androidx.annotation.Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        setupRecyclerView();
    }

    /**
     * One choice row: the display label, the type passed to setWorkLocation, and whether the row
     * matches the current value; selected changes only through setSelected.
     */
    private static class WorkLocationItem implements ListItem {

        @NonNull
        private String label;
        private boolean selected;
        private int type;

        @Override
        public String getDescription() {
            // These rows have no secondary text.
            return null;
        }

        @Override
        @NonNull
        public String getLabel() {
            return this.label;
        }

        // The type doubles as the stable item id.
        @Override
        public int hashCode() {
            return this.type;
        }

        @Override
        public void init(Context context) {
        }

        @Override
        public boolean isSelected() {
            return this.selected;
        }

        private WorkLocationItem(@NonNull String label, int type, boolean selected) {
            this.label = label;
            this.type = type;
            this.selected = selected;
        }

        public static int getType(WorkLocationItem workLocationItem) {
            return workLocationItem.type;
        }

        public static boolean isItemSelected(WorkLocationItem workLocationItem) {
            return workLocationItem.selected;
        }

        public static void setSelected(WorkLocationItem workLocationItem, boolean selected) {
            workLocationItem.selected = selected;
        }
    }

    /**
     * Binds WorkLocationItem rows and forwards taps to SelectionListener. A tap does not move the
     * check mark; the new mark appears only when loadWorkLocations installs a new adapter.
     */
    private static class WorkLocationAdapter extends RecyclerView.Adapter {

        @NonNull
        private SelectionListener listener;

        @NonNull
        private LayoutInflater inflater;

        @NonNull
        private List<WorkLocationItem> items;

        private interface SelectionListener {
            void onSelected(@NonNull WorkLocationItem workLocationItem);
        }

        /**
         * Marks index i selected and every other row unselected, notifying only rows whose flag
         * changed. For example, with row 0 selected, selectItem(1) notifies rows 0 and 1 and
         * leaves row 2 alone; an index outside the list clears every mark.
         */
        public void selectItem(int i) {
            int i2 = 0;
            while (i2 < getItemCount()) {
                WorkLocationItem item = getItem(i2);
                if (item != null) {
                    boolean selected = i2 == i;
                    boolean changed = WorkLocationItem.isItemSelected(item) != selected;
                    WorkLocationItem.setSelected(item, selected);
                    if (changed) {
                        notifyItemChanged(i2);
                    }
                }
                i2++;
            }
        }

        public WorkLocationAdapter(@NonNull Context context, @NonNull List<WorkLocationItem> list, @NonNull SelectionListener selectionListener) {
            this.items = list;
            this.inflater = LayoutInflater.from(context);
            this.listener = selectionListener;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new ViewHolder(this.inflater.inflate(R.layout.zm_ringtone_list_item, viewGroup, false));
        }

        @Override
        public int getItemCount() {
            List<WorkLocationItem> list = this.items;
            if (list != null) {
                return list.size();
            }
            return 0;
        }

        @Override
        public long getItemId(int i) {
            if (hasStableIds()) {
                WorkLocationItem item = getItem(i);
                if (item == null) {
                    return super.getItemId(i);
                }
                return item.hashCode();
            }
            return super.getItemId(i);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
            // Casts the generic holder to this adapter's ViewHolder, which is the type
            // onCreateViewHolder always creates.
            onBindViewHolder((ViewHolder) holder, i);
        }

        public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
            final WorkLocationItem workLocationItem = this.items.get(i);
            ViewHolder.getLabelView(viewHolder).setText(workLocationItem.getLabel());
            ViewHolder.getSelectIcon(viewHolder).setVisibility(WorkLocationItem.isItemSelected(workLocationItem) ? View.VISIBLE : View.GONE);
            // The last row's divider is INVISIBLE, so it keeps its space; with three rows only
            // index 2 hides it.
            ViewHolder.getDivider(viewHolder).setVisibility(i == getItemCount() + (-1) ? View.INVISIBLE : View.VISIBLE);
            ViewHolder.getRootView(viewHolder).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Ignore clicks on the item that is already selected.
                    for (int i2 = 0; i2 < WorkLocationAdapter.this.getItemCount(); i2++) {
                        WorkLocationItem item = WorkLocationAdapter.this.getItem(i2);
                        // Compares by identity, so only this exact item object counts as the
                        // selected one.
                        if (item != null && WorkLocationItem.isItemSelected(item) && item == workLocationItem) {
                            return;
                        }
                    }
                    // Reports the tap only; the selection marks stay as they are until the adapter
                    // is replaced.
                    WorkLocationAdapter.this.listener.onSelected(workLocationItem);
                }
            });
        }

        @Nullable
        public WorkLocationItem getItem(int i) {
            List<WorkLocationItem> list = this.items;
            if (list == null || list.size() <= i) {
                return null;
            }
            return this.items.get(i);
        }
    }

    /**
     * Looks up the row's views once, when the row is inflated, so each bind reuses the stored
     * references.
     */
    private static class ViewHolder extends RecyclerView.ViewHolder {

        @NonNull
        private TextView labelView;

        @NonNull
        private View divider;

        @NonNull
        private View rootView;

        @NonNull
        private ImageView selectIcon;

        public ViewHolder(@NonNull View view) {
            super(view);
            this.rootView = view;
            this.labelView = (TextView) view.findViewById(R.id.txtLabel);
            this.selectIcon = (ImageView) view.findViewById(R.id.ivSelect);
            this.divider = view.findViewById(R.id.divider);
        }

        @NonNull
        public static View getRootView(ViewHolder viewHolder) {
            return viewHolder.rootView;
        }

        @NonNull
        public static TextView getLabelView(ViewHolder viewHolder) {
            return viewHolder.labelView;
        }

        @NonNull
        public static ImageView getSelectIcon(ViewHolder viewHolder) {
            return viewHolder.selectIcon;
        }

        @NonNull
        public static View getDivider(ViewHolder viewHolder) {
            return viewHolder.divider;
        }
    }
}
