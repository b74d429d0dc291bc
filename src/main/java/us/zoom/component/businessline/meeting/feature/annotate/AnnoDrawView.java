/*
 * Annotation overlay view that inflates the toolbar, text box, panel and legal notice, then reacts
 * to events from the annotation core's notifier hub. Each hub LiveData gets an observer tied to
 * the hosting context's lifecycle. The observer goes through a static dispatch method to a private
 * handler that toggles the panel or the legal notice, shows dialogs, repaints or saves. Handlers
 * find the active AnnotateCoordinator from the DrawState held by ViewInfoHolder, so they do
 * nothing while no annotation is running. A save either selects whiteboard pages or asks the share
 * listener for a photo, possibly after a storage permission round trip whose request time is
 * recorded here.
 */
package us.zoom.component.businessline.meeting.feature.annotate;

import android.Manifest;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;

import androidx.lifecycle.Observer;
import androidx.lifecycle.LifecycleOwner;
import androidx.core.app.ActivityCompat;
import unnamed.BuilderFlagHelper;
import kotlin.Pair;
import unnamed.StringFormatter;

import us.zoom.component.businessline.meeting.feature.annotate.legal.AnnoLegalNoticePanelView;
import us.zoom.component.businessline.meeting.feature.annotate.legal.LegalNoticeState;
import us.zoom.component.businessline.meeting.feature.annotate.savedialog.AnnoSaveResultDialog;
import us.zoom.component.businessline.meeting.feature.annotate.savedialog.AnnoSaveTipDialog;
import us.zoom.component.businessline.meeting.feature.annotate.sharecompant.ShareAnnoListener;
import us.zoom.component.businessline.meeting.feature.annotate.sharecompant.ShareAnnoPageCallback;
import us.zoom.component.businessline.meeting.feature.annotate.wb.pagemanager.AnnoMultiPagesFragment;
import us.zoom.component.businessline.meeting.feature.annotatetextbox.AnnoTextBox;
import us.zoom.feature.annotate.core.AnnoInstanceMgr;
import us.zoom.feature.annotate.core.AnnoManager;
import us.zoom.feature.annotate.core.AnnoUiCallbacks;
import us.zoom.feature.annotate.core.ViewInfoHolder;
import us.zoom.feature.annotate.core.business.IAnnoSourceApi;
import us.zoom.feature.annotate.core.info.AnnoDrawConfig;
import us.zoom.feature.annotate.core.inst.AnnotateCoordinator;
import com.belrozo.annotate.AnnoTipType;
import us.zoom.feature.annotate.core.uinotify.AnnoUiNotifyHub;
import us.zoom.feature.annotate.core.uinotify.AnnoUiNotifyHub.SaveRequestKey;
import us.zoom.feature.annotate.core.viewdelegate.DrawState;
import us.zoom.feature.annotate.toolbar.ToolbarManager;
import us.zoom.feature.annotate.toolbar.toolbar.AnnoToolbar;
import us.zoom.feature.annotate.toolbar.uinotify.ToolbarDataNotifiers;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.core.helper.LogHelper;
import us.zoom.uicommon.dialog.PermissionUnableAccessDialog;
import us.zoom.uicommon.utils.ZmPermissionUIUtils;
import us.zoom.videomeetings.R;

