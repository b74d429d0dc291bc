/*
 * Wraps the annotation core and toolbar managers behind the calls a share view makes. attachView
 * stores the context and adds a full-size AnnoDrawView. setDrawingView supplies the share page
 * used for drawing mode and bounds. onDisplayNormalShareChanged records the displayed share so
 * that drawing, resume and dirty checks can find its AnnotateCoordinator. Bar form starts editing
 * and point form reverses it, both by setting values on notifier hubs, and most point-form and
 * layout calls return early during a text share-out.
 */
package us.zoom.component.businessline.meeting.feature.annotate.annohandle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import unnamed.BuilderFlagHelper;

import us.zoom.component.businessline.meeting.feature.annotate.AnnoDrawView;
import us.zoom.component.businessline.meeting.feature.annotate.sharecompant.ShareAnnoListener;
import us.zoom.component.businessline.meeting.feature.annotate.sharecompant.ShareAnnoPageCallback;
import us.zoom.component.businessline.meeting.feature.annotate.sharecompant.SharePageInfo;
import us.zoom.component.sdk.annotatedef.AnnoStateKey;
import us.zoom.core.helper.LogHelper;
import us.zoom.feature.annotate.core.AnnoInstanceMgr;
import us.zoom.feature.annotate.core.AnnoLockManager;
import us.zoom.feature.annotate.core.AnnoManager;
import us.zoom.feature.annotate.core.AnnoUiCallbacks;
import us.zoom.feature.annotate.core.ViewInfoHolder;
import us.zoom.feature.annotate.core.business.IAnnoSourceApi;
import us.zoom.feature.annotate.core.inst.AnnotateCoordinator;
import us.zoom.feature.annotate.core.uinotify.AnnoUiNotifyHub;
import us.zoom.feature.annotate.core.uinotify.AnnoUiStateHub;
import us.zoom.feature.annotate.core.viewdelegate.DrawState;
import us.zoom.feature.annotate.toolbar.ToolbarManager;
import us.zoom.feature.annotate.toolbar.uinotify.ToolbarDataNotifiers;
import us.zoom.feature.annotate.toolbar.uinotify.ToolbarNotifiers;
import us.zoom.feature.shareout.SharePresenterMgrFacade;
import us.zoom.feature.shareout.data.ShareOutContentInfo;
import us.zoom.feature.shareviewer.ShareViewerMgrFacade;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.AppVersionUtil;
import us.zoom.libtools.utils.PlatformUtils;
import us.zoom.libtools.utils.StatusBarUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.meeting.sharesource.data.ShareSourceInfo;
import us.zoom.share.base.ShareBase;

/**
 * 新版标注的管理类, 对底层AnnoSDK进行封装, 让外部使用时更简单方便
 */
public class NewAnnotationHandle implements AnnoHandle {
    private static final String TAG = "ZmNewAnnotationHandle";

    /**
     * Set only by attachView and null before it; the FragmentActivity checks in the private
     * helpers then skip their work, and updateEntryPointLimitRect returns early.
     */
    protected Context context;

    /**
     * Set only through setDrawingView, not by attachView; until then drawing-mode toggles are
     * skipped and the entry-point bounds are never computed.
     */
    private ShareAnnoPageCallback shareView;

    /**
     * 标注菜单的展示范围（坐标）
     */
    private final Rect entryPointShowLimitRect = new Rect(0, 0, 0, 0);
    
    /**
     * Pixels trimmed off the bottom of the entry-point bounds in addition to the toolbar height.
     */
    private int bottomInset = 0;

    /**
     * 设置 Space 展示状态
     * @param status View 的可见性常量（View.VISIBLE / View.GONE）
     */
    private void setSpaceVisibility(int status) {
        IAnnoSourceApi api = AnnoManager.getInstance().getSourceApi();
        if (api != null) {
            api.setNotifySpaceVisible(context, status);
        }
    }

