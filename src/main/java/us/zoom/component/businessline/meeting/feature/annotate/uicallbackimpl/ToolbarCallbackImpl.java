/*
 * Backs the annotation toolbar for one instance. Tool, colour, line width and text style changes
 * reach the engine through the UI-control JNI API when a native handle exists, and the getters
 * fall back to fixed defaults when it does not. Visibility and capability checks combine the
 * presenter flag, the client-demo platform, the device type and the current share state. Clicks
 * become cleared or updated toolbar notifier values and multi-page actions. showPopup anchors its
 * popups on the view given to setToolbarView, so that method must run first.
 */
package us.zoom.component.businessline.meeting.feature.annotate.uicallbackimpl;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import us.zoom.feature.annotate.toolbar.popup.BaseToolbarPopup;
import us.zoom.feature.annotate.toolbar.popup.PopupManager;
import us.zoom.feature.annotate.toolbar.popup.toolbarpopup.ColorPopup;
import us.zoom.feature.annotate.toolbar.popup.toolbarpopup.DrawPopup;
import us.zoom.feature.annotate.toolbar.popup.toolbarpopup.StampPopup;
import us.zoom.feature.annotate.toolbar.toolbar.AnnoToolbar;

import us.zoom.component.businessline.meeting.feature.annotate.sharecompant.ShareAnnoListener;
import us.zoom.component.sdk.annotatesdk.AnnoSdkManager;
import us.zoom.core.helper.LogHelper;
import us.zoom.feature.annotate.core.AnnoManager;
import us.zoom.feature.annotate.core.AnnoUiCallbacks;
import us.zoom.feature.annotate.core.business.IAnnoSourceApi;
import us.zoom.feature.annotate.core.info.AnnoDrawConfig;
import us.zoom.feature.annotate.core.info.AnnoInstInfo;
import us.zoom.feature.annotate.core.inst.AnnotateCoordinator;
import us.zoom.feature.annotate.core.uinotify.AnnoUiNotifyHub;
import us.zoom.feature.annotate.toolbar.ToolbarManager;
import us.zoom.feature.annotate.toolbar.enums.ToolbarViewName;
import us.zoom.feature.annotate.toolbar.uicallback.ToolbarCallback;
import us.zoom.feature.annotate.toolbar.uinotify.ToolbarDataNotifiers;
import us.zoom.feature.annotate.toolbar.uinotify.ToolbarNotifiers;
import us.zoom.feature.shareout.SharePresenterMgrFacade;
import us.zoom.feature.shareout.data.ShareOutContentInfo;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.meeting.sharesource.ShareSourceManager;
import us.zoom.meeting.sharesource.data.ShareSourceInfo;
import us.zoom.share.base.ShareBase;

public class ToolbarCallbackImpl extends AnnoCallbackBase implements ToolbarCallback {
    private static final String TAG = "AnnoToolbarCallbackImpl";

    /**
     * Optional listener; the two beforeUISwitch methods do nothing while it is null.
     */
    private ShareAnnoListener shareCompanion;

    /** The toolbar given to setToolbarView; its items anchor the popups. */
    private View toolbarView;

    public ShareAnnoListener getShareCompanion() {
        return shareCompanion;
    }

    public void setShareCompanion(ShareAnnoListener shareCompanion) {
        this.shareCompanion = shareCompanion;
    }

    public ToolbarCallbackImpl(AnnoInstInfo annoInfo, IAnnoSourceApi sourceApi) {
        super(annoInfo, sourceApi);
    }

    @Override
    public void onToolbarContextEvent(Context context) {
        AnnoUiNotifyHub notifier = AnnoUiCallbacks.getInstance().getUiNotifier();
        if (notifier != null) {
            // Posts null to the hub's state value as a bare event signal; the context argument is
            // not used.
            notifier.getStateI().setValue(null);
        }
    }

    public ShareOutContentInfo getShareInfo() {
        // Fetched fresh from the share presenter facade on every call. Callers handle both a null
        // result and the Empty case.
        return SharePresenterMgrFacade.INSTANCE.getDi().getCommandUseCase().getCurrentShareOutContentInfo();
    }

    @Override
    public boolean isViewVisible(ToolbarViewName viewName) {
        AnnotateCoordinator inst = getAnnoInst();
        // Without a coordinator, every toolbar view is hidden.
        if (inst == null) {
            return false;
        }
        // Select and spotlight need the presenter role. Text needs a tablet or the client-demo
        // platform. Save needs engine export permission or the client demo. Every other view is
        // shown.
        switch (viewName) {
            case selectBtn:
            case spotLightBtn:
                return isAnnoEnabled();
            case textBtn:
                return ZmDeviceUtils.isTabletNew() || isClientDemo();
            case saveBtn:
                long handle = getHandle();
                return AnnoSdkManager.getInstance().getAnnoSdk().getJniApis().getUiControlApi().canExport(handle)
                        || isClientDemo();
            default:
                return true;
        }
    }