public class AnnoDrawView extends FrameLayout {
    private static final String TAG = "AnnoDrawView";
    /**
     * Used as the 300 ms delay before the legal notice appears. Scaled by 1000 / 300, it also
     * gives the 1000 ms window used in handleRequestPermissionResult.
     */
    private static final long DELAY_MS = 300;
    protected final AnnoToolbar toolbar;
    private final AnnoTextBox textBox;
    private final ConstraintLayout panel;
    /**
     * Set just before a save permission request and reset to 0 when its result is handled, to
     * measure how fast the result came back.
     */
    private long lastPermissionRequestTime;
    private final AnnoLegalNoticePanelView legalNoticePanel;
    /**
     * Listener for shared content. It receives the photo save and repaint requests, and
     * setShareContentViewListener forwards it to AnnoComponentManager.
     */
    protected ShareAnnoListener shareContentListener;
    protected ShareAnnoPageCallback shareContentView;
    /**
     * Posted by postShowLegalNotice and removed by onHideLegalNoticeEvent, so a hide that arrives
     * within the delay cancels a pending show.
     */
    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            updateLegalNoticeVisibility(true);
        }
    };

    /**
     * Created on the first edit or check tip and reused for later ones.
     */
    private AnnoMultiPagesFragment multiPagesFragment;

    public AnnoDrawView(Context context) {
        this(context, null);
    }

    public AnnoDrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as root attaches the layout's children directly, so the lookups
        // below search this view.
        View v = LayoutInflater.from(context).inflate(R.layout.zm_layout_anno_draw_view, this);
        this.toolbar = v.findViewById(R.id.annotateToolbar);
        this.textBox = v.findViewById(R.id.annotateTextBox);
        this.panel = v.findViewById(R.id.annotatePanel);
        this.legalNoticePanel = v.findViewById(R.id.annotateLegalNotice);
        // Views are looked up first because the config saver and the observer handlers both use
        // them.
        initConfigSaver();
        initObservers(context);
    }

    // Dispatch targets invoked by the observers of the notifier hub.
    public static void dispatchEditEnable(AnnoDrawView view, Boolean value) {
        // Each dispatch method takes the view explicitly and only forwards to the matching private
        // handler.
        view.onEditEnableChanged(value);
    }

    public static void dispatchSaveEvent(AnnoDrawView view, Void v) {
        view.onSaveEvent(v);
    }

    public static void dispatchPanelHidden(AnnoDrawView view, Boolean value) {
        view.onPanelHiddenChanged(value);
    }

    public static void dispatchSaveWithPermissionEvent(AnnoDrawView view, Void v) {
        view.onSaveWithPermissionEvent(v);
    }

    public static void dispatchCredentialsEvent(AnnoDrawView view, Pair<Integer, Integer> credentials) {
        view.onCredentialsEvent(credentials);
    }

    public static void dispatchSaveResult(AnnoDrawView view, Boolean value) {
        view.onSaveResult(value);
    }

    public static void dispatchSaveTipEvent(AnnoDrawView view, Void v) {
        view.onSaveTipEvent(v);
    }

    public static void dispatchHideLegalNoticeEvent(AnnoDrawView view, Void v) {
        view.onHideLegalNoticeEvent(v);
    }

    public static void dispatchTipType(AnnoDrawView view, AnnoTipType type) {
        view.onTipType(type);
    }

    public static void dispatchShowLegalNoticeEvent(AnnoDrawView view, Void v) {
        view.onShowLegalNoticeEvent(v);
    }

    public static void dispatchRepaintEvent(AnnoDrawView view, Void v) {
        view.onRepaintEvent(v);
    }

    public static void dispatchPermissionResult(AnnoDrawView view, SaveRequestKey key) {
        view.onPermissionResult(key);
    }

    /**
     * Registers observers only when the context is a LifecycleOwner and a notifier hub exists.
     * Otherwise this view gets no notifications. Each byte selects the dispatch method the
     * observer calls; values 0 to 11 are each used once.
     */
    public void initObservers(Context context) {
        if (context instanceof LifecycleOwner) {
            final LifecycleOwner lifecycleOwner = (LifecycleOwner) context;
            AnnoUiNotifyHub notifyHub = AnnoUiCallbacks.getInstance().getUiNotifier();
            if (notifyHub != null) {
                // LiveData drops these observers when the lifecycle owner is destroyed, so later
                // events no longer reach this view.
                notifyHub.getStateB().observe(lifecycleOwner, (Observer<Boolean>) value -> dispatchEditEnable(this, value));
                notifyHub.getStateG().observe(lifecycleOwner, (Observer<Void>) value -> dispatchSaveEvent(this, value));
                notifyHub.getStateD().observe(lifecycleOwner, (Observer<Boolean>) value -> dispatchPanelHidden(this, value));
                notifyHub.getStateJ().observe(lifecycleOwner, (Observer<Void>) value -> dispatchSaveWithPermissionEvent(this, value));
                notifyHub.getStateA().observe(lifecycleOwner, (Observer<Pair<Integer, Integer>>) value -> dispatchCredentialsEvent(this, value));
                notifyHub.getStateH().observe(lifecycleOwner, (Observer<Boolean>) value -> dispatchSaveResult(this, value));
                notifyHub.getStateI().observe(lifecycleOwner, (Observer<Void>) value -> dispatchSaveTipEvent(this, value));
                notifyHub.getStateC().observe(lifecycleOwner, (Observer<Void>) value -> dispatchHideLegalNoticeEvent(this, value));
                notifyHub.getStateL().observe(lifecycleOwner, (Observer<AnnoTipType>) value -> dispatchTipType(this, value));
                notifyHub.getStateK().observe(lifecycleOwner, (Observer<Void>) value -> dispatchShowLegalNoticeEvent(this, value));
                notifyHub.getStateF().observe(lifecycleOwner, (Observer<Void>) value -> dispatchRepaintEvent(this, value));
                notifyHub.getStateE().observe(lifecycleOwner, (Observer<SaveRequestKey>) value -> dispatchPermissionResult(this, value));
            }
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        DrawState viewInfo = ViewInfoHolder.getInstance().getViewInfo();
        if (viewInfo != null) {
            AnnotateCoordinator instance = AnnoInstanceMgr.getInstanceByViewInfo(viewInfo);
            if (instance != null) {
                // Apply the view bounds when the layout changed or no bounds are set yet.
                instance.provideDrawConfig(draw -> {
                    if (changed || draw.getViewRect().width() == 0 || draw.getViewRect().height() == 0) {
                        draw.setViewRect(left, top, right, bottom);
                        // Refreshing the role delegate makes the instance use the new rect. For
                        // example, a first layout pass with changed false still applies bounds
                        // when the stored rect is 0 wide.
                        instance.getRoleDelegate().refresh();
                    }
                });
            }
        }
    }

    private void onCredentialsEvent(Pair<Integer, Integer> t) {
        // Any credentials pair hides the legal notice; the pair's values are not read.
        updateLegalNoticeVisibility(false);
    }

    private void onEditEnableChanged(Boolean t) {
        // Unboxing t means a null value would throw. Shape data is cleared on every toggle, and
        // the notice can show only when editing is enabled.
        LogHelper.e(TAG, BuilderFlagHelper.concat("setEditEnable enable=", t));
        clearShapeData();
        updateLegalNoticeVisibility(t.booleanValue());
    }

    private void onPanelHiddenChanged(Boolean t) {
        View panel = this.panel;
        if (panel != null) {
            // INVISIBLE keeps the panel's space in the layout, unlike GONE.
            panel.setVisibility(t ? View.INVISIBLE : View.VISIBLE);
        }
    }

    private void onShowLegalNoticeEvent(Void t) {
        postShowLegalNotice();
    }

    private void onSaveEvent(Void t) {
        DrawState drawState = ViewInfoHolder.getInstance().getViewInfo();
        if (drawState == null) {
            return;
        }
        AnnotateCoordinator instance = AnnoInstanceMgr.getInstanceByViewInfo(drawState);
        if (instance == null) {
            return;
        }
        // Saves without a permission check. The old whiteboard type selects pages through the
        // multi-page helper, OTHER asks the share listener for a photo, and any other draw type
        // does nothing.
        AnnoDrawConfig.AnnoDrawType type = instance.getConfig().getDrawConfig().drawType();
        if (type == AnnoDrawConfig.AnnoDrawType.OLD_WB) {
            instance.getMultiPage().selectPage();
        } else if (type == AnnoDrawConfig.AnnoDrawType.OTHER) {
            ShareAnnoListener shareAnnoListener = this.shareContentListener;
            if (shareAnnoListener != null) {
                shareAnnoListener.onSavePhoto();
            }
        }
    }

    private void onSaveTipEvent(Void t) {
        showSaveTipDialog();
    }

    private void onTipType(AnnoTipType t) {
        showTip(t);
    }

    /**
     * Public, so callers can show a tip directly as well as through the hub's tip event.
     */
    public void showTip(AnnoTipType t) {
        Context ctx = getContext();
        if (ctx instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) ctx;
            FragmentManager manager = activity.getSupportFragmentManager();
            // Tip types other than the three handled here are ignored. Any tip is also ignored
            // when the view is not inside a FragmentActivity.
            switch (t) {
                case ANNO_CREATE_PAGE_TIP: {
                    AnnoSaveResultDialog dialog = AnnoSaveResultDialog.getOrCreate(manager);
                    // The shared save-result dialog is put in error mode here, while
                    // showSaveResultDialog turns that mode off.
                    dialog.setIsShowErrowDialog(true);
                    dialog.showNow(manager, AnnoSaveResultDialog.class.getName());
                    break;
                }
                case ANNO_EDIT_TIP:
                case ANNO_CHECK_TIP: {
                    if (multiPagesFragment == null) {
                        multiPagesFragment = new AnnoMultiPagesFragment();
                    }
                    Context baseContext = ZmBaseApplication.getAppContext();
                    if (baseContext != null) {
                        Glide.get(baseContext).clearMemory();
                    }
                    DrawState drawState = ViewInfoHolder.getInstance().getViewInfo();
                    if (drawState != null) {
                        final AnnotateCoordinator coordinator = AnnoInstanceMgr.getInstanceByViewInfo(drawState);
                        if (coordinator != null) {
                            int pageCount = coordinator.getConfig().getPageData().getPages().size();
                            // The fragment gets the page count and whether it is in check mode.
                            // Without a current DrawState or coordinator, it is created but not
                            // shown.
                            multiPagesFragment.setInstance(pageCount, t == AnnoTipType.ANNO_CHECK_TIP);
                            multiPagesFragment.showNow(activity.getSupportFragmentManager(), "AnnoMultiPagesFragment");
                        }
                    }
                    break;
                }
            }
        }
    }

    private void onPermissionResult(SaveRequestKey t) {
        handleRequestPermissionResult(t);
    }

    private void handleRequestPermissionResult(SaveRequestKey t) {
        // A granted storage permission runs the requested save directly.
        if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(t.getSaveRequestPath()) && t.getSaveRequestCode() == 0) {
            doSave(t.getSaveRequestType() == IAnnoSourceApi.AnnoSaveRequestType.SAVE_WB);
            return;
        }
        long timePass = System.currentTimeMillis() - lastPermissionRequestTime;
        lastPermissionRequestTime = 0;
        Context context = getContext();
        if (context instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) context;
            // Example: a result 400 ms after the request gives timePass 400, inside the 1000 ms
            // window, so the unable-access dialog appears if the system will not show a rationale.
            // When lastPermissionRequestTime is 0, timePass equals the current time and the save
            // proceeds instead.
            if (timePass <= DELAY_MS * 1000 / 300 && !ActivityCompat.shouldShowRequestPermissionRationale(activity, t.getSaveRequestPath())) {
                LogHelper.e(TAG, "handleRequestPermissionResult showDialog");
                PermissionUnableAccessDialog.showUnableAccessDialog(activity.getSupportFragmentManager(), t.getSaveRequestPath());
                return;
            }
            // SAVE_WB maps to the whiteboard path in doSave; every other request type maps to the
            // share listener's photo save.
            doSave(t.getSaveRequestType() == IAnnoSourceApi.AnnoSaveRequestType.SAVE_WB);
        }
    }

    private void doSave(boolean t) {
        // true selects pages on the current coordinator's multi-page helper. false asks
        // shareContentListener for a photo and does nothing when it is unset.
        if (t) {
            DrawState drawState = ViewInfoHolder.getInstance().getViewInfo();
            if (drawState != null) {
                AnnotateCoordinator coordinator = AnnoInstanceMgr.getInstanceByViewInfo(drawState);
                if (coordinator != null) {
                    coordinator.getMultiPage().selectPage();
                }
            }
        } else {
            ShareAnnoListener shareAnnoListener = this.shareContentListener;
            if (shareAnnoListener != null) {
                shareAnnoListener.onSavePhoto();
            }
        }
    }

    private void onRepaintEvent(Void t) {
        ShareAnnoListener shareAnnoListener = this.shareContentListener;
        if (shareAnnoListener != null) {
            shareAnnoListener.onRepaintAnno();
        }
    }

    private void onHideLegalNoticeEvent(Void t) {
        updateLegalNoticeVisibility(false);
        // Cancels a show still waiting on the delay, so the notice does not reappear after this
        // hide.
        if (hideRunnable != null) {
            removeCallbacks(hideRunnable);
        }
    }

    private void showSaveResultDialog(boolean t) {
        // Shape data is cleared first. The same dialog from getOrCreate is then reused with error
        // mode off and the success flag taken from t.
        clearShapeData();
        Context ctx = getContext();
        if (ctx instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) ctx;
            FragmentManager manager = activity.getSupportFragmentManager();
            AnnoSaveResultDialog dialog = AnnoSaveResultDialog.getOrCreate(manager);
            dialog.setIsShowErrowDialog(false);
            dialog.setIsSaveSuccess(t);
            dialog.showNow(manager, AnnoSaveResultDialog.class.getName());
        }
    }

    private void showSaveTipDialog() {
        Context context = getContext();
        if (context instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) context;
            // Runs only when the view sits in a FragmentActivity.
            AnnoSaveTipDialog.checkAndShowSaveTip(true);
        }
    }

    private void onSaveResult(Boolean t) {
        showSaveResultDialog(t.booleanValue());
    }

    private void initConfigSaver() {
        if (this.toolbar != null && this.textBox != null) {
            // Hands the text box's menu config to the toolbar; skipped when either view is missing
            // from the layout.
            this.toolbar.setConfigSaver(this.textBox.getTextMenuConfig());
        }
    }

    private void saveWithPermissionCheck() {
        // Returns quietly when there is no DrawState, coordinator, source API or FragmentActivity,
        // and the save event is then dropped.
        DrawState drawState = ViewInfoHolder.getInstance().getViewInfo();
        if (drawState == null) {
            return;
        }
        final AnnotateCoordinator coordinator = AnnoInstanceMgr.getInstanceByViewInfo(drawState);
        if (coordinator == null) {
            return;
        }
        IAnnoSourceApi sourceApi = AnnoManager.getInstance().getSourceApi();
        if (sourceApi == null) {
            return;
        }
        FragmentActivity activity = UiUtils.getFragmentActivity(this);
        if (activity == null) {
            return;
        }
        boolean isOldWb = coordinator.getConfig().getDrawConfig().drawType() == AnnoDrawConfig.AnnoDrawType.OLD_WB;
        if (!ZmPermissionUIUtils.hasSavePermission(activity)) {
            // Without permission, the save waits for the permission result event. The request code
            // comes from the source API by draw type: SAVE_WB for the old whiteboard and
            // SAVE_NORMAL_ANNOTATE otherwise.
            lastPermissionRequestTime = System.currentTimeMillis();
            ZmPermissionUIUtils.requestSavePermission(activity, (isOldWb
                    ? sourceApi.getSaveRequestCode(IAnnoSourceApi.AnnoSaveRequestType.SAVE_WB)
                    : sourceApi.getSaveRequestCode(IAnnoSourceApi.AnnoSaveRequestType.SAVE_NORMAL_ANNOTATE)));
        } else {
            doSave(isOldWb);
        }
    }

    private void onSaveWithPermissionEvent(Void t) {
        saveWithPermissionCheck();
    }

    private void clearShapeData() {
        ToolbarDataNotifiers dataNotifier = ToolbarManager.getInstance().getOwnerUiNotifier();
        if (dataNotifier != null) {
            // Setting null on the toolbar's LiveData clears the current shape; LiveData.setValue
            // must run on the main thread.
            dataNotifier.getShapeData().setValue(null);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        ToolbarDataNotifiers dataNotifier = ToolbarManager.getInstance().getOwnerUiNotifier();
        if (dataNotifier != null) {
            // Any size change, including the first one, clears the toolbar's text data.
            dataNotifier.getTextData().setValue(null);
        }
    }

    public void updateLegalNoticeVisibility(boolean t) {
        if (legalNoticePanel != null) {
            // Example: t true with shouldShowNotice false gives GONE. The question text is
            // refreshed only when the panel becomes visible.
            int visibility = t && LegalNoticeState.INSTANCE.shouldShowNotice() ? View.VISIBLE : View.GONE;
            legalNoticePanel.setVisibility(visibility);
            if (visibility != View.GONE) {
                legalNoticePanel.updateQuestionText();
            }
        }
    }

    private void postShowLegalNotice() {
        if (hideRunnable != null) {
            // The runnable shows the notice after 300 ms if LegalNoticeState still allows it.
            // Repeated events each post another run.
            postDelayed(hideRunnable, DELAY_MS);
        }
    }

    public void setShareContentViewListener(ShareAnnoListener listener) {
        // Forwarding lets the toolbar callback of the running annotation, and of later ones, reach
        // the same listener.
        shareContentListener = listener;
        AnnoComponentManager.getInstance().setShareCompanion(listener);
    }

}
