/*
 * Push-to-talk microphone button. A touch down asks CmmPttManager for the mic, or first requests
 * missing permissions through the bound fragment, and a release or cancel stops talking and runs
 * cancelUI. Manager route events drive setState, which swaps the icon, the hint text and two
 * background rings, and runs a pulsing scale animation only while Speaking. New calls, meeting
 * starts and phone calls drop the mic UI, and a service result of 0 resets the press state. All of
 * these arrive through listeners that every constructor registers and that unregisterListeners
 * removes. mCanceled makes cancelUI's state refresh and listener callback happen once per press,
 * and bindChannel supplies the channel id and fragment that these steps use.
 */
package us.zoom.zphone.zpbx.ui.p2t;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import us.zoom.uicommon.dialog.CommonAlertDialog;
import unnamed.PttChannelDetailFragment;

import com.belrozo.videobox.ConfProcessListener;

import us.zoom.core.helper.LogHelper;
import us.zoom.bridge.ServiceBridge;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.module.api.IMainService;
import us.zoom.uicommon.utils.ZmPermissionUIUtils;
import us.zoom.videomeetings.R;
import us.zoom.zphone.server.CallServiceManager;
import us.zoom.zphone.server.ICallServiceListenerUI;
import us.zoom.zphone.zpbx.ptt.CmmPttManager;
import us.zoom.zphone.zpbx.ptt.IPTTServiceEventSinkUI;
import us.zoom.zphone.zpbx.ptt.PttChannelBean;
import us.zoom.zphone.zpbx.ptt.PttEvents.PttEventListener;

public class PttMicroPhoneView extends FrameLayout {
    private static final String TAG = "PttMicroPhoneView";
    /**
     * Length of one pass of each pulse. With REVERSE and INFINITE repeats, a ring grows for 800 ms
     * and then shrinks for 800 ms, a 1.6 s cycle.
     */
    private static final long ANIMATION_DURATION_MS = 800L;
    /**
     * Countdown ticks above this value leave the mic text unchanged: 12 is ignored, while 9 and
     * lower are shown.
     */
    private static final int MAX_COUNTDOWN_SECONDS = 9;
    private View mBkg2;
    private View mBkg1;
    private ImageView mMicButton;
    private View mMicButtonLayout;
    private TextView mMicText;
    private AnimatorSet mMicTextAnimation2;
    private AnimatorSet mMicTextAnimation1;
    private PttChannelDetailFragment mFragment;
    /**
     * Channel whose status updateMicState queries. It stays empty until bindChannel or
     * setChannelId runs.
     */
    private String mChannelId = "";
    private PttChannelBean mChannel = null;
    /**
     * Set once cancelUI has run its full path, so later cancel triggers only stop the animations.
     * It is cleared by ACTION_DOWN, resetPttState and onUiReset.
     */
    private boolean mCanceled = false;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Route events from CmmPttManager move the button between states and forward a press start to
     * the finger listener.
     */
    private final PttEventListener mPttRouteListener = new PttEventListener() {
        @Override
        public void onTalkStart() {
            // Speaking is shown only when the manager reports the mic in use; otherwise the event
            // leaves the current state.
            if (CmmPttManager.INSTANCE.isMicInUse()) {
                setState(SpeakerState.Speaking);
            }
        }

        @Override
        public void onTalkPreparing() {
            // Preparing shows the release hint without the rings, then tells the finger listener
            // that a press has started.
            setState(SpeakerState.Speaking_preparing);
            if (mFingerListener != null) {
                mFingerListener.onPressStart();
            }
        }

        @Override
        public void onTalkEnd() {
            super.onTalkEnd();
            cancelMicUi();
        }

        @Override
        public void onTooFrequent() {
            showTooFrequentDialog();
        }

        @Override
        public void onCountdown(long countdownSeconds) {
            if (mMicText == null) {
                return;
            }
            // For example, countdownSeconds 5 shows the countdown string formatted with 5. Without
            // an app context, the text is set to empty.
            if (countdownSeconds <= MAX_COUNTDOWN_SECONDS) {
                Context context = ZmBaseApplication.getAppContext();
                String label = context != null
                        ? context.getString(
                        R.string.zm_ptt_channel_getMic_countdown_text_570522,
                        countdownSeconds
                )
                        : "";
                mMicText.setText(label);
            }

        }

        @Override
        public void onMicStateChanged() {
            resetMicUi();
        }

        @Override
        public void onMicReleased() {
            resetMicUi();
        }

        @Override
        public void onUiReset() {
            super.onUiReset();
            // Re-arms cancelUI so that the next talk end or interruption runs its full path again.
            mCanceled = false;
        }
    };

