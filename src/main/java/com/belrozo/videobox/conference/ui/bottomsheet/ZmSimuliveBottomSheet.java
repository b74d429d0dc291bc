/*
 * Shows a simulive countdown bottom sheet whose visible pieces depend on whether the user is
 * simulive host or attendee, whether the green room is enabled and whether the user is in it.
 * onViewCreated binds the views, paints them once and starts a one-second Handler loop that
 * rewrites the countdown text. onResume registers conference and user LiveData observers that
 * re-run updateViews, restart that loop or dismiss the sheet, and onPause removes them again.
 * onDestroyView stops the loop. The start button opens a reminder dialog and the enter-webinar
 * button leaves the green room; both then dismiss the sheet.
 */
package com.belrozo.videobox.conference.ui.bottomsheet;

import android.os.Bundle;
import android.os.Handler;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.gr.GRMgr;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.model.data.UserEvent;
import com.belrozo.videobox.conference.viewmodel.livedata.ConfLiveDataHolder;
import com.belrozo.videobox.dialog.ZmSimuliveStartReminderDialog;

import unnamed.AppHelper;
import androidx.lifecycle.Observer;

import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment;
import us.zoom.uicommon.utils.TimeFormatUtils;
import us.zoom.videomeetings.R;

public class ZmSimuliveBottomSheet extends ZMBaseBottomSheetFragment
        implements View.OnClickListener {
    /**
     * Fragment tag under which show() adds the sheet and the static dismiss() looks it up.
     */
    private final static String TAG = "ZmBaseInMeetingInfoBottomSheet";
    protected static final String KEY_IS_COUNTDOWN_TIME = "isCountdownTime";

    // 剩余时间不超过该阈值时, 倒计时文字变为黄色
    private final static int COUNTDOWN_THRESHOLD = 120;

    private TextView txtSimuliveStart;
    private TextView txtSimuliveTime;
    private View llSimuliveTip;
    private TextView txtStardardSimulive;
    private TextView txtSimuliveContent;
    private TextView txtSimuliveContentTitle;
    private TextView txtSimuliveEnterWebinar;

    /**
     * Created in onViewCreated, so it is still null before that; onCountdownTick and onDestroyView
     * check for null for this reason.
     */
    private Handler handler;

    /**
     * Holds the observers registered in onResume so that onPause can remove them as a group.
     */
    private ConfLiveDataHolder liveDataObserver = new ConfLiveDataHolder();

    public static boolean dismiss(FragmentManager fragmentManager) {
        return ZMBaseBottomSheetFragment.dismiss(fragmentManager, TAG);
    }

    /**
     * When shouldShow refuses, no fragment is created; showNow commits the transaction at once
     * rather than queueing it.
     */
    public static void show(FragmentManager fm) {
        if (!ZMBaseBottomSheetFragment.shouldShow(fm, TAG, null)) {
            return;
        }
        final ZmSimuliveBottomSheet fragment = new ZmSimuliveBottomSheet();
        fragment.showNow(fm, TAG);
    }

    /**
     * Only ever makes the tip, the enter-webinar button and the start button visible and never
     * hides them again, so a view shown on one pass stays shown. Example: countdown 90, attendee,
     * green room on, not in it: the time turns yellow, the tip appears, and the final else branch
     * shows the content title and body.
     */
    private void updateViews() {
        // The bound is inclusive: a countdown of 120 turns the time yellow, while 121 leaves the
        // colour unchanged.
        if (ConfHelper2.getSimuliveCountdown() <= COUNTDOWN_THRESHOLD
                && (ConfHelper2.isSimuliveHost() || ConfHelper2.isSimuliveAttendee())) {
            if (getActivity() != null && txtSimuliveTime != null) {
                txtSimuliveTime.setTextColor(getActivity().getColor(R.color.zm_v1_yellow_B700));
            }
            if (ConfHelper2.isSimuliveGreenRoomEnabled()) {
                if (llSimuliveTip != null && ConfHelper2.isSimuliveAttendee() && !GRMgr.getInstance().isInGR()) {
                    llSimuliveTip.setVisibility(View.VISIBLE);
                }
                if (ConfHelper2.isSimuliveHost()) {
                    if (llSimuliveTip != null) {
                        llSimuliveTip.setVisibility(View.VISIBLE);
                    }
                    // The enter-webinar action only appears for a host who is in the green room
                    // and can leave through the entrance.
                    if (txtSimuliveEnterWebinar != null && isEnterWebinarAvailable()) {
                        txtSimuliveEnterWebinar.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        // A user who is neither host nor attendee gets no sheet; the return keeps the code below
        // from touching views of a sheet that is being dismissed.
        if (!ConfHelper2.isSimuliveHost()
                && !ConfHelper2.isSimuliveAttendee()) {
            dismiss();
            return;
        }
        // Without a green room only the standard label shows; with one, a host outside the green
        // room also gets the start button, and everyone else gets just the content text.
        if (!ConfHelper2.isSimuliveGreenRoomEnabled()) {
            if (txtStardardSimulive != null) {
                txtStardardSimulive.setVisibility(View.VISIBLE);
            }
            if (txtSimuliveContentTitle != null) {
                txtSimuliveContentTitle.setVisibility(View.GONE);
            }
            if (txtSimuliveContent != null) {
                txtSimuliveContent.setVisibility(View.GONE);
            }
        }
        else if (ConfHelper2.isSimuliveHost() && !GRMgr.getInstance().isInGR()) {
            // 显示开始按钮
            if (txtSimuliveStart != null) {
                txtSimuliveStart.setVisibility(View.VISIBLE);
            }
            // 显示文案
            if (txtSimuliveContentTitle != null) {
                txtSimuliveContentTitle.setVisibility(View.VISIBLE);
            }
            if (txtSimuliveContent != null) {
                txtSimuliveContent.setVisibility(View.VISIBLE);
            }
        } else {
            // 显示文案
            if (txtSimuliveContentTitle != null) {
                txtSimuliveContentTitle.setVisibility(View.VISIBLE);
            }
            if (txtSimuliveContent != null) {
                txtSimuliveContent.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public View onGetContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.zm_new_simulive_bottom_sheet, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        txtSimuliveStart = view.findViewById(R.id.txtSimuliveStart);
        txtSimuliveTime = view.findViewById(R.id.txtSimuliveTime);
        llSimuliveTip = view.findViewById(R.id.llSimuliveTip);
        txtStardardSimulive = view.findViewById(R.id.txtStardardSimulive);
        txtSimuliveContentTitle = view.findViewById(R.id.txtSimuliveContentTitle);
        txtSimuliveContent = view.findViewById(R.id.txtSimuliveContent);
        txtSimuliveEnterWebinar = view.findViewById(R.id.txtSimuliveEnterWebinar);

        if (txtSimuliveEnterWebinar != null) {
            txtSimuliveEnterWebinar.setOnClickListener(this);
        }
        if (txtSimuliveStart != null) {
            txtSimuliveStart.setOnClickListener(this);
        }
        // Paints the current state and time straight away, so the sheet does not wait a full
        // second for the first tick.
        updateViews();
        updateTimeText();
        // A no-argument Handler binds to the current thread's looper, which is the main thread
        // here, so timerRunnable may touch views.
        handler = new Handler();
        handler.postDelayed(timerRunnable, 1000);
    }

    @Override
    public void onPause() {
        // Removed before super.onPause so no callback reaches the sheet while it is paused;
        // onResume builds and adds a fresh set each time.
        liveDataObserver.removeObservers();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // conf livedata
        SparseArray<Observer> confLiveDataObserver = new SparseArray<>();
        // Key 310 delivers a Long that is passed to onCountdownTick.
        confLiveDataObserver.put(
                310, new Observer() {
                    public void onCountdownChanged(Long l) {
                        onCountdownTick(l);
                    }

                    @Override
                    public void onChanged(Object value) {
                        onCountdownChanged((Long) value);
                    }
                });
        // Key 309 carries a Boolean; false dismisses the sheet and true is ignored.
        confLiveDataObserver.put(
                309, new Observer() {
                    public void onStatusChanged(Boolean status) {
                        if (!status) {
                            dismiss();
                        }
                    }

                    @Override
                    public void onChanged(Object value) {
                        onStatusChanged((Boolean) value);
                    }
                });
        liveDataObserver.addConfCmdObservers(getActivity(), UiUtils.getViewLifecycleOwner(this), confLiveDataObserver);

        // user livedata
        SparseArray<Observer> userLiveDataObserver = new SparseArray<>();
        // Keys 53 and 1 re-run updateViews and key 54 dismisses; a null event is reported and
        // otherwise ignored.
        userLiveDataObserver.put(53,
                new Observer() {
                    public void onUserEvent(UserEvent userEvent) {
                        if (userEvent == null) {
                            ErrorReporter.reportError("USER_STATUS_CHANGED");
                            return;
                        }
                        refreshViewsOnConfStatus();
                    }

                    @Override
                    public void onChanged(Object value) {
                        onUserEvent((UserEvent) value);
                    }
                });
        userLiveDataObserver.put(
                54, new Observer() {
                    public void onUserEvent(UserEvent userEvent) {
                        if (userEvent == null) {
                            ErrorReporter.reportError("USER_STATUS_CHANGED");
                            return;
                        }
                        dismissOnUserStatus();
                    }

                    @Override
                    public void onChanged(Object value) {
                        onUserEvent((UserEvent) value);
                    }
                });
        userLiveDataObserver.put(
                1, new Observer() {
                    public void onUserEvent(UserEvent userEvent) {
                        if (userEvent == null) {
                            ErrorReporter.reportError("USER_STATUS_CHANGED");
                            return;
                        }
                        refreshViewsOnUserStatus();
                    }

                    @Override
                    public void onChanged(Object value) {
                        onUserEvent((UserEvent) value);
                    }
                });
        liveDataObserver.addUserCmdObservers(getActivity(), UiUtils.getViewLifecycleOwner(this), userLiveDataObserver);
    }

    public void refreshViewsOnUserStatus() {
        updateViews();
    }

    public void dismissOnUserStatus() {
        dismiss();
    }

    public void refreshViewsOnConfStatus() {
        updateViews();
    }

    /**
     * The value is ignored because updateViews reads the countdown from ConfHelper2. Re-posting
     * the timer lines the next text update up one second after this tick, and removing first keeps
     * a single pending post.
     */
    public void onCountdownTick(long value) {
        updateViews();
        // 启动时钟刷新时间
        if (handler != null) {
            handler.removeCallbacks(timerRunnable);
            handler.postDelayed(timerRunnable, 1000);
        }
    }

    /**
     * Reschedules itself every second until onDestroyView removes it; the removeCallbacks before
     * each post keeps at most one copy queued.
     */
    private final Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            updateTimeText();
            // 循环调用, 周期为1s
            handler.removeCallbacks(timerRunnable);
            handler.postDelayed(timerRunnable, 1000);
        }
    };

    /**
     * Reads the countdown afresh on every call rather than keeping its own counter, so the text
     * follows the conference value.
     */
    private void updateTimeText() {
        String timeText = TimeFormatUtils.formatDuration(ConfHelper2
                        .getSimuliveCountdown()
        );
        if (txtSimuliveTime != null) {
            txtSimuliveTime.setText(timeText);
        }
    }

    /**
     * True only when the user is in the green room and can leave through the entrance; getMyself
     * must be non-null for the second check to run.
     */
    public boolean isEnterWebinarAvailable() {
        boolean isInGr = GRMgr.getInstance().isInGR();
        // The && short-circuits, so canILeaveViaEntrance is not called when getMyself returns
        // null.
        boolean isREntranceReady = AppHelper.getMyself() != null
                && GRMgr.getInstance().canILeaveViaEntrance();
        return isInGr && isREntranceReady;
    }

    @Override
    public void onClick(View v) {
        // The start click only dismisses when the host activity is a ZMActivity, because the
        // dialog needs one; otherwise the sheet stays open.
        if (v == txtSimuliveStart) {
            if (getActivity() instanceof ZMActivity) {
                ZmSimuliveStartReminderDialog.show((ZMActivity) getActivity());
                dismiss();
            }
        } else if (v == txtSimuliveEnterWebinar) {
            GRMgr.getInstance().leaveGR();
            dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        // Stops the one-second loop so that timerRunnable no longer writes to the views after they
        // are torn down.
        if (handler != null) {
            handler.removeCallbacks(timerRunnable);
        }
        super.onDestroyView();
    }
}
