/*
 * A status panel whose pair button takes its visibility, icon, description, alpha and enabled
 * state from the ZMPairButtonRes that ZMSpacesZRMgr supplies. The constructor inflates the layout,
 * looks up the four child views and wires the two buttons to onClick. updatePairButton uses
 * inMeeting to choose between the standalone and the in-meeting button, and refreshStatus only
 * toggles the panel itself. A click runs the record-audio flow: a skip flag, a one-time tip
 * dialog, then a system request with code 1000 whose result handleRequestPermissionResult turns
 * into clickPairButton(denied, entranceType). Detaching from the window drops the view and
 * fragment references, so the host must call setAttachedFragment again after reattaching.
 */
package com.belrozo.videobox.zr.view;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.os.Process;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.conference.ui.container.control.meetingstatus.ZmMeetingStatusFrameLayout;
import com.belrozo.videobox.fragment.ZRRequireRecordPermissionTipDialog;
import com.belrozo.videobox.zr.ZrManager;

import us.zoom.asyncview.ViewCacheCallback;
import us.zoom.asyncview.ViewCacheManager;
import us.zoom.business.interfaces.mInRequestPermission;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.image.ZMPrismImageButton;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.zspaces.SpacesZrHelper;
import us.zoom.zspaces.jni.ZMSpacesZRMgr;
import us.zoom.zspaces.model.ZMPairButtonRes;