    /**
     * A newly generated call drops the mic UI through resetMicUi, as do the meeting-start and
     * phone-call-start listeners below.
     */
    private final ICallServiceListenerUI.CallServiceListener callServiceListener = new ICallServiceListenerUI.CallServiceListenerAdapter() {
        @Override
        public void OnNewCallGenerated(String callId, int calltype) {
            super.OnNewCallGenerated(callId, calltype);
            LogHelper.e(TAG, "OnNewCallGenerate callId:%s, type:%d", callId, calltype);
            resetMicUi();
        }
    };
    private ConfProcessListener mMeetingListener = new ConfProcessListener() {
        @Override
        public void onConfProcessStarted() {
            LogHelper.e(TAG, "onConfProcessStarted");
            resetMicUi();
        }

        @Override
        public void onConfProcessStopped() {

        }
    };

    private CallServiceManager.PhoneCallListener mPhoneCallListener = new CallServiceManager.PhoneCallListener() {
        @Override
        public void onCallEnded() {

        }

        @Override
        public void onCallStarted() {
            LogHelper.e(TAG, "onPhoneCallOffHook");
            resetMicUi();
        }
    };
    /**
     * Only result code 0 resets the local PTT state, and any other result is ignored here. The
     * reset changes mState but not the views.
     */
    private final IPTTServiceEventSinkUI.PttServiceEventAdapter mPttServiceListener = new IPTTServiceEventSinkUI.PttServiceEventAdapter() {
        @Override
        public void onServiceResult(int result, String msg) {
            super.onServiceResult(result, msg);
            switch (result) {
                case 0:
                    resetPttState();
                    break;
                default:
                    break;
            }
        }
    };

    enum SpeakerState {
        On,
        Off,
        Speaking_preparing,
        Speaking,
    }

    private FingerListener mFingerListener;
    /**
     * Starts as Off. initViews calls setState(Off) again once the views exist, so the icon and the
     * hidden rings match the state.
     */
    private PttMicroPhoneView.SpeakerState mState = PttMicroPhoneView.SpeakerState.Off;

    public PttMicroPhoneView(Context context) {
        super(context);
        initViews(context, null);
    }

