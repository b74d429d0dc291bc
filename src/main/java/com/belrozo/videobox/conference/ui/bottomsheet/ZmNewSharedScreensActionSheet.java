/*
 * Shows a bottom action sheet listing every share subscription that ShareSourceManager publishes
 * as its primary state, marking as selected the one equal to its secondary state. constructItems
 * reads both states and wraps each subscription in an ActionItem, attaching a ShareSourceItem from
 * buildItem that classifies the source as a normal share, whiteboard or docs share. A click
 * switches the share source use case to the tapped subscription and then asks the switch-scene
 * view model to move to the main scene. While the view exists, share-source and cloud-document UI
 * commands rebuild the list through refresh(), and onDestroyView removes those observers.
 */
package com.belrozo.videobox.conference.ui.bottomsheet;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.meeting.actionsheet.ZmBaseSharedScreensActionSheet;
import com.belrozo.videobox.conference.model.data.NewShareSourceType;
import com.belrozo.videobox.conference.model.data.ShareSourceItem;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.viewmodel.livedata.ConfLiveDataHolder;

import java.util.ArrayList;
import java.util.HashMap;

import androidx.lifecycle.Observer;

import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.meeting.sharesource.ShareSourceManager;
import us.zoom.meeting.sharesource.data.ShareSourceInfo;
import us.zoom.meeting.sharesource.data.ShareSourceSubscription;
import us.zoom.meeting.sharesource.data.ShareSubscriptionList;
import us.zoom.share.base.ShareBase;
import us.zoom.share.base.data.ShareSource;
import us.zoom.switchscene.data.SwitchPrincipleSceneReason;
import us.zoom.switchscene.helper.SwitchSceneHelper;
import us.zoom.switchscene.ui.data.PrincipleScene;
import us.zoom.switchscene.ui.intent.SwitchPrincipleSceneIntent;
import us.zoom.switchscene.viewmodel.SwitchSceneViewModel;
import us.zoom.uicommon.fragment.ZmBaseActionSheet;
import us.zoom.uicommon.model.ActionItem;

public class ZmNewSharedScreensActionSheet extends ZmBaseSharedScreensActionSheet {

    /**
     * The fully qualified class name is the fragment tag, so showSheet and dismissSheet address
     * the same instance.
     */
    private static final String TAG = ZmNewSharedScreensActionSheet.class.getName();

    /**
     * Holds the command observers registered in registerCmdListeners; onDestroyView clears them
     * before the view goes away.
     */
    protected ConfLiveDataHolder liveDataHelper = new ConfLiveDataHolder();

    public static boolean dismissSheet(FragmentManager fragmentManager) {
        return ZmBaseActionSheet.dismiss(fragmentManager, TAG);
    }


    public static void showSheet(FragmentManager fragmentManager) {
        // A new sheet is created only when the base class's shouldShow check passes for this tag;
        // showNow then commits it synchronously under TAG.
        if (ZmBaseActionSheet.shouldShow(fragmentManager, TAG, null)) {
            new ZmNewSharedScreensActionSheet().showNow(fragmentManager, TAG);
        }
    }

    @NonNull
    @Override
    public ArrayList<ActionItem> createZmMeetingContentItemList() {
        // Builds from the host activity; while the sheet is detached getActivity() is null and the
        // list comes back empty.
        return constructItems(getActivity());
    }

    /**
     * Static so the list can be built without a sheet instance; the result is an empty list when
     * activity is null or no subscription list has been published, and it is logged in every case.
     */
    public static ArrayList<ActionItem> constructItems(@Nullable FragmentActivity activity) {
        ArrayList<ActionItem> actionItems = new ArrayList<>();
        if (activity != null) {
            ShareSourceManager shareSourceManager = ShareSourceManager.INSTANCE;
            ShareSourceSubscription currentShareData =
                    (ShareSourceSubscription) shareSourceManager.getStates().getSecondaryState().getValue();
            ShareSubscriptionList shareSubscriptionList =
                    (ShareSubscriptionList) shareSourceManager.getStates().getPrimaryState().getValue();
            if (shareSubscriptionList == null) {
                LogHelper.info(TAG, "[constructItemsFromNewShareSource] shareSubscriptionList is null");
            } else {
                for (ShareSourceSubscription shareSourceInfo : shareSubscriptionList.getSubscriptionList()) {
                    // Extra 157 holds the subscription itself, 158 the item shown in the list
                    ActionItem actionItem = new ActionItem("", 156, getDefaultTextColor());
                    actionItem.putExtra(157, shareSourceInfo);
                    boolean shouldSelect = shareSourceInfo.equals(currentShareData);
                    actionItem.putExtra(158,
                            buildItem(shareSourceInfo.getContent(), shouldSelect));
                    actionItems.add(actionItem);
                }
            }
        }
        LogHelper.info(TAG, "[constructItemsFromNewShareSource] result list:" + actionItems);
        return actionItems;
    }

