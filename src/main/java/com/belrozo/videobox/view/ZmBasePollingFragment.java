/*
 * Shows the current poll's questions in a dialog fragment, either as a read-only preview or as a
 * poll the user can answer and submit. onCreateView binds the views, then initData reads the
 * current PollingInfo from PollingManager and fills the title, question list, tips, bottom bar and
 * banner from it. The fragment listens to PollingManager from onCreateView until onDestroyView.
 * Previous and next taps move questionIndex through goToQuestion, which scrolls the list and
 * refreshes the bottom bar and banner. Submitting first checks the answers in the adapter and only
 * then asks the hosting ZmPollingActivity to submit. When the active poll id can no longer be
 * found, the fragment dismisses itself.
 */
package com.belrozo.videobox.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.ZmPollingActivity;
import com.belrozo.videobox.PollingDocListener;
import com.belrozo.videobox.PollingDataHelper;
import com.belrozo.videobox.PollingInfo;
import com.belrozo.videobox.PollingManager;
import com.belrozo.videobox.adapter.PollingAdapter;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.entity.PollingDocEntity;
import com.belrozo.videobox.entity.PollingQuestion;

import java.util.ArrayList;
import java.util.List;

import us.zoom.core.event.EventData;
import us.zoom.core.event.EventTask;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.helper.EventTaskManager;
import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.libtools.utils.AppUIUtils;
import us.zoom.libtools.utils.BroadcastUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.module.data.types.ZmPollingEventType;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.fragment.ZMLegalNoticeAlertDialog;
import us.zoom.uicommon.widget.recyclerview.ZMRecyclerView;
import us.zoom.uicommon.widget.view.ZMKeyboardDetector;
import us.zoom.uicommon.widget.view.ZmLegelNoticeQuestionPanel;
import us.zoom.videomeetings.R;

/**
 * Base fragment that shows a polling and its questions.
 */
public abstract class ZmBasePollingFragment extends ZMDialogFragment implements View.OnClickListener, ZMKeyboardDetector.KeyboardListener, PollingDocListener {
    private static final String TAG = "ZmBasePollingFragment";

    /**
     * Bound in onCreateView; its keyboard open and close callbacks both re-run adjustLayout.
     */
    private ZMKeyboardDetector keyboardDetector;

    private ZMRecyclerView recyclerView = null;
    private Button rightButton = null;
    private TextView titleText = null;
    protected TextView pollingTitle = null;

    private TextView progressText = null;
    private Button previousButton = null;
    private Button nextButton = null;
    private TextView requiredTip = null;
    private TextView maxLengthTip = null;
    private Group bottomBar = null;
    private Group verticalBottomBar = null;
    private TextView verticalProgress = null;

    private TextView pollTypeText = null;
    private TextView questionCountTip = null;
    private Button submitButton = null;
    private LinearLayout previewBanner = null;

    private ZmLegelNoticeQuestionPanel legalNoticePanel = null;
    private TextView bannerText = null;

    /**
     * Set only by updateBottomBar in landscape; while true, a tap on btnNext submits instead of
     * moving forward.
     */
    private boolean isLastQuestion = false;
    /**
     * Layout animation that setupQuestionList applies when the fragment is visible; goToQuestion
     * sets it back to the slide-in-left animation, which is also its starting value.
     */
    private int layoutAnimationRes = R.anim.zm_slide_in_left_layout_animation;

    /**
     * Rebuilt on each setupQuestionList call and null until the first one; updateBottomBar,
     * submitOrAdvance and notifyImageDownloaded return early while it is null.
     */
    private PollingAdapter adapter = null;

    /**
     * Read once in initData; it hides the bottom bar and the right button, shows the cannot-vote
     * banner, and is passed on to the adapter.
     */
    private boolean isHostOrPanelist = false;

    /**
     * current question position.
     */
    private int questionIndex = 0;
    /**
     * question count.
     */
    private int questionCount = 0;

    /**
     * Whether the polling is shown in preview mode.
     */
    private boolean isReadOnly = false;

    /**
     * Subclass hook called from onStart, onConfigurationChanged, onKeyboardOpen and
     * onKeyboardClosed; it takes no arguments, so it must read any state it needs from the
     * fragment itself.
     */
    public abstract void adjustLayout();

    /**
     * Holds an int value.
     */
    public static class IntHolder {
        protected int value;

