/*
 * Adapts one stored target object to many listener and callback interfaces. Each interface method
 * casts the target to the type that method expects and forwards the call and its arguments to a
 * static helper. Methods shared by several targets switch on the type byte to pick the helper, and
 * any code a method does not list falls to that method's default branch. Calling a method meant
 * for another target type fails with ClassCastException at the cast. Only onImageAvailable adds
 * logic of its own, moving the newest image into the target's sink.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.belrozo.videobox.ZoomApplication;
import com.belrozo.videobox.conference.ui.annotate.AnnotationHandler.AnnotationMeetingSink;
import com.belrozo.videobox.conference.ui.container.control.zapp.ZmZappActionSheet;
import com.belrozo.videobox.conference.ui.statistic.ZmStatisticActionSheet;
import com.belrozo.videobox.fragment.schedule.ZmTemplateOptionFragment;
import com.belrozo.videobox.fragment.schedule.ZmTrackingFieldOptionFragment;
import com.belrozo.videobox.login.ZmSignInBindPhoneActivity;
import com.belrozo.videobox.login.ZmSignInBindPhoneFragment;
import com.belrozo.videobox.login.ZmSmsLoginActivity;
import com.belrozo.videobox.login.ZmSmsLoginFragment;
import com.belrozo.videobox.newjoinflow.waitingview.newui.ZmNewUISmartPreviewVideo;

import us.zoom.docs.ui.pt.ZoomDocsPtCallback;
import us.zoom.docs.ui.pt.ZoomDocsPtLogic;
import us.zoom.feature.annotate.core.info.AnnoRenderKey;
import us.zoom.feature.annotate.core.info.AnnoViewController;
import us.zoom.feature.annotate.core.inst.AnnotateCoordinator;
import us.zoom.feature.annotate.toolbar.popup.toolbarpopup.MenuPopup;
import us.zoom.feature.shareout.ui.view.ImageShareOutView;
import us.zoom.libtools.fragmentmanager.FragmentActionDispatcher;
import us.zoom.libtools.fragmentmanager.FragmentOps;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.LayoutUtils;
import us.zoom.libtools.utils.WindowInsetsUtils;
import us.zoom.uicommon.stats.LaunchTrack;
import us.zoom.uicommon.stats.LaunchTrackCallback;
import us.zoom.uicommon.utils.ZmUiUtils;
import us.zoom.uicommon.widget.recyclerview.ZMBaseRecyclerViewAdapter;
import us.zoom.uicommon.widget.view.TouchImageView;
import us.zoom.unite.logic.ReuseUniteLogic;
import us.zoom.unite.reuse.ReuseUniteSafeWebViewManager;
import us.zoom.zapp.onzoom.authverify.EntryUiLogic;
import us.zoom.zimmsg.chatlist.ChatListDataSource;
import us.zoom.zimmsg.chatlist.FilteredChatListAdapter;
import us.zoom.zimmsg.chats.ZmVideoAppContextMenuFragment;
import us.zoom.zmsg.chat.ChatCallbacks;
import us.zoom.zmsg.dataflow.DataFlowUtils;
import us.zoom.zmsg.list.ListItem;
import us.zoom.zmsg.message.handler.impl.base.BaseMessageHandler;
import us.zoom.zmsg.message.send.Call;
import us.zoom.zmsg.message.send.MessageSendUtilsKt;
import us.zoom.zmsg.message.send.listeners.SendListener;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.ChatItemAction;
import us.zoom.zmsg.view.mm.ChatListItem;
import us.zoom.zphone.zpbx.ui.switchcall.SwitchCallHandler;
import us.zoom.zphone.zpbx.ui.switchcall.SwitchCallHandler.SwitchCallServiceListener;

public final class CallbackRouter implements FragmentActionDispatcher.FragmentAction, LaunchTrackCallback, ImageAvailableListener, ChatCallbacks, ZoomDocsPtCallback, ZmUiUtils.ActionCallback, TouchImageView.OnViewPortChangedListener, DataFlowUtils.ItemFilter, ZmNewUISmartPreviewVideo.OnFaceChangedListener, PageChangeListener, LayoutUtils.OnLayoutListener, AnnotateCoordinator.ResultCallback, CollectionUtils.Predicate2, ZMBaseRecyclerViewAdapter.OnItemClickListener, ReuseUniteSafeWebViewManager.LocaleChangeReceiver.LocaleChangeListener, SendListener.ChainWrapper, InsetsApplyListener {
    /**
     * Picks the branch in the switching methods: execute2 lists 0 to 6, onFaceChanged lists 12,
     * and onLocaleChanged lists 7, 11 and 13. Methods without a switch ignore it.
     */
    public final byte type;

    /**
     * Every method casts and delegates to this object, and the type it must have depends on which
     * interface method the caller invokes.
     */
    public final Object target;

    /**
     * Arguments come as target, then code. Nothing checks that the code matches the target's type,
     * so a mismatch shows up only as a ClassCastException when a callback runs.
     */
    public CallbackRouter(Object obj, byte b) {
        this.type = b;
        this.target = obj;
    }

    @Override
    public final boolean apply(Object obj) {
        // The target supplies the ListItem, and the tested object must be a ChatListItem. The
        // predicate's result is whatever matchesItem returns.
        return FilteredChatListAdapter.matchesItem((ListItem) this.target, (ChatListItem) obj);
    }

    @Override
    public final WindowInsetsWrapper onApplyWindowInsets(View view, WindowInsetsWrapper insets) {
        // Returns the insets produced by the target listener's applyInsets, so any consuming or
        // changing of insets is decided there.
        return WindowInsetsUtils.InsetsListener.applyInsets((WindowInsetsUtils.InsetsListener) this.target, view, insets);
    }

    @Override
    public final void execute2(FragmentOps fragmentOps) {
        // Codes 0 to 6 each attach one fragment type. For example, code 3 casts the target to
        // ZmTemplateOptionFragment and passes the same FragmentOps to its attachFragment.
        switch (type) {
            case 0:
                ZmSignInBindPhoneActivity.addBindPhoneFragment((ZmSignInBindPhoneFragment) this.target, fragmentOps);
                return;
            case 1:
                ZmSmsLoginActivity.addSmsLoginFragment((ZmSmsLoginFragment) this.target, fragmentOps);
                return;
            case 2:
                ZmStatisticActionSheet.attachFragment((ZmStatisticActionSheet) this.target, fragmentOps);
                return;
            case 3:
                ZmTemplateOptionFragment.attachFragment((ZmTemplateOptionFragment) this.target, fragmentOps);
                return;
            case 4:
                ZmTrackingFieldOptionFragment.attachFragment((ZmTrackingFieldOptionFragment) this.target, fragmentOps);
                return;
            case 5:
                ZmVideoAppContextMenuFragment.attachFragment((ZmVideoAppContextMenuFragment) this.target, fragmentOps);
                return;
            case 6:
                ZmZappActionSheet.attachFragment((ZmZappActionSheet) this.target, fragmentOps);
                return;
            // Any other code, including 7 to 13, treats the target as a ViewPagerFragmentHelper.
            default:
                com.belrozo.videobox.conference.ui.view.viewpager.ViewPagerFragmentHelper.attachFragment((com.belrozo.videobox.conference.ui.view.viewpager.ViewPagerFragmentHelper) this.target, fragmentOps);
                return;
        }
    }

    @Override
    public final void onFaceChanged(int i) {
        // Code 12 passes the new index to a ScrollableControlContainer target. Every other code,
        // such as 0, expects a SmartPreviewVideoController.
        switch (type) {
            case 12:
                com.belrozo.videobox.conference.ui.container.control.scrollable.ScrollableControlContainer.onIndexChanged((com.belrozo.videobox.conference.ui.container.control.scrollable.ScrollableControlContainer) this.target, i);
                return;
            default:
                com.belrozo.videobox.newjoinflow.waitingview.newui.SmartPreviewVideoController.onFaceChanged((com.belrozo.videobox.newjoinflow.waitingview.newui.SmartPreviewVideoController) this.target, i);
                return;
        }
    }

    @Override
    public final void onFragmentResult(String str, Bundle bundle) {
        // There is no type switch here: the target must be an EntryUiLogic, which receives the
        // result key and bundle unchanged.
        EntryUiLogic.handleFragmentResult((EntryUiLogic) this.target, str, bundle);
    }

    @Override
    public final void onLocaleChanged() {
        // One entry point serves several no-argument callbacks. Code 7 reports a LaunchTrack, 11
        // calls startInit on ZoomDocsPtLogic, 13 calls onViewPortChangedStatic on an
        // ImageShareOutView, and any other code goes to ReuseUniteLogic.returnWebViewOf.
        switch (type) {
            case 7:
                ZoomApplication.reportLaunchTrack((LaunchTrack) this.target);
                return;
            case 11:
                ZoomDocsPtLogic.startInit((ZoomDocsPtLogic) this.target);
                return;
            case 13:
                ImageShareOutView.onViewPortChangedStatic((ImageShareOutView) this.target);
                return;
            default:
                ReuseUniteLogic.returnWebViewOf((ReuseUniteLogic) this.target);
                return;
        }
    }

    @Override
    public final void onAnnotationInfo(Object obj) {
        // The target is the AnnoRenderKey and the incoming object must be an AnnoViewController.
        // Both go to applyEntry.
        AnnotationMeetingSink.applyEntry((AnnoRenderKey) this.target, (AnnoViewController) obj);
    }

    @Override
    public final void onChatItemAction(ChatItemAction chatItemAction) {
        // The target must be a BaseMessageHandler, and the action is forwarded as is.
        BaseMessageHandler.handleChatItemAction((BaseMessageHandler) this.target, chatItemAction);
    }

    @Override
    public final void onItemClick(ZMBaseRecyclerViewAdapter zMBaseRecyclerViewAdapter, View view, int i) {
        // The adapter, the clicked view and the position all pass through to the MenuPopup target.
        MenuPopup.dispatchItemClick((MenuPopup) this.target, zMBaseRecyclerViewAdapter, view, i);
    }

    @Override
    public final void onSwitchCall(View view, String str, String str2) {
        // The view and both strings pass unchanged to the SwitchCallHandler target.
        SwitchCallServiceListener.switchCall((SwitchCallHandler) this.target, view, str, str2);
    }

    @Override
    public final boolean testMessage(Object obj) {
        // The target is a ZoomMessenger and obj must be a ChatListItem. The result of
        // applyMioLicense decides the test.
        return ChatListDataSource.applyMioLicense((ZoomMessenger) this.target, (ChatListItem) obj);
    }

    @Override
    public final void onImageAvailable(Request request) {
        // In this callback the target is a ZslControlImpl, whose imageSink receives the acquired
        // images.
        ZslControlImpl zslControl = (ZslControlImpl) this.target;
        try {
            // Only the newest available image is taken. A null result means none is ready, and
            // nothing is queued.
            ImageBuffer image = request.acquireLatestImage();
            if (image != null) {
                zslControl.imageSink.enqueue(image);
            }
        } catch (IllegalStateException e) {
            CameraLogger.logError("ZslControlImpl", "Failed to acquire latest image IllegalStateException = " + e.getMessage());
        }
    }

    @Override
    public final SendListener wrap(Call call) {
        // Returns the listener that withCallback builds from the target SendListener and the given
        // call.
        return MessageSendUtilsKt.withCallback((SendListener) this.target, call);
    }
}