    /**
     * The concrete ShareSourceInfo subtype decides first; only a plain info falls back to the
     * native session type. Example: a plain info whose session type is 26 becomes WHITE_BOARD,
     * while any value other than 26 or 24 keeps NORMAL_SHARE.
     */
    private static ShareSourceItem buildItem(ShareSourceInfo value, boolean isSelected) {
        int instanceType = value.getInstanceType();
        long sharingSourceId = value.getShareSourceId();
        long presenterNodeId = value.getPresenterId();
        NewShareSourceType shareSourceType = NewShareSourceType.NORMAL_SHARE;
        if (value instanceof ShareSourceInfo.WhiteboardShare) {
            shareSourceType = NewShareSourceType.WHITE_BOARD;
        } else if (value instanceof ShareSourceInfo.DocsShare) {
            shareSourceType = NewShareSourceType.ZOOM_DOCS;
        } else {
            // Fall back to the conference share type: 26 is a whiteboard, 24 Zoom Docs
            int confShareType = ShareBase.INSTANCE.getDi().getShareNativeController()
                    .getShareSessionType(instanceType, sharingSourceId);
            if (confShareType == 26) {
                shareSourceType = NewShareSourceType.WHITE_BOARD;
            } else if (confShareType == 24) {
                shareSourceType = NewShareSourceType.ZOOM_DOCS;
            }
        }
        return new ShareSourceItem(instanceType, sharingSourceId, presenterNodeId, isSelected,
                shareSourceType);
    }

    /**
     * Any ActionItem click is consumed and returns true, even when it has no subscription extra or
     * no view model is found; other objects go to the base class.
     */
    @Override
    public boolean onActionClick(@NonNull Object item) {
        if (item instanceof ActionItem) {
            ShareSourceSubscription nextShareData =
                    (ShareSourceSubscription)((ActionItem)item).getExtra(157);
            if (nextShareData == null) {
                LogHelper.error(TAG, "[onActionClick] no new share source info");
            } else {
                ShareSourceManager shareSourceManager = ShareSourceManager.INSTANCE;
                // The share source switch is applied first; the main-scene intent below is sent
                // only if a view model can be reached from this sheet's view, but the share switch
                // has already taken effect either way.
                shareSourceManager.getDi().getShareSourceUseCase().switchTo(nextShareData);
                SwitchSceneViewModel viewModel = SwitchSceneHelper.getSwitchSceneViewModel(getView());
                if (viewModel == null) {
                    LogHelper.error(TAG, "[onActionClick] switch scene view model is null");
                } else {
                    SwitchPrincipleSceneIntent intent =
                            new SwitchPrincipleSceneIntent(PrincipleScene.MainScene,
                                    SwitchPrincipleSceneReason.OnActionClickInMultiShareDropList);
                    viewModel.sendUiIntent(intent);
                }
            }
            return true;
        }
        return super.onActionClick(item);
    }

    @Override
    public void onDestroyView() {
        // Observers are removed before super so no command can call refresh() on a view that is
        // being torn down.
        liveDataHelper.removeObservers();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        registerCmdListeners();
    }

    /**
     * Both commands ignore their payload and just rebuild the item list; the observers are tied to
     * the view lifecycle owner, so they stop with the view.
     */
    private void registerCmdListeners() {
        HashMap<ZmConfUICmdType, Observer> cmdTypeObserverMap = new HashMap<>();
        cmdTypeObserverMap.put(ZmConfUICmdType.SHARE_SOURCE_CHANGE,
                new Observer<ShareSource>() {
                    @Override
                    public void onChanged(ShareSource shareSource) {
                        handleShareSourceChange(shareSource);
                    }

                    public void handleShareSourceChange(ShareSource shareSource) {
                        ZmNewSharedScreensActionSheet.this.refresh();
                    }
                });
        cmdTypeObserverMap.put(ZmConfUICmdType.CLOUD_DOCUMENT_UI_CHANGED,
                new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean isDocStart) {
                        handleCloudDocumentUiChanged(isDocStart);
                    }

                    public void handleCloudDocumentUiChanged(Boolean isOpened) {
                        ZmNewSharedScreensActionSheet.this.refresh();
                    }
                });
        liveDataHelper.addConfUICmdObservers(getActivity(), UiUtils.getViewLifecycleOwner(
                this), cmdTypeObserverMap);
    }

}