        public IntHolder(int _value) {
            value = _value;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        LogHelper.info(TAG, "onConfigurationChanged: ");
        // Lets the subclass re-place its views for the new configuration; the question list itself
        // is not rebuilt here.
        adjustLayout();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.zm_polling_fragment, container, false);
        rightButton = (Button) v.findViewById(R.id.btnRight);
        titleText = (TextView) v.findViewById(R.id.txtTitle);
        pollingTitle = v.findViewById(R.id.pollingTitle);
        recyclerView = (ZMRecyclerView) v.findViewById(R.id.pollRecyclerView);
        progressText = (TextView) v.findViewById(R.id.progress);
        requiredTip = (TextView) v.findViewById(R.id.requiredTip);
        maxLengthTip = (TextView) v.findViewById(R.id.maxlengthTip);
        v.findViewById(R.id.btnClose).setOnClickListener(this);
        v.findViewById(R.id.btnRight).setOnClickListener(this);
        legalNoticePanel = v.findViewById(R.id.panelLegalNotice);
        bannerText = v.findViewById(R.id.banner);
        previousButton = v.findViewById(R.id.btnPrevious);
        previousButton.setOnClickListener(this);
        nextButton = v.findViewById(R.id.btnNext);
        nextButton.setOnClickListener(this);
        bottomBar = v.findViewById(R.id.bottomBar);
        pollTypeText = v.findViewById(R.id.pollTypeText);
        questionCountTip = v.findViewById(R.id.questionCountTip);
        previewBanner = v.findViewById(R.id.previewBanner);
        verticalBottomBar = v.findViewById(R.id.verticalBottomBar);
        verticalProgress = v.findViewById(R.id.verticalProgress);
        submitButton = v.findViewById(R.id.submitBtn);
        submitButton.setOnClickListener(this);
        keyboardDetector = v.findViewById(R.id.keyboardDetector);
        keyboardDetector.setKeyboardListener(this);
        // Runs after every view lookup above, because the update methods it calls return early
        // when a view is still null.
        initData();

        // Paired with removeListener in onDestroyView, so polling callbacks only arrive while this
        // view hierarchy exists.
        PollingManager.getInstance().addListener(this);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        PollingManager.getInstance().removeListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Dismiss when the active polling is no longer in the polling list.
        int pollIndex;
        // With no active poll id the fragment is dismissed at once; otherwise the loop below looks
        // for that id in the manager's list.
        int count = PollingManager.getInstance().getPollingCount();
        String docId = PollingManager.getInstance().getActivePollingId();
        if (StringUtils.isEmptyOrNull(docId)) {
            dismiss();
            return;
        }

        // Null entries and entries with an empty id are skipped, and a match returns so the
        // fragment stays open. For example, active id "A" with the list [null, "B", "A"] returns
        // at index 2, while the list ["B"] falls through to dismiss.
        for (pollIndex = 0; pollIndex < count; ++pollIndex) {
            PollingInfo pollInfo = PollingManager.getInstance().getPollingAt(pollIndex);
            if (pollInfo == null)
                continue;

            String pollId = pollInfo.getPollingId();
            if (!StringUtils.isEmptyOrNull(pollId)) {
                if (docId.equals(pollId)) {
                    return;
                }
            }
        }

        dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();

        adjustLayout();
    }

    private boolean isQuestionPoll(PollingInfo pollInfo) {
        return pollInfo.getPollingType() == 1;
    }

    private boolean isSurveyPoll(PollingInfo pollInfo) {
        return pollInfo.getPollingType() == 2;
    }

    /**
     * whether the polling is a quiz
     *
     * @param pollInfo polling info
     * @return
     */
    private boolean isQuizPoll(PollingInfo pollInfo) {
        return pollInfo.getPollingType() == 3;
    }

    /**
     * whether the polling is shown in preview mode.
     *
     * @return
     */
    private boolean isPreviewState(PollingInfo pollInfo) {
        // Polling states 0 and 2 count as preview; initData stores this result in isReadOnly.
        int pollingState = pollInfo.getPollingState();
        return (pollingState == 0) || (pollingState == 2);
    }

    private String getPollingName(PollingInfo pollInfo) {
        return pollInfo.getPollingName();
    }

