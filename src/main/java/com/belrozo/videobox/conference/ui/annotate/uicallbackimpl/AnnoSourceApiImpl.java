package com.belrozo.videobox.conference.ui.annotate.uicallbackimpl;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.ActionTracker;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.conference.viewmodel.ConfMainViewModel;
import com.belrozo.videobox.conference.viewmodel.ConfViewModel;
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
import us.zoom.meeting.toolbar.controller.ToolbarController;
import us.zoom.meeting.toolbar.controller.intent.ToolbarItems;
import us.zoom.meeting.toolbar.controller.intent.ToolbarPanelIntent;
import us.zoom.meeting.toolbar.controller.intent.ToolbarViewIntent;
import us.zoom.module.api.meeting.IZmMeetingService;

/**
 * Connects the annotation core to meeting services. Service lookups that find no IZmMeetingService
 * return false or do nothing rather than failing.
 */
public final class AnnoSourceApiImpl implements IAnnoSourceApi {

    public static final int DEFAULT_FLAG = 0;

    @Override
    public void initAnnotation(int instType, long renderViewHandle, boolean bHdpi,
                  int startbarHeight, AnnoDrawConfig.AnnoDrawType annoDrawType, AnnoRenderKey renderKey) {
        // The share-screen flag is true only for the SHAER_SCREEN draw type. All render handles
        // come from renderKey as given.
        ConfAppProtos.AnnoInitInfo initInfo = ConfAppProtos.AnnoInitInfo
                .newBuilder()
                .setAnimationRender(renderKey.getAnimationRender())
                .setBHdpi(bHdpi)
                .setBShareCreen(annoDrawType == AnnoDrawConfig.AnnoDrawType.SHAER_SCREEN)
                .setContentRender(renderKey.getContentRender())
                .setFeedbackRender(renderKey.getFeedbackRender())
                .setInstType(instType)
                .setRenderViewHandle(renderViewHandle)
                .setWindowJni(renderKey.getWindowJni())
                .setUiSink(renderKey.getUiSink())
                .setStartbarHeight(startbarHeight)
                .build();
        AnnotationHost host = MeetingSdkMgr.INSTANCE.getServiceContainer().getAnnotationModule().getAnnotationHost();
        // The host receives the fully built info in one call, so every field must be set on the
        // builder before build().
        host.init(initInfo);
    }

    @Override
    public boolean isImmersiveViewApplied() {
        IZmMeetingService iZmMeetingService = ServiceBridge.getInstance().getService(IZmMeetingService.class);
        // Returns false when no meeting service is registered, not just when the view isn't
        // applied.
        return iZmMeetingService != null && iZmMeetingService.isImmersiveViewApplied();
    }

    @Override
    public boolean isInImmersiveShareFragment() {
        IZmMeetingService iZmMeetingService = ServiceBridge.getInstance().getService(IZmMeetingService.class);
        return iZmMeetingService != null && iZmMeetingService.isInImmersiveShareFragment();
    }

    @Override
    public boolean isViewOnlyMeeting() {
        return HashUtils.isViewOnly();
    }

    @Override
    public void setNotifySpaceVisible(Context context, int visibility) {
        IZmMeetingService iZmMeetingService = ServiceBridge.getInstance().getService(IZmMeetingService.class);
        // Does nothing when the meeting service is absent.
        if (iZmMeetingService != null) {
            iZmMeetingService.setNotifySpaceVisible(context, visibility);
        }
    }

    @Override
    public int getSize() {
        return ListUtils.getSize();
    }

    @Override
    public int getTopBarHeight(Context context) {
        return MeetingCommonUtils.getTopBarVisibleHeight(context);
    }

    @Override
    public void sendToolbarItemIntent(View view) {
        ToolbarController.show(
                view,
                ToolbarItems.ANNOTATE.value);
    }

    @Override
    public void sendToolbarPanelIntent(FragmentActivity activity) {
        ToolbarController.show(activity, ToolbarPanelIntent.Annotate.INSTANCE);
    }

    @Override
    public void sendToolbarViewIntent(FragmentActivity activity) {
        ToolbarController.show(activity, ToolbarViewIntent.Annotate.INSTANCE);
    }

    @Override
    public void refreshConfState(FragmentActivity activity) {
        ConfViewModel mainViewModel = (ConfViewModel) ConfViewModelProvider.getInstance()
                .getViewModel(activity, ConfMainViewModel.class.getName());
        if (mainViewModel != null) {
            mainViewModel.refreshState();
        }

    }

    @Override
    public int getSaveRequestCode(AnnoSaveRequestType type) {
        // These codes must match getSaveRequestType exactly. 1025, 1026 and 1028 each map to one
        // type in both directions. An unlisted type is reported and yields 0, which
        // getSaveRequestType turns back into null.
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
        // Inverse of getSaveRequestType. Any other code, including the 0 returned for an
        // unexpected type, gives null, so callers must handle null.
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
    public void trackAnnotationEvent() {
        ActionTracker.trackEvent(15, 46);
    }
}