    @Override
    public void selectTool(int tool) {
        long handle = getHandle();
        if (handle != 0) {
            getAnnoApi().setAnnoTool(handle, tool);
        }
        // The role delegate is told about the tool even when the engine call was skipped because
        // there was no handle.
        AnnotateCoordinator inst = getAnnoInst();
        if (inst != null) {
            inst.getRoleDelegate().onToolChanged(tool);
        }
    }

    @Override
    public void onToolValueChanged(int tool) {
        long handle = getHandle();
        // The value is forwarded only when the engine's current tool equals 5; with any other
        // tool, or with no handle, it is ignored.
        if (handle != 0 && getAnnoApi().getCurrentTool(handle) == 5) {
            ToolbarNotifiers notifier = ToolbarManager.getInstance().getUiNotifier();
            if (notifier != null) {
                notifier.getToolData().setValue(tool);
            }
        }
    }

    @Override
    public void setColor(int color) {
        long handle = getHandle();
        if (handle != 0) {
            getAnnoApi().setColor(handle, color);
        }
    }

    @Override
    public int getColor() {
        long handle = getHandle();
        // Fixed default returned when there is no handle.
        int preColor = 0xFFFF1919;
        if (handle != 0) {
            int tool = getAnnoApi().getCurrentTool(handle);
            preColor = getAnnoApi().getColor(handle, tool);
        }
        // Alpha is forced to opaque; for example, an engine colour 0x80112233 comes back as
        // 0xFF112233.
        int alpha = 255;
        int red = Color.red(preColor);
        int green = Color.green(preColor);
        int blue = Color.blue(preColor);
        return Color.argb(alpha, red, green, blue);
    }

    @Override
    public boolean isSupported(int toolType) {
        long handle = getHandle();
        if (handle != 0) {
            // A tool counts as supported only if the engine, reached through a live handle,
            // accepts it.
            return getAnnoApi().isToolValid(handle, toolType);
        } else {
            return false;
        }
    }

    @Override
    public void dismissPopup() {
        PopupManager popupManager = ToolbarManager.getInstance().getPopupManager();
        if (popupManager != null) {
            popupManager.dismissFloatingPopups();
        }
    }

    @Override
    public boolean isAnnotateBtnCanShowBase() {
        // Uses the global source API from the annotation manager, not the one passed to the
        // constructor.
        IAnnoSourceApi sourceApi = AnnoManager.getInstance().getSourceApi();
        if (sourceApi == null) {
            return false;
        }

        // The checks run in order, and the first failing one decides the result. In immersive view
        // the button shows only inside the immersive share fragment.
        if (sourceApi.isImmersiveViewApplied() && !sourceApi.isInImmersiveShareFragment()) {
            LogHelper.d(TAG, "isAnnotateBtnCanShowBase: false -- isImmersiveViewApplied but not isInImmersiveShareFragment", new Object[0]);

            return false;
        }

        ShareOutContentInfo info = this.getShareInfo();
        // When sender annotation is unsupported, only an Empty share info passes. A null info or
        // any real content fails here.
        if (!ShareBase.INSTANCE.getDi().getAnnotationController().isSenderAnnotationSupported()
                && !(info instanceof ShareOutContentInfo.Empty)) {
            LogHelper.d(TAG, "isAnnotateBtnCanShowBase: false -- isSenderAnnotationSupported is false, shareInfo=" + info,
                    new Object[0]);

            return false;
        }

        if (sourceApi.isViewOnlyMeeting()) {
            LogHelper.d(TAG, "isAnnotateBtnCanShowBase: false -- isViewOnlyMeeting", new Object[0]);

            return false;
        } else if (ShareBase.INSTANCE.getDi().getShareNativeController().isSendingShare() && info == null) {
            LogHelper.e(TAG, "isAnnotateBtnCanShowBase: false, isSendingShare but info is null");

            return false;
        } else {
            Context context = ZmBaseApplication.getAppContext();
            if (context == null) {
                return false;
            } else if ((!(info instanceof ShareOutContentInfo.Text)
                    && (!(info instanceof ShareOutContentInfo.Bitmap) || ZmDeviceUtils.isTouchScreenSupported(context)))) {
                ShareSourceInfo normalSourceInfo =
                        ShareSourceManager.INSTANCE.getDi().getShareSourceUseCase().getShareMode();
                // If a normal share source exists, its instance type must match this source's
                // type. With no share source, the check is skipped and the button may show.
                if (normalSourceInfo != null) {
                    int instType = sourceApi.getInstType();

                    if (normalSourceInfo.getInstanceType() != instType) {
                        LogHelper.d(TAG,
                                "isAnnotateBtnCanShowBase: false -- InstTyp not same, share from:%d, cur:%d",
                                new Object[]{normalSourceInfo.getInstanceType(), instType});
                        return false;
                    }

                } else {
                    LogHelper.d(TAG, "isAnnotateBtnCanShowBase skip -- normal share source is null", new Object[0]);
                }

                return true;
            } else {
                LogHelper.e(TAG, "isAnnotateBtnCanShowBase: false, share camera but not support annotate");
                return false;
            }
        }
    }