    private boolean isPollingStarted(PollingInfo pollInfo) {
        int pollingState = pollInfo.getPollingState();
        LogHelper.info(TAG, "Polling <%s> state is %d", pollInfo.getPollingName(), pollingState);
        // States 1 and 3 count as started, and state 3 also counts as showing results (see
        // isShowingResult), so a poll that shows results is still a started poll. The state is
        // logged on every call.
        return (pollingState == 1) || (pollingState == 3);
    }

    private boolean isShowingResult(PollingInfo pollInfo) {
        return pollInfo.getPollingState() == 3;
    }

    private int getQuestionCount(PollingInfo pollInfo) {
        return pollInfo.getQuestionCount();
    }

    /**
     * Reads the arguments and sets up the views for the current polling.
     */
    private void initData() {
        // Without arguments nothing is set up and the views keep their inflated state.
        Bundle data = getArguments();
        if (data == null)
            return;

        // The starting question comes from the arguments and defaults to the first question.
        questionIndex = data.getInt("ARG_POLLING_QUESTION_INDEX", 0);
        isHostOrPanelist = PollingManager.getInstance().isHost() || PollingManager.getInstance().isPanelist();
        PollingInfo pollInfo = PollingManager.getInstance().getCurrentPollingInfo();
        if (pollInfo == null)
            return;
        // isReadOnly is decided only here; clicks, the back key and the tips all branch on this
        // value later, even if the poll state changes.
        isReadOnly = isPreviewState(pollInfo);
        questionCount = getQuestionCount(pollInfo);
        // Only preview and started states fill the views; any other state leaves them as inflated.
        if (isReadOnly || isPollingStarted(pollInfo)) {
            boolean isLandscape = ConfHelper2.isLandscape();
            // isHorizontal is passed to the adapter and comes from the same landscape check as
            // isLandscape; refreshQuestionList reads it the same way.
            boolean isHorizontal = ConfHelper2.isLandscape();
            boolean withPreview = ConfHelper2.isPreviewEnabled();
            updateTitle(pollInfo, isLandscape);
            setupQuestionList(pollInfo, isLandscape, isHorizontal, withPreview);
            // Both tips start hidden; submitOrAdvance shows the required tip later.
            updateTips(false, false, isLandscape);
            updateBottomBar(pollInfo, isLandscape);
            updateBanner(pollInfo);
        }
    }

    /**
     * Shows the legal notice dialog for the current polling.
     */
    private void showLegalNoticeDialog() {
        // Read-only previews never open the legal notice dialog. The dialog also needs a
        // ZmPollingActivity host and a current poll, and the poll's anonymous flag picks which tip
        // text is shown.
        if (isReadOnly)
            return;

        PollingInfo pollInfo = PollingManager.getInstance().getCurrentPollingInfo();
        FragmentActivity activity = getActivity();
        if (!(activity instanceof ZmPollingActivity)) {
            return;
        }
        if (pollInfo != null) {
            ZMLegalNoticeAlertDialog.show(activity.getSupportFragmentManager(),
                    1,
                    R.string.zm_legal_notice_question_polling_260953,
                    pollInfo.isAnonymous() ? R.string.zm_legal_notice_tip_anonymous_polling_260953 : R.string.zm_legal_notice_tip_polling_260953
            );
        }
    }

    /**
     * update the question list.
     *
     * @param pollInfo    polling info
     * @param isLandscape whether is landscape mode.
     */
    private void setupQuestionList(PollingInfo pollInfo, boolean isLandscape, boolean isHorizontal, boolean withPreview) {
        // Called from initData and refreshQuestionList; each call replaces the layout manager and
        // the adapter.
        if (recyclerView == null)
            return;

        Context context = getContext();
        if (context == null)
            return;

        boolean isAccessibilityEnabled = AccessibilityUtils.isAccessibilityServiceEnabled(getContext());
        // when current polling is visible, we display an animation
        if (isVisible()) {
            LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(getContext(), layoutAnimationRes);
            recyclerView.setLayoutAnimation(controller);
        }
        // Results, portrait and preview get a vertical list the user can scroll. Otherwise the
        // list is horizontal with scrolling turned off, so questions change only through
        // goToQuestion's smoothScrollToPosition.
        if (isShowingResult(pollInfo) || !isLandscape || isReadOnly) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            recyclerView.setDisableScroll(false);
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            recyclerView.setDisableScroll(true);
        }