    /**
     * 更新工具栏可见性状态
     * @param visible 可见性
     */
    private void updateToolbarVisibility(boolean visible) {
        // Posts only when the context is a FragmentActivity, and sends the same flag to the
        // toolbar event data and the hub's StateB so the two stay in step.
        if (context instanceof FragmentActivity) {
            ToolbarNotifiers uiNotifier1 = ToolbarManager.getInstance().getUiNotifier();
            if (uiNotifier1 != null) {
                uiNotifier1.getEventData().setValue(visible);
            }

            AnnoUiNotifyHub notifyHub = AnnoUiCallbacks.getInstance().getUiNotifier();
            if (notifyHub != null) {
                notifyHub.getStateB().setValue(visible);
            }
        }
    }

    private boolean isShareOutActive() {
        // True only for a text share-out; a null or any other content type is false because
        // instanceof fails.
        return getShareOutInfo() instanceof ShareOutContentInfo.Text;
    }

    /**
     * 开启标注
     */
    private void startAnnotation() {
        // Marks edit state on the activity and enables editing first, then closes the viewer use
        // case and sends the toolbar panel intent; without a FragmentActivity context nothing
        // happens.
        if (context instanceof FragmentActivity) {
            ShareBase.INSTANCE.getDi().getAnnotationController().updateShareExtraStateForEdit((FragmentActivity) context, true);
            ShareBase.INSTANCE.getDi().getAnnotationController().setShareEditEnabled(true);
            ShareViewerMgrFacade.INSTANCE.getDi().getUseCase().close();
            IAnnoSourceApi api = AnnoManager.getInstance().getSourceApi();
            if (api != null) {
                api.sendToolbarPanelIntent((FragmentActivity) context);
            }
        }
    }

    /**
     * 结束标注
     */
    private void stopAnnotation() {
        if (context instanceof FragmentActivity) {
            ShareBase.INSTANCE.getDi().getAnnotationController().updateShareExtraStateForEdit((FragmentActivity) context, false);
            // The view intent is sent only when editing goes from enabled to disabled, so repeated
            // stops after the first do not resend it.
            if (ShareBase.INSTANCE.getDi().getAnnotationController().isShareEditEnabled()) {
                ShareBase.INSTANCE.getDi().getAnnotationController().setShareEditEnabled(false);
                IAnnoSourceApi api = AnnoManager.getInstance().getSourceApi();
                if (api != null) {
                    api.sendToolbarViewIntent((FragmentActivity) context);
                }
            }
        }
    }

    /**
     * 更新工具栏状态
     */
    private void updateToolbarState() {
        // Posts a null point value whenever the share is not in annotation edit; otherwise
        // leaves the point data alone.
        if (!ShareBase.INSTANCE.getDi().getAnnotationController().isShareEditEnabled()) {
            ToolbarDataNotifiers ownerUiNotifier = ToolbarManager.getInstance().getOwnerUiNotifier();
            if (ownerUiNotifier != null) {
                ownerUiNotifier.getPointData().setValue(null);
            }
        }
    }

    /**
     * 刷新标注菜单展示位置
     */
    private void updateEntryPointLimitRect() {
        IAnnoSourceApi api = AnnoManager.getInstance().getSourceApi();
        // Needs the context, the share page and a source API; if any is missing, the previous
        // bounds stay unchanged and nothing is posted.
        if (context == null || shareView == null || api == null) {
            return;
        }

        int topSpace = api.getTopBarHeight(context);
        int bottomSpace = api.getToolbarHeight(context);

        // Example: content rect (0, 0, 1080, 2000), top bar 100, toolbar 150 and bottomInset 50
        // give bounds (0, 100, 1080, 1800). A null content rect leaves the old bounds and posts
        // nothing.
        Rect rect = shareView.getShareContentRect();
        if (rect != null) {
            entryPointShowLimitRect.left = rect.left;
            entryPointShowLimitRect.top = rect.top + topSpace;
            entryPointShowLimitRect.right = rect.right;
            entryPointShowLimitRect.bottom = rect.bottom - bottomSpace - bottomInset;
            LogHelper.log(TAG, "refreshEntryPointShowLimitRect: mEntryPointShowLimitRect=" + entryPointShowLimitRect);

            ToolbarDataNotifiers dataNotifiers = ToolbarManager.getInstance().getOwnerUiNotifier();
            if (dataNotifiers != null) {
                // Posts the field itself rather than a copy, so a later recomputation changes the
                // object observers already hold.
                dataNotifiers.getZoomData().setValue(entryPointShowLimitRect);
            }
        }
    }
    
