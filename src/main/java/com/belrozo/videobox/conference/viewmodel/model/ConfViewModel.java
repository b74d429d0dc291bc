package com.belrozo.videobox.conference.viewmodel.model;

import android.app.Activity;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.common.model.MessageInfo;
import com.belrozo.videobox.confapp.meeting.ConfParams;
import com.belrozo.videobox.conference.model.ZmDialogFragmentType;
import com.belrozo.videobox.conference.model.data.AlertDialogEvent;
import com.belrozo.videobox.conference.model.data.ToolbarHeightData;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfDialogLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.ui.DialogInfo;

import us.zoom.component.businessline.meeting.utils.MeetingInfoUtils2;
import us.zoom.component.businessline.meeting.utils.WebWbUtils;
import us.zoom.libtools.utils.ZmMimeTypeUtils;

/**
 * The meeting screen's own state: the meeting's screen options, the heights and visibility of its
 * bars, the archive tip, and the dialogs, tips and toasts it is asked to show (posted to the
 * meeting screen's live data, where its dialog handler shows them). The meeting screen keeps one
 * under its class name.
 */
public class ConfViewModel {

    @NonNull
    private final ZmBaseConfViewModel confViewModel;

    @NonNull
    private final ConfParams confParams = new ConfParams();

    @Nullable
    private CharSequence archiveTip;

    private boolean titleBarVisible = true;

    private boolean showToolbarAllowedInShare = true;

    private int currentPage;

    private boolean enabled = true;

    private int webinarPanelHeight;

    public ConfViewModel(@NonNull ZmBaseConfViewModel confViewModel) {
        this.confViewModel = confViewModel;
    }

    @NonNull
    public ConfParams getConfParams() {
        return confParams;
    }

    /** The bar heights the control container last measured. */
    @NonNull
    public ToolbarHeightData getToolbarHeightData() {
        return ToolbarHeightData.of(confViewModel);
    }

    /** Tells the meeting screen's views that the toolbar shows or hides (ON_TOOLBAR_VISIBILITY). */
    public void setToolbarVisible(boolean visible) {
        post(confViewModel.getConfLiveDataHolder().getMutableLiveData(ZmConfLiveDataType.ON_TOOLBAR_VISIBILITY), visible);
    }

    /** Reports the toolbar's state again, so the views that keep clear of it lay out anew. */
    public void refreshToolbarMargin(boolean visible) {
        setToolbarVisible(visible);
    }

    /**
     * Whether the toolbar shows when asked to show (or not): it stays up while the meeting's
     * setting keeps the toolbar always shown, except in the drive scene.
     */
    public boolean computeToolbarVisible(boolean inDriveScene, boolean show, @Nullable Activity activity) {
        if (show || inDriveScene || activity == null) {
            return show;
        }
        return WebWbUtils.isAlwaysShowMeetingToolbar();
    }

    /** Whether the toolbar may show while something is shared; true unless set otherwise. */
    public boolean isShowToolbarAllowedInShare() {
        return showToolbarAllowedInShare;
    }

    public void setShowToolbarAllowedInShare(boolean allowed) {
        this.showToolbarAllowedInShare = allowed;
    }

    public boolean isTitleBarVisible() {
        return titleBarVisible;
    }

    public void setTitleBarVisible(boolean visible) {
        this.titleBarVisible = visible;
    }

    /** Whether the foldable device stands half open, as the meeting screen last heard it. */
    public boolean isHalfOpen() {
        return Boolean.TRUE.equals(confViewModel.getConfLiveDataHolder()
            .getMutableLiveData(ZmConfLiveDataType.ON_REAL_FOLD_DEVICE_STATUS_CHANGE).getValue());
    }

    /** The page of the meeting's video pages the screen shows. */
    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** The text of the archive tip (what is archived and by whom), or null before any. */
    @Nullable
    public CharSequence getArchiveTip() {
        return archiveTip;
    }

    public void setArchiveTip(@Nullable CharSequence archiveTip) {
        this.archiveTip = archiveTip;
    }

    /** Asks the meeting screen to take down its passing tips. */
    public void resetTipState() {
        post(confViewModel.getConfLiveDataHolder().getMutableLiveData(ZmConfLiveDataType.DISMISS_TEMP_TIPS), true);
    }

    /** Shows the message as a passing tip on the meeting screen. */
    public void showToast(@NonNull String message) {
        post(dialogLiveData(ZmConfDialogLiveDataType.SHOW_TOAST_TIP), new MessageInfo(message, System.currentTimeMillis(), false));
    }

    public void showDialog(@NonNull ZmDialogFragmentType type) {
        showDialogFragment(new DialogInfo(type));
    }

    public void showDialogFragment(@NonNull DialogInfo dialogInfo) {
        post(dialogLiveData(ZmConfDialogLiveDataType.SHOW_DIALOG_FRAGMENT), dialogInfo);
    }

    public void showAlertDialog(@NonNull AlertDialogEvent event) {
        post(dialogLiveData(ZmConfDialogLiveDataType.SHOW_ALERT_DIALOG), event);
    }

    /**
     * Copies the meeting's invitation (join link, meeting number, passcode) to the clipboard, and
     * when showTip is true asks the meeting screen to say so in a tip.
     */
    public void copyInviteLinkAndShowTip(boolean showTip) {
        ZmMimeTypeUtils.copyText(VideoBoxApplication.getNonNullInstance(),
            MeetingInfoUtils2.INSTANCE.getCopyInviteText());
        if (showTip) {
            post(dialogLiveData(ZmConfDialogLiveDataType.COPY_INVITE_LINK_AND_SHOW_CUSTOM_TIP), true);
        }
    }

    @NonNull
    private MutableLiveData<Object> dialogLiveData(@NonNull ZmConfDialogLiveDataType type) {
        return confViewModel.getConfLiveDataHolder().getDialogLiveData(type);
    }

    private static void post(@NonNull MutableLiveData<Object> liveData, @NonNull Object value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            liveData.setValue(value);
        } else {
            liveData.postValue(value);
        }
    }

    /** The height of the webinar panel over the toolbar (0 while it is not shown). */
    public void setWebinarPanelHeight(int height) {
        webinarPanelHeight = height;
    }

    /** What the captions keep clear of: the toolbar and the webinar panel, less the toolbar's hidden part. */
    @NonNull
    public com.belrozo.videobox.conference.model.data.ConfLayoutMargins getLayoutMargins() {
        ToolbarHeightData heights = getToolbarHeightData();
        return new com.belrozo.videobox.conference.model.data.ConfLayoutMargins(
                heights.getBottomBarHeight() + webinarPanelHeight,
                heights.getBottomBarHeight() - heights.getBottomBarVisibleHeight());
    }

    /** Tells this user, a language interpreter, that interpretation has started. */
    public void showInterpreterTip() {
        showToast(com.belrozo.videobox.VideoBoxApplication.getNonNullInstance()
                .getString(us.zoom.videomeetings.R.string.zm_language_interpretation_tip_audio_330759));
    }

    /** The screen's stream of the given kind. */
    @SuppressWarnings("unchecked")
    @NonNull
    public <T> MutableLiveData<T> getMutableLiveData(@NonNull ZmConfLiveDataType type) {
        return (MutableLiveData<T>) (MutableLiveData<?>) confViewModel.getConfLiveDataHolder().getMutableLiveData(type);
    }
}