    @Override
    public void beforeUISwitchToBar() {
        if (shareCompanion != null) {
            shareCompanion.beforeUISwitchToBar();
        }
    }

    @Override
    public int getLineWidth() {
        long handle = getHandle();
        if (handle != 0) {
            int tool = getAnnoApi().getCurrentTool(handle);
            return getAnnoApi().getLineWidth(handle, tool);
        }
        // Fixed default width returned when there is no handle.
        return 4;
    }

    @Override
    public boolean isUndoable() {
        // Undo is offered on tablets or on the client-demo platform.
        return ZmDeviceUtils.isTabletNew() || isClientDemo();
    }

    @Override
    public void onClickColor() {
        ToolbarNotifiers notifier = ToolbarManager.getInstance().getUiNotifier();
        if (notifier != null) {
            notifier.getColorData().setValue(null);
        }
    }

    @Override
    public void onClickClear() {
        // Only resets the owner toolbar's shape data; the engine is not called.
        clearToolbarNotify();
    }

    @Override
    public void onClickClose() {
        long handle = getHandle();
        if (handle != 0) {
            // Closes the engine toolbar first, then posts null to the page data notifier, even
            // when there was no handle.
            getAnnoApi().closeToolBar(handle);
        }

        ToolbarNotifiers notifier = ToolbarManager.getInstance().getUiNotifier();
        if (notifier != null) {
            notifier.getPageData().setValue(null);
        }
    }

    @Override
    public void onClickPoint() {
        long handle = getHandle();
        if (handle != 0) {
            // Notifies the engine, if there is a handle, and then the global source API, if there
            // is one; each step runs independently.
            getAnnoApi().onEntryPointClick(handle);
        }

        IAnnoSourceApi sourceApi = AnnoManager.getInstance().getSourceApi();
        if (sourceApi != null) {
            sourceApi.onEntryPointClicked();
        }
    }

    @Override
    public void onNewPageClicked() {
        // Clears the shape data before the multi-page helper adds a page.
        clearToolbarNotify();
        AnnotateCoordinator inst = getAnnoInst();
        if (inst != null) {
            inst.getMultiPage().addPage();
        }
    }

    @Override
    public void onPageManagementClicked() {
        // Clears the shape data, then opens the page management panel.
        clearToolbarNotify();
        AnnotateCoordinator inst = getAnnoInst();
        if (inst != null) {
            inst.getMultiPage().setPageManagementVisible(true);
        }
    }

    @Override
    public void reset() {
        long handle = getHandle();
        if (handle != 0) {
            getAnnoApi().redo(handle);
        }
    }

    @Override
    public boolean isEditing() {
        // Reports editing exactly when a share is being sent.
        return ShareBase.INSTANCE.getDi().getShareNativeController().isSendingShare();
    }

    @Override
    public boolean isSaveable() {
        long handle = getHandle();
        if (handle != 0) {
            // Needs a handle. Then either the presenter role or host or co-host status, as the
            // engine reports it, allows saving.
            return isAnnoEnabled()
                    || AnnoSdkManager.getInstance().getAnnoSdk().getJniApis().getUiControlApi().isHostCoHost(handle);
        }
        return false;
    }

    @Override
    public int getToolType() {
        long handle = getHandle();
        if (handle != 0) {
            return getAnnoApi().getCurrentTool(handle);
        }
        // 0 is returned when there is no handle.
        return 0;
    }

    @Override
    public void beforeUISwitchToPoint() {
        if (shareCompanion != null) {
            shareCompanion.beforeUISwitchToPoint();
        }
    }