    @Override
    public void attachView(FrameLayout parentLayout, Context context,
            ShareAnnoListener shareContentViewListener) {
        this.context = context;
        //1、创建标注画笔View, 并将View add to shareContentView中
        AnnoDrawView annoDrawView = new AnnoDrawView(context);
        annoDrawView.setShareContentViewListener(shareContentViewListener);
        // -1 in both dimensions is MATCH_PARENT, so the draw view covers the whole parent layout.
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(-1, -1);
        Context applicationContext = ZmBaseApplication.getAppContext();
        // On a modern platform in portrait, the view is pushed down by the status bar height;
        // otherwise it starts at the parent's top edge.
        if (applicationContext != null && PlatformUtils.isModernPlatform() && UiUtils.isPortrait(applicationContext)) {
            layoutParams.topMargin = StatusBarUtils.getStatusBarHeight(applicationContext);
        }
        parentLayout.addView(annoDrawView, layoutParams);
    }

    @Override
    public void switchToolbarToPoint() {
        LogHelper.log(TAG, "switchToolbarToPoint");
        // During a text share-out the whole switch is skipped, including the StateB reset and the
        // toolbar state refresh.
        if (isShareOutActive()) {
            return;
        }
        AnnoUiNotifyHub uiNotifier = AnnoUiCallbacks.getInstance().getUiNotifier();
        if (uiNotifier != null){
            // Clears the hub's StateB before the point-form teardown; the final refresh then posts
            // a null point value if editing ended up off.
            uiNotifier.getStateB().setValue(false);
        }
        beforeToolbarSwitchToPoint();
        updateToolbarState();
    }

    @Override
    public void beforeToolbarSwitchToPoint() {
        LogHelper.log(TAG, "beforeToolbarSwitchToPoint");
        if (isShareOutActive()) {
            return;
        }
        // Undoes onToolbarToBar step by step: drawing mode off, space hidden, editing stopped,
        // toolbar hidden.
        if (shareView != null) {
            shareView.setDrawingMode(false);
        }
        setSpaceVisibility(View.GONE);
        stopAnnotation();
        updateToolbarVisibility(false);
    }

    @Override
    public boolean canHandleShare() {
        return true;
    }

    @Override
    public void onToolbarRefresh() {
        updateToolbarState();
    }

    @Override
    public boolean handleRequestPermissionResult(int requestCode, String permission, int grantResult) {
        AnnoUiNotifyHub uiNotifier = AnnoUiCallbacks.getInstance().getUiNotifier();
        if (uiNotifier != null) {
            IAnnoSourceApi sourceApi = AnnoManager.getInstance().getSourceApi();
            if (sourceApi != null) {
                // Returns true only when the request code maps to a save request type, after
                // handing the type, permission and grant result to the hub's StateE; a missing hub
                // or API, or an unmapped code, returns false.
                IAnnoSourceApi.AnnoSaveRequestType type = sourceApi.getSaveRequestType(requestCode);
                if (type != null) {
                    uiNotifier.getStateE()
                            .setValue(new AnnoUiNotifyHub.SaveRequestKey(type, permission, grantResult));
                    return true;
                }
            }
        }
        return false;
    }

    public ShareOutContentInfo getShareOutInfo() {
        return SharePresenterMgrFacade.INSTANCE.getDi().getCommandUseCase().getCurrentShareOutContentInfo();
    }

