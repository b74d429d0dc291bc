/*
 * Lets the user pick the time window for a message search, either one of five preset rows or a
 * custom From/To range, and returns the chosen type with start and end millis to the caller. The
 * selection (mWhenType, 0 to 5) and the two times are loaded from arguments in onActivityCreated,
 * or from saved state in onCreateView. onClick and onResume then drive updateVisibility, and
 * entering type 5 seeds dates through updateDateTexts. The two date pickers write through
 * computeTimeMillis into the shared mCalendar. Back or the back button hands the result out
 * through applyResultAndDismiss.
 */
package us.zoom.zimmsg.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import unnamed.BuilderUtils;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.libtools.utils.RegionUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.core.helper.LogHelper;
import us.zoom.uicommon.dialog.ZmDatePickerDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.cmmlib.CmmTime;

public class MMSearchFilterWhenFragment extends ZMDialogFragment implements View.OnClickListener, SimpleActivity.Listener {
    protected static final String TAG = "MMSearchFilterWhenFragment";
    /**
     * Argument keys written by show() on phones and read in onActivityCreated only when there is
     * no saved state.
     */
    public static final String ARG_WHEN_TYPE = "whenType";
    public static final String ARG_WHEN_START_TIME = "whenStartTime";
    public static final String ARG_WHEN_END_TIME = "whenEndTime";
    /**
     * Keys under which the chosen type and range leave, both in the activity result Intent and in
     * the tablet result Bundle.
     */
    public static final String RESULT_WHEN_TYPE = "when_type";
    public static final String RESULT_WHEN_START_TIME = "when_start_time";
    public static final String RESULT_WHEN_END_TIME = "when_end_time";

    private ImageButton mBackButton;

    private LinearLayout mAnyTimePanel;
    private ImageView mAnyTimeIcon;
    private LinearLayout mTodayPanel;
    private ImageView mTodayIcon;
    private LinearLayout mYesterdayPanel;
    private ImageView mYesterdayIcon;
    private LinearLayout mLast7DaysPanel;
    private ImageView mLast7DaysIcon;
    private LinearLayout mLast30DaysPanel;
    private ImageView mLast30DaysIcon;
    private LinearLayout mCustomRangePanel;
    private ImageView mCustomRangeIcon;

    private LinearLayout mFromPanel;
    private TextView mFromTimeText;
    private LinearLayout mToPanel;
    private TextView mToTimeText;

    /**
     * Created in onCreateView, so it is null before the view exists; every method that formats a
     * date checks it first.
     */
    private SimpleDateFormat mDateFormat;

    /**
     * 0 to 5, set by the six rows in onClick; 5 is the custom range, the only type that shows the
     * From/To panels and keeps non-zero times on return.
     */
    private int mWhenType;
    /**
     * A value of 0 means unset; for any type other than 5 both times are reset to 0 in onResume
     * and again in applyResultAndDismiss.
     */
    private long mStartTime;
    private long mEndTime;

    private ZmDatePickerDialog mStartDatePicker;
    private ZmDatePickerDialog mEndDatePicker;
    /**
     * One calendar shared by updateDateTexts and computeTimeMillis, each of which overwrites its
     * fields, so a value read from it is only valid right after it was set.
     */
    private final Calendar mCalendar = Calendar.getInstance();

    /**
     * Initial year, zero-based month (as Calendar.MONTH and DatePicker use) and day for the two
     * pickers; they stay 0 until updateDateTexts or a picker callback fills them.
     */
    private int mStartYear;
    private int mStartMonth;
    private int mStartDay;
    private int mEndYear;
    private int mEndMonth;
    private int mEndDay;

    public MMSearchFilterWhenFragment() {
    }

    /**
     * Does nothing if the fragment is detached or the view was never built. It hides the date
     * panels, normalises the times, then publishes the same three values twice: as the activity
     * result and, on tablets, through setTabletFragmentResult. It dismisses last.
     */
    private void applyResultAndDismiss() {
        if (!isAdded() || this.mFromPanel == null || this.mToPanel == null) {
            return;
        }
        this.mFromPanel.setVisibility(View.GONE);
        this.mToPanel.setVisibility(View.GONE);
        // Presets carry no explicit range: a caller always receives 0 for both times unless the
        // type is 5.
        if (this.mWhenType != 5) {
            this.mStartTime = 0L;
            this.mEndTime = 0L;
        }

        SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS",
                RegionUtils.getCurrentLocale());

