/*
 * Connects the annotation feature to the meeting. initAnnotation packs the render key's five
 * handles and the draw settings into one init message for the annotation session; the query
 * methods delegate to meeting services and helpers. setToolbarView stores the toolbar that
 * setNotifySpaceVisible later measures, so the status strip only gets space once a toolbar has
 * been set. getSaveRequestCode and getSaveRequestType convert between save types and fixed integer
 * request codes, and each undoes the other.
 */
package com.belrozo.videobox.conference.ui.annotate.uicallbackimpl;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.ActionTracker;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.conference.viewmodel.ConfStateViewModel;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider;
import com.belrozo.videobox.utils.MeetingCommonUtils;

import unnamed.HashUtils;
import unnamed.ListUtils;
import kotlin.NoWhenBranchMatchedException;

import us.zoom.bridge.ServiceBridge;
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr;
import us.zoom.component.sdk.meetingsdk.api.annotate.AnnotationHost;
import us.zoom.feature.annotate.core.business.IAnnoSourceApi;
import us.zoom.feature.annotate.core.info.AnnoDrawConfig;
import us.zoom.feature.annotate.core.info.AnnoRenderKey;
import us.zoom.meeting.toolbar.controller.ToolbarControllerHelper;
import us.zoom.meeting.toolbar.controller.intent.ToolbarActionIntent;
import us.zoom.meeting.toolbar.controller.intent.ToolbarIntent;
import us.zoom.meeting.toolbar.controller.intent.ToolbarUpdateIntent;
import us.zoom.module.api.meeting.IZmMeetingService;
import us.zoom.videomeetings.R;

public final class AnnoSourceApiImpl implements IAnnoSourceApi {

    public static final int DEFAULT_FLAG = 0;

    /** The annotation toolbar on screen; the meeting's notices keep clear of its height. */
    private View toolbarView;

    @Override
    public void initAnnotation(int instType, long renderViewHandle, boolean bHdpi,
                  int startbarHeight, AnnoDrawConfig.AnnoDrawType annoDrawType, AnnoRenderKey renderKey) {
        // The render key's slots map as follows: first is the window, second the UI sink, third
        // the feedback render, fourth the animation render and fifth the content render. The
        // share-screen flag is true only for the SHAER_SCREEN draw type.
        ConfAppProtos.AnnoInitInfo initInfo = ConfAppProtos.AnnoInitInfo
                .newBuilder()
                .setAnimationRender(renderKey.fourth())
                .setBHdpi(bHdpi)
                .setBShareCreen(annoDrawType == AnnoDrawConfig.AnnoDrawType.SHAER_SCREEN)
                .setContentRender(renderKey.fifth())
                .setFeedbackRender(renderKey.third())
                .setInstType(instType)
                .setRenderViewHandle(renderViewHandle)
                .setWindowJni(renderKey.first())
                .setUiSink(renderKey.second())
                .setStartbarHeight(startbarHeight)
                .build();
        // The session is looked up on every call rather than cached.
        AnnotationHost host = MeetingSdkMgr.INSTANCE.getServiceContainer().getAnnotate().getAnnoSession();
        host.initAnnotation(initInfo);
    }

    @Override
    public boolean isImmersiveViewApplied() {
        // An unregistered meeting service counts as "not applied", so the result is false rather
        // than an exception.
        IZmMeetingService iZmMeetingService = ServiceBridge.getInstance().getService(IZmMeetingService.class);
        return iZmMeetingService != null && iZmMeetingService.isImmersiveModeEnabled();
    }

    @Override
    public boolean isInImmersiveShareFragment() {
        IZmMeetingService iZmMeetingService = ServiceBridge.getInstance().getService(IZmMeetingService.class);
        return iZmMeetingService != null && iZmMeetingService.isInImmersiveShareFragment();
    }

    @Override
    public boolean isViewOnlyMeeting() {
        return HashUtils.isViewOnlyMeeting();
    }

    @Override
    public void setNotifySpaceVisible(Context context, int visibility) {
        // Only an Activity can be searched for the strip; any other Context yields null.
        View strip = context instanceof Activity ? ((Activity) context).findViewById(R.id.constraintLayoutCenter) : null;
        // Does nothing when the meeting screen's status strip is absent. Its notices move down by
        // the annotation toolbar's height while the space is shown.
        if (strip != null) {
            // For example, VISIBLE with a 120 px toolbar gives a top padding of 120. INVISIBLE,
            // GONE or no stored toolbar gives 0, which removes earlier space. Left, right and
            // bottom padding are kept.
            int space = visibility == View.VISIBLE && toolbarView != null ? toolbarView.getHeight() : 0;
            strip.setPadding(strip.getPaddingLeft(), space, strip.getPaddingRight(), strip.getPaddingBottom());
        }
    }

    @Override
    public int getInstType() {
        return ListUtils.getConfInstType();
    }

    @Override
    public int getTopBarHeight(Context context) {
        return MeetingCommonUtils.getTopBarVisibleHeight(context);
    }

    @Override
    public void setToolbarView(View view) {
        // The stored view is read later by setNotifySpaceVisible. The refresh intent gets a null
        // activity when the view's context is not a FragmentActivity.
        this.toolbarView = view;
        ToolbarControllerHelper.sendIntent(
                view.getContext() instanceof FragmentActivity ? (FragmentActivity) view.getContext() : null,
                ToolbarUpdateIntent.Refresh.INSTANCE);
    }

    @Override
    public void sendToolbarPanelIntent(FragmentActivity activity) {
        ToolbarControllerHelper.sendIntent(activity, ToolbarActionIntent.Hide.INSTANCE);
    }

    @Override
    public void sendToolbarViewIntent(FragmentActivity activity) {
        ToolbarControllerHelper.sendIntent(activity, ToolbarIntent.ShowToolbar.INSTANCE);
    }

    @Override
    public void refreshConfState(FragmentActivity activity) {
        // The view model is found by class name; if none is registered for this activity, nothing
        // is refreshed.
        ConfStateViewModel mainViewModel = (ConfStateViewModel) ConfViewModelProvider.getInstance()
                .getViewModel(activity, ConfStateViewModel.class.getName());
        if (mainViewModel != null) {
            mainViewModel.refreshState();
        }

    }

    @Override
    public int getSaveRequestCode(AnnoSaveRequestType type) {
        // Each code here must match getSaveRequestType below: SAVE_WB is 1025,
        // SAVE_INTERUPT_ANNOTATE is 1026 and SAVE_NORMAL_ANNOTATE is 1028.
        switch (type) {
            case SAVE_WB:
                return 1025;
            case SAVE_NORMAL_ANNOTATE:
                return 1028;
            case SAVE_INTERUPT_ANNOTATE:
                return 1026;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    @Override
    public AnnoSaveRequestType getSaveRequestType(int type) {
        // Inverse of getSaveRequestCode; any other code, such as an unrelated result code, yields
        // null.
        switch (type) {
            case 1025:
                return AnnoSaveRequestType.SAVE_WB;
            case 1026:
                return AnnoSaveRequestType.SAVE_INTERUPT_ANNOTATE;
            case 1028:
                return AnnoSaveRequestType.SAVE_NORMAL_ANNOTATE;
            default:
                return null;
        }
    }

    @Override
    public int getToolbarHeight(Context context) {
        return MeetingCommonUtils.getToolbarVisibleHeight(context);
    }

    @Override
    public void onEntryPointClicked() {
        // A fixed pair of tracking codes, recorded once per click.
        ActionTracker.trackEvent(15, 46);
    }
}
