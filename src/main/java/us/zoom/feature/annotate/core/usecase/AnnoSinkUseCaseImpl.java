/*
 * Receives annotation events for a session and page and applies them to the matching
 * AnnotateCoordinator. Most handlers rebuild an AnnoInstInfo key from the conference instance type
 * and render view handle, with Long.MIN_VALUE in the middle field, and look the coordinator up in
 * AnnoInstanceMgr; if none is found, the call does nothing or logs a warning. Startup registers
 * the instance and starts its role delegate. Stop tears the instance down and drops its lock
 * entry. Page changes pause the delegate and forward the page key to the UI hub.
 */
package us.zoom.feature.annotate.core.usecase;

import unnamed.BooleanStateAction;
import unnamed.LongStateAction;

import us.zoom.component.sdk.annotatedef.AnnoStateKey;
import us.zoom.core.helper.LogHelper;
import us.zoom.feature.annotate.core.AnnoInstanceMgr;
import us.zoom.feature.annotate.core.AnnoLockManager;
import us.zoom.feature.annotate.core.AnnoUiCallbacks;
import us.zoom.feature.annotate.core.business.IAnnoSourceApi;
import us.zoom.feature.annotate.core.info.AnnoInstInfo;
import us.zoom.feature.annotate.core.info.AnnoLayoutInfo;
import us.zoom.feature.annotate.core.info.AnnoViewController;
import us.zoom.feature.annotate.core.inst.AnnotateCoordinator;
import us.zoom.feature.annotate.core.uinotify.AnnoUiNotifyHub;
import us.zoom.feature.annotate.core.uinotify.AnnoUiStateHub;

public class AnnoSinkUseCaseImpl implements AnnoSinkUseCase {

    private static final String TAG = "AnnoSinkUseCaseImpl";


    private final IAnnoSourceApi annoSourceApi;

    public AnnoSinkUseCaseImpl(IAnnoSourceApi api) {
        this.annoSourceApi = api;
    }

    /**
     * 复用静态方法
     */
    public static void setInstStateStatic(AnnoInstInfo task, boolean result) {
        // These public static wrappers expose the private helpers below to other classes, for
        // example as method references.
        setInstState(task, result);
    }

    /**
     * 复用静态方法
     */
    public static void setRenderHandleStatic(long allocateAnnoViewHandle, AnnoViewController controller) {
        setRenderHandle(allocateAnnoViewHandle, controller);
    }

    /**
     * 复用静态方法
     */
    public static void setBooleanStateStatic(boolean state, AnnoViewController controller) {
        setBooleanState(state, controller);
    }

    @Override
    public void updateScreenDpiScale(int confInstType, long renderViewHandle, float pageRotate) {

    }

    @Override
    public void setAnnoWindowFrame(int confInstType, long renderViewHandle, int left, int top, int right, int bottom) {
        AnnoInstInfo task = new AnnoInstInfo(confInstType, Long.MIN_VALUE, renderViewHandle);
        AnnotateCoordinator inst = AnnoInstanceMgr.getInstance(task);

        if (inst != null) {
            // The rectangle goes to the layout info in the order left, top, right, bottom.
            inst.provideDrawConfig(annoViewController -> {
                setLayoutRect( left,  top,  right,  bottom, annoViewController);
            });
        }

    }

    @Override
    public void updatePickStatus(int confInstType, long renderViewHandle, boolean isReady) {

    }

    @Override
    public void onAnnoStartup(AnnotateCoordinator inst) {
        // Registration comes first so that later lookups by this inst info find the coordinator.
        AnnoInstanceMgr.setInstance(inst.getConfig().getInstInfo(), inst);
        AnnoUiStateHub annoNotifier = AnnoUiCallbacks.getInstance().getAnnoNotifier();
        if (annoNotifier != null) {
            // Null signals observers of the detach value without carrying a payload.
            annoNotifier.getDetachValue().setValue(null);
        }
        // For a presenter delegate this sets the dirty flag; the viewer version does nothing.
        inst.getRoleDelegate().onStartDelegate();
    }

    @Override
    public void onAnnoStateChanged(int confInstType, long renderViewHandle, long userId) {
        AnnoInstInfo task = new AnnoInstInfo(confInstType, Long.MIN_VALUE, renderViewHandle);
        AnnotateCoordinator inst = AnnoInstanceMgr.getInstance(task);
        if (inst != null) {
            inst.provideInfo(new LongStateAction(userId));
        }

    }