        // The preview button is asked for only when preview is enabled and the poll can be
        // answered.
        boolean shouldShowPreviewBtn = withPreview && !isReadOnly;
        ArrayList<PollingQuestion> questions = (ArrayList<PollingQuestion>) PollingDataHelper.getQuestions(pollInfo, shouldShowPreviewBtn);
        // A null question list leaves the previous adapter and list unchanged.
        if (questions == null)
            return;

        adapter = new PollingAdapter(context, questions, isHostOrPanelist, isHorizontal, isAccessibilityEnabled);
        adapter.setListener(new PollingAdapter.PollingAdapterListener() {
            // Both progress views must exist, or nothing is written. The isLandscape value
            // captured at setup picks which one gets the text; for example, position 2 with
            // questionCount 5 fills the progress string with 2 and 5.
            @Override
            public void onProgressChanged(int position) {
                TextView verticalView = verticalProgress;
                if (verticalView == null)
                    return;

                TextView horizontalView = progressText;
                if (horizontalView == null)
                    return;

                int textRes = R.string.zm_msg_progress_233656;
                if (isLandscape) {
                    horizontalView.setText(getString(textRes, position, questionCount));
                } else {
                    verticalView.setText(getString(textRes, position, questionCount));
                }
            }

            @Override
            public void onSubmitEnabledChanged(boolean hasAnswer) {
                // The submit button's enabled state is changed only while it is visible.
                if (submitButton != null && submitButton.getVisibility() == View.VISIBLE)
                    submitButton.setEnabled(hasAnswer);
            }
        });

        adapter.setData(questions);

        // Item animations are turned off when an accessibility service is enabled.
        if (isAccessibilityEnabled) {
            recyclerView.setItemAnimator(null);
        }

