package unnamed;

import com.belrozo.videobox.ZmMainServiceImpl;
import com.belrozo.videobox.ZmNavigationOnBoardFragment;
import com.belrozo.videobox.billing.google.GoogleBillingHelper;
import com.belrozo.videobox.conference.ui.view.share.ShareViewHelper;

import us.zoom.aicplus.base.ui.AicPlusErrorViewLogic;
import us.zoom.android.navigation.NavigationUserSession;
import us.zoom.android.navigation.ZmNavigationTabsController;
import us.zoom.captions.ui.ZmCaptionsSettingFragment;
import us.zoom.feature.annotate.core.multipage.MultiPageAnnotate;
import us.zoom.feature.annotate.core.render.LayerGroup;
import us.zoom.feature.annotate.core.roledelegate.AnnoDrawingViewerDelegate;
import us.zoom.feature.annotate.core.uicallback.AnnotateUiCallback;
import us.zoom.feature.annotate.core.viewdelegate.AnimationViewDelegate;
import us.zoom.feature.annotate.core.viewdelegate.ContentViewDelegate;
import us.zoom.feature.video.view.ZmLipsyncAvatarView;
import us.zoom.feature.videoeffects.ui.avatar.ZmPreview3DAvatarView;
import us.zoom.revenueaccelerator.ui.RevenueAcceleratorLogic;
import us.zoom.searchapp.fragment.ZmSearchAppLogic;
import us.zoom.uicommon.model.ActivityTask;
import us.zoom.unite.delegate.ZmUnifyWebViewNewWindow;
import us.zoom.zapp.fragment.ZappAppFragment;
import us.zoom.zapp.fragment.ZappLauncherComponent;
import us.zoom.zapp.fragment.ZappLauncherFragment;
import us.zoom.zapp.onzoom.eventslist.EventsEntryUILogic;
import us.zoom.zapp.view.ZappBaseUI;
import us.zoom.zimmsg.chatlist.MMChatListAdapter;
import us.zoom.zimmsg.contacts.select.SelectContactsManager;
import us.zoom.zmsg.fragment.comm.RecyclerViewPositionKeeper;
import us.zoom.zmsg.pinhistory.PinHistoryRepository;
import us.zoom.zphone.server.CallServiceManager;
import us.zoom.zphone.zpbx.ptt.PttAudioManager;
import us.zoom.zspaces.widget.SpacesDialogManager;
import us.zoom.zspaces.widget.SpacesToastManager;

/**
 * Runs one of many deferred calls chosen by actionId, so one Runnable class serves them all. Each
 * case casts target to the type its call expects. A mismatched pair throws ClassCastException when
 * run, not when constructed.
 */
public final class ActionDispatcher implements Runnable {
    public final byte actionId;
    public final Object target;

    public ActionDispatcher(Object target, byte actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void run() {
        byte actionId = this.actionId;
        Object target = this.target;
        switch (actionId) {
            case 0:
                ZappAppFragment.focusTitleBar((ZappAppFragment) target);
                break;
            case 1:
                // Here target is a Throwable rather than a component.
                us.zoom.libtools.utils.ExceptionDumpHelper.dump((Throwable) target);
                break;
            case 2:
                ZappLauncherFragment.requestTitleFocusFor((ZappLauncherFragment) target);
                break;
            case 3:
                ZmCaptionsSettingFragment.refreshSettings((ZmCaptionsSettingFragment) target);
                break;
            case 4:
                ZmLipsyncAvatarView.refreshRenderUnit((ZmLipsyncAvatarView) target);
                break;
            case 5:
                ZmMainServiceImpl.runActivityTask((ActivityTask) target);
                break;
            case 6:
                ZmNavigationOnBoardFragment.invokeOnCreateView((ZmNavigationOnBoardFragment) target);
                break;
            case 7:
                ZmNavigationTabsController.refreshTabs((ZmNavigationTabsController) target);
                break;
            case 8:
                ZmPreview3DAvatarView.refreshRenderUnit((ZmPreview3DAvatarView) target);
                break;
            case 9:
                ZmSearchAppLogic.showErrorUiExternal((ZmSearchAppLogic) target);
                break;
            case 10:
                ((ZmUnifyWebViewNewWindow) target).onBackPressed();
                break;
            case 11:
                // target must implement AnnotateUiCallback; it is not cast to MultiPageAnnotate.
                MultiPageAnnotate.updateBitmaps((AnnotateUiCallback) target);
                break;
            case 12:
                AnimationViewDelegate.triggerRender((AnimationViewDelegate) target);
                break;
            case 13:
                PinHistoryRepository.onRequestTimeout((PinHistoryRepository) target);
                break;
            case 14:
                // The call is on PttAudioManager, but target must be a CallServiceManager.
                PttAudioManager.resetAudioDeviceForSession((CallServiceManager) target);
                break;
            case 15:
                SpacesDialogManager.dismissOnTimeout((SpacesDialogManager) target);
                break;
            case 16:
                RevenueAcceleratorLogic.requestReload((RevenueAcceleratorLogic) target);
                break;
            case 17:
                MMChatListAdapter.applyInstantComparatorAccessor((MMChatListAdapter) target);
                break;
            case 18:
                // target must be the nested LoginSuccessListener, not a NavigationUserSession.
                ((NavigationUserSession.LoginSuccessListener) target).onLoginSuccess();
                break;
            case 19:
                LayerGroup.stopLayers((LayerGroup) target);
                break;
            case 20:
                ContentViewDelegate.triggerRender((ContentViewDelegate) target);
                break;
            case 21:
                ShareViewHelper.refreshShareView((ShareViewHelper) target);
                break;
            case 22:
                EventsEntryUILogic.showTimeoutError((EventsEntryUILogic) target);
                break;
            case 23:
                SelectContactsManager.refreshContacts((SelectContactsManager) target);
                break;
            case 24:
                ((SpacesToastManager) target).dismiss();
                break;
            case 25:
                ZappBaseUI.refreshUi((ZappBaseUI) target);
                break;
            case 26:
                RecyclerViewPositionKeeper.onRestoreTick((RecyclerViewPositionKeeper) target);
                break;
            case 27:
                AnnoDrawingViewerDelegate.callSendDrawAction((AnnoDrawingViewerDelegate) target);
                break;
            case 28:
                GoogleBillingHelper.runPendingTask((GoogleBillingHelper) target);
                break;
            // Every ID without its own case lands here, including 29 and above and negative bytes.
            // A new action needs its own case before this default.
            default:
                AicPlusErrorViewLogic.onRetryClick((AicPlusErrorViewLogic.ErrorCallback) target);
                break;
        }
    }
}
