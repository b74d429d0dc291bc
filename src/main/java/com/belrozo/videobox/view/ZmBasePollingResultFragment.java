/*
 * Abstract dialog fragment that shows a poll's result list and walks it through running, ended and
 * results-shared states; subclasses supply the layout and a refreshLayout step that runs on start
 * and on configuration change. PollingInfo from PollingManager is turned into rows by
 * PollingDataHelper and given to a PollingResultAdapter, while the header views, the end button
 * and a one-second elapsed-time ticker follow the pollingStatus field. Polling callbacks and
 * conference user commands arrive on this fragment, get posted through its EventTaskManager, and
 * then rebuild the rows or header. onCreateView registers both listeners and onDestroyView removes
 * them; onDestroy stops the ticker.
 */
package com.belrozo.videobox.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Placeholder;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.ZmPollingActivity;
import com.belrozo.videobox.PollingActionListener;
import com.belrozo.videobox.PollingDataHelper;
import com.belrozo.videobox.PollingDocListener;
import com.belrozo.videobox.PollingInfo;
import com.belrozo.videobox.PollingManager;
import com.belrozo.videobox.adapter.PollingResultAdapter;
import com.belrozo.videobox.conference.context.ZmUISessionType;
import com.belrozo.videobox.conference.context.eventmodule.UserEventData;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.model.data.ChatMessageData;
import com.belrozo.videobox.conference.model.handler.WeakTargetHandler;
import com.belrozo.videobox.conference.model.message.ConfUiCommand;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.entity.PollingActionItem;
import com.belrozo.videobox.utils.meeting.MeetingSessionHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.FileHelper;