    @Override
    public void onSupportAnnotationChanged(int confInstType, long renderViewHandle, boolean annoEnabled) {
        AnnoInstInfo task = new AnnoInstInfo(confInstType, Long.MIN_VALUE, renderViewHandle);
        // Unlike the other handlers, this one runs under AnnoLockManager's lock for the key, and
        // setInstState does its own lookup inside that lock.
        AnnoLockManager.getInstance().runLocked(task, () -> setInstState(task, annoEnabled));

    }

    @Override
    public void onAnnoStop(int confInstType, long renderViewHandle) {
        AnnoInstInfo task = new AnnoInstInfo(confInstType, Long.MIN_VALUE, renderViewHandle);
        AnnotateCoordinator inst = AnnoInstanceMgr.getInstance(task);
        if (inst == null) {
            // A stop with no registered coordinator is only logged, and no cleanup is attempted.
            LogHelper.warn(TAG, "onAnnoStop fail! can't got existed inst! confInstType=%s, renderViewHandle=%s", confInstType, renderViewHandle);
            return;
        }

        // 刷新视图
        inst.getRoleDelegate().refreshViewer();

        // 通知 UI 层批注已停止
        AnnoUiStateHub annoNotifier = AnnoUiCallbacks.getInstance().getAnnoNotifier();
        if (annoNotifier != null) {
            annoNotifier.getStopValue().setValue(null);
        }

        // Order matters here: the refresh, the stop notice and the layer update all use the
        // coordinator, so it leaves the instance manager only after them, and its lock entry is
        // removed last.
        inst.updateLayers();

        // 清除实例缓存
        AnnoInstanceMgr.clearInstance(task);

        AnnoLockManager.getInstance().removeUnlockedFor(task);

    }

    @Override
    public void onPageChanged(AnnoStateKey annoStateKey) {
        // The state key's session id serves as the conference instance type and its page id as the
        // render view handle; for example, session 2 and page 5 give the key (2, Long.MIN_VALUE,
        // 5).
        int confInstType = annoStateKey.getSessionId();
        long renderViewHandle = annoStateKey.getPageId();
        AnnoInstInfo annoInstInfo = new AnnoInstInfo(confInstType, Long.MIN_VALUE, renderViewHandle);
        AnnotateCoordinator coordinator = AnnoInstanceMgr.getInstance(annoInstInfo);
        if (coordinator == null) {
            LogHelper.warn(TAG, "onAnnotationPageChanged fail! can't got existed inst! confInstType=%s, renderViewHandle=%s", confInstType, renderViewHandle);
            return;
        }
        // The page operation is applied before the delegate pauses; for a presenter the pause also
        // stops the refresh timer.
        coordinator.getMultiPage().onPageOperation(annoStateKey);
        coordinator.getRoleDelegate().onPauseDelegate();

        AnnoUiNotifyHub uiNotifier = AnnoUiCallbacks.getInstance().getUiNotifier();
        if (uiNotifier != null) {
            // The UI hub receives the state key itself as the new page state.
            uiNotifier.getStateM().setValue(annoStateKey);
        }

    }


    /**
     * 设置布局区域
     *
     * @param layoutInfo 布局信息
     */
    private static void setLayoutRect(int left, int top, int right, int bottom, AnnoLayoutInfo layoutInfo) {
        layoutInfo.setContentRect(left, top, right, bottom);

    }

    /**
     * 锁定状态设置
     *
     * @param task
     * @param result
     */
    private static void setInstState(AnnoInstInfo task, boolean result) {
        AnnotateCoordinator inst = AnnoInstanceMgr.getInstance(task);
        if (inst != null) {
            // The flag travels to the coordinator in a BooleanStateAction tagged with byte 3.
            inst.provideInfo(new BooleanStateAction((byte) 3, result));

        }

    }

    /**
     * 设置控制器的布尔状态
     *
     * @param controller
     * @param state
     */
    private static void setBooleanState(boolean state, AnnoViewController controller) {
        // The boolean state set here is the controller's editable flag.
        controller.setEditable(state);
    }

    /**
     * 处理渲染View绑定关系
     *
     * @param controller
     * @param allocateAnnoViewHandle
     */
    private static void setRenderHandle(long allocateAnnoViewHandle, AnnoViewController controller) {
        controller.setAnnoViewHandle(allocateAnnoViewHandle);

    }
}