        recyclerView.setAdapter(adapter);
    }

    /**
     * Input questions get the enter-answer text and all other questions get the select-answer
     * text; a false showTip just hides the tip.
     */
    private void showRequiredTip(boolean showTip, boolean isInputQuestion) {
        if (requiredTip == null) {
            return;
        }

        if (!showTip) {
            requiredTip.setVisibility(View.GONE);
            return;
        } else {
            requiredTip.setVisibility(View.VISIBLE);
            requiredTip.setText(isInputQuestion ? R.string.zm_msg_polling_enter_answer_tip_233656
                    : R.string.zm_msg_polling_select_answer_tip_233656);
        }
    }

    /**
     * The caller passes the dialog to attach to. Back is consumed, logged as a close event, and
     * then dismisses a preview or finishes the activity, just like btnClose; all other keys return
     * false so their default handling goes on.
     */
    public void setDialogKeyListener(Dialog dialog) {
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    LogHelper.info(TAG, "onKey: ");
                    PollingManager.getInstance().trackEvent(ZmPollingEventType.POLLING_EVENT_CLOSE);
                    if (isReadOnly) {
                        dismiss();
                    } else {
                        finishActivity();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Rapid repeated taps are dropped before any branch runs.
        if (v == null || AppUIUtils.isFastClick(v))
            return;

        int id = v.getId();
        if (id == R.id.btnClose) {
            PollingManager.getInstance().trackEvent(ZmPollingEventType.POLLING_EVENT_CLOSE);
            if (isReadOnly) {
                dismiss();
            } else {
                finishActivity();
            }
        } else if (id == R.id.btnRight || id == R.id.submitBtn) {
            // btnRight and submitBtn share one action: a preview goes to editing, otherwise the
            // answers are checked and submitted.
            if (isReadOnly) {
                editPolling();
            } else {
                boolean isLandscape = ConfHelper2.isLandscape();
                submitOrAdvance(isLandscape);
            }
        } else if (id == R.id.btnPrevious) {
            boolean isLandscape = ConfHelper2.isLandscape();
            showPreviousQuestion(isLandscape);
        } else if (id == R.id.btnNext) {
            // On the last question, btnNext acts as submit; isLastQuestion is only kept up to date
            // in landscape.
            if (isLastQuestion) {
                boolean isLandscape = ConfHelper2.isLandscape();
                submitOrAdvance(isLandscape);
            } else {
                boolean isLandscape = ConfHelper2.isLandscape();
                showNextQuestion(isLandscape);
            }
        } else if (id == R.id.panelLegalNotice) {
            // The panel is given this listener only in updateBanner, and only when the legal
            // notice is enabled.
            showLegalNoticeDialog();
        }
    }

    /**
     * Opens the edit page of the current polling when it can be edited.
     */
    private void editPolling() {
        // The edit event is tracked before any checks, so it is logged even when nothing opens.
        PollingManager.getInstance().trackEvent(ZmPollingEventType.POLLING_EVENT_EDIT);
        PollingInfo pollInfo = PollingManager.getInstance().getCurrentPollingInfo();
        if (pollInfo == null)
            return;
        // Editing needs state 0 and the manager's permission; in any other case the tap does
        // nothing.
        if ((pollInfo.getPollingState() == 0) && PollingManager.getInstance().canEditPolling()) {
            String editUrl = PollingManager.getInstance().getEditPollingUrl();
            // An empty URL or a detached fragment only logs and does not open anything.
            if (getActivity() == null || StringUtils.isEmptyOrNull(editUrl)) {
                LogHelper.info(TAG, "can edit poll because of empty url or activity is null");
            } else {
                LogHelper.info(TAG, "edit polling with ", editUrl);
                BroadcastUtils.openUrl(getActivity(), editUrl);
            }
        }
    }

    @Override
    public void onPollingResultChanged(String pollingId) {
        LogHelper.info(TAG, "onPollingResultChanged");
    }

    @Override
    public void onPollingStatusChanged(String pollingId, int state) {
        LogHelper.info(TAG, "onPollingStatusChanged %s, status=%d", pollingId, state);
    }

    @Override
    public void onGetPollingDocElapsedTime(String pollingDocId, long elapsedTime) {

    }

    @Override
    public void onPollingSubmitResult(int errorCode) {
        LogHelper.info(TAG, "onPollingSubmitResult");
    }

    @Override
    public void onPollingDocReceived() {
        LogHelper.info(TAG, "onPollingDocReceived");

        // A new doc list may no longer hold the active poll, so the fragment checks for it
        // asynchronously.
        checkPollingDocExists();
    }

    @Override
    public void onKeyboardOpen() {
        adjustLayout();
    }

    @Override
    public void onKeyboardClosed() {
        adjustLayout();
    }

    @Override
    public void onPollingImageDownloaded(String docId,
                                         String url,
                                         String path) {
        LogHelper.info(TAG, "onPollingImageDownloaded %s, url=%s, path=%s", docId, url, path);
        // If any of the three values is empty, the download callback is ignored.
        if (StringUtils.isEmptyOrNull(docId) || StringUtils.isEmptyOrNull(url) || StringUtils.isEmptyOrNull(path))
            return;

        notifyImageDownloaded(docId, url, path);
    }

    private void updateBanner(PollingInfo pollInfo) {
        // Every banner-related view must be present, or no banner state changes.
        if (previewBanner == null
                || pollTypeText == null
                || questionCountTip == null
                || recyclerView == null
                || bannerText == null
                || legalNoticePanel == null
        ) {
            return;
        }

        // In a preview, type 3 gets the quiz title and every other type gets the poll title. The
        // count uses getQuantityString with the question count both as the quantity and as the
        // format argument, so 1 and 4 questions pick different plural forms.
        if (isReadOnly) {
            previewBanner.setVisibility(View.VISIBLE);
            int pollingType = pollInfo.getPollingType();
            if (pollingType == 3) {
                pollTypeText.setText(R.string.zm_msg_quiz_title_271813);
            } else {
                pollTypeText.setText(R.string.zm_msg_polling_title_233656);
            }
            questionCountTip.setText(getResources().getQuantityString(
                    R.plurals.zm_question_count_271813,
                    pollInfo.getQuestionCount(),
                    pollInfo.getQuestionCount()
            ));
            ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
            if (params instanceof ConstraintLayout.LayoutParams) {
                ((ConstraintLayout.LayoutParams) params).goneBottomMargin = 0;
                recyclerView.setLayoutParams(params);
            }
        } else {
            previewBanner.setVisibility(View.GONE);
            // The results banner is checked first, so it wins over the host/panelist banner.
            if (isShowingResult(pollInfo)) {
                bannerText.setVisibility(View.VISIBLE);
                bannerText.setText(R.string.zm_msg_quiz_participants_view_result_banner_233656);
                bannerText.setBackgroundColor(getResources().getColor(R.color.zm_v1_blue_C900));

                ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
                if (params instanceof ConstraintLayout.LayoutParams) {
                    ((ConstraintLayout.LayoutParams) params).goneBottomMargin = getResources().getDimensionPixelSize(R.dimen.zm_margin_small_size);
                    recyclerView.setLayoutParams(params);
                }
            } else if (isHostOrPanelist) {
                bannerText.setVisibility(View.VISIBLE);
                bannerText.setText(R.string.zm_msg_polling_host_and_panelist_cannot_vote_233656);
                bannerText.setBackgroundColor(getResources().getColor(R.color.zm_v2_btn_gray));

                ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
                if (params instanceof ConstraintLayout.LayoutParams) {
                    ((ConstraintLayout.LayoutParams) params).goneBottomMargin = getResources().getDimensionPixelSize(R.dimen.zm_margin_small_size);
                    recyclerView.setLayoutParams(params);
                }
            } else {
                // A participant who can vote sees no banner text; the legal notice panel is wired
                // up only when the notice is enabled.
                bannerText.setVisibility(View.GONE);
                if (ConfHelper2.isLegalNoticeEnabled()) {
                    legalNoticePanel.setButtonText(R.string.zm_legal_notice_question_polling_260953);
                    legalNoticePanel.setOnClickListener(this);
                }
            }
        }
    }

    /**
     * A polling picture was downloaded
     */
    private void notifyImageDownloaded(String pollid, String url, final String path) {
        // Needs both the adapter and the list, and the work is posted through the event task
        // manager. The task refreshes the images, finds the position for the poll id, and updates
        // that row only if a holder exists for it; a row that is not laid out gets no holder.
        if (adapter == null || recyclerView == null) {
            return;
        }

        EventTaskManager eventTaskManager = getEventTaskManager();
        if (eventTaskManager == null) {
            return;
        }

        eventTaskManager.postAsync(new EventTask("sinkOnPollingImageDownloadComplete") {
            @Override
            public void run(EventData eventData) {
                if (!(eventData instanceof ZmBasePollingFragment)) {
                    return;
                }
                adapter.refreshImages();
                final int position = adapter.findPosition(pollid);
                RecyclerView.ViewHolder holder = recyclerView.findViewHolderForLayoutPosition(position);
                if (holder instanceof PollingAdapter.PollingViewHolder) {
                    ((PollingAdapter.PollingViewHolder) holder).onImageDownloaded(url, path, pollid);
                }
            }
        });
    }

    private void finishActivity() {
        Activity activity = getActivity();
        // A detached fragment has no activity, so nothing is finished.
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * Rebuilds the list from the current preview and orientation settings; the bottom bar, banner
     * and tips are not refreshed.
     */
    public void refreshQuestionList() {
        boolean withPreview = ConfHelper2.isPreviewEnabled();
        boolean isLandscape = ConfHelper2.isLandscape();
        boolean isHorizontal = ConfHelper2.isLandscape();

        PollingInfo pollInfo = PollingManager.getInstance().getCurrentPollingInfo();
        if (pollInfo != null) {
            setupQuestionList(pollInfo, isLandscape, isHorizontal, withPreview);
        }
    }

    /**
     * Runs the same check as onResume, but asynchronously and against PollingDataHelper's doc
     * list, and it dismisses when the id is missing. Because docId.equals is used, a doc whose id
     * is null never matches.
     */
    private void checkPollingDocExists() {
        EventTaskManager eventTaskManager = getEventTaskManager();
        if (eventTaskManager == null) {
            return;
        }

        eventTaskManager.postAsync(new EventTask("sinkOnPollingImageDownloadComplete") {
            @Override
            public void run(EventData eventData) {
                int count;
                int pos = 0;
                String docId = PollingManager.getInstance().getActivePollingId();
                if (StringUtils.isEmptyOrNull(docId)) {
                    ZmBasePollingFragment.this.dismiss();
                    return;
                }
                List<PollingDocEntity> pollingDocList = PollingDataHelper.getPollingDocs();
                count = pollingDocList.size();
                for (pos = 0; pos < count; ++pos) {
                    PollingDocEntity docEntity = pollingDocList.get(pos);
                    String docId2 = docEntity.getPollingId();
                    if (docId.equals(docId2)) {
                        return;
                    }
                }
                ZmBasePollingFragment.this.dismiss();
            }
        });
    }

    /**
     * Whether it is preview mode.
     */
    public static boolean isInReadOnlyMode(ZmBasePollingFragment pollingFragment) {
        // This and the static accessors below give outside code read access to private state; the
        // view getters return null before onCreateView has run.
        return pollingFragment.isReadOnly;
    }

    /**
     * Get total number.
     */
    public static int getTotalQuestionCount(ZmBasePollingFragment pollingFragment) {
        return pollingFragment.questionCount;
    }

    /**
     * Finishes the hosting activity.
     */
    public static void finishHostActivity(ZmBasePollingFragment pollingFragment) {
        pollingFragment.finishActivity();
    }

    public static ZMRecyclerView getPollingRecyclerView(ZmBasePollingFragment pollingFragment) {
        return pollingFragment.recyclerView;
    }

    public static PollingAdapter getPollingAdapter(ZmBasePollingFragment pollingFragment) {
        return pollingFragment.adapter;
    }

    /**
     * horizontal
     */
    public static TextView getProgressText(ZmBasePollingFragment pollingFragment) {
        return pollingFragment.progressText;
    }

    /**
     * vertical
     */
    public static TextView getVerticalProgress(ZmBasePollingFragment pollingFragment) {
        return pollingFragment.verticalProgress;
    }

    /**
     * Submit button
     */
    public static Button getSubmitButton(ZmBasePollingFragment pollingFragment) {
        return pollingFragment.submitButton;
    }

    /**
     * The user may have scrolled the list, so the first visible position replaces questionIndex
     * before a step. For example, questionIndex 2 with item 4 on screen makes the next step go to
     * 5.
     */
    private void syncQuestionIndex() {
        RecyclerView view = recyclerView;
        if (view == null) {
            return;
        }
        RecyclerView.LayoutManager layoutMgr = view.getLayoutManager();
        if (layoutMgr instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) layoutMgr;
            int firstVisibleIndex = layoutManager.findFirstVisibleItemPosition();
            if (firstVisibleIndex != questionIndex) {
                questionIndex = firstVisibleIndex;
            }
        }
    }

    private void goToQuestion(int index, boolean isLandscape) {
        // With 5 questions only 0 to 4 are accepted, and a questionCount of 0 rejects every index.
        if (index < 0 || index > questionCount - 1) {
            return;
        }
        questionIndex = index;
        layoutAnimationRes = R.anim.zm_slide_in_left_layout_animation;
        if (recyclerView != null) {
            // After the scroll, the bottom bar and banner are redrawn for the new index.
            recyclerView.smoothScrollToPosition(questionIndex);
        }
        PollingInfo pollInfo = PollingManager.getInstance().getCurrentPollingInfo();
        if (pollInfo != null) {
            updateBottomBar(pollInfo, isLandscape);
            updateBanner(pollInfo);
        }
    }

    /**
     * All three title views are needed. In a preview the right button reads Edit and shows only
     * for state 0 when editing is allowed, and type 3 picks the quiz detail title. Otherwise the
     * right button shows only in landscape, for someone who can vote, while results are not shown.
     */
    private void updateTitle(PollingInfo pollInfo, boolean isLandscape) {
        if (pollingTitle == null || rightButton == null || titleText == null) {
            return;
        }
        boolean canModify;
        String pollingName = getPollingName(pollInfo);
        pollingTitle.setText(StringUtils.safeString(pollingName));
        if (isReadOnly) {
            rightButton.setText(R.string.zm_polling_btn_edit_271813);
            canModify = pollInfo.getPollingState() == 0 && PollingManager.getInstance().canEditPolling();
            if (canModify) {
                rightButton.setVisibility(View.VISIBLE);
            } else {
                rightButton.setVisibility(View.GONE);
            }
            int pollingType = pollInfo.getPollingType();
            if (pollingType == 3) {
                titleText.setText(R.string.zm_polling_msg_quiz_detail_271813);
            } else {
                titleText.setText(R.string.zm_polling_msg_poll_detail_271813);
            }
        } else {
            int pollingType = pollInfo.getPollingType();
            if (pollingType == 3) {
                titleText.setText(R.string.zm_msg_quiz_233656);
            } else {
                titleText.setText(R.string.zm_msg_polling_title_233656);
            }
            if (isShowingResult(pollInfo) || !isLandscape || isHostOrPanelist) {
                rightButton.setVisibility(View.GONE);
            } else {
                rightButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Syncs with the scroll position and then steps forward one; goToQuestion ignores a step past
     * the last question.
     */
    private void showNextQuestion(boolean isLandscape) {
        syncQuestionIndex();
        questionIndex += 1;
        goToQuestion(questionIndex, isLandscape);
    }

    /**
     * Same as showNextQuestion, but steps back one; a step below 0 is ignored by goToQuestion.
     */
    private void showPreviousQuestion(boolean isLandscape) {
        syncQuestionIndex();
        questionIndex -= 1;
        goToQuestion(questionIndex, isLandscape);
    }

    /**
     * Needs a ZmPollingActivity host and an adapter. checkAnswers must run before the first
     * invalid index is read. When that index is set, the list jumps there and the required tip is
     * shown. When it is -1 but an invalid answer remains, the list goes to question 0; only with
     * no invalid answers is the poll submitted.
     */
    private void submitOrAdvance(boolean isLandscape) {
        Activity activity = getActivity();
        if (!(activity instanceof ZmPollingActivity)) {
            return;
        }
        ZmPollingActivity zmPollingActivity = (ZmPollingActivity) activity;
        if (zmPollingActivity == null || adapter == null) {
            return;
        }
        adapter.checkAnswers();
        int nextQuesIndex = adapter.getFirstInvalidIndex();
        if (-1 != nextQuesIndex) {
            goToQuestion(nextQuesIndex, isLandscape);
            updateTips(true, false, isLandscape);
        } else {
            if (adapter.hasInvalidAnswer()) {
                goToQuestion(0, isLandscape);
                updateTips(true, false, isLandscape);
            } else {
                zmPollingActivity.submitPolling();
            }
        }
    }

    /**
     * Needs the adapter as well as the views, so it does nothing before setupQuestionList has
     * created one.
     */
    private void updateBottomBar(PollingInfo pollInfo, boolean isLandscape) {
        if (previousButton == null
                || nextButton == null
                || bottomBar == null
                || progressText == null
                || requiredTip == null
                || verticalBottomBar == null
                || verticalProgress == null
                || submitButton == null
                || adapter == null
        ) {
            return;
        }

        // Results and host/panelist views hide every navigation bar and return.
        boolean shouldHidden = isShowingResult(pollInfo) || isHostOrPanelist;

        if (shouldHidden) {
            bottomBar.setVisibility(View.GONE);
            previousButton.setVisibility(View.GONE);
            verticalBottomBar.setVisibility(View.GONE);
            return;
        }

        if (isLandscape) {
            verticalBottomBar.setVisibility(View.GONE);
            bottomBar.setVisibility(View.VISIBLE);
            // Previous shows from index 1 on. With 5 questions, index 4 or more marks the last
            // question and gives next the submit background, and next stays enabled while the
            // index is below 5.
            previousButton.setVisibility(questionIndex > 0 ? View.VISIBLE : View.GONE);
            if (questionIndex >= questionCount - 1) {
                isLastQuestion = true;
                nextButton.setBackgroundResource(R.drawable.zm_poll_submit_btn);
            } else {
                isLastQuestion = false;
                nextButton.setBackgroundResource(R.drawable.zm_poll_next_btn);
            }
            boolean enableNextBtn = questionIndex < questionCount;
            nextButton.setEnabled(enableNextBtn);
        } else {
            // Portrait uses only the vertical bar, where the adapter's progress callback writes
            // verticalProgress.
            bottomBar.setVisibility(View.GONE);
            previousButton.setVisibility(View.GONE);
            verticalBottomBar.setVisibility(View.VISIBLE);
        }
    }

    private void updateTips(boolean showRequiredTip, boolean showMaxLengthTip, boolean isLandscape) {
        // Tips are never shown in a preview, in portrait, or when either tip view is missing.
        if (isReadOnly) {
            return;
        }
        if (requiredTip == null || maxLengthTip == null) {
            return;
        }
        if (!isLandscape) {
            return;
        }

        requiredTip.setVisibility(showRequiredTip ? View.VISIBLE : View.GONE);
        maxLengthTip.setVisibility(showMaxLengthTip ? View.VISIBLE : View.GONE);
    }

}