public class ZmPairRoomPanel extends ZmMeetingStatusFrameLayout
        implements View.OnClickListener, ViewCacheCallback, mInRequestPermission {

    private static final String TAG = "ZmPairRoomPanel";
    /**
     * Code for the RECORD_AUDIO request; handleRequestPermissionResult ignores results carrying
     * any other code.
     */
    private static final int REQUEST_CODE_RECORD_AUDIO = 1000;

    /**
     * Set by the host; when null, getActivity walks the Context chain instead, and
     * clickPairWithPermission reports the permission as denied without prompting.
     */
    private ZMDialogFragment attachedFragment;

    private FrameLayout buttonFrameContainer;
    private ZMPrismButton pairButton;
    private ZMPrismImageButton pairButtonInMeeting;
    private View processBar;
    private ZMPairButtonRes pairButtonRes;
    /**
     * Chooses which of the two buttons updatePairButton shows and configures; it takes effect only
     * on the next updatePairButton call.
     */
    private boolean inMeeting = false;
    /**
     * Passed to every clickPairButton call; onClick starts the permission flow for 0 and 2,
     * reports not denied for 1, and does nothing for other values unless the skip flag is set.
     */
    private int entranceType = 0;
    /**
     * Becomes true only after the constructor's initViews call returns.
     */
    private boolean initialized = false;

    public ZmPairRoomPanel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
        initialized = true;
    }

    /**
     * Inflating with this panel as root adds the layout's children to it. If any of the four views
     * is missing, the method returns early and the click listeners and ViewCacheManager callback
     * are never registered.
     */
    public void initViews(Context context) {
        inflate(context, R.layout.zm_layout_pair_room, this);

        findViews();

        if (!areViewsInitialized()) {
            return;
        }

        pairButton.setOnClickListener(this);
        pairButtonInMeeting.setOnClickListener(this);

        // Starting state until updatePairButton runs: standalone button shown, progress bar and
        // in-meeting button hidden.
        pairButton.setVisibility(View.VISIBLE);
        processBar.setVisibility(View.GONE);
        pairButtonInMeeting.setVisibility(View.GONE);

        ViewCacheManager.Companion.getInstance().addPendingCallback(this);
    }

    private void findViews() {
        buttonFrameContainer = findViewById(R.id.zm_pair_button_frame_container);
        pairButton = findViewById(R.id.zm_btn_pair);
        pairButtonInMeeting = findViewById(R.id.zm_btn_pair_in_meeting);
        processBar = findViewById(R.id.zm_pair_processbar);
    }

    /**
     * Serves as a guard because onDetachedFromWindow nulls these references.
     */
    private boolean areViewsInitialized() {
        return buttonFrameContainer != null && pairButton != null && processBar != null && pairButtonInMeeting != null;
    }

    private void loadPairButtonRes() {
        pairButtonRes = ZMSpacesZRMgr.getInstance().getPairButtonRes();
    }

    public ZmPairRoomPanel(Context context) {
        this(context, null);
    }

    public ZmPairRoomPanel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Prefers the attached fragment's activity and returns null if it is not a ZMActivity. Without
     * a fragment, it unwraps ContextWrapper layers through getBaseContext until it finds a
     * ZMActivity or reaches a context that is not a wrapper.
     */
    private ZMActivity getActivity() {
        if (attachedFragment != null) {
            FragmentActivity chatActivity = attachedFragment.getActivity();
            if (chatActivity instanceof ZMActivity) {
                return (ZMActivity) chatActivity;
            }
        } else {
            Context context = getContext();
            while (context instanceof ContextWrapper) {
                if (context instanceof ZMActivity) {
                    return (ZMActivity) context;
                }
                context = ((ContextWrapper) context).getBaseContext();
            }
        }
        return null;
    }

    private View getPairButtonView() {
        return inMeeting ? this.pairButtonInMeeting : this.pairButton;
    }

    @Override
    public void refreshStatus() {
        loadPairButtonRes();
        setVisibility((pairButtonRes == null || !pairButtonRes.isVisible()) ? View.GONE : View.VISIBLE);
    }

    /**
     * The second updatePairButton call runs only when the first returns true while initialized is
     * still false, which holds only inside the constructor.
     */
    public void refreshPairButtonIfReady() {
        if (updatePairButton() && !initialized) {
            updatePairButton();
        }
    }

    /**
     * Returns false when the views are gone or the resource is missing or hidden; it returns true
     * otherwise, including when the button is hidden during processing.
     */
    public boolean updatePairButton() {
        if (!areViewsInitialized()) {
            return false;
        }

        pairButton.setVisibility(this.inMeeting ? View.GONE : View.VISIBLE);
        pairButtonInMeeting.setVisibility(this.inMeeting ? View.VISIBLE : View.GONE);
        // In a meeting the container wraps its content in both dimensions; otherwise it wraps the
        // width and fills the parent's height.
        ViewGroup.LayoutParams layoutParams = buttonFrameContainer.getLayoutParams();
        if (this.inMeeting) {
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        buttonFrameContainer.setLayoutParams(layoutParams);

        loadPairButtonRes();
        if (pairButtonRes == null || !pairButtonRes.isVisible()) {
            setVisibility(View.GONE);
            return false;
        }

        setVisibility(View.VISIBLE);
        // While processing, the progress bar replaces the active button, and the early return
        // below skips the icon, description, alpha and enabled updates.
        processBar.setVisibility(pairButtonRes.isProcessing() ? View.VISIBLE : View.GONE);
        getPairButtonView().setVisibility(pairButtonRes.isProcessing() ? View.GONE : View.VISIBLE);
        if (getPairButtonView().getVisibility() == View.GONE) {
            return true;
        }

        // getIdentifier returns 0 when no drawable has that name, and that 0 is then passed to
        // both buttons.
        if (!StringUtils.isEmptyOrNull(pairButtonRes.getImageId())) {
            // the image id is a drawable resource name
            int resid = getResources().getIdentifier(pairButtonRes.getImageId(), "drawable",
                    getContext().getPackageName());
            if (pairButtonInMeeting != null) {
                pairButtonInMeeting.setImageResource(resid);
            }
            if (pairButton != null) {
                pairButton.setIconResource(resid);
            }
        }

        // Empty when no description resource name is given; with a room name the resource is
        // formatted with it, otherwise the plain string resource is used.
        String description = StringUtils.isEmptyOrNull(pairButtonRes.getDescriptionRes()) ?
                "" :
                StringUtils.isEmptyOrNull(pairButtonRes.getRoomName()) ?
                        SpacesZrHelper.getStringResource(getContext(), pairButtonRes.getDescriptionRes()) :
                        SpacesZrHelper.formatStringResource(getContext(), pairButtonRes.getDescriptionRes(), pairButtonRes.getRoomName());
        getPairButtonView().setContentDescription(description);
        // alpha is given in percent
        getPairButtonView().setAlpha(pairButtonRes.getAlpha() * 0.01f);
        getPairButtonView().setEnabled(pairButtonRes.isEnabled());

        return true;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.zm_btn_pair || id == R.id.zm_btn_pair_in_meeting) {
            if (ZrManager.getInstance().shouldSkipAudioPermission()) {
                ZMSpacesZRMgr.getInstance().clickPairButton(true, entranceType);
                return;
            }

            getActivity();
            if (this.entranceType == 0 ||
                    this.entranceType == 2) {
                clickPairWithPermission(getActivity(), attachedFragment, entranceType);
            } else if (this.entranceType == 1) {
                ZMSpacesZRMgr.getInstance().clickPairButton(false, this.entranceType);
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!areViewsInitialized()) {
            findViews();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attachedFragment = null;
        buttonFrameContainer = null;
        pairButton = null;
        pairButtonInMeeting = null;
        processBar = null;
    }

    public void setAttachedFragment(ZMDialogFragment attachedFragment) {
        this.attachedFragment = attachedFragment;
    }

    public void setEntranceType(int entranceType) {
        this.entranceType = entranceType;
    }

    public void setInMeeting(boolean inMeeting) {
        this.inMeeting = inMeeting;
    }

    @Override
    public boolean handlePermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        return handleRequestPermissionResult(
                getActivity(), requestCode, permissions, grantResults, this.entranceType);
    }

    /**
     * For code 1000, the first RECORD_AUDIO entry that has a matching grant result decides the
     * outcome; for example, permissions ["android.permission.RECORD_AUDIO"] with grantResults
     * [PERMISSION_GRANTED] gives clickPairButton(false, entranceType). If no such entry exists, as
     * with empty arrays, the current permission state is checked instead. Returns true for code
     * 1000 on either path and false for any other code.
     */
    public static boolean handleRequestPermissionResult(ZMActivity activity, int requestCode,
                                                        String[] permissions, int[] grantResults,
                                                        int entranceType) {
        if (requestCode == REQUEST_CODE_RECORD_AUDIO) {
            LogHelper.debug(TAG, "handleRequestPermissionResult requestCode=" + requestCode
                    + ", entranceType=" + entranceType);
            for (int index = 0; index < permissions.length; index++) {
                if (permissions[index].equals("android.permission.RECORD_AUDIO")) {
                    if (index < grantResults.length) {
                        boolean isDenied = (grantResults[index] != PackageManager.PERMISSION_GRANTED);
                        LogHelper.debug(TAG, "handleRequestPermissionResult isDenied=" + isDenied);
                        ZMSpacesZRMgr.getInstance().clickPairButton(isDenied, entranceType);
                        return true;
                    }
                }
            }
            ZMSpacesZRMgr.getInstance().clickPairButton(isRecordAudioDenied(activity), entranceType);
            return true;
        }

        return false;
    }

    public static boolean isRecordAudioDenied(ZMActivity activity) {
        // A missing activity counts as denied.
        if (activity == null) {
            return true;
        }
        return activity.checkPermission("android.permission.RECORD_AUDIO",
                Process.myPid(), Process.myUid()) != PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Checks run in order: the skip flag, then a missing activity or fragment, both reported as
     * denied without a prompt. If recording is denied and the tip was never shown, the dialog
     * decides: deny reports denied, and allow sends the system request through the fragment with
     * code 1000, so pairing resumes only in handleRequestPermissionResult. If the tip was already
     * shown, the result is reported as denied; if recording is already granted, it is reported as
     * not denied.
     */
    public static void clickPairWithPermission(
            ZMActivity activity, ZMDialogFragment fragment, int entranceType) {
        if (ZrManager.getInstance().shouldSkipAudioPermission()) {
            ZMSpacesZRMgr.getInstance().clickPairButton(true, entranceType);
            return;
        }
        if (activity == null || fragment == null) {
            ZMSpacesZRMgr.getInstance().clickPairButton(true, entranceType);
            return;
        }
        if (isRecordAudioDenied(activity)) {
            // the tip dialog is shown only once
            boolean hadShowed = PreferenceUtil.readBooleanValue("ZM_APP_PERMISSIONS_ZR_ULTRASOUND_KEY", false);
            LogHelper.debug(TAG, "ZRRequireRecordPermissionTipDialog hadShowed = " + hadShowed);
            if (!hadShowed) {
                ZRRequireRecordPermissionTipDialog.show(activity, activity.getString(us.zoom.videomeetings.R.string.zm_zr_require_audio_permission_msg_643573), new ZRRequireRecordPermissionTipDialog.OnActionListener() {
                    @Override
                    public void onDenied() {
                        LogHelper.debug(TAG, "ZRRequireRecordPermissionTipDialog denied");
                        PreferenceUtil.saveBooleanValue("ZM_APP_PERMISSIONS_ZR_ULTRASOUND_KEY", true);
                        ZMSpacesZRMgr.getInstance().clickPairButton(true, entranceType);
                    }

                    @Override
                    public void onAllowed() {
                        LogHelper.debug(TAG, "ZRRequireRecordPermissionTipDialog allowed");
                        fragment.zm_requestPermissions(
                                new String[] {"android.permission.RECORD_AUDIO"},
                                REQUEST_CODE_RECORD_AUDIO);
                        // The flag is saved on both dialog choices, so a later denied check skips
                        // the dialog even if the system request is refused.
                        PreferenceUtil.saveBooleanValue("ZM_APP_PERMISSIONS_ZR_ULTRASOUND_KEY", true);
                    }
                });
            } else {
                ZMSpacesZRMgr.getInstance().clickPairButton(true, entranceType);
            }
        } else {
            ZMSpacesZRMgr.getInstance().clickPairButton(false, entranceType);
        }
    }
}
