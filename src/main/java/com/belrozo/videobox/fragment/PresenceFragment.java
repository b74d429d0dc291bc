/*
 * Shows a screen where the user picks a presence status, snoozes notifications for a fixed span,
 * and turns a scheduled do-not-disturb window on or off and edits its start and end times.
 * onCreateView binds the views and routes clicks to this class. It also subscribes five observers
 * to a PresenceViewModel, so each value the view model publishes redraws the check marks,
 * remaining-time labels or schedule rows. onResume asks the view model to refresh its values, but
 * only once the mainboard exists and is initialized. Clicks go to view-model setters, to a snooze
 * menu built on demand, or to a single shared time-picker slot.
 */
package com.belrozo.videobox.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.mainboard.Mainboard;
import com.belrozo.videobox.mainboard.ZmMainBoardMgr;
import com.belrozo.videobox.viewmodel.PresenceViewModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.adapter.ListAdapter2;
import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.uicommon.dialog.ZmTimePickerDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.model.BaseListItem;
import us.zoom.uicommon.utils.TimeFormatUtils;
import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.videomeetings.R;

public class PresenceFragment extends ZMDialogFragment implements View.OnClickListener {

    private static final String TAG = "com.belrozo.videobox.fragment.PresenceFragment";

    /**
     * Obtained in onCreateView from a ViewModelProvider scoped to this fragment. Every click
     * handler and observer callback reads and writes presence state through it, so it must be set
     * before any click or resume.
     */
    private PresenceViewModel viewModel;

    /**
     * Clickable rows. Each one either sets a presence code or opens a menu or picker; the
     * out-of-office row may be missing from the layout.
     */
    private View panelPsAvailable;
    private View panelPsAway;
    private View panelPsBusy;
    private View panelNotedOutOfOffice;

    /**
     * Status icons. They are replaced with their on-dark drawables in dark mode; otherwise the
     * layout's drawables stay.
     */
    private ImageView imgPsAvailable;
    private ImageView imgPsAway;
    private ImageView imgPsBusy;
    private ImageView imgPsDnd;
    private ImageView imgPsOOO;

    /**
     * Check marks. setStatusIcons keeps at most one of them visible, matching the current presence
     * code.
     */
    private ImageView chkPsAvailable;
    private ImageView chkPsAway;
    private ImageView chkPsBusy;
    private ImageView chkNotedOOOIV;

    private View panelPsDnd;
    /**
     * The two remaining-time labels share the display. Showing the snooze label hides the
     * scheduled label, and showing the scheduled label hides the snooze label.
     */
    private TextView txtRemainingSnoozeTime;
    private TextView txtRemainingScheduledDndTime;
    
    private View panelPsDndScheduled;
    private ZMCheckedTextView chkPsDndScheduled;

    /**
     * These rows are visible only while the schedule is enabled, and each opens a time picker for
     * its end of the range.
     */
    private View panelDndFrom;
    private View panelDndTo;
    private TextView txtScheduledDndFrom;
    private TextView txtScheduledDndTo;
    
