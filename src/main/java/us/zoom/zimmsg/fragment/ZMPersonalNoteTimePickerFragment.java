/*
 * Lets the user choose an expiry window: either a preset (one hour, four hours, today, this week,
 * never) or a custom begin and end picked through a date dialog followed by a time dialog. The
 * caller passes the current type, begin time, end time and duration through the argument bundle
 * built by show. onCreateView reads those values, builds the option list with the matching row
 * checked, and restores a custom range if there is one. Picking a preset computes all three values
 * at once, while the custom panel edits them through shared calendars. Confirm sends begin, end
 * and duration back as the result intent and, on tablets, also as a fragment result bundle.
 */
package us.zoom.zimmsg.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.SimpleActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import androidx.recyclerview.widget.DividerItemDecoration;

import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.dialog.ZmDatePickerDialog;
import us.zoom.uicommon.dialog.ZmTimePickerDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.utils.TimeFormatUtils;
import us.zoom.videomeetings.R;

public class ZMPersonalNoteTimePickerFragment extends ZMDialogFragment implements View.OnClickListener {
    private static final String TAG = "ZMPersonalNoteTimePickerFragment";
    public static final String TIME_TYPE_KEY = "TIME_TYPE";
    public static final String BEGIN_TIME_KEY = "BEGIN_TIME";
    public static final String END_TIME_KEY = "END_TIME";
    public static final String DURATION_KEY = "DURATION";
    /**
     * These option values are stored in each TimeOption. Custom is 0, so a missing TIME_TYPE
     * argument (Bundle.getInt defaults to 0) preselects the custom row.
     */
    public static final int TIME_TYPE_ONE_HOUR = 1;
    public static final int TIME_TYPE_FOUR_HOURS = 2;
    public static final int TIME_TYPE_TODAY = 3;
    public static final int TIME_TYPE_THIS_WEEK = 4;
    public static final int TIME_TYPE_NEVER = 5;
    public static final int TIME_TYPE_CUSTOM = 0;
    public static final int DEFAULT_TIMEOUT_MS = 5000;
    public static final int MIN_DATE_OFFSET_MS = 5000;
    /**
     * Durations are kept in seconds, while begin and end times are kept in milliseconds.
     */
    private static final int ONE_HOUR_SECONDS = 60 * 60;
    private ZMPrismDefaultTopBar topBar;

    /**
     * Closes by finishing the fragment. The top bar's back action also goes through here.
     */
    @Override
    public void dismiss() {
        this.finishFragment(true);
    }

    /**
     * Callback from the adapter to the fragment, fired after a tapped row has been marked as
     * selected.
     */
    interface OnTimeOptionSelectedListener {
        void onOptionSelected(TimeOption option);
    }

    /**
     * One row in the list: whether it shows the check icon, the string resource for its label, and
     * one of the TIME_TYPE values.
     */
    static class TimeOption {
        private boolean selected;
        private int labelRes;
        private int value;

        public TimeOption(boolean selected, int labelRes, int value) {
            this.selected = selected;
            this.labelRes = labelRes;
            this.value = value;
        }

        public TimeOption(int labelRes, int value) {
            this(false, labelRes, value);
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public int getLabelRes() {
            return labelRes;
        }

        public void setLabelRes(int labelRes) {
            this.labelRes = labelRes;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }

    /**
     * Single-choice adapter. selectedIndex is the checked row, or -1 when no row is checked.
     */
    static class TimeOptionAdapter extends RecyclerView.Adapter<TimeOptionViewHolder> {
        private List<TimeOption> options;
        private Context context;
        private RecyclerView recyclerView;
        private OnTimeOptionSelectedListener listener;
        private int selectedIndex = -1;

        public TimeOptionAdapter(List<TimeOption> options, Context context, RecyclerView recyclerView) {
            // Copies the given list into the adapter's own list, so a null or empty argument gives
            // an empty adapter rather than an error.
            this.options = new ArrayList<>();
            this.options.clear();
            if (!CollectionUtils.isListEmpty(options)) {
                this.options.addAll(options);
            }
            this.context = context;
            this.recyclerView = recyclerView;
            // The first option flagged as selected becomes selectedIndex. If none is flagged,
            // selectedIndex stays -1.
            for (int i = 0; i < this.options.size(); i++) {
                TimeOption option = this.options.get(i);
                if (option.isSelected()) {
                    selectedIndex = i;
                    break;
                }
            }
        }

        @Override
        public TimeOptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.zm_time_picker_item, parent, false);
            return new TimeOptionViewHolder(view);
        }