        LogHelper.log(TAG, BuilderUtils.newBuilder(TAG,
                "mStartTime: " + timeFormat.format(this.mStartTime),
                "mEndTime: ", new Object[0]).append(timeFormat.format(this.mEndTime)).toString(),
                new Object[0]);

        final Intent intentData = new Intent();
        intentData.putExtra(RESULT_WHEN_TYPE, this.mWhenType);
        intentData.putExtra(RESULT_WHEN_START_TIME, this.mStartTime);
        intentData.putExtra(RESULT_WHEN_END_TIME, this.mEndTime);

        Activity activity = getActivity();
        if (activity != null) {
            activity.setResult(Activity.RESULT_OK, intentData);
        }

        if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getAppContext())) {
            // The tablet result starts as a copy of the original arguments, so the receiver gets
            // them back along with the three result keys.
            Bundle resultBundle = new Bundle(getArguments());
            resultBundle.putInt(RESULT_WHEN_TYPE, this.mWhenType);
            resultBundle.putLong(RESULT_WHEN_START_TIME, this.mStartTime);
            resultBundle.putLong(RESULT_WHEN_END_TIME, this.mEndTime);
            setTabletFragmentResult(resultBundle);
        }

        dismiss();
    }

    /**
     * The data has to be set before updateVisibility shows the From/To panels, so that they never
     * appear with stale or empty text.
     */
    private void onCustomRangeSelected() {
        if (this.mCalendar == null) {
            return;
        }
        updateDateTexts();
        updateVisibility();
    }

    /**
     * Fills the From/To texts and the picker start fields. It keeps an existing range only when
     * both ends are non-zero; otherwise it writes a default. Nothing changes when the current time
     * is not positive.
     */
    private void updateDateTexts() {
        if (this.mCalendar == null || this.mDateFormat == null || this.mFromTimeText == null
                || this.mToTimeText == null) {
            return;
        }

        long now = CmmTime.getCurrentTime();
        if(now > 0) {
            // Both ends are set, for example restored from arguments or saved state. Each one is
            // shown, then split into year, month and day for the pickers. mCalendar is reused for
            // both.
            if (this.mStartTime != 0L && this.mEndTime != 0L) {
                this.mFromTimeText.setText(this.mDateFormat.format(this.mStartTime));
                this.mCalendar.setTimeInMillis(this.mStartTime);
                this.mStartYear = this.mCalendar.get(Calendar.YEAR);
                this.mStartMonth = this.mCalendar.get(Calendar.MONTH);
                this.mStartDay = this.mCalendar.get(Calendar.DAY_OF_MONTH);
                this.mToTimeText.setText(this.mDateFormat.format(this.mEndTime));
                this.mCalendar.setTimeInMillis(this.mEndTime);
                this.mEndYear = this.mCalendar.get(Calendar.YEAR);
                this.mEndMonth = this.mCalendar.get(Calendar.MONTH);
                this.mEndDay = this.mCalendar.get(Calendar.DAY_OF_MONTH);
            } else {
                // Default range: the last six months up to now.
                this.mCalendar.setTimeInMillis(now);
                this.mToTimeText.setText(this.mDateFormat.format(this.mCalendar.getTime()));
                this.mEndYear = this.mCalendar.get(Calendar.YEAR);
                this.mEndMonth = this.mCalendar.get(Calendar.MONTH);
                this.mEndDay = this.mCalendar.get(Calendar.DAY_OF_MONTH);
                // The end is the current instant, not the end of the day. For example, at 14:30 on
                // the 15th the end is that 14:30 and the start is 00:00 on the 15th six months
                // earlier.
                this.mEndTime = this.mCalendar.getTimeInMillis();
                // Calendar.add clamps the day when the target month is shorter. A day 31 in a
                // month that has 31 days maps to the last day of a month six earlier that has
                // fewer.
                this.mCalendar.add(Calendar.MONTH, -6);
                this.mCalendar.set(Calendar.HOUR_OF_DAY, 0);
                this.mCalendar.set(Calendar.MINUTE, 0);
                this.mCalendar.set(Calendar.SECOND, 0);
                this.mFromTimeText.setText(this.mDateFormat.format(this.mCalendar.getTime()));
                this.mStartYear = this.mCalendar.get(Calendar.YEAR);
                this.mStartMonth = this.mCalendar.get(Calendar.MONTH);
                this.mStartDay = this.mCalendar.get(Calendar.DAY_OF_MONTH);
                this.mStartTime = this.mCalendar.getTimeInMillis();
            }
        }
    }

    /**
     * Needs every icon and panel bound; otherwise it returns without changes. Exactly one check
     * icon is visible: the one whose index equals mWhenType.
     */
    private void updateVisibility() {
        if (this.mAnyTimeIcon == null
                || this.mTodayIcon == null
                || this.mYesterdayIcon == null
                || this.mLast7DaysIcon == null
                || this.mLast30DaysIcon == null
                || this.mCustomRangeIcon == null
                || this.mFromPanel == null
                || this.mToPanel == null) {
            return;
        }
        this.mAnyTimeIcon.setVisibility(this.mWhenType == 0 ? View.VISIBLE : View.GONE);
        this.mTodayIcon.setVisibility(this.mWhenType == 1 ? View.VISIBLE : View.GONE);
        this.mYesterdayIcon.setVisibility(this.mWhenType == 2 ? View.VISIBLE : View.GONE);
        this.mLast7DaysIcon.setVisibility(this.mWhenType == 3 ? View.VISIBLE : View.GONE);
        this.mLast30DaysIcon.setVisibility(this.mWhenType == 4 ? View.VISIBLE : View.GONE);
        this.mCustomRangeIcon.setVisibility(this.mWhenType == 5 ? View.VISIBLE : View.GONE);

        this.mFromPanel.setVisibility(this.mWhenType == 5 ? View.VISIBLE : View.GONE);
        // Leaving the custom range closes any open picker, so a late date choice cannot change
        // times that will be zeroed on return.
        if (this.mWhenType != 5){
            if (this.mStartDatePicker != null && this.mStartDatePicker.isShowing()) {
                this.mStartDatePicker.dismiss();
            }
            if (this.mEndDatePicker != null && this.mEndDatePicker.isShowing()) {
                this.mEndDatePicker.dismiss();
            }
        }
        this.mToPanel.setVisibility(this.mWhenType == 5 ? View.VISIBLE : View.GONE);
    }

    /**
     * Turns a picker date into millis on the device calendar. The start of the day is 00:00:00.000
     * and the end of the day is 23:59:59.000. For example, (year, 0, 5, true) gives 23:59:59.000
     * on January 5. A return of 0 means failure (no context), and every caller checks for it
     * before storing the value.
     */
    private long computeTimeMillis(int year, int month, int day, boolean isEndTime) {
        if (this.mCalendar == null) {
            return 0L;
        }

        final Context context = getContext();
        if (context == null) {
            return 0L;
        }

        this.mCalendar.set(Calendar.YEAR, year);
        this.mCalendar.set(Calendar.MONTH, month);
        this.mCalendar.set(Calendar.DAY_OF_MONTH, day);
        this.mCalendar.set(Calendar.HOUR_OF_DAY, isEndTime ? 23 : 0);
        this.mCalendar.set(Calendar.MINUTE, isEndTime ? 59 : 0);
        this.mCalendar.set(Calendar.SECOND, isEndTime ? 59 : 0);
        this.mCalendar.set(Calendar.MILLISECOND, 0);
        long time = this.mCalendar.getTime().getTime();

        SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS",
                RegionUtils.getCurrentLocale());
        LogHelper.log(TAG, "time: " + timeFormat.format(time), new Object[0]);

        return time;
    }

    /**
     * Only one picker is open at a time, so an open end picker is closed first. The dialog opens
     * on mStartYear/Month/Day.
     */
    private void showStartDatePicker() {
        if (getActivity() == null) {
            return;
        }
        if (this.mEndDatePicker != null && this.mEndDatePicker.isShowing()) {
            this.mEndDatePicker.dismiss();
        }
        this.mStartDatePicker = new ZmDatePickerDialog(getActivity(), new ZmDatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                MMSearchFilterWhenFragment.this.mStartYear = year;
                MMSearchFilterWhenFragment.this.mStartMonth = month;
                MMSearchFilterWhenFragment.this.mStartDay = day;
                // The new start is the start of the picked day. If the range becomes inverted, the
                // end moves to the end of that same day. For example, with the end at day 10
                // 23:59:59, picking day 12 gives start = day 12 00:00 and end = day 12 23:59:59.
                long time = MMSearchFilterWhenFragment.this.computeTimeMillis(year, month, day, false);
                if(time != 0) {
                    MMSearchFilterWhenFragment.this.mStartTime = time;
                    if (MMSearchFilterWhenFragment.this.mFromTimeText != null && MMSearchFilterWhenFragment.this.mDateFormat != null) {
                        MMSearchFilterWhenFragment.this.mFromTimeText.setText(MMSearchFilterWhenFragment.this.mDateFormat.format(Long.valueOf(time)));
                    }
                    if (MMSearchFilterWhenFragment.this.mEndTime < MMSearchFilterWhenFragment.this.mStartTime) {
                        time = MMSearchFilterWhenFragment.this.computeTimeMillis(year, month, day, true);
                        if(time != 0) {
                            MMSearchFilterWhenFragment.this.mEndTime = time;
                            if (MMSearchFilterWhenFragment.this.mToTimeText != null && MMSearchFilterWhenFragment.this.mDateFormat != null) {
                                MMSearchFilterWhenFragment.this.mToTimeText.setText(MMSearchFilterWhenFragment.this.mDateFormat.format(Long.valueOf(time)));
                            }
                        }
                    }
                }
            }
        }, this.mStartYear, this.mStartMonth, this.mStartDay);

        //set limit
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd",
                    RegionUtils.getCurrentLocale());
            Date date = simpleDateFormat.parse("2011-01-01");
            if (date != null) {
                mStartDatePicker.setMinDate(date.getTime());
            }
        } catch (ParseException e) {
            LogHelper.log(TAG, "e = " + e, new Object[0]);
        }
        // The start cannot be picked after the current end. When the end is unset (0), no maximum
        // is applied.
        if (this.mEndTime != 0L) {
            this.mStartDatePicker.setMaxDate(this.mEndTime);
        }
        this.mStartDatePicker.show();
    }

    /**
     * Mirror of showStartDatePicker. It closes the start picker, then opens on mEndYear/Month/Day,
     * bounded below by the start and above by the current time when that is positive.
     */
    private void showEndDatePicker() {
        if (getActivity() == null) {
            return;
        }
        if (this.mStartDatePicker != null && this.mStartDatePicker.isShowing()) {
            this.mStartDatePicker.dismiss();
        }
        this.mEndDatePicker = new ZmDatePickerDialog(getActivity(), new ZmDatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                MMSearchFilterWhenFragment.this.mEndYear = year;
                MMSearchFilterWhenFragment.this.mEndMonth = month;
                MMSearchFilterWhenFragment.this.mEndDay = day;
                // The new end is the end of the picked day. If it falls before the start, the
                // start moves to 00:00 of the same day, so the range covers at least that one day.
                long time = MMSearchFilterWhenFragment.this.computeTimeMillis(year, month, day, true);
                if(time != 0) {
                    MMSearchFilterWhenFragment.this.mEndTime = time;
                    if (MMSearchFilterWhenFragment.this.mToTimeText != null && MMSearchFilterWhenFragment.this.mDateFormat != null) {
                        MMSearchFilterWhenFragment.this.mToTimeText.setText(MMSearchFilterWhenFragment.this.mDateFormat.format(Long.valueOf(time)));
                    }
                    if (MMSearchFilterWhenFragment.this.mEndTime < MMSearchFilterWhenFragment.this.mStartTime) {
                        time = MMSearchFilterWhenFragment.this.computeTimeMillis(year, month, day, false);
                        if(time != 0) {
                            MMSearchFilterWhenFragment.this.mStartTime = time;
                            if (MMSearchFilterWhenFragment.this.mFromTimeText != null && MMSearchFilterWhenFragment.this.mDateFormat != null) {
                                MMSearchFilterWhenFragment.this.mFromTimeText.setText(MMSearchFilterWhenFragment.this.mDateFormat.format(Long.valueOf(time)));
                            }
                        }
                    }
                }
            }
        }, this.mEndYear, this.mEndMonth, this.mEndDay);
        if (this.mStartTime != 0L) {
            this.mEndDatePicker.setMinDate(this.mStartTime);
        }
        long now = CmmTime.getCurrentTime();
        if(now > 0) {
            this.mEndDatePicker.setMaxDate(now);
        }
        this.mEndDatePicker.show();
    }

    /**
     * Dismissal is routed through finishFragment(true), not the base dialog dismissal;
     * applyResultAndDismiss ends here.
     */
    @Override
    public void dismiss() {
        finishFragment(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle arguments = getArguments();
        // Only on first creation. After recreation, onCreateView has already restored the saved
        // values, and reading arguments here would overwrite them. Missing keys yield 0, which
        // means type 0 with unset times.
        if (arguments != null && savedInstanceState == null) {
            this.mWhenType = arguments.getInt(ARG_WHEN_TYPE);
            this.mStartTime = arguments.getLong(ARG_WHEN_START_TIME);
            this.mEndTime = arguments.getLong(ARG_WHEN_END_TIME);
        }
    }

    /**
     * Back commits the current selection exactly like the back button, and returns true to consume
     * the event.
     */
    @Override
    public boolean onBackPressed() {
        applyResultAndDismiss();
        return true;
    }

    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }
        // Looked up once per click so that each preset branch can announce its own label only when
        // an accessibility service is running.
        boolean accessibilityEnabled = AccessibilityUtils.isAccessibilityServiceEnabled(getContext());
        if (v == this.mAnyTimePanel) {
            this.mWhenType = 0;
            if (accessibilityEnabled) {
                AccessibilityUtils.announceRes(this.mAnyTimePanel, R.string.zm_lbl_filters_when_anytime_acc_text_212356);
            }
            updateVisibility();
        } else if (v == this.mTodayPanel) {
            this.mWhenType = 1;
            if (accessibilityEnabled) {
                AccessibilityUtils.announceRes(this.mTodayPanel, R.string.zm_lbl_filters_when_toady_acc_text_212356);
            }
            updateVisibility();
        } else if (v == this.mYesterdayPanel) {
            this.mWhenType = 2;
            if (accessibilityEnabled) {
                AccessibilityUtils.announceRes(this.mYesterdayPanel, R.string.zm_lbl_filters_when_yesterday_acc_text_212356);
            }
            updateVisibility();
        } else if (v == this.mLast7DaysPanel) {
            this.mWhenType = 3;
            if (accessibilityEnabled) {
                AccessibilityUtils.announceRes(this.mLast7DaysPanel, R.string.zm_lbl_filters_when_last_7_days_acc_text_212356);
            }
            updateVisibility();
        } else if (v == this.mLast30DaysPanel) {
            this.mWhenType = 4;
            if (accessibilityEnabled) {
                AccessibilityUtils.announceRes(this.mLast30DaysPanel, R.string.zm_lbl_filters_when_last_30_days_acc_text_212356);
            }
            updateVisibility();
        } else if (v == this.mCustomRangePanel) {
            // A second tap on an already selected custom row is ignored. Switching into it seeds
            // dates: existing non-zero times are kept, otherwise the six-month default is used.
            if (this.mWhenType != 5) {
                this.mWhenType = 5;
                if (accessibilityEnabled) {
                    AccessibilityUtils.announceRes(this.mCustomRangePanel, R.string.zm_lbl_filters_when_custom_range_acc_text_212356);
                }
                onCustomRangeSelected();
            }
        } else if (v == this.mFromPanel) {
            showStartDatePicker();
        } else if (v == this.mToPanel) {
            showEndDatePicker();
        } else if (v == this.mBackButton) {
            applyResultAndDismiss();
        }
    }

    /**
     * These SimpleActivity.Listener callbacks do nothing; the two boolean ones report false.
     */
    @Override
    public boolean onSearchRequested() {
        return false;
    }

    @Override
    public void onKeyboardOpen() {

    }

    @Override
    public void onKeyboardClosed() {

    }

    @Override
    public boolean onTipLayerTouched() {
        return false;
    }

    /**
     * Inflates the layout, binds all rows and panels and routes their clicks to onClick, skipping
     * any view the layout lacks. It then restores saved state. That restore happens before
     * onActivityCreated, which is why that method skips arguments when saved state exists.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zm_mm_search_filter_when_fragment, container, false);
        this.mBackButton = (ImageButton) view.findViewById(R.id.btnBack);
        this.mAnyTimePanel = (LinearLayout) view.findViewById(R.id.panelAnyTime);
        this.mAnyTimeIcon = (ImageView) view.findViewById(R.id.imgAnytime);
        this.mTodayPanel = (LinearLayout) view.findViewById(R.id.panelToday);
        this.mTodayIcon = (ImageView) view.findViewById(R.id.imgToday);
        this.mYesterdayPanel = (LinearLayout) view.findViewById(R.id.panelYesterday);
        this.mYesterdayIcon = (ImageView) view.findViewById(R.id.imgYesterday);
        this.mLast7DaysPanel = (LinearLayout) view.findViewById(R.id.panelLast7Day);
        this.mLast7DaysIcon = (ImageView) view.findViewById(R.id.imgLast7Day);
        this.mLast30DaysPanel = (LinearLayout) view.findViewById(R.id.panelLast30Day);
        this.mLast30DaysIcon = (ImageView) view.findViewById(R.id.imgLast30Day);
        this.mCustomRangePanel = (LinearLayout) view.findViewById(R.id.panelCustomRange);
        this.mCustomRangeIcon = (ImageView) view.findViewById(R.id.imgCustomRange);

        this.mFromPanel = (LinearLayout) view.findViewById(R.id.panelFrom);
        this.mFromTimeText = (TextView) view.findViewById(R.id.txtTimeFrom);
        this.mToPanel = (LinearLayout) view.findViewById(R.id.panelTo);
        this.mToTimeText = (TextView) view.findViewById(R.id.txtTimeTo);

        if (this.mBackButton != null) {
            this.mBackButton.setOnClickListener(this);
        }
        if (this.mAnyTimePanel != null) {
            this.mAnyTimePanel.setOnClickListener(this);
        }
        if (this.mTodayPanel != null) {
            this.mTodayPanel.setOnClickListener(this);
        }
        if (this.mYesterdayPanel != null) {
            this.mYesterdayPanel.setOnClickListener(this);
        }
        if (this.mLast7DaysPanel != null) {
            this.mLast7DaysPanel.setOnClickListener(this);
        }
        if (this.mLast30DaysPanel != null) {
            this.mLast30DaysPanel.setOnClickListener(this);
        }
        if (this.mCustomRangePanel != null) {
            this.mCustomRangePanel.setOnClickListener(this);
        }
        if (this.mFromPanel != null) {
            this.mFromPanel.setOnClickListener(this);
        }
        if (this.mToPanel != null) {
            this.mToPanel.setOnClickListener(this);
        }

        if (savedInstanceState != null) {
            this.mWhenType = savedInstanceState.getInt("mWhenType");
            this.mStartTime = savedInstanceState.getLong("mStartTime");
            this.mEndTime = savedInstanceState.getLong("mEndTime");
        }
        this.mDateFormat = new SimpleDateFormat("MMM dd, yyyy",
                RegionUtils.getCurrentLocale());
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Runs on every resume and is the first point where both the restored data and the views
     * exist. It refreshes the texts for a custom range and zeroes the times for any other type,
     * then syncs the icons and panels.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (this.mWhenType == 5) {
            updateDateTexts();
        } else {
            this.mStartTime = 0L;
            this.mEndTime = 0L;
        }
        updateVisibility();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keys differ from the ARG_ ones; onCreateView reads these same three names back.
        outState.putInt("mWhenType", this.mWhenType);
        outState.putLong("mStartTime", this.mStartTime);
        outState.putLong("mEndTime", this.mEndTime);
    }

    /**
     * A null parent shows nothing. Tablets show MMSearchFilterWhenDialogFragment with the request
     * key. Phones start this fragment in a SimpleActivity with the request code, so the phone
     * result comes back as the activity result set in applyResultAndDismiss and requestKey is not
     * used.
     */
    public static void show(Fragment parentFragment, int whenType, long whenStart, long whenEnd, int requestCode, String requestKey) {
        if (parentFragment == null) {
            return;
        }

        if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getAppContext())) {
            MMSearchFilterWhenDialogFragment.showDialog(parentFragment, whenType, whenStart, whenEnd, requestCode, requestKey);
        } else {
            Bundle args = new Bundle();
            args.putInt(ARG_WHEN_TYPE, whenType);
            args.putLong(ARG_WHEN_START_TIME, whenStart);
            args.putLong(ARG_WHEN_END_TIME, whenEnd);
            SimpleActivity.show(parentFragment, MMSearchFilterWhenFragment.class.getName(), args, requestCode, 3, 0);
        }
    }


}