    /**
     * Holds the one open time picker. A non-null value stops a second picker from opening, and
     * both the time-set callback and the dismiss listener clear it.
     */
    @Nullable
    private ZmTimePickerDialog timePickerDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.zm_fragment_presence, null);

        panelPsAvailable = root.findViewById(R.id.panelPsAvailable);
        panelPsAway = root.findViewById(R.id.panelPsAway);
        panelPsBusy = root.findViewById(R.id.panelPsBusy);
        panelNotedOutOfOffice = root.findViewById(R.id.panelNotedOutOfOffice);

        imgPsAvailable = root.findViewById(R.id.imgPsAvailable);
        imgPsAway = root.findViewById(R.id.imgPsAway);
        imgPsBusy = root.findViewById(R.id.imgPsBusy);
        imgPsDnd = root.findViewById(R.id.imgPsDnd);
        imgPsOOO = root.findViewById(R.id.imgPsOOO);

        chkPsAvailable = root.findViewById(R.id.chkPsAvailable);
        chkPsAway = root.findViewById(R.id.chkPsAway);
        chkPsBusy = root.findViewById(R.id.chkPsBusy);
        chkNotedOOOIV = root.findViewById(R.id.chkNotedOOOIV);

        panelPsDnd = root.findViewById(R.id.panelPsDnd);
        txtRemainingSnoozeTime = (TextView) root.findViewById(R.id.txtRemainingSnoozeTime);
        txtRemainingScheduledDndTime = (TextView) root.findViewById(R.id.txtRemainingScheduledDndTime);
        chkPsDndScheduled = (ZMCheckedTextView) root.findViewById(R.id.chkPsDndScheduled);
        panelPsDndScheduled = root.findViewById(R.id.panelPsDndScheduled);
        panelDndFrom = root.findViewById(R.id.panelDndFrom);
        panelDndTo = root.findViewById(R.id.panelDndTo);
        txtScheduledDndFrom = root.findViewById(R.id.txtScheduledDndFrom);
        txtScheduledDndTo = root.findViewById(R.id.txtScheduledDndTo);
        panelPsAvailable.setOnClickListener(this);
        panelPsAway.setOnClickListener(this);
        panelPsBusy.setOnClickListener(this);
        panelPsDnd.setOnClickListener(this);
        // The out-of-office row and its check mark can be absent from the layout, so every use of
        // them is null-checked.
        if (panelNotedOutOfOffice != null) {
            panelNotedOutOfOffice.setOnClickListener(this);
        }
        panelPsDndScheduled.setOnClickListener(this);
        panelDndFrom.setOnClickListener(this);
        panelDndTo.setOnClickListener(this);

        ZMPrismDefaultTopBar topBar = root.findViewById(R.id.topBar);
        if (topBar != null) {
            // On tablets the top bar gets a different navigation action. Back and cancel both
            // close the screen through dismissOrFinish.
            if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getAppContext())) {
                topBar.setNavigationAction(2);
            }
            topBar.setActionListener(new ZMPrismDefaultTopBar.ActionListener() {
                @Override
                public void onBack() {
                    dismissOrFinish();
                }

                @Override
                public void onCancel() {
                    dismissOrFinish();
                }
            });
        }

        if (UiUtils.isDarkMode()) {
            imgPsAvailable.setImageResource(R.drawable.zm_status_available_ondark);
            imgPsAway.setImageResource(R.drawable.zm_status_away_ondark);
            imgPsBusy.setImageResource(R.drawable.zm_status_busy_ondark);
            imgPsDnd.setImageResource(R.drawable.zm_status_dnd_ondark);
            imgPsOOO.setImageResource(R.drawable.zm_status_out_of_offices_ondark);
        }

        // Observers are tied to the view lifecycle, so they stop when the view is destroyed and
        // are added again on the next onCreateView.
        viewModel = new ViewModelProvider(this).get(PresenceViewModel.class);
        viewModel.getPresenceLiveData().observe(getViewLifecycleOwner(), this::setStatusIcons);
        viewModel.getSnoozeLiveData().observe(getViewLifecycleOwner(), this::setSnoozeTime);
        viewModel.getDndRemainingLiveData().observe(getViewLifecycleOwner(), this::setScheduledDndTime);
        viewModel.getDndEnabledLiveData().observe(getViewLifecycleOwner(), this::setDndScheduledUi);
        viewModel.getDndTimeRangeLiveData().observe(getViewLifecycleOwner(), this::showTimeRange);
        // These feature checks run once per view creation. A flag that changes while the screen is
        // open takes effect only when the view is rebuilt.
        if (PresenceViewModel.isPresenceBusyEnabled()) {
            panelPsBusy.setVisibility(View.VISIBLE);
        } else {
            panelPsBusy.setVisibility(View.GONE);
        }
        if (panelNotedOutOfOffice != null) {
            if (PresenceViewModel.isOOOPresenceEnabled()) {
                panelNotedOutOfOffice.setVisibility(View.VISIBLE);
            } else {
                panelNotedOutOfOffice.setVisibility(View.GONE);
            }
        }
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        Mainboard mainboard = ZmMainBoardMgr.getMainboard();
        // If the mainboard is null or not yet initialized, the refresh is skipped and the screen
        // keeps whatever values the observers last received.
        if (mainboard != null && mainboard.isInitialized()) {
            viewModel.refreshPresence();
            viewModel.refreshSnoozeRemaining();
            viewModel.refreshDndState();
            viewModel.refreshDndRemaining();
        }
    }

    /**
     * Maps each clickable id to one action and ignores any other id. After a presence change, the
     * redraw comes back through the presence observer rather than being done here.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Presence codes: 6 out of office, 3 available, 1 away, 5 busy
        if (id == R.id.panelNotedOutOfOffice) {
            viewModel.setPresence(6);
        } else if (id == R.id.panelPsAvailable) {
            viewModel.setPresence(3);
        } else if (id == R.id.panelPsAway) {
            viewModel.setPresence(1);
        } else if (id == R.id.panelPsBusy) {
            viewModel.setPresence(5);
        } else if (id == R.id.panelPsDnd) {
            showSnoozeMenu();
        } else if (id == R.id.panelPsDndScheduled) {
            toggleDndScheduled();
        } else if (id == R.id.panelDndFrom) {
            showDndFromPicker();
        } else if (id == R.id.panelDndTo) {
            showDndToPicker();
        }
    }
    
    /**
     * Observer for the snooze time left. While snooze is on, 5,400,000 ms is shown as 1 hour 30
     * minutes and the scheduled label is hidden. While snooze is off, only the text is blanked and
     * visibility is left as it was.
     */
    private void setSnoozeTime(long millis) {
        boolean isSnoozeEnabled = viewModel.isSnoozeEnabled();
        if (isSnoozeEnabled) {
            String timeStr = formatRemainingTime(getContext(), millis);
            txtRemainingSnoozeTime.setText(timeStr);
            txtRemainingSnoozeTime.setVisibility(View.VISIBLE);
            txtRemainingScheduledDndTime.setVisibility(View.GONE);
        } else {
            txtRemainingSnoozeTime.setText("");
        }
    }

    /**
     * Shows the check mark for the given presence code and hides the others; any code not listed
     * hides them all. mode must be non-null, since the switch unboxes it.
     */
    private void setStatusIcons(Integer mode) {
        Integer presence = mode;
        switch(presence) {
            case 3:
                chkPsAvailable.setVisibility(View.VISIBLE);
                chkPsAway.setVisibility(View.GONE);
                chkPsBusy.setVisibility(View.GONE);
                if (chkNotedOOOIV != null) {
                    chkNotedOOOIV.setVisibility(View.GONE);
                }
                break;
            case 1:
                chkPsAvailable.setVisibility(View.GONE);
                chkPsAway.setVisibility(View.VISIBLE);
                chkPsBusy.setVisibility(View.GONE);
                if (chkNotedOOOIV != null) {
                    chkNotedOOOIV.setVisibility(View.GONE);
                }
                break;
            case 5:
                chkPsAvailable.setVisibility(View.GONE);
                chkPsAway.setVisibility(View.GONE);
                chkPsBusy.setVisibility(View.VISIBLE);
                if (chkNotedOOOIV != null) {
                    chkNotedOOOIV.setVisibility(View.GONE);
                }
                break;
            case 6:
                chkPsAvailable.setVisibility(View.GONE);
                chkPsAway.setVisibility(View.GONE);
                chkPsBusy.setVisibility(View.GONE);
                if (chkNotedOOOIV != null) {
                    chkNotedOOOIV.setVisibility(View.VISIBLE);
                }
                break;
            default:
                chkPsAvailable.setVisibility(View.GONE);
                chkPsAway.setVisibility(View.GONE);
                chkPsBusy.setVisibility(View.GONE);
                if (chkNotedOOOIV != null) {
                    chkNotedOOOIV.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Keeps the checkbox and the from/to rows in step with the enabled flag, so the time pickers
     * can be reached only while the schedule is on.
     */
    private void setDndScheduledUi(boolean enabled) {
        if (enabled) {
            chkPsDndScheduled.setChecked(true);
            panelDndFrom.setVisibility(View.VISIBLE);
            panelDndTo.setVisibility(View.VISIBLE);
        } else {
            chkPsDndScheduled.setChecked(false);
            panelDndFrom.setVisibility(View.GONE);
            panelDndTo.setVisibility(View.GONE);
        }
    }

    /**
     * Observer for the time left in the scheduled window. Text appears only when the schedule is
     * enabled and the window is active now. If a snooze is also on, this label is hidden so the
     * snooze countdown is the one shown.
     */
    private void setScheduledDndTime(long millis) {
        if (viewModel.isDndEnabled() && viewModel.isDndActiveNow()) {
            boolean isSnoozeEnabled = viewModel.isSnoozeEnabled();
            if (isSnoozeEnabled) {
                txtRemainingScheduledDndTime.setVisibility(View.GONE);
            } else {
                String timeStr = formatRemainingTime(getContext(), millis);
                txtRemainingScheduledDndTime.setText(timeStr);
                txtRemainingScheduledDndTime.setVisibility(View.VISIBLE);
                txtRemainingSnoozeTime.setVisibility(View.GONE);
            }
        } else {
            txtRemainingScheduledDndTime.setText("");
        }
    }

    /**
     * A null range leaves both rows unchanged. Otherwise first fills the from row and second fills
     * the to row.
     */
    private void showTimeRange(Pair<Calendar, Calendar> timeRange) {
        if (timeRange != null) {
            txtScheduledDndFrom.setText(TimeFormatUtils.formatTime(
                    requireContext(), timeRange.first));
            txtScheduledDndTo.setText(TimeFormatUtils.formatTime(
                    requireContext(), timeRange.second));
        }
    }

    /**
     * Launches this fragment in SimpleActivity with empty arguments; passing null does nothing.
     */
    public static void showPresence(@Nullable Fragment fragmentManager) {
        if (fragmentManager == null) {
            return;
        }
        Bundle args = new Bundle();
        SimpleActivity.show(fragmentManager, PresenceFragment.class.getName(), args, 0);
    }

    /**
     * Rebuilds the menu each time it opens. The turn-off row is added first and only when snooze
     * or the schedule is on, so row positions shift by one with state. For that reason the click
     * handler looks the item up by position and then acts on the item's action code, not on the
     * position.
     */
    private void showSnoozeMenu() {
        ListAdapter2<SnoozeMenuItem> adapter = new ListAdapter2<>(requireActivity());
        List<SnoozeMenuItem> items = new ArrayList<>();

        if (viewModel.isSnoozeEnabled() || viewModel.isDndEnabled()) {
            items.add(new SnoozeMenuItem(getString(R.string.zm_lbl_notification_snoozed_turn_off_19898), SnoozeMenuItem.ACTION_TURN_OFF));
        }

        // The count both selects the plural form and fills the format argument, so 20 yields the
        // plural minute label for 20.
        items.add(new SnoozeMenuItem(
                getResources().getQuantityString(R.plurals.zm_lbl_notification_snoozed_min_439129, 20, 20),
                SnoozeMenuItem.ACTION_MIN_20));
        items.add(new SnoozeMenuItem(
                getResources().getQuantityString(R.plurals.zm_lbl_notification_snoozed_hour_439129, 1, 1),
                SnoozeMenuItem.ACTION_HOUR_1));
        items.add(new SnoozeMenuItem(
                getResources().getQuantityString(R.plurals.zm_lbl_notification_snoozed_hour_439129, 2, 2),
                SnoozeMenuItem.ACTION_HOUR_2));
        items.add(new SnoozeMenuItem(
                getResources().getQuantityString(R.plurals.zm_lbl_notification_snoozed_hour_439129, 4, 4),
                SnoozeMenuItem.ACTION_HOUR_4));
        items.add(new SnoozeMenuItem(
                getResources().getQuantityString(R.plurals.zm_lbl_notification_snoozed_hour_439129, 8, 8),
                SnoozeMenuItem.ACTION_HOUR_8));
        items.add(new SnoozeMenuItem(
                getResources().getQuantityString(R.plurals.zm_lbl_notification_snoozed_hour_439129, 24, 24),
                SnoozeMenuItem.ACTION_HOUR_24));
        adapter.addAll(items);

        CommonAlertDialog dialog = new CommonAlertDialog.Builder(requireActivity())
                .setAdapter(adapter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SnoozeMenuItem item = adapter.getItem(which);
                        applySnooze(item);
                    }
                })
                .create();
        // Tapping outside closes the menu without calling applySnooze, so nothing changes.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Truncates to whole minutes and then splits them into hours and minutes. For example,
     * 5,430,000 ms is 90 minutes, giving the hour text for 1, a space, and the minute text for 30.
     * A zero part is dropped, so 3,600,000 ms gives the hour text plus a trailing space. A null
     * context, zero, anything under one minute such as 59,000 ms, and any negative value all give
     * an empty string.
     */
    public static String formatRemainingTime(Context context, long remainingMillis) {
        if (context == null || remainingMillis == 0) {
            return "";
        }

        long totalMinutes = remainingMillis / (60 * 1000);
        long hours = totalMinutes / 60;
        long minutes = totalMinutes % 60;

        StringBuilder formattedTime = new StringBuilder();
        if (hours > 0) {
            formattedTime.append(context.getString(R.string.zm_lbl_notification_snoozed_hour_abbrev_361276, hours));
            formattedTime.append(" ");
        }
        if (minutes > 0) {
            formattedTime.append(context.getString(R.string.zm_lbl_notification_snoozed_min_abbrev_361276, minutes));
        }
        return formattedTime.toString();
    }

    private void applySnooze(@Nullable SnoozeMenuItem item) {
        if (item == null) {
            return;
        }

        // Turning off leaves minutes at 0, so snoozeNotifications(0) also clears any snooze after
        // disableDnd.
        int minutes = 0;
        // Each duration action sets minutes, for example ACTION_HOUR_4 gives 240. For any non-null
        // item, snoozeNotifications is then called exactly once.
        switch (item.getAction()) {
            case SnoozeMenuItem.ACTION_TURN_OFF:
                viewModel.disableDnd();
                break;
            case SnoozeMenuItem.ACTION_MIN_20:
                minutes = 20;
                break;
            case SnoozeMenuItem.ACTION_HOUR_1:
                minutes = 60;
                break;
            case SnoozeMenuItem.ACTION_HOUR_2:
                minutes = 120;
                break;
            case SnoozeMenuItem.ACTION_HOUR_4:
                minutes = 240;
                break;
            case SnoozeMenuItem.ACTION_HOUR_8:
                minutes = 480;
                break;
            case SnoozeMenuItem.ACTION_HOUR_24:
                // 24 hours, which is 1440 minutes.
                minutes = 24 * 60;
                break;
        }
        viewModel.snoozeNotifications(minutes);
    }

    /**
     * Flips the schedule based on the view model's current flag. The checkbox and rows update
     * later through the enabled observer, not here.
     */
    private void toggleDndScheduled() {
        if (viewModel.isDndEnabled()) {
            viewModel.disableDnd();
        } else {
            viewModel.enableDndWithDefaults();
        }
    }

    /**
     * Opens a picker seeded with the current start hour and minute, in 24-hour or 12-hour mode
     * according to the device setting. The chosen hour and minute are written into a Calendar for
     * the current moment, so its date, seconds and milliseconds come from now.
     */
    private void showDndFromPicker() {
        // A picker is already open, either this one or the end-time one, so the second tap is
        // ignored.
        if (timePickerDialog != null) return;
        Calendar start = viewModel.getDndStartTime();
        timePickerDialog = new ZmTimePickerDialog(requireActivity(), (view, h, m) -> {
            Calendar newStartTime = Calendar.getInstance();
            newStartTime.set(Calendar.HOUR_OF_DAY, h);
            newStartTime.set(Calendar.MINUTE, m);
            viewModel.setDndStart(newStartTime);
            timePickerDialog = null;
        }, start.get(Calendar.HOUR_OF_DAY), start.get(Calendar.MINUTE),
                DateFormat.is24HourFormat(requireActivity()));
        // Clears the slot when the picker closes without a choice as well, so the next tap can
        // open a picker again.
        timePickerDialog.setOnDismissListener(dialog -> timePickerDialog = null);
        timePickerDialog.show();
    }

    /**
     * Same as showDndFromPicker but for the end time. It shares the same slot, so only one of the
     * two pickers can be open at a time.
     */
    private void showDndToPicker() {
        if (timePickerDialog != null) return;
        Calendar end = viewModel.getDndEndTime();
        timePickerDialog = new ZmTimePickerDialog(requireActivity(), (view, h, m) -> {
            Calendar newEndTime = Calendar.getInstance();
            newEndTime.set(Calendar.HOUR_OF_DAY, h);
            newEndTime.set(Calendar.MINUTE, m);
            viewModel.setDndEnd(newEndTime);
            timePickerDialog = null;
        }, end.get(Calendar.HOUR_OF_DAY), end.get(Calendar.MINUTE),
                DateFormat.is24HourFormat(requireActivity()));
        timePickerDialog.setOnDismissListener(dialog -> timePickerDialog = null);
        timePickerDialog.show();
    }

    /**
     * Closes the screen the way it was shown. When hosted as a dialog it dismisses; otherwise it
     * finishes the host activity if one is still attached.
     */
    private void dismissOrFinish() {
        if (getShowsDialog()) {
            dismiss();
        } else {
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }

    /**
     * Menu row carrying a label and an action code. The code goes to BaseListItem as the first
     * constructor argument, and applySnooze switches on getAction().
     */
    private static class SnoozeMenuItem extends BaseListItem {
        /**
         * Action codes do not depend on row position. ACTION_TURN_OFF stays 0 even when the
         * turn-off row is left out of the menu.
         */
        public static final int ACTION_TURN_OFF = 0;
        public static final int ACTION_MIN_20 = 1;
        public static final int ACTION_HOUR_1 = 2;
        public static final int ACTION_HOUR_2 = 3;
        public static final int ACTION_HOUR_4 = 4;
        public static final int ACTION_HOUR_8 = 5;
        public static final int ACTION_HOUR_24 = 6;
        public SnoozeMenuItem(String label, int action) {
            super(action, label);
        }
    }
}