    @Override
    public boolean isAnnoDataChanged() {
        boolean result = false;

        DrawState viewInfo = ViewInfoHolder.getInstance().getViewInfo();
        if (viewInfo != null) {
            // The dirty flag is read under the coordinator's instance lock; with no view info or
            // no coordinator the result stays false.
            AnnotateCoordinator coordinator = AnnoInstanceMgr.getInstanceByViewInfo(viewInfo);
            if (coordinator != null) {
                result = AnnoLockManager.getInstance().callLocked(coordinator.getConfig().getInstInfo(), new AnnoLockManager.LockedAction<Boolean>() {
                    @Override
                    public Boolean call() {
                        return coordinator.getConfig().getController().isDirty();
                    }
                });
            }
        }
        return result;
    }

    @Override
    @Deprecated
    public void onAnnotateShutDown() {

    }

    @Override
    @Deprecated
    public void onAnnotateStartedUp(boolean isFromZR, long annotateCookie) {

    }

    @Override
    public void pause() {
        // Also runs as the first step of stop, so these clear signals fire on every stop as well.
        updateToolbarState();
        updateEntryPointLimitRect();
        ToolbarNotifiers uiNotifier1 = ToolbarManager.getInstance().getUiNotifier();
        if (uiNotifier1 != null) {
            uiNotifier1.getClearData().setValue(null);
        }

        AnnoUiNotifyHub notifyHub = AnnoUiCallbacks.getInstance().getUiNotifier();
        if (notifyHub != null) {
            notifyHub.getStateC().setValue(null);
        }
    }

    /**
     * 恢复标注相关操作
     */
    @Override
    public void resume() {
        AnnoUiNotifyHub notifyHub = AnnoUiCallbacks.getInstance().getUiNotifier();
        if (notifyHub != null) {
            // Posts to StateK, restarts the viewer role on the current coordinator, then refreshes
            // toolbar state and bounds; with no view info only the coordinator step is skipped.
            notifyHub.getStateK().setValue(null);
        }

        DrawState viewInfo = ViewInfoHolder.getInstance().getViewInfo();
        if (viewInfo != null) {
            AnnotateCoordinator coordinator = AnnoInstanceMgr.getInstanceByViewInfo(viewInfo);
            if (coordinator != null) {
                coordinator.getRoleDelegate().onViewerStart();
            }
        }
        refresh();
    }

    @Override
    public void setBlendCanvas(Canvas canvas) {
        // Draws the role delegate's feedback layer, whereas drawOnCanvas draws its content layer;
        // both do nothing without view info and a coordinator for it.
        DrawState viewInfo = ViewInfoHolder.getInstance().getViewInfo();
        if (viewInfo != null) {
            AnnotateCoordinator coordinator = AnnoInstanceMgr.getInstanceByViewInfo(viewInfo);
            if (coordinator != null) {
                coordinator.getRoleDelegate().drawFeedback(canvas);
            }
        }
    }

    @Override
    public void stop() {
        // Runs pause, then the point-form switch, then the three stop signals; during a text
        // share-out the switch returns early but the stop signals are still posted.
        pause();

        switchToolbarToPoint();
        ToolbarDataNotifiers ownerUiNotifier = ToolbarManager.getInstance().getOwnerUiNotifier();
        if (ownerUiNotifier != null) {
            ownerUiNotifier.getStopData().setValue(null);
        }
        AnnoUiNotifyHub uiNotifier = AnnoUiCallbacks.getInstance().getUiNotifier();
        if (uiNotifier != null) {
            uiNotifier.getStopData().setValue(null);
        }
        AnnoUiStateHub annoUiState = AnnoUiCallbacks.getInstance().getAnnoNotifier();
        if (annoUiState != null) {
            annoUiState.getStopValue().setValue(null);
        }
    }

    @Override
    public void updateEntryPointRect() {
        updateEntryPointLimitRect();
    }

    @Override
    public void onLayoutChanged(boolean changeToLandscape) {
        if (isShareOutActive()) {
            return;
        }
        updateEntryPointLimitRect();
    }