    @Override
    public boolean isClearable() {
        // Clearing follows the presenter role.
        return isAnnoEnabled();
    }

    @Override
    public void setTextBold(boolean isBold) {
        long handle = getHandle();
        if (handle != 0) {
            getAnnoApi().setTextBold(handle, isBold);
        }
    }

    @Override
    public void setLineWidth(int lineWidth) {
        long handle = getHandle();
        if (handle != 0) {
            // Also reached from the draw popup's thickness choice in showPopup.
            getAnnoApi().setLineWidth(handle, lineWidth);
        }
    }

    @Override
    public boolean isRedoable() {
        // Tablets qualify even without a coordinator. The client-demo branch needs one, which
        // isClientDemo also checks.
        return ZmDeviceUtils.isTabletNew() || (getAnnoInst() != null && isClientDemo());
    }

    @Override
    public void setTextFontSize(int size) {
        long handle = getHandle();
        if (handle != 0) {
            getAnnoApi().setTextFontSize(handle, size);
        }
    }

    @Override
    public void setToolbarView(View view) {
        // Passes the view to the source API and keeps it here, because showPopup looks up its
        // anchors in it.
        sourceApi.setToolbarView(view);
        this.toolbarView = view;
    }

    /**
     * Opens the pen, stamp or colour popup under the toolbar item with the given id; a pick in it
     * goes to the engine as the tool, line width or colour. Any other open popup closes first.
     */
    @Override
    public void showPopup(int anchorViewId) {
        // Returns without doing anything if setToolbarView has not run, the id is not found, or
        // there is no popup manager.
        View anchor = toolbarView == null ? null : toolbarView.findViewById(anchorViewId);
        PopupManager popupManager = ToolbarManager.getInstance().getPopupManager();
        if (anchor == null || popupManager == null) {
            return;
        }
        popupManager.dismissFloatingPopups();
        Context context = anchor.getContext();
        BaseToolbarPopup popup;
        // The anchor's tag, compared by identity with the enum constants, chooses the popup. Any
        // other tag, including null, falls through to the colour popup.
        if (anchor.getTag() == ToolbarViewName.penBtn) {
            DrawPopup drawPopup = new DrawPopup(context, this);
            drawPopup.setListener(new DrawPopup.DrawListener() {
                @Override
                public void onDrawToolChange(int tool, int descResId) {
                    // Picks go back through this class, so selectTool's engine update and
                    // role-delegate notice both apply.
                    selectTool(tool);
                }

                @Override
                public void onDrawThinnessChange(int width, int descResId) {
                    setLineWidth(width);
                }
            });
            popup = drawPopup;
        } else if (anchor.getTag() == ToolbarViewName.stampBtn) {
            StampPopup stampPopup = new StampPopup(context, StampPopup.STAMPS.length);
            // The picked stamp's key is passed to selectTool as the tool id.
            stampPopup.setListener((key, value, extra) -> selectTool(key));
            popup = stampPopup;
        } else {
            ColorPopup colorPopup = new ColorPopup(context, ColorPopup.BASIC_COLORS.length,
                    toolbarView instanceof AnnoToolbar ? ((AnnoToolbar) toolbarView).getConfigSaver() : null, this);
            colorPopup.setListener((key, value, extra) -> setColor(key));
            popup = colorPopup;
        }
        // Added to the popup manager, then shown as a drop-down under the anchor with zero
        // offsets.
        popupManager.addPopup(popup);
        popup.showAsDropDown(anchor, 0, 0);
    }

    @Override
    public void setTextItalic(boolean isItalic) {
        long handle = getHandle();
        if (handle != 0) {
            getAnnoApi().setTextItalic(handle, isItalic);
        }
    }

    private void clearToolbarNotify() {
        // Same reset of the owner notifier's shape data as in the UI callback class.
        ToolbarDataNotifiers notifier = ToolbarManager.getInstance().getOwnerUiNotifier();
        if (notifier != null) {
            notifier.getShapeData().setValue(null);
        }
    }

    private boolean isClientDemo() {
        AnnotateCoordinator inst = getAnnoInst();
        // True only on the client-demo platform, and false without a coordinator.
        return inst != null && AnnoDrawConfig.AnnoPlatform.CLIENT_DEMO == inst.getConfig().getDrawConfig().platform();
    }

    private boolean isAnnoEnabled() {
        AnnotateCoordinator inst = getAnnoInst();
        // Annotation counts as enabled only for the presenter; false without a coordinator.
        return inst != null && inst.getConfig().getDrawConfig().isPresenter();
    }
}