    public PttMicroPhoneView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    public PttMicroPhoneView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }


    /**
     * Views must be found before setState and before the animators are built. The animators target
     * mBkg1 and mBkg2, and setState skips all view updates while any view is null. Every
     * constructor registers the same five listeners here, so unregisterListeners has to be called
     * when the view is finished.
     */
    private void initViews(Context context, AttributeSet attrs) {
        View root = View.inflate(context, R.layout.zm_ptt_channel_detail_microphone, this);
        mBkg2 = root.findViewById(R.id.bkg2);
        mBkg1 = root.findViewById(R.id.bkg1);
        mMicText = root.findViewById(R.id.micTxt);
        mMicButton = root.findViewById(R.id.micButton);
        mMicButtonLayout = root.findViewById(R.id.micButtonLayout);

        CmmPttManager.INSTANCE.addServiceListener(mPttServiceListener);
        CmmPttManager.INSTANCE.addRouteListener(mPttRouteListener);
        ICallServiceListenerUI.getInstance().addListener(callServiceListener);

        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (mainService != null) {
            mainService.addConfProcessListener(mMeetingListener);
        }
        CallServiceManager.getInstance().addListener(mPhoneCallListener);
        setState(SpeakerState.Off);
        mMicTextAnimation1 = getAnimation1();
        mMicTextAnimation2 = getAnimation2();
    }

    private AnimatorSet getAnimation1() {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(ANIMATION_DURATION_MS);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());

        // The inner ring scales between 86% and full size. Both axes use the same range, so the
        // ring pulses without distortion.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(mBkg1, "scaleX", 0.86f, 1f);
        scaleX.setRepeatMode(ValueAnimator.REVERSE);
        scaleX.setRepeatCount(ValueAnimator.INFINITE);


        ObjectAnimator scaleY = ObjectAnimator.ofFloat(mBkg1, "scaleY", 0.86f, 1f);
        scaleY.setRepeatMode(ValueAnimator.REVERSE);
        scaleY.setRepeatCount(ValueAnimator.INFINITE);

        animatorSet.playTogether(scaleX, scaleY);
        return animatorSet;
    }


    private AnimatorSet getAnimation2() {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(ANIMATION_DURATION_MS);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());

        // The outer ring scales between 73% and full size, a wider swing than the inner ring with
        // the same timing, so the two rings pulse in step.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(mBkg2, "scaleX", 0.73f, 1f);
        scaleX.setRepeatMode(ValueAnimator.REVERSE);
        scaleX.setRepeatCount(ValueAnimator.INFINITE);

        ObjectAnimator scaleY = ObjectAnimator.ofFloat(mBkg2, "scaleY", 0.73f, 1f);
        scaleY.setRepeatMode(ValueAnimator.REVERSE);
        scaleY.setRepeatCount(ValueAnimator.INFINITE);

        animatorSet.playTogether(scaleX, scaleY);
        return animatorSet;
    }

    private void startAnimation() {
        LogHelper.e(TAG ," startAnimation ");
        if (mMicTextAnimation1 != null) {
            mMicTextAnimation1.start();
        }

        if (mMicTextAnimation2 != null) {
            mMicTextAnimation2.start();
        }
    }

    /**
     * Removes the same listener instances that initViews added, then resets the press state and
     * stops the animations. resetPttState only sets mState to Off, so the visible views keep their
     * last look.
     */
    public void unregisterListeners() {
        CmmPttManager.INSTANCE.removeServiceListener(mPttServiceListener);
        CmmPttManager.INSTANCE.removeRouteListener(mPttRouteListener);
        ICallServiceListenerUI.getInstance().removeListener(callServiceListener);

        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (mainService != null) {
            mainService.removeConfProcessListener(mMeetingListener);
        }
        CallServiceManager.getInstance().removeListener(mPhoneCallListener);

        resetPttState();

        cancelAnimations();
    }

    public SpeakerState getState() {
        return mState;
    }


    private void cancelMicUi() {
        cancelUI();
    }


    /**
     * Animations are cancelled on every call, but the rest runs once per press. It recomputes On
     * or Off from the manager, tells the finger listener the press was cancelled and sets
     * mCanceled. A touch ACTION_UP followed by onTalkEnd therefore notifies the listener only
     * once.
     */
    private void cancelUI() {

        cancelAnimations();

        if (mCanceled) {
            return;
        }

        updateMicState();

        if (this.mFingerListener != null) {
            this.mFingerListener.onPressCancel();
        }

        LogHelper.e(TAG, " cancelUI ");
        this.mCanceled = true;
    }


    private void resetMicUi() {
        cancelMicUi();
    }

    /**
     * Also clears the manager's pressed flag, so the manager matches a released button.
     */
    private void resetPttState() {
        this.mState = SpeakerState.Off;
        this.mCanceled = false;
        CmmPttManager.INSTANCE.setPttPressed(false);
    }


    /**
     * Needs a bound fragment for the activity and the strings; before bindChannel, nothing is
     * shown. The mic is released when the dialog appears, not when the user taps the button, whose
     * listener is empty.
     */
    private void showTooFrequentDialog() {
        PttChannelDetailFragment fragment = this.mFragment;
        if (fragment == null) {
            return;
        }

        CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(fragment.requireActivity());
        builder.setTitle(fragment.getString(R.string.zm_ptt_channel_too_frequently_title_570522));
        builder.setPositiveButton(R.string.zm_lobby_result_ok_335919, (DialogInterface.OnClickListener) (dialog, which) -> {
        });
        Dialog dialog = builder.create();
        dialog.setOnShowListener((listener) -> {
            //释放麦克风，并更新UI
            resetMicUi();

            CmmPttManager.INSTANCE.stopTalking(null);
        });

        dialog.show();
    }

    private void cancelAnimations() {
        LogHelper.e(TAG ," cancelAnimation ");
        if (mMicTextAnimation1 != null) {
            mMicTextAnimation1.cancel();
        }

        if (mMicTextAnimation2 != null) {
            mMicTextAnimation2.cancel();
        }
    }

    /**
     * mState changes before the view check, so getState reports the new state even when views are
     * missing. Speaking is the only state that shows both rings and runs the pulse.
     * Speaking_preparing already shows the release hint and the in-use icon but keeps the rings
     * hidden.
     */
    private void setState(SpeakerState newState) {
        mState = newState;
        if (mMicText == null || mMicButton == null || mBkg1 == null || mBkg2 == null) {
            return;
        }

        if (newState == SpeakerState.Off) {
            mMicText.setVisibility(View.GONE);
            mMicButton.setImageResource(R.drawable.zm_ptt_channel_detail_mic_off);
            mBkg1.setVisibility(View.INVISIBLE);
            mBkg2.setVisibility(View.INVISIBLE);
        } else if (newState == SpeakerState.On) {
            mMicText.setVisibility(View.VISIBLE);
            Context context = ZmBaseApplication.getAppContext();
            if (context != null) {
                mMicText.setText(ZmBaseApplication.getAppContext().getString(R.string.zm_ptt_button_tips_hold_570522));
            }
            mMicButton.setImageResource(R.drawable.zm_ptt_channel_detail_mic_on);
            mBkg1.setVisibility(View.INVISIBLE);
            mBkg2.setVisibility(View.INVISIBLE);
        } else if (newState == SpeakerState.Speaking) {
            mMicText.setVisibility(View.VISIBLE);
            Context context = ZmBaseApplication.getAppContext();
            if (context != null) {
                mMicText.setText(ZmBaseApplication.getAppContext().getString(R.string.zm_ptt_button_tips_release_570522));
            }
            mMicButton.setImageResource(R.drawable.zm_ptt_channel_detail_mic_using);
            mBkg1.setVisibility(View.VISIBLE);
            mBkg2.setVisibility(View.VISIBLE);
        } else if (newState == SpeakerState.Speaking_preparing) {
            mMicText.setVisibility(View.VISIBLE);
            Context context = ZmBaseApplication.getAppContext();
            if (context != null) {
                mMicText.setText(ZmBaseApplication.getAppContext().getString(R.string.zm_ptt_button_tips_release_570522));
            }
            mMicButton.setImageResource(R.drawable.zm_ptt_channel_detail_mic_using);
            mBkg1.setVisibility(View.INVISIBLE);
            mBkg2.setVisibility(View.INVISIBLE);
        }


        if (newState == SpeakerState.Speaking) {
            startAnimation();
        } else {
            cancelAnimations();
        }
    }

    /**
     * The channel id feeds updateMicState. The fragment is used for permission requests and for
     * the too-frequent dialog.
     */
    public void bindChannel(String channelId, PttChannelDetailFragment fragment) {
        this.mChannelId = channelId;
        mChannel = CmmPttManager.INSTANCE.getOrFetchChannel(channelId);
        this.mFragment = fragment;
    }

    public void updateMicState() {
        //如果当前持麦了，不做任何处理
        if (CmmPttManager.INSTANCE.isMicInUse()) {
            return;
        }

        //根据当前状态，来更新UI
        int status = CmmPttManager.INSTANCE.getChannelStatus(mChannelId);
        // Status 4 with nobody talking enables the button; any other status, or an active talk,
        // turns it Off. Each branch also sets the layout's accessibility description to match the
        // state.
        if (status == 4 && !CmmPttManager.INSTANCE.isTalking()) {
            setState(SpeakerState.On);
            if (mMicButtonLayout != null) {
                Context context = ZmBaseApplication.getAppContext();
                if (context != null) {
                    mMicButtonLayout
                            .setContentDescription(
                                    ZmBaseApplication.getAppContext().getString(R.string.zm_ptt_accessibility_mic_enable_570522)
                            );
                }
            }
        } else {
            setState(PttMicroPhoneView.SpeakerState.Off);
            if (mMicButtonLayout != null) {
                Context context = ZmBaseApplication.getAppContext();
                if (context != null) {
                    mMicButtonLayout
                            .setContentDescription(
                                    ZmBaseApplication.getAppContext().getString(R.string.zm_ptt_accessibility_mic_disable_570522)
                            );
                }
            }
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // An Off button does not consume ACTION_DOWN, so Android delivers no further events of
        // that gesture to this view.
        if (mState == PttMicroPhoneView.SpeakerState.Off
                && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            return false;
        }
        // While the manager reports the mic held, every touch event is declined.
        if (CmmPttManager.INSTANCE.isMicHeld()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // performClick lets accessibility services see the press. If runtime permissions
                // are still missing, they are requested with request code 76, and the mic is not
                // requested on this press.
                performClick();
                CmmPttManager.INSTANCE.setPttPressed(true);
                mCanceled = false;
                PttChannelDetailFragment fragment = mFragment;
                if (fragment != null) {
                    String[] permissions = ZmPermissionUIUtils.getPermissionsToRequest(fragment);
                    if (permissions.length > 0) {
                        fragment.zm_requestPermissions(
                                permissions,
                                76
                        );
                        return true;
                    }
                }
                CmmPttManager.INSTANCE.tryToGetMic(null, null);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A release or a cancelled gesture stops talking and runs cancelUI. Other actions,
                // such as moves, go to the default handling.
                CmmPttManager.INSTANCE.setPttPressed(false);
                CmmPttManager.INSTANCE.stopTalking(null);

                //结束UI
                cancelUI();
                return true;
        }

        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    public void setChannelId(String id) {
        this.mChannelId = id;
    }

    public void setFingerListener(FingerListener fingerListener) {
        this.mFingerListener = fingerListener;
    }

    /**
     * onPressStart fires when talking starts preparing, and onPressCancel fires from the first
     * cancelUI of a press.
     */
    public interface FingerListener {
        void onPressStart();

        void onPressCancel();
    }
}