    @Override
    public void onPointModeChanged(boolean isPointMode) {
        if (isShareOutActive()) {
            return;
        }
        // Entering point mode tears down editing and posts a clear value; leaving it only
        // refreshes toolbar state and does not start editing, which is onToolbarToBar's job.
        if (isPointMode) {
            beforeToolbarSwitchToPoint();
            AnnoUiStateHub annoUiState = AnnoUiCallbacks.getInstance().getAnnoNotifier();
            if (annoUiState != null) {
                annoUiState.getClearValue().setValue(null);
            }
        }
        updateToolbarState();
    }

    @Override
    public void setAnnotationEnabled(boolean enable) {
        LogHelper.log(TAG, BuilderFlagHelper.concat("setAnnotationEnable: enable = ", enable));
        // The main-thread check comes before the share-out guard, so it applies even when the call
        // is then ignored.
        AppVersionUtil.assertMainThread("setAnnotationEnable");
        if (isShareOutActive()) {
            return;
        }
        // Disabling tears down editing as point mode does; enabling only refreshes toolbar state
        // and does not start editing by itself.
        if (!enable) {
            beforeToolbarSwitchToPoint();
        }
        updateToolbarState();
    }

    @Override
    @Deprecated
    public void onSharePageChanged(SharePageInfo sharePageInfo) {

    }

    @Override
    public void onAnnotateChanged(AnnoStateKey stateKey) {

    }

    @Override
    public void setBottomInset(int bottomInset) {
        // Stored before recomputing so the new inset applies at once; raising it from 0 to 80
        // moves the bottom bound up by 80.
        this.bottomInset = bottomInset;
        updateEntryPointLimitRect();
    }

    @Override
    public void drawOnCanvas(Canvas canvas) {
        DrawState viewInfo = ViewInfoHolder.getInstance().getViewInfo();
        if (viewInfo != null) {
            AnnotateCoordinator coordinator = AnnoInstanceMgr.getInstanceByViewInfo(viewInfo);
            if (coordinator != null) {
                coordinator.getRoleDelegate().drawContent(canvas);
            }
        }
    }

    /**
     * 工具栏切换为工具条时调用
     */
    @Override
    public void onToolbarToBar() {
        // Unlike the point-form calls, this has no text share-out guard. Its steps run in reverse
        // order of beforeToolbarSwitchToPoint: toolbar shown, editing started, space shown,
        // drawing mode on.
        LogHelper.log(TAG, "onToolbarToBar");
        updateToolbarVisibility(true);
        startAnnotation();
        setSpaceVisibility(View.VISIBLE);
        if (shareView != null) {
            shareView.setDrawingMode(true);
        }
    }

    @Override
    public void setToolbarVisible(boolean isVisible) {
        // Sets only the hub's toolbar-visible data; unlike updateToolbarVisibility, it needs no
        // FragmentActivity and touches neither StateB nor the toolbar event data.
        AnnoUiNotifyHub uiNotifier = AnnoUiCallbacks.getInstance().getUiNotifier();
        if (uiNotifier != null) {
            uiNotifier.getToolbarVisibleData().setValue(isVisible);
        }
    }

    /**
     * 刷新整个标注
     */
    @Override
    public void refresh() {
        updateToolbarState();
        updateEntryPointLimitRect();
    }

    @Override
    public void onDisplayNormalShareChanged(ShareSourceInfo.NormalShare preInfo, ShareSourceInfo.NormalShare currentInfo) {
        LogHelper.log(TAG, "onDisplayNormalShareChanged preInfo=%s,currentInfo=%s", preInfo, currentInfo);
        // A null current share keeps the previous view info, so later draw and dirty-check calls
        // still target the earlier instance.
        if (currentInfo != null) {
            ViewInfoHolder.getInstance().setViewInfo(currentInfo.getInstanceType(), currentInfo.getShareSourceId());
        }
        updateToolbarState();
    }

    @Override
    public void setDrawingView(ShareAnnoPageCallback shareView) {
        // Stored as given without recomputing the bounds, which wait for the next refresh, layout
        // change or inset update.
        this.shareView = shareView;
    }
}