        @Override
        public void onBindViewHolder(TimeOptionViewHolder holder, int position) {
            TimeOption curOption = options.get(position);
            // Both branches are needed because holders are recycled and may still show the icon
            // from an earlier row.
            if (curOption.isSelected()) {
                holder.iconView.setVisibility(View.VISIBLE);
            } else {
                holder.iconView.setVisibility(View.GONE);
            }
            holder.nameView.setText(context.getText(curOption.getLabelRes()));
            // The click handler captures the position and option at bind time and uses them as the
            // new selection.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Hides the previous checkmark. If that row is on screen, its icon is hidden
                    // directly; otherwise notifyItemChanged rebinds it later from the model, whose
                    // flag is cleared just below.
                    TimeOptionViewHolder selectedViewHolder = (TimeOptionViewHolder) recyclerView.findViewHolderForAdapterPosition(selectedIndex);
                    if (selectedViewHolder != null) {
                        selectedViewHolder.iconView.setVisibility(View.GONE);
                    } else {
                        notifyItemChanged(selectedIndex);
                    }
                    // A negative index means nothing was checked before, so there is no flag to
                    // clear.
                    if (selectedIndex >= 0) {
                        options.get(selectedIndex).setSelected(false);
                    }
                    selectedIndex = position;
                    options.get(position).setSelected(true);
                    holder.iconView.setVisibility(View.VISIBLE);
                    // The fragment is told only after the model and icon are updated, so it sees
                    // the new selection.
                    if (listener != null) {
                        listener.onOptionSelected(curOption);
                    }
                    // Reads the chosen label aloud through the accessibility service, and only
                    // when such a service is enabled. The label is formatted into a message
                    // resource.
                    String announce = context.getString(curOption.getLabelRes());
                    if (!StringUtils.isEmptyOrNull(announce) && view != null && announce != null) {
                        Context context = view.getContext();
                        if (
                                context != null && AccessibilityUtils.isAccessibilityServiceEnabled(context)) {
                            String message = context.getString(R.string.zm_accessibility_region_country_code_selected_46328, new Object[]{announce});
                            AccessibilityUtils.announceForAccessibilityInterrupt(view, message);
                        }

                    }
                }
            });

        }

        @Override
        public int getItemCount() {
            return options.size();
        }

        public void setOnItemClickListener(OnTimeOptionSelectedListener listener) {
            this.listener = listener;
        }
    }

    static class TimeOptionViewHolder extends RecyclerView.ViewHolder {
        private ImageView iconView;
        private TextView nameView;

        /**
         * Looks up the check icon and label views once per holder so binding can reuse them.
         */
        public TimeOptionViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.imgOption);
            nameView = itemView.findViewById(R.id.nameOption);
        }
    }

    private View confirmButton;

    private RecyclerView optionList;

    private TimeOptionAdapter optionAdapter;

    private View fromTimePanel;

    private View toTimePanel;

    private TextView toTimeText;

    private TextView fromTimeText;

    private View customTimePanel;

    /**
     * beginCalendar and endCalendar hold the committed custom range. The temp calendars hold a
     * date picked in the date dialog until the time dialog finishes.
     */
    private Calendar beginCalendar = Calendar.getInstance();

    private Calendar endCalendar = Calendar.getInstance();

    private Calendar tempBeginCalendar = Calendar.getInstance();

    private Calendar tempEndCalendar = Calendar.getInstance();

    /**
     * Used only to check the starting row and to decide whether a custom range must be restored.
     */
    private int timeType;

    /**
     * Begin and end are 0 when the "never" option is chosen.
     */
    private long beginTimeMillis;

    private long endTimeMillis;

    /**
     * Stays 0 for custom ranges and for "never"; it is non-zero only for the timed presets.
     */
    private int durationSeconds;

    /**
     * Each dialog field is non-null while its dialog is open. Both show methods use them as a
     * guard against opening a second dialog.
     */
    private ZmDatePickerDialog datePickerDialog;

    private ZmTimePickerDialog timePickerDialog;

    /**
     * A null fragment is ignored. The result of confirmSelection is delivered back to fm under
     * requestCode.
     */
    public static void show(Fragment fm, int requestCode, int timeType, long beginTimeMillis, long endTimeMillis, int duration) {
        if (fm == null) {
            return;
        }
        Bundle args = new Bundle();
        args.putInt(TIME_TYPE_KEY, timeType);
        args.putLong(BEGIN_TIME_KEY, beginTimeMillis);
        args.putLong(END_TIME_KEY, endTimeMillis);
        args.putInt(DURATION_KEY, duration);
        SimpleActivity.show(fm, ZMPersonalNoteTimePickerFragment.class.getName(), args, requestCode, 3, false, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zm_time_picker_fragment, container, false);
        topBar = view.findViewById(R.id.panelTitleBar);
        if (topBar != null) {
            topBar.setActionListener(new ZMPrismDefaultTopBar.ActionListener() {
                @Override
                public void onBack() {
                    dismiss();
                }
            });
        }

        confirmButton = view.findViewById(R.id.btnConfirm);
        optionList = view.findViewById(R.id.timeOptList);
        fromTimePanel = view.findViewById(R.id.panelFromTime);
        toTimePanel = view.findViewById(R.id.panelToTime);
        customTimePanel = view.findViewById(R.id.customTime);
        this.fromTimeText = view.findViewById(R.id.txtFromTime);
        this.toTimeText = view.findViewById(R.id.txtToTime);
        // Without arguments all four values stay 0, which means the custom row is checked with
        // begin and end both at 0.
        Bundle args = getArguments();
        if (args != null) {
            timeType = args.getInt(TIME_TYPE_KEY);
            beginTimeMillis = args.getLong(BEGIN_TIME_KEY);
            endTimeMillis = args.getLong(END_TIME_KEY);
            durationSeconds = args.getInt(DURATION_KEY);
        }

        List<TimeOption> options = buildTimeOptions();
        // The adapter gets its own copy of the list, but the TimeOption objects in it are the same
        // ones.
        optionAdapter = new TimeOptionAdapter(options, requireContext(), optionList);
        optionAdapter.setOnItemClickListener(new OnTimeOptionSelectedListener() {
            @Override
            public void onOptionSelected(TimeOption option) {
                onTimeOptionSelected(option);
            }
        });
        optionList.setLayoutManager((new LinearLayoutManager(this.requireContext())));
        optionList.setAdapter(optionAdapter);

        DividerItemDecoration decoration = new DividerItemDecoration(this.requireContext(),
                RecyclerView.VERTICAL);
        decoration.setDrawable(getResources().getDrawable(R.drawable.zm_divider_line_decoration));
        optionList.addItemDecoration(decoration);
        confirmButton.setOnClickListener(this);
        fromTimePanel.setOnClickListener(this);
        toTimePanel.setOnClickListener(this);
        // Runs last because it needs the text views bound and the arguments already read.
        restoreCustomTimes();
        return view;
    }

    /**
     * Choosing custom shows the panel and resets the range to now until midnight. Any other option
     * hides the panel and computes its values at once. Any choice enables confirm.
     */
    public void onTimeOptionSelected(TimeOption option) {
        if (option.getValue() == TIME_TYPE_CUSTOM) {
            customTimePanel.setVisibility(View.VISIBLE);
            resetToDefaultTimes();
        } else {
            customTimePanel.setVisibility(View.GONE);
            applyTimeOption(option);
        }
        confirmButton.setEnabled(true);
    }

    private List<TimeOption> buildTimeOptions() {
        List<TimeOption> optionList = new ArrayList<>();
        optionList.add(new TimeOption(timeType == TIME_TYPE_ONE_HOUR, R.string.zm_my_status_1_hour_468926, TIME_TYPE_ONE_HOUR));
        optionList.add(new TimeOption(timeType == TIME_TYPE_FOUR_HOURS, R.string.zm_my_status_4_hours_468926, TIME_TYPE_FOUR_HOURS));
        optionList.add(new TimeOption(timeType == TIME_TYPE_TODAY, R.string.zm_my_status_today_468926, TIME_TYPE_TODAY));
        optionList.add(new TimeOption(timeType == TIME_TYPE_THIS_WEEK, R.string.zm_my_status_this_week_468926, TIME_TYPE_THIS_WEEK));
        optionList.add(new TimeOption(timeType == TIME_TYPE_NEVER, R.string.zm_my_status_never_468926, TIME_TYPE_NEVER));
        optionList.add(new TimeOption(timeType == TIME_TYPE_CUSTOM, R.string.zm_my_status_set_date_and_time_468926, TIME_TYPE_CUSTOM));
        return optionList;
    }

    /**
     * The end time keeps the current seconds and milliseconds because only the hour and minute are
     * set. Setting the hour to 24 makes the lenient Calendar roll over to the next day. For
     * example, at 15:20:37.250 the range becomes 15:20:37.250 to 00:00:37.250 the next day.
     */
    private void resetToDefaultTimes() {
        Date curDate = new Date(System.currentTimeMillis());
        beginCalendar.setTime(curDate);
        beginTimeMillis = beginCalendar.getTimeInMillis();
        endCalendar.setTime(curDate);
        endCalendar.set(Calendar.HOUR_OF_DAY, 24);
        endCalendar.set(Calendar.MINUTE, 0);
        endTimeMillis = endCalendar.getTimeInMillis();
        // A duration of 0 marks a custom range.
        durationSeconds = 0;
        fromTimeText.setText(TimeFormatUtils.formatDateTime(this.requireContext(), beginTimeMillis));
        toTimeText.setText(TimeFormatUtils.formatDateTime(this.requireContext(), endTimeMillis));
    }


    /**
     * Does something only for custom. It shows the saved texts and syncs the calendars so the
     * pickers open at the restored date and time.
     */
    private void restoreCustomTimes() {
        if (timeType == TIME_TYPE_CUSTOM) {
            updateTimeTexts();
            beginCalendar.setTimeInMillis(beginTimeMillis);
            endCalendar.setTimeInMillis(endTimeMillis);
        }
    }

    private void updateTimeTexts() {
        customTimePanel.setVisibility(View.VISIBLE);
        fromTimeText.setText(TimeFormatUtils.formatDateTime(this.requireContext(), beginTimeMillis));
        toTimeText.setText(TimeFormatUtils.formatDateTime(this.requireContext(), endTimeMillis));
    }

    /**
     * -1 is Activity.RESULT_OK. TIME_TYPE is not put in the intent, so the caller gets only the
     * duration and the two times.
     */
    private void confirmSelection() {
        Intent data = new Intent();
        data.putExtra(DURATION_KEY, durationSeconds);
        data.putExtra(BEGIN_TIME_KEY, beginTimeMillis);
        data.putExtra(END_TIME_KEY, endTimeMillis);
        finishFragment(-1, data);
        // On tablets the original arguments, including TIME_TYPE, are copied and the three chosen
        // values are written over them.
        if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getAppContext())) {
            Bundle args = new Bundle(getArguments());
            args.putInt(DURATION_KEY, durationSeconds);
            args.putLong(BEGIN_TIME_KEY, beginTimeMillis);
            args.putLong(END_TIME_KEY, endTimeMillis);
            setTabletFragmentResult(args);
        }
    }


    /**
     * Only beginCalendar is updated here; endCalendar keeps its old value. The default branch,
     * which handles custom, leaves every value unchanged.
     */
    private void applyTimeOption(TimeOption option) {
        // Times are rounded down to whole seconds.
        Date curDate = new Date(System.currentTimeMillis() / 1000 * 1000);
        beginCalendar.setTime(curDate);
        beginTimeMillis = beginCalendar.getTimeInMillis() / 1000 * 1000;
        switch (option.getValue()) {
            case TIME_TYPE_ONE_HOUR:
                // Example: at 10:15:42.789, begin becomes 10:15:42.000, end becomes 11:15:42.000
                // and the duration is 3600.
                endTimeMillis = beginTimeMillis + 60 * 60 * 1000;
                durationSeconds = ONE_HOUR_SECONDS;
                break;
            case TIME_TYPE_FOUR_HOURS:
                durationSeconds = 4 * ONE_HOUR_SECONDS;
                // The 1000L forces long math, so the 14400 seconds become 14,400,000 ms added to
                // begin.
                endTimeMillis = beginTimeMillis + durationSeconds * 1000L;
                break;
            case TIME_TYPE_TODAY:
                endTimeMillis = TimeFormatUtils.getEndOfToday();
                // The cast applies to the millisecond difference before the division, and the
                // division truncates. For example, 7,200,500 ms gives 7200 seconds.
                durationSeconds = (int) (endTimeMillis - beginTimeMillis) / 1000;
                break;
            case TIME_TYPE_THIS_WEEK:
                endTimeMillis = TimeFormatUtils.getEndOfWeek();
                durationSeconds = (int) (endTimeMillis - beginTimeMillis) / 1000;
                break;
            case TIME_TYPE_NEVER:
                // "Never" is stored as zero begin, zero end and zero duration.
                endTimeMillis = beginTimeMillis = 0;
                durationSeconds = 0;
                break;
            default:
                break;
        }
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btnConfirm) {
            confirmSelection();
        } else if (id == R.id.panelFromTime) {
            showDatePicker(true);
        } else if (id == R.id.panelToTime) {
            showDatePicker(false);
        }
    }

    /**
     * The guard stops a second dialog from opening while one is still showing. The date dialog
     * opens at the committed date, and the matching temp calendar is copied from the committed one
     * so the time of day is kept until the time dialog sets it.
     */
    private void showDatePicker(final boolean isFromTime) {
        if (datePickerDialog != null || timePickerDialog != null) {
            return;
        }
        Calendar minDate = Calendar.getInstance();
        int y, m, d;
        if (isFromTime) {
            y = beginCalendar.get(Calendar.YEAR);
            m = beginCalendar.get(Calendar.MONTH);
            d = beginCalendar.get(Calendar.DAY_OF_MONTH);
            tempBeginCalendar.setTime(beginCalendar.getTime());
        } else {
            y = endCalendar.get(Calendar.YEAR);
            m = endCalendar.get(Calendar.MONTH);
            d = endCalendar.get(Calendar.DAY_OF_MONTH);
            tempEndCalendar.setTime(endCalendar.getTime());
        }
        datePickerDialog = new ZmDatePickerDialog(requireContext(), new ZmDatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // Clearing the field first lets showTimePicker get past its guard.
                clearDatePicker();
                if (isFromTime) {
                    tempBeginCalendar.set(Calendar.YEAR, year);
                    tempBeginCalendar.set(Calendar.MONTH, month);
                    tempBeginCalendar.set(Calendar.DATE, dayOfMonth);
                } else {
                    tempEndCalendar.set(Calendar.YEAR, year);
                    tempEndCalendar.set(Calendar.MONTH, month);
                    tempEndCalendar.set(Calendar.DATE, dayOfMonth);
                }
                showTimePicker(isFromTime);
            }
        }, y, m, d);
        // Begin may start no earlier than now minus one second; end may start no earlier than the
        // current begin time. If setting the limit fails, the error is logged and the dialog still
        // opens.
        try {
            datePickerDialog.setMinDate(isFromTime ? minDate.getTimeInMillis() - 1000L :
                    beginTimeMillis);
        } catch (Exception e) {
            LogHelper.error(TAG, "setMinDate error");
        }
        // Dismiss also fires after a date is set. By then the time dialog exists, so this second
        // call returns early. If the date dialog is closed without a choice, the time dialog still
        // opens and the temp calendar keeps the unchanged date.
        datePickerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                clearDatePicker();
                showTimePicker(isFromTime);
            }
        });
        datePickerDialog.show();
    }


    /**
     * Opens at the committed hour and minute. A date already picked is held in the temp calendar
     * and combined with the chosen time.
     */
    private void showTimePicker(final boolean isFromTime) {
        if (datePickerDialog != null || timePickerDialog != null) {
            return;
        }

        int h, m;
        if (isFromTime) {
            h = beginCalendar.get(Calendar.HOUR_OF_DAY);
            m = beginCalendar.get(Calendar.MINUTE);
        } else {
            h = endCalendar.get(Calendar.HOUR_OF_DAY);
            m = endCalendar.get(Calendar.MINUTE);
        }
        timePickerDialog = new ZmTimePickerDialog(requireContext(), new ZmTimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                clearTimePicker();
                // When the range would become empty, the other end is moved one minute away.
                if (isFromTime) {
                    tempBeginCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                    tempBeginCalendar.set(Calendar.MINUTE, minute);
                    // Example: with end at 18:00, picking a begin time of 18:30 moves end to
                    // 18:31.
                    if (tempBeginCalendar.getTimeInMillis() >= endCalendar.getTimeInMillis()) {
                        endCalendar.setTimeInMillis(tempBeginCalendar.getTimeInMillis() + 60 * 1000);
                        endTimeMillis = endCalendar.getTimeInMillis();
                        toTimeText.setText(TimeFormatUtils.formatDateTime(requireContext(), endTimeMillis));
                    }
                    beginCalendar.setTime(tempBeginCalendar.getTime());
                    // The time is cut down to whole seconds, like the preset times; the calendar
                    // itself keeps its milliseconds.
                    beginTimeMillis = (beginCalendar.getTimeInMillis() / 1000) * 1000;
                    fromTimeText.setText(TimeFormatUtils.formatDateTime(requireContext(), beginTimeMillis));
                } else {
                    tempEndCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                    tempEndCalendar.set(Calendar.MINUTE, minute);
                    // Example: with begin at 09:00, picking an end time of 08:45 moves begin to
                    // 08:44.
                    if (beginCalendar.getTimeInMillis() >= tempEndCalendar.getTimeInMillis()) {
                        beginCalendar.setTimeInMillis(tempEndCalendar.getTimeInMillis() - 60 * 1000);
                        beginTimeMillis = (beginCalendar.getTimeInMillis() / 1000) * 1000;
                        fromTimeText.setText(TimeFormatUtils.formatDateTime(requireContext(), beginTimeMillis));
                    }
                    endCalendar.setTime(tempEndCalendar.getTime());
                    endTimeMillis = (endCalendar.getTimeInMillis() / 1000) * 1000;
                    toTimeText.setText(TimeFormatUtils.formatDateTime(requireContext(), endTimeMillis));
                }
                // Any custom edit marks the range as custom by setting the duration to 0.
                durationSeconds = 0;
            }
        }, h, m, DateFormat.is24HourFormat(getActivity()));
        // Cancelling only clears the guard. Nothing is committed, and the temp calendars are
        // copied again from the committed ones the next time a dialog opens.
        timePickerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                clearTimePicker();
            }
        });
        timePickerDialog.show();
    }

    /**
     * Clears the guard set while the date dialog is open.
     */
    private void clearDatePicker() {
        datePickerDialog = null;
    }

    /**
     * Clears the guard set while the time dialog is open.
     */
    private void clearTimePicker() {
        timePickerDialog = null;
    }

}
