/*
 * Singleton that wires share sources into the meeting: initialize starts ShareSourceManager with a
 * supplier of the share source API and registers a conference status listener and a share UI
 * sinker, while release undoes both and clears state. Between the two, bindAttachedActivity
 * records activities in a shared list that the lifecycle observer updates and
 * DefaultActivityProvider reads. The isInitialized flag gates both binding and teardown, so
 * activities bound before initialize are ignored. None of this state is synchronized, and the
 * lazies are built without locking.
 */
package com.belrozo.videobox.conference.ui.share.source;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.VideoBoxApplication;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.LogFormat;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import us.zoom.component.businessline.meeting.feature.scene.sharecommon.sinker.ShareSourceUiSinker;
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr;
import us.zoom.core.helper.LogHelper;
import us.zoom.meeting.sharesource.ShareSourceManager;
import kotlin.LazyKt;

public final class ShareSourceInitializer {

    /**
     * Entries in bind order; one activity can appear twice, since binding does not check for an
     * existing entry.
     */
    private static final List<AttachedActivityInfo> attachedActivities = new ArrayList<>();

    public static final ShareSourceInitializer INSTANCE = new ShareSourceInitializer();

    /**
     * Built once and reused, so observe and unobserve receive the same object.
     */
    private static final Lazy meetingUISink = LazyKt.lazy(LazyThreadSafetyMode.NONE, ShareSourceInitializer$meetingUISink$2.INSTANCE);

    private static final Lazy shareUISink = LazyKt.lazy(LazyThreadSafetyMode.NONE, ShareSourceInitializer$shareUISink$2.INSTANCE);

    private static final Lazy shareSourceApi = LazyKt.lazy(LazyThreadSafetyMode.NONE, ShareSourceInitializer$shareSourceApiImpl$2.INSTANCE);
    public static final int STABILITY;

    private static final String TAG = "ShareSourceInitializer";
    private static boolean isInitialized;

    static {
        STABILITY = 8;
    }

    private ShareSourceInitializer() {
    }

    private final ConfStatusListener getMeetingUISinkListener() {
        return (ConfStatusListener) meetingUISink.getValue();
    }

    private final ShareSourceApiImpl getShareSourceApi() {
        return (ShareSourceApiImpl) shareSourceApi.getValue();
    }

    private final ShareSourceUiSinker getShareUISink() {
        return (ShareSourceUiSinker) shareUISink.getValue();
    }

    public final void bindAttachedActivity(FragmentActivity activity) {
        LogHelper.info(TAG, "[bindAttachedActivity] isInitialized:" + isInitialized);
        // Before initialize, or after release, the call only logs and registers nothing.
        if (isInitialized) {
            Iterator<AttachedActivityInfo> it = attachedActivities.iterator();
            // Clearing every flag first makes the new activity the only active entry; binding A
            // then B leaves A inactive and B active.
            while (it.hasNext()) {
                it.next().setActive(false);
            }
            attachedActivities.add(new AttachedActivityInfo(activity, true));
            activity.getLifecycle().addObserver(new ShareSourceInitializer$bindAttachedActivity$2(activity));
        }
    }

    /**
     * Compares by reference and keeps scanning, so with duplicate entries the last match is
     * returned; success is logged once per match and failure once when nothing matches.
     */
    private final AttachedActivityInfo findAttachedActivityInfo(FragmentActivity activity) {
        AttachedActivityInfo attachedActivityInfo = null;
        Iterator<AttachedActivityInfo> it = attachedActivities.iterator();
        while (it.hasNext()) {
            AttachedActivityInfo next = it.next();
            if (activity == next.getActivity()) {
                LogHelper.info(TAG, "[getMatchedAttachedActivityInfo] success");
                attachedActivityInfo = next;
            }
        }
        if (attachedActivityInfo == null) {
            LogHelper.error(TAG, "[getMatchedAttachedActivityInfo] failed");
        }
        return attachedActivityInfo;
    }

    private final ShareSourceApiImpl generateSharePresenterApi() {
        return getShareSourceApi();
    }

    public final void initialize() {
        if (isInitialized) {
            return;
        }
        // Set before the calls below, so a repeated call returns at once.
        isInitialized = true;
        ShareSourceManager shareSourceManager = ShareSourceManager.INSTANCE;
        Context nonNullAppContext = VideoBoxApplication.getNonNullAppContext();
        // ShareSourceManager gets a supplier rather than the API itself, and the supplier returns
        // the shared lazy instance.
        shareSourceManager.initialize(nonNullAppContext, new ShareSourceInitializer$initialize$1(this));
        MeetingSdkMgr meetingSdkMgr = MeetingSdkMgr.INSTANCE;
        meetingSdkMgr.getContainer().getMeetingEventObservable().observe(getMeetingUISinkListener());
        meetingSdkMgr.getContainer().getShareSinkObservable().observe(getShareUISink());
    }

    public final void release() {
        if (isInitialized) {
            isInitialized = false;
            MeetingSdkMgr meetingSdkMgr = MeetingSdkMgr.INSTANCE;
            meetingSdkMgr.getContainer().getMeetingEventObservable().unobserve(getMeetingUISinkListener());
            meetingSdkMgr.getContainer().getShareSinkObservable().unobserve(getShareUISink());
            // Bound activities are forgotten, but their lifecycle observers stay attached and
            // later find no entry.
            attachedActivities.clear();
            ShareSourceManager.INSTANCE.release();
        }
    }

    // Accessors used by the observer and function classes of this package
    public static final List access$getAttachedActivities() {
        return attachedActivities;
    }

    public static final AttachedActivityInfo access$findAttachedActivityInfo(ShareSourceInitializer initializer, FragmentActivity activity) {
        return initializer.findAttachedActivityInfo(activity);
    }

    public static final ShareSourceApiImpl access$generateSharePresenterApi(ShareSourceInitializer initializer) {
        return initializer.generateSharePresenterApi();
    }
}
