/*
 * Presenter-side annotation drawing: it stores each canvas handed in, marks the view controller
 * dirty or clean, and runs a 200 ms Timer that watches that dirty flag. drawFeedback and
 * onStartDelegate set the flag, while drawContent publishes the canvas to the UI hub's canvas
 * value and then clears the flag. On each tick the timer posts a clear notification to the main
 * thread while the flag is set. refreshViewer (re)starts the timer and onPauseDelegate stops it,
 * and each of these steps runs inside runWithLock.
 */
package us.zoom.feature.annotate.core.roledelegate;

import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;

import com.belrozo.zm2d.Zm2DLayerType;

import java.util.Timer;

import us.zoom.feature.annotate.core.AnnoUiCallbacks;
import us.zoom.feature.annotate.core.info.AnnoInstInfo;
import us.zoom.feature.annotate.core.inst.AnnotateCoordinator;
import us.zoom.feature.annotate.core.uinotify.AnnoUiStateHub;

/**
 * Presenter 绘制策略委托
 * 实现 Presenter 端的批注绘制逻辑
 *
 */
public class AnnoDrawingPresenterDelegate extends AnnoDrawingViewerDelegate {
    private static final String TAG = "AnnoDrawingPresenterDelegate";

    /** 刷新间隔毫秒 */
    private static final int REFRESH_INTERVAL_MS = 200;

    // ==================== 成员变量 ====================

    /** 主线程Handler */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** 刷新定时器 */
    private Timer refreshTimer;

    /** 最近传入的Canvas */
    private Canvas pendingCanvas;

    // ==================== 构造方法 ====================

    public AnnoDrawingPresenterDelegate(AnnoInstInfo instInfo) {
        super(instInfo);
    }

    // ==================== Timer Lifecycle ====================

    /**
     * 启动刷新定时器
     * @param intervalMs 时间间隔(毫秒)
     */
    private void startRefreshTimer(long intervalMs) {
        // Only one timer may run, so the old one is cancelled first. A fresh Timer is then built
        // because a cancelled java.util.Timer cannot take new tasks.
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }

        refreshTimer = new Timer();
        // A delay of 0 fires the first check at once and then every intervalMs; with 200 the
        // checks fall at 0, 200, 400 ms and so on.
        refreshTimer.schedule(new PresenterTimerTask(this), 0, intervalMs);
    }

    // ==================== Edit State ====================

    /**
     * 设置编辑状态
     */
    private void notifyEditState(boolean show) {
        AnnotateCoordinator inst = getCoordinator();
        // With no coordinator the flag is left as it was.
        if (inst != null) {
            inst.getConfig().getController().setDirty(show);
        }
    }

    // ==================== Drawing Operations ====================

    /**
     * 保存 Canvas，有实例时通知 UI 层，随后将编辑状态设为 false
     *
     * @param canvas 新的 Canvas 对象
     */
    private void onCanvasChanged(Canvas canvas) {

        this.pendingCanvas = canvas;

        AnnotateCoordinator inst = getCoordinator();
        if (inst != null) {
            // 更新 AnnoNotifier 的数据源
            AnnoUiStateHub annoNotifier = AnnoUiCallbacks.getInstance().getAnnoNotifier();
            // A null canvas is still stored but is not published to the hub.
            if (annoNotifier != null && pendingCanvas != null) {
                annoNotifier.getCanvasValue().setValue(pendingCanvas);
            }
        }

        // This runs even without a coordinator, where notifyEditState then does nothing; a cleared
        // flag makes the timer ticks stop posting.
        notifyEditState(false);

    }

    /**
     * 保存 Canvas 并将编辑状态设为 true
     *
     * @param canvas 新的 Canvas 对象
     */
    private void onCanvasUpdated(Canvas canvas) {

        this.pendingCanvas = canvas;

        // The set flag makes the next timer tick post a clear notification.
        notifyEditState(true);

    }

    /**
     * 调度刷新任务：取消正在进行的定时器并重新启动定时刷新
     */
    private void scheduleRefresh() {
        startRefreshTimer(REFRESH_INTERVAL_MS);
    }

    /**
     * 停止刷新循环
     */
    private void stopRefreshLoop() {
        cancelTimer();
    }

    /**
     * 启用刷新：将编辑状态设为 true
     */
    private void enableRefresh() {
        AnnotateCoordinator inst = getCoordinator();
        if (inst != null) {
            inst.getConfig().getController().setDirty(true);
        }
    }

    /**
     * 取消定时器
     */
    private void cancelTimer() {
        if (refreshTimer != null) {
            refreshTimer.cancel();
            // Nulling the field lets a second cancel, for example on a repeated pause, do nothing.
            refreshTimer = null;
        }
    }

    /**
     * Gives PresenterTimerTask, which runs on the Timer's own thread, the main-looper Handler it
     * posts to, since LiveData setValue must run on the main thread.
     */
    public static Handler getMainHandler(AnnoDrawingPresenterDelegate presenter) {
        return presenter.mainHandler;
    }

    @Override
    public void drawContent(Canvas canvas) {
        runWithLock(() -> onCanvasChanged(canvas));
    }


    /**
     * Presenter 端在锁内处理传入的 Canvas
     *
     * @param canvas 传入的 Canvas
     */
    @Override
    public void drawFeedback(Canvas canvas) {
        runWithLock(() -> onCanvasUpdated(canvas));

    }

    /**
     * 启动时 Presenter 端启用刷新
     */
    @Override
    public void onStartDelegate() {
        // The viewer's onStartDelegate is empty, so only the flag set below takes effect.
        super.onStartDelegate();

        runWithLock(() -> {
            // Presenter 端开始启用刷新
            enableRefresh();
        });

    }

    /**
     * 刷新视图
     * Presenter 端调度定时刷新
     */
    @Override
    public void refreshViewer() {

        // The super call first turns editing off through sendDrawAction; the timer is then
        // restarted in a separate lock block.
        super.refreshViewer();

        runWithLock(() -> {
            scheduleRefresh();
        });

    }

    /**
     * 暂停绘制
     * Presenter 端停止定时刷新循环
     */
    @Override
    public void onPauseDelegate() {
        super.onPauseDelegate();
        runWithLock(() -> {
            // 停止刷新循环
            stopRefreshLoop();
        });

    }

    /**
     * 执行 render.sendRefreshMessage()
     */
    @Override
    public void refreshRender(){
        AnnotateCoordinator inst = getCoordinator();
        if (inst != null) {
            // Only the content layer is refreshed; a missing coordinator skips the refresh.
            inst.getRenderer().getLayer(Zm2DLayerType.ANNO_CONTENT_LAYER).getZm2DRender().sendRefreshMessage();
        }
    }

}