import us.zoom.core.event.EventData;
import us.zoom.core.event.EventTask;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.helper.EventTaskManager;
import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.libtools.utils.AppUIUtils;
import us.zoom.libtools.utils.BroadcastUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.module.data.types.ZmPollingEventType;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public abstract class ZmBasePollingResultFragment extends ZMDialogFragment implements View.OnClickListener, PollingDocListener, PollingActionListener {
    private static final String TAG = "ZmBasePollingResultFragment";
    /**
     * Tick period in milliseconds; startTimer passes the same period as the literal 1000.
     */
    public static final int REFRESH_INTERVAL_MS = 1000;
    /**
     * Argument key for finishing the host activity on close or back; onCreateView reads the same
     * key written as a literal.
     */
    protected static final String FINISH_ACTIVITY_ARG = "IS_FINISH_ACTIVITY";
    /**
     * Conference UI commands this fragment subscribes to through PollingResultHandler; filled once
     * in the static block below.
     */
    private static final HashSet<ZmConfUICmdType> CONF_UI_COMMANDS = new HashSet<>();
    private TextView bannerView;
    private TextView titleText;
    private Timer pollingTimer;
    private RecyclerView pollRecyclerView;
    private Button endButton;
    private TextView stateText;
    private TextView countText;
    private View dividerView;
    private TextView participatedPercentText;
    private CheckBox actionChecker;
    /**
     * One of -1, -2 or -3. onCreateView seeds it from the poll state (3 gives -3, 2 gives -2,
     * anything else -1), handlePollingStatus updates it, and onEndButtonClick steps it forward, so
     * it picks the header layout and the end button's action.
     */
    private int pollingStatus;
    /**
     * Seconds shown by the ticker; startTimer reseeds it from PollingManager and each tick adds
     * one.
     */
    private long elapsedSeconds = 0L;
    private Handler timerHandler;
    /**
     * Set to true by updateViewsForPolling and updateViewsForState and never cleared in this
     * class; once true, close and back finish the activity instead of dismissing.
     */
    private boolean isFinishing = false;
    private PollingResultAdapter resultAdapter;
    /**
     * Read from the FINISH_ACTIVITY_ARG argument; forces close and back to finish the activity.
     */
    private boolean isFinishActivity = false;
    private Group shareResultInfoGroup;
    private Group questionCountGroup;
    private Group correctAnswerGroup;
    private Placeholder participantPlaceholder;
    private ImageView timeLabelImage;
    private ImageView launchMoreImage;
    /**
     * Created on first registration and retargeted on later ones, so one handler instance serves
     * the fragment across view recreation.
     */
    private PollingResultHandler confUiHandler;

    static {
        CONF_UI_COMMANDS.add(ZmConfUICmdType.CONF_CMD_STATUS_CHANGED);
        CONF_UI_COMMANDS.add(ZmConfUICmdType.USER_EVENTS);
        CONF_UI_COMMANDS.add(ZmConfUICmdType.USER_STATUS_CHANGED);
    }

    /**
     * Runs on the Handler's thread, posted once a second by the Timer. It adds one second, then
     * formats: 125 seconds gives minutes 2, hours 0 and "02:05"; 3725 seconds gives minutes 62,
     * hours 1 and "01:02:05", with minutes taken modulo 60 once hours show.
     */
    private Runnable timerTickRunnable = new Runnable() {
        @Override
        public void run() {
            elapsedSeconds++;
            // The count still advances when the view is gone, so the time stays right if the text
            // view comes back.
            if (stateText == null) {
                return;
            }

            long seconds = elapsedSeconds % 60L;
            long minutes = elapsedSeconds / 60L;
            long hours = minutes / 60L;
            if (hours > 0L) {
                stateText.setText(String.format("%02d:%02d:%02d", hours, minutes % 60L, seconds));
            } else {
                stateText.setText(String.format("%02d:%02d", minutes, seconds));
            }

        }
    };

    /**
     * Layout inflated by onCreateView; it must contain every view id looked up there.
     */
    @LayoutRes
    public abstract int getLayoutResId();

    /**
     * Called on start and on configuration change to redo layout that depends on orientation or
     * size.
     */
    public abstract void refreshLayout();

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogHelper.i(TAG, "onConfigurationChanged: ");
        this.refreshLayout();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Returns null without arguments, without a recycler or context, without the launch-more
        // or end button, or without a current poll; in those cases no polling or conference
        // listener is registered.
        View container2 = inflater.inflate(this.getLayoutResId(), container, false);
        Bundle bundle = this.getArguments();
        if (bundle == null) {
            return null;
        } else {
            // Loads polling data before getCurrentPollingInfo is read further down.
            PollingManager.getInstance().loadPolling();
            this.isFinishActivity = bundle.getBoolean("IS_FINISH_ACTIVITY", false);
            View closeButton = container2.findViewById(R.id.btnClose);
            closeButton.setOnClickListener(this);
            this.endButton = (Button)container2.findViewById(R.id.endBtn);
            this.endButton.setOnClickListener(this);
            TextView title = (TextView)container2.findViewById(R.id.pollingTitle);
            this.participatedPercentText = (TextView)container2.findViewById(R.id.participatedPercent);
            this.pollRecyclerView = (RecyclerView)container2.findViewById(R.id.pollRecyclerView);
            this.shareResultInfoGroup = (Group)container2.findViewById(R.id.shareResultInfoGroup);
            this.participantPlaceholder = (Placeholder)container2.findViewById(R.id.particiPlaceHolder);
            this.questionCountGroup = (Group)container2.findViewById(R.id.pollQuestionCountGroup);
            this.bannerView = (TextView)container2.findViewById(R.id.banner);
            this.endButton = (Button)container2.findViewById(R.id.endBtn);
            this.timeLabelImage = (ImageView)container2.findViewById(R.id.timeLabel);
            this.stateText = (TextView)container2.findViewById(R.id.pollStateText);
            this.countText = (TextView)container2.findViewById(R.id.pollCountText);
            this.dividerView = container2.findViewById(R.id.divider2);
            this.launchMoreImage = (ImageView)container2.findViewById(R.id.launchMore);
            this.titleText = (TextView)container2.findViewById(R.id.txtTitle);
            this.correctAnswerGroup = (Group)container2.findViewById(R.id.showCorrectAnswerGroup);
            // Its checked state mirrors ConfHelper2.isShowCorrectAnswer here and again in
            // refreshParticipants.
            this.actionChecker = (CheckBox)container2.findViewById(R.id.actionChecker);
            boolean correctAnswer = ConfHelper2.isShowCorrectAnswer();
            this.actionChecker.setChecked(correctAnswer);
            this.actionChecker.setOnClickListener(view -> {
                // A click sends one of two command ids to the default conference instance, picked
                // by the new checked state; no list rebuild happens here, and refreshParticipants
                // updates the rows later.
                int eventId = this.actionChecker.isChecked() ? 220 : 223;
                ConfInstMgr.getInstance().getBaseDefaultConfInst().handleConfCmd(eventId);
            });
            Context context = this.getContext();
            if (this.pollRecyclerView != null && context != null) {
                if (this.launchMoreImage != null && this.endButton != null) {
                    this.launchMoreImage.setOnClickListener(this);
                    this.endButton.setOnClickListener(this);
                    PollingInfo pollingInfo = PollingManager.getInstance().getCurrentPollingInfo();
                    if (pollingInfo != null) {
                        LogHelper.i(TAG, "Polling <%s> state is %d", new Object[]{pollingInfo.getPollingName(), pollingInfo.getPollingState()});
                        // Maps the poll state to pollingStatus: 3 to -3, 2 to -2, and any other
                        // value, including 1, to -1.
                        if (pollingInfo.getPollingState() == 3) {
                            this.pollingStatus = -3;
                        } else if (pollingInfo.getPollingState() == 2) {
                            this.pollingStatus = -2;
                        } else {
                            this.pollingStatus = -1;
                        }

                        title.setText(StringUtils.safeString(pollingInfo.getPollingName()));
                        // With an accessibility service on, the adapter is told so, item
                        // animations are turned off and stable ids are used.
                        boolean isAccessibilityServiceEnabled = AccessibilityUtils.isAccessibilityServiceEnabled(this.getContext());
                        this.pollRecyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
                        this.resultAdapter = new PollingResultAdapter(Collections.emptyList(), isAccessibilityServiceEnabled);
                        if (isAccessibilityServiceEnabled) {
                            this.pollRecyclerView.setItemAnimator(null);
                            this.resultAdapter.setHasStableIds(true);
                        }

                        this.pollRecyclerView.setAdapter(this.resultAdapter);
                        // While sharing, rows include answers per the show-correct-answer flag,
                        // and the title's gone-top margin is zeroed when it sits in a
                        // ConstraintLayout; otherwise plain result rows are built.
                        if (PollingManager.getInstance().isSharing()) {
                            this.resultAdapter.setNewData(PollingDataHelper.buildSharedResultItemsWithAnswers(context, pollingInfo, correctAnswer));
                            ViewGroup.LayoutParams titleLayout = title.getLayoutParams();
                            if (titleLayout instanceof ConstraintLayout.LayoutParams) {
                                ((ConstraintLayout.LayoutParams) titleLayout).goneTopMargin = 0;
                                title.setLayoutParams(titleLayout);
                            }
                        } else {
                            this.resultAdapter.setNewData(PollingDataHelper.buildResultItems(context, pollingInfo));
                        }

                        // Header views are set only after the adapter has its first data;
                        // listeners are added last, so no callback arrives before the views exist.
                        this.updateViewsForPolling(pollingInfo);
                        PollingManager.getInstance().addListener(this);
                        this.registerConfListener();
                        return container2;
                    } else {
                        return null;
                    }
                } else {
                    return null;
                }
            } else {
                return null;
            }
        }
    }

    @Override
    public void onDestroy() {
        // Stopping here cancels the Timer and drops queued ticks so no tick reaches the Handler
        // after the fragment is gone.
        this.stopTimer();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registrations at the end of onCreateView; the polling listener is removed
        // after super returns.
        this.unregisterConfListener();
        super.onDestroyView();
        PollingManager.getInstance().removeListener(this);
    }

    /**
     * Runs through the event task queue after onPollingStatusChanged. It first hides any waiting
     * dialog shown by the end button or relaunch, then maps the state: 2 to -2, 3 to -3 with a
     * rebuilt list, 1 to -1; other states leave pollingStatus as is.
     */
    private void handlePollingStatus(int pollState) {
        Activity activity = this.getActivity();
        if (activity instanceof ZmPollingActivity) {
            ((ZmPollingActivity)activity).dismissWaitingDialog();
        }

        if (pollState == 2) {
            this.pollingStatus = -2;
        } else if (pollState == 3) {
            this.pollingStatus = -3;
            PollingInfo pollingInfo = PollingManager.getInstance().getCurrentPollingInfo();
            // The -3 rebuild uses the shared-row builder without answers while sharing, or plain
            // rows otherwise, and needs a poll, the adapter and an activity.
            if (pollingInfo != null && this.resultAdapter != null && activity != null) {
                if (PollingManager.getInstance().isSharing()) {
                    this.resultAdapter.setNewData(PollingDataHelper.buildSharedResultItems(activity, pollingInfo));
                } else {
                    this.resultAdapter.setNewData(PollingDataHelper.buildResultItems(activity, pollingInfo));
                }
            }
        } else if (pollState == 1) {
            this.pollingStatus = -1;
        }

        // Header views are refreshed only while sharing; when not sharing, the status and list
        // change but the header does not.
        if (PollingManager.getInstance().isSharing()) {
            this.updateViewsForState();
        }

    }

    @Override
    public void onGetPollingDocElapsedTime(String pid, long elapsedTime) {
        LogHelper.i(TAG, FileHelper.buildString(elapsedTime, "onGetPollingDocElapsedTime() called with: pid = [", pid, "], elapsedTime = [").append("]").toString());
        EventTaskManager eventTaskManager = this.getEventTaskManager();
        if (eventTaskManager != null) {
            eventTaskManager.postDeferredUnique("SINK_GET_POLLING_DOC_ELAPSEDTIME", new EventTask() {
                @Override
                public void run(@NonNull EventData data) {
                    // Only a running poll (-1) seen while sharing has a ticker, so only then is it
                    // restarted.
                    if (PollingManager.getInstance().isSharing() && pollingStatus == -1) {
                        stopTimer();
                        startTimer();
                    }

                }
            });
        }
    }

    /**
     * Rebuilds the rows for the poll with the given id, not the current poll, then refreshes the
     * participation text; an empty id, missing adapter, unknown poll or detached context does
     * nothing.
     */
    private void handleResultUpdate(String pid) {
        if (!StringUtils.isEmptyOrNull(pid) && this.resultAdapter != null) {
            PollingInfo pollingInfo = PollingManager.getInstance().getPollingInfo(pid);
            if (pollingInfo != null) {
                Context context = this.getContext();
                if (context != null) {
                    if (PollingManager.getInstance().isSharing()) {
                        this.resultAdapter.setNewData(PollingDataHelper.buildSharedResultItems(context, pollingInfo));
                    } else {
                        this.resultAdapter.setNewData(PollingDataHelper.buildResultItems(context, pollingInfo));
                    }

                    this.updateBanner(pollingInfo);
                }
            }

        }
    }

    /**
     * Needs five header views or does nothing, the banner text included. While sharing,
     * state-based layout is used; otherwise a single banner replaces the shared-result header and
     * isFinishing is set so close finishes the activity.
     */
    private void updateViewsForPolling(PollingInfo pollingInfo) {
        if (this.shareResultInfoGroup != null && this.bannerView != null && this.launchMoreImage != null && this.questionCountGroup != null && this.timeLabelImage != null) {
            if (PollingManager.getInstance().isSharing()) {
                this.updateViewsForState();
            } else {
                this.bannerView.setVisibility(View.VISIBLE);
                this.shareResultInfoGroup.setVisibility(View.GONE);
                this.launchMoreImage.setVisibility(View.GONE);
                this.updateParticipantLayout(false);
                this.questionCountGroup.setVisibility(View.GONE);
                this.timeLabelImage.setVisibility(View.GONE);
                this.isFinishing = true;
            }

            // Poll type 3 gets the quiz banner text; every other type gets the poll text.
            if (pollingInfo.getPollingType() == 3) {
                this.bannerView.setText(R.string.zm_msg_quiz_participants_view_result_banner_233656);
            } else {
                this.bannerView.setText(R.string.zm_msg_polling_participants_view_result_banner_233656);
            }
        }
    }

    /**
     * Lays out the header for pollingStatus and does nothing unless there is a current poll and
     * all nine views it touches exist.
     */
    private void updateViewsForState() {
        PollingInfo pollingInfo = PollingManager.getInstance().getCurrentPollingInfo();
        if (pollingInfo != null && this.launchMoreImage != null && this.questionCountGroup != null && this.timeLabelImage != null && this.bannerView != null && this.countText != null && this.titleText != null && this.endButton != null && this.shareResultInfoGroup != null && this.stateText != null) {
            // -3: results are shared. The timer label shows, the end button becomes stop-share,
            // and the correct-answer group shows only for type 3 polls; the ticker is left as is.
            if (this.pollingStatus == -3) {
                this.isFinishing = true;
                this.bannerView.setVisibility(View.GONE);
                this.shareResultInfoGroup.setVisibility(View.VISIBLE);
                this.launchMoreImage.setVisibility(View.GONE);
                this.updateParticipantLayout(true);
                this.updateBanner(pollingInfo);
                this.countText.setText(this.getResources().getQuantityString(R.plurals.zm_question_count_271813, pollingInfo.getQuestionCount(), pollingInfo.getQuestionCount()));
                this.questionCountGroup.setVisibility(View.GONE);
                this.timeLabelImage.setVisibility(View.VISIBLE);
                if (pollingInfo.getPollingType() == 3) {
                    this.titleText.setText(R.string.zm_msg_quiz_result_title_233656);
                } else {
                    this.titleText.setText(R.string.zm_msg_poll_result_title_233656);
                }

                this.stateText.setText(R.string.zm_msg_polling_host_share_result_status_banner_233656);
                this.endButton.setText(R.string.zm_polling_btn_stop_share_271813);
                this.endButton.setBackgroundResource(R.drawable.zm_end_poll_button_bg);
                if (this.correctAnswerGroup == null) {
                    return;
                }

                // Quiz type 3 shows the correct-answer checkbox group; other types hide it.
                if (pollingInfo.getPollingType() == 3) {
                    this.correctAnswerGroup.setVisibility(View.VISIBLE);
                } else {
                    this.correctAnswerGroup.setVisibility(View.GONE);
                }
            } else if (this.pollingStatus == -2) {
                this.bannerView.setVisibility(View.GONE);
                this.shareResultInfoGroup.setVisibility(View.VISIBLE);
                this.updateBanner(pollingInfo);
                this.questionCountGroup.setVisibility(View.VISIBLE);
                this.launchMoreImage.setVisibility(View.VISIBLE);
                this.timeLabelImage.setVisibility(View.GONE);
                this.stopTimer();
                this.updateParticipantLayout(true);
                if (pollingInfo.getPollingType() == 3) {
                    this.stateText.setText(R.string.zm_polling_msg_quiz_end_271813);
                    this.titleText.setText(R.string.zm_msg_quiz_result_title_233656);
                } else {
                    this.stateText.setText(R.string.zm_polling_msg_poll_end_271813);
                    this.titleText.setText(R.string.zm_msg_poll_result_title_233656);
                }

                this.countText.setText(this.getResources().getQuantityString(R.plurals.zm_question_count_271813, pollingInfo.getQuestionCount(), pollingInfo.getQuestionCount()));
                this.endButton.setText(R.string.zm_polling_btn_share_result_271813);
                this.endButton.setBackgroundResource(R.drawable.zm_v2_bg_large_primary_btn);
                if (this.correctAnswerGroup != null) {
                    this.correctAnswerGroup.setVisibility(View.GONE);
                }
            } else {
                this.isFinishing = true;
                this.bannerView.setVisibility(View.GONE);
                this.shareResultInfoGroup.setVisibility(View.VISIBLE);
                this.launchMoreImage.setVisibility(View.GONE);
                this.updateParticipantLayout(false);
                this.updateBanner(pollingInfo);
                this.countText.setText(this.getResources().getQuantityString(R.plurals.zm_question_count_271813, pollingInfo.getQuestionCount(), pollingInfo.getQuestionCount()));
                this.questionCountGroup.setVisibility(View.VISIBLE);
                this.timeLabelImage.setVisibility(View.VISIBLE);
                if (pollingInfo.getPollingType() == 3) {
                    this.titleText.setText(R.string.zm_polling_msg_quiz_detail_271813);
                    this.endButton.setText(R.string.zm_polling_btn_end_quiz_271813);
                } else {
                    this.titleText.setText(R.string.zm_polling_msg_poll_detail_271813);
                    this.endButton.setText(R.string.zm_polling_btn_end_poll_271813);
                }

                this.endButton.setBackgroundResource(R.drawable.zm_end_poll_button_bg);
                this.startTimer();
            }

        }
    }

    /**
     * isEnd true moves the participation text into the placeholder in portrait only and hides the
     * divider, with a smaller bottom margin on the state text. False empties the placeholder
     * (content id -1, gone when empty), shows the divider and uses the larger margin.
     */
    private void updateParticipantLayout(boolean isEnd) {
        if (this.stateText != null && this.dividerView != null && this.participantPlaceholder != null) {
            Context context = this.getContext();
            if (isEnd) {
                if (context != null) {
                    if (!UiUtils.isLandscape(context)) {
                        this.participantPlaceholder.setContentId(R.id.participatedPercent);
                    }
                }
            } else {
                this.participantPlaceholder.setEmptyVisibility(View.GONE);
                this.participantPlaceholder.setContentId(-1);
            }

            this.dividerView.setVisibility(!isEnd ? View.VISIBLE : View.GONE);
            ViewGroup.LayoutParams layoutParams = this.stateText.getLayoutParams();
            if (layoutParams instanceof ConstraintLayout.LayoutParams && context != null) {
                ConstraintLayout.LayoutParams crtLayoutParams = (ConstraintLayout.LayoutParams)layoutParams;
                crtLayoutParams.bottomMargin = isEnd ? context.getResources().getDimensionPixelSize(R.dimen.zm_margin_smallest_size) : context.getResources().getDimensionPixelSize(R.dimen.zm_margin_small_size);
                this.stateText.setLayoutParams(layoutParams);
            }

        }
    }

    /**
     * Writes voters of total participants and a percentage. The participant count is raised to at
     * least the voter count, so the result never passes 100: 3 voters of 4 gives 75%, 5 voters
     * with 4 participants gives 5 of 5 and 100%, 1 of 3 gives 33% by integer division, and 0
     * participants gives 0%.
     */
    private void updateBanner(PollingInfo pollingInfo) {
        if (this.participatedPercentText != null) {
            Context context = this.getContext();
            if (context != null) {
                int total = pollingInfo.getTotalVotedUserCount();
                int count = PollingManager.getInstance().getParticipantCount();
                if (count < total) {
                    count = total;
                }

                int percentage = 0;
                if (total >= 0 && count > 0) {
                    percentage = total * 100 / count;
                }

                String shareResultsText = context.getResources().getString(R.string.zm_msg_polling_host_share_result_paticipans_banner_233656, total, count, String.format("%d%%", percentage));
                this.participatedPercentText.setText(shareResultsText);
            }
        }
    }

    /**
     * Steps the state forward by end button: -1 ends the poll and stops the ticker (to -2), -2
     * shares results (to -3), -3 stops sharing (back to -2). The header is not redrawn here; the
     * waiting dialog shows until handlePollingStatus hides it on the next status callback.
     */
    private void onEndButtonClick() {
        if (this.pollingStatus == -1) {
            PollingManager.getInstance().trackEvent(ZmPollingEventType.POLLING_EVENT_END_POLL);
            PollingManager.getInstance().endPolling();
            this.stopTimer();
            this.pollingStatus = -2;
        } else if (this.pollingStatus == -2) {
            PollingManager.getInstance().trackEvent(ZmPollingEventType.POLLING_EVENT_SHARE_RESULT);
            PollingManager.getInstance().shareResult();
            this.pollingStatus = -3;
        } else if (this.pollingStatus == -3) {
            PollingManager.getInstance().stopShare();
            this.pollingStatus = -2;
        }

        Activity activity = this.getActivity();
        if (activity instanceof ZmPollingActivity) {
            ((ZmPollingActivity)activity).showWaitingDialog();
        }

    }

    /**
     * Replaces any running Timer so only one ticks. The Handler is made once, bound to the looper
     * of the thread that first calls this, and Timer tasks only post the tick to it so text
     * changes run there. Elapsed milliseconds become whole seconds: 65400 gives 65, and the first
     * tick, run with no delay, shows 01:06.
     */
    private void startTimer() {
        if (this.pollingTimer != null) {
            this.pollingTimer.cancel();
            this.pollingTimer = null;
        }

        if (this.timerHandler == null) {
            this.timerHandler = new Handler();
        }

        this.pollingTimer = new Timer();
        long elapsedTime = PollingManager.getInstance().getElapsedTime();
        if (elapsedTime == 0L) {
            this.elapsedSeconds = 0L;
        } else {
            this.elapsedSeconds = elapsedTime / 1000L;
        }

        this.pollingTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                timerHandler.post(timerTickRunnable);
            }
        }, 0L, 1000L);
    }

    /**
     * Removing callbacks drops a tick the Timer had already posted, so the text does not move
     * after a stop.
     */
    private void stopTimer() {
        if (this.pollingTimer != null) {
            this.pollingTimer.cancel();
            this.pollingTimer = null;
        }

        if (this.timerHandler != null) {
            this.timerHandler.removeCallbacks(this.timerTickRunnable);
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        this.refreshLayout();
    }

    /**
     * Empty ids are ignored; otherwise the row rebuild runs later through the event task queue
     * under a fixed key, and nothing happens if the fragment has no task manager.
     */
    @Override
    public void onPollingResultChanged(String pid) {
        if (!StringUtils.isEmptyOrNull(pid)) {
            EventTaskManager eventTaskManager = this.getEventTaskManager();
            if (eventTaskManager != null) {
                eventTaskManager.postDeferredUnique("handlePollingResultUpdate", new EventTask() {
                    @Override
                    public void run(@NonNull EventData data) {
                        handleResultUpdate(pid);
                    }
                });
            }
        }
    }

    @Override
    public void onPollingDocReceived() {
    }

    @Override
    public void onPollingImageDownloaded(String oldServerPID, String newServerPID, String newImageURL) {
    }

    @Override
    public void onPollingSubmitResult(int result) {
    }

    /**
     * Defers the state change to handlePollingStatus through the event task queue; pollId is not
     * used.
     */
    @Override
    public void onPollingStatusChanged(String pollId, int pollState) {
        EventTaskManager eventTaskManager = this.getEventTaskManager();
        if (eventTaskManager != null) {
            eventTaskManager.postDeferredUnique("handlePollingStatusChanged", new EventTask() {
                @Override
                public void run(@NonNull EventData data) {
                    handlePollingStatus(pollState);
                }
            });
        }
    }

    private void finishActivity() {
        Activity activity = this.getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * Re-reads the show-correct-answer flag into the checkbox and, only while sharing, rebuilds
     * rows with or without answers to match. Does nothing without the checkbox, adapter, context
     * or a current poll.
     */
    public void refreshParticipants() {
        Context context = this.getContext();
        PollingInfo playingInfo = PollingManager.getInstance().getCurrentPollingInfo();
        if (this.actionChecker != null && this.resultAdapter != null && context != null && playingInfo != null) {
            boolean correctAnswer = ConfHelper2.isShowCorrectAnswer();
            this.actionChecker.setChecked(correctAnswer);
            if (PollingManager.getInstance().isSharing()) {
                this.resultAdapter.setNewData(PollingDataHelper.buildSharedResultItemsWithAnswers(context, playingInfo, correctAnswer));
            }

        }
    }

    /**
     * Retargets an existing handler rather than making a new one, then subscribes it to
     * CONF_UI_COMMANDS for the dialog session type.
     */
    private void registerConfListener() {
        if (this.confUiHandler == null) {
            this.confUiHandler = new PollingResultHandler(this);
        } else {
            this.confUiHandler.setTarget(this);
        }

        MeetingSessionHelper.addConfUICommands(this, ZmUISessionType.Dialog, this.confUiHandler, CONF_UI_COMMANDS);
    }

    private void unregisterConfListener() {
        if (this.confUiHandler != null) {
            MeetingSessionHelper.removeConfUICommands(this, ZmUISessionType.Dialog, this.confUiHandler, CONF_UI_COMMANDS, true);
        }

    }

    /**
     * Relaunch (type 1) is always offered; download (type 2) and view-in-browser (type 3) are
     * added only when PollingManager has a non-empty URL for them. Each item reports back to
     * onActionSelected.
     */
    private List<PollingActionItem> buildMoreActions() {
        List<PollingActionItem> actions = new ArrayList<PollingActionItem>();
        actions.add(new PollingActionItem(this.getResources().getString(R.string.zm_msg_poll_action_re_launch_271813), 1, this));
        if (!StringUtils.isEmptyOrNull(PollingManager.getInstance().getDownloadUrl())) {
            actions.add(new PollingActionItem(this.getResources().getString(R.string.zm_msg_poll_action_download_results_271813), 2, this));
        }

        if (!StringUtils.isEmptyOrNull(PollingManager.getInstance().getViewResultUrl())) {
            actions.add(new PollingActionItem(this.getResources().getString(R.string.zm_msg_poll_action_view_results_form_browser_271813), 3, this));
        }

        return actions;
    }

    /**
     * Dismisses the action sheet, then acts only when there is a non-empty active poll id. Type 1
     * relaunches and shows the waiting dialog; types 2 and 3 record the event first, then open
     * their URL only when both the activity and URL are present.
     */
    @Override
    public void onActionSelected(PollingActionItem action) {
        FragmentActivity activity = this.getActivity();
        if (activity != null) {
            ZmPollingActionMoreSheet.dismiss(activity.getSupportFragmentManager());
        }

        String pid = PollingManager.getInstance().getActivePollingId();
        if (!StringUtils.isEmptyOrNull(pid)) {
            if (action.getActionType() == 1) {
                PollingManager.getInstance().trackEvent(ZmPollingEventType.POLLING_EVENT_RELAUNCH);
                PollingManager.getInstance().relaunchPolling(pid);
                if (activity instanceof ZmPollingActivity) {
                    ((ZmPollingActivity)activity).showWaitingDialog();
                }
            } else {
                String url;
                if (action.getActionType() == 2) {
                    PollingManager.getInstance().trackEvent(ZmPollingEventType.POLLING_EVENT_DOWNLOAD_RESULT);
                    url = PollingManager.getInstance().getDownloadUrl();
                    if (activity == null || StringUtils.isEmptyOrNull(url)) {
                        LogHelper.i(TAG, "can edit poll because of empty url or activity is null");
                        return;
                    }

                    LogHelper.i(TAG, "getReportDownloadLink ", new Object[]{url});
                    BroadcastUtils.openUrl(this.getActivity(), url);
                } else if (action.getActionType() == 3) {
                    PollingManager.getInstance().trackEvent(ZmPollingEventType.POLLING_EVENT_VIEW_RESULT);
                    url = PollingManager.getInstance().getViewResultUrl();
                    if (activity == null || StringUtils.isEmptyOrNull(url)) {
                        LogHelper.i(TAG, "can edit poll because of empty url or activity is null");
                        return;
                    }

                    LogHelper.i(TAG, "getViewDetailsURL ", new Object[]{url});
                    BroadcastUtils.openUrl(this.getActivity(), url);
                }

            }
        }
    }

    /**
     * Fast repeated clicks are dropped. Besides the end and launch-more buttons, the close button
     * is the only other view given this listener, so the last branch handles close.
     */
    @Override
    public void onClick(View view) {
        if (view != null) {
            if (!AppUIUtils.isFastClick(view)) {
                if (view.getId() == R.id.endBtn) {
                    this.onEndButtonClick();
                } else if (view.getId() == R.id.launchMore) {
                    PollingInfo pollingInfo = PollingManager.getInstance().getCurrentPollingInfo();
                    if (pollingInfo != null) {
                        FragmentActivity activity = this.getActivity();
                        if (activity != null) {
                            ZmPollingActionMoreSheet.showPollingMoreActions(activity.getSupportFragmentManager(), pollingInfo.getPollingName(), this.buildMoreActions());
                        }
                    }
                } else {
                    PollingManager.getInstance().trackEvent(ZmPollingEventType.POLLING_EVENT_CLOSE);
                    // Dismisses only the dialog unless the poll view has already set isFinishing
                    // or the arguments asked for finishing, in which case the whole activity
                    // finishes.
                    if (!this.isFinishing && !this.isFinishActivity) {
                        this.dismiss();
                    } else {
                        this.finishActivity();
                    }
                }

            }
        }
    }

    /**
     * Finishes the activity once the meeting has been left; runs deferred under a fixed key.
     */
    private void subscribeUserStatusChanged() {
        EventTaskManager eventTaskManager = this.getEventTaskManager();
        if (eventTaskManager != null) {
            eventTaskManager.postDeferredUnique("SINK_ON_USER_STATUS_CHANGED", new EventTask() {
                @Override
                public void run(@NonNull EventData data) {
                    if (!ConfHelper2.isInMeeting()) {
                        ZmBasePollingResultFragment.this.finishActivity();
                    }

                }
            });
        }
    }

    /**
     * Participant counts may have changed, so the participation text is recomputed from the
     * current poll.
     */
    private void subscribeUserEvents() {
        EventTaskManager eventTaskManager = this.getEventTaskManager();
        if (eventTaskManager != null) {
            eventTaskManager.postDeferredUnique("SINK_ON_USER_EVENTS", new EventTask() {
                @Override
                public void run(@NonNull EventData data) {
                    PollingInfo pollingInfo = PollingManager.getInstance().getCurrentPollingInfo();
                    if (pollingInfo != null) {
                        ZmBasePollingResultFragment.this.updateBanner(pollingInfo);
                    }
                }
            });
        }
    }

    /**
     * Must be called by the owner of the dialog for back handling to apply.
     */
    public void attachKeyListener(Dialog dialog) {
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Key code 4 is KeyEvent.KEYCODE_BACK. The back key is always consumed, so the
                // dialog never closes by itself; the activity finishes only when isFinishing or
                // isFinishActivity is set. The listener gets both the down and the up event, so
                // this branch runs for each.
                if (keyCode == 4) {
                    LogHelper.i(TAG, "onKey: ");
                    PollingManager.getInstance().trackEvent(ZmPollingEventType.POLLING_EVENT_CLOSE);
                    if (isFinishing || isFinishActivity) {
                        ZmBasePollingResultFragment.this.finishActivity();
                    }

                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    /**
     * Holds the fragment through a weak reference and acts only when it is still added; each
     * callback returns true only when it posts work to the fragment.
     */
    private static class PollingResultHandler extends WeakTargetHandler<ZmBasePollingResultFragment> {
        public PollingResultHandler(ZmBasePollingResultFragment target) {
            super(target);
        }

        @Override
        public boolean onChatMessagesReceived(int requestId, boolean bAll, List<ChatMessageData> messageList) {
            return true;
        }

        @Override
        public <T> boolean handleUICommand(ConfUiCommand<T> cmd) {
            return false;
        }

        @Override
        public boolean onUserEvents(int requestId, boolean bAll, int eventType, List<UserEventData> events) {
            LogHelper.i(TAG, "onUserEvents");
            if (this.mRef != null) {
                ZmBasePollingResultFragment target = this.mRef.get();
                // Only event types 0 and 1 trigger a banner refresh.
                if (target != null && target.isAdded() && (eventType == 0 || eventType == 1)) {
                    target.subscribeUserEvents();
                    return true;
                }
            }

            return false;
        }

        @Override
        public boolean onUserStatusChanged(int requestId, int userAction, long userId, int param) {
            LogHelper.i(TAG, "onUserStatusChanged");
            if (this.mRef != null) {
                ZmBasePollingResultFragment target = this.mRef.get();
                // Only user actions 1, 53 and 54 trigger the meeting check that may finish the
                // activity.
                if (target != null && target.isAdded() && (userAction == 1 || userAction == 53 || userAction == 54)) {
                    target.subscribeUserStatusChanged();
                    return true;
                }
            }

            return false;
        }
    }
}
