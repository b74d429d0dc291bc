/*
 * Viewer-side role delegate: most drawing hooks are empty, and its work is pushing state into the
 * view controller through the coordinator's provideInfo, namely editable on or off and the sharing
 * type, plus resetting the feedback layer and clearing the drawing. refreshViewer, reached on
 * viewer start, turns editing off under the lock. The presenter delegate overrides several hooks,
 * so calls made from here, such as refreshViewer and onPauseDelegate, dispatch to its versions.
 * Every step except clearDrawing does nothing when getCoordinator returns null.
 */
package us.zoom.feature.annotate.core.roledelegate;

import android.graphics.Canvas;

import com.belrozo.zm2d.Zm2DLayerType;


import us.zoom.core.helper.LogHelper;
import us.zoom.feature.annotate.core.AnnoUiCallbacks;
import us.zoom.feature.annotate.core.info.AnnoDrawConfig;
import us.zoom.feature.annotate.core.info.AnnoInstInfo;
import us.zoom.feature.annotate.core.info.AnnoViewController;
import us.zoom.feature.annotate.core.inst.AnnoDelegateBase;
import us.zoom.feature.annotate.core.inst.AnnotateCoordinator;
import us.zoom.feature.annotate.core.render.LayerGroup;
import us.zoom.feature.annotate.core.uinotify.AnnoUiStateHub;

/**
 * Viewer 绘制策略委托
 * 实现 Viewer 端的批注绘制逻辑
 *
 */
public class AnnoDrawingViewerDelegate extends AnnoDelegateBase {
    private static final String TAG = "AnnoDrawingViewerDelegate";


    // ==================== 构造方法 ====================

    public AnnoDrawingViewerDelegate(AnnoInstInfo annoInstInfo) {
        super(annoInstInfo);
    }

    // ==================== Drawing Operations ====================

    /**
     * Viewer 端不执行实际绘制操作
     *
     * @param canvas 上层传入的 Canvas 对象（Viewer 端忽略）
     */
    public void drawContent(Canvas canvas){
        // Viewers draw nothing here; the presenter override stores and publishes the canvas
        // instead.
        ;
    }


    /**
     * Viewer 端不执行实际绘制操作
     *
     * @param canvas 上层传入的 Canvas 对象（Viewer 端忽略）
     */
    public void drawFeedback(Canvas canvas){
        ;
    }

    /**
     * 启动时刷新视图
     */
    @Override
    public void onViewerStart() {
        // Dispatch is dynamic, so for a presenter delegate this also restarts its refresh timer.
        refreshViewer();
    }

    /**
     * Viewer 端不执行渲染刷新
     */
    public void refreshRender(){
        ;
    }

    /**
     * 启动定时绘制
     * Viewer 端不需要定时绘制循环
     */
    public void onStartDelegate() {
        // Empty here, so a subclass calling super gets nothing from it.
        ;
    }

    /**
     * 刷新视图
     * 在锁内发送绘制动作
     */
    public void refreshViewer() {

        runWithLock(() -> {
            sendDrawAction();
        });

    }

    /**
     * 暂停绘制
     * Viewer 端不需要暂停绘制
     */
    public void onPauseDelegate() {
        ;
    }

    /**
     * 重置 feedback 层渲染
     * 重置 feedback 层的文件位图位置、发送刷新消息并下发动作；类型 3 不处理
     *
     * @param sharingInstType 共享实例类型
     */
    public void resetFeedbackLayer(int sharingInstType) {
        AnnotateCoordinator inst = getCoordinator();
        // Sharing type 3 is skipped entirely, with no bitmap reset, no refresh message and no type
        // update.
        if (inst != null && sharingInstType != 3) {
            LayerGroup renderer = inst.getRenderer();
            Zm2DLayerType type = Zm2DLayerType.ANNO_FEEDBACK_LAYER;
            // 1. 重置 feedback layer 的文件位图位置
            renderer.getLayer(type).getZm2DRender().setFileBitmapPos(-1.0f, -1.0f);

            // 2. 发送刷新消息到渲染层
            inst.getRenderer().getLayer(type).getZm2DRender().sendRefreshMessage();

            // The type reaches the controller only after the feedback layer was reset and
            // refreshed.
            inst.provideInfo(controller -> setTypeStatic(sharingInstType, controller));
        }
    }

    /**
     * 清空批注绘制内容
     *
     * <p>共享屏幕类型时不处理；否则通知 UI 层并暂停绘制</p>
     */
    public void clearDrawing() {

        AnnotateCoordinator inst = getCoordinator();
        // A null coordinator does not return here, so the session value is still cleared and the
        // delegate is still paused.
        if (inst != null && AnnoDrawConfig.AnnoDrawType.SHAER_SCREEN == inst.getConfig().getDrawConfig().drawType()) {
            return;
        }

        AnnoUiStateHub annoNotifier = AnnoUiCallbacks.getInstance().getAnnoNotifier();
        if (annoNotifier != null) {
            // Null is posted as the value, so observers react to the change itself rather than to
            // a payload.
            annoNotifier.getSessionValue().setValue(null);
        }
        // This dispatches to the subclass; the presenter delegate stops its refresh timer here.
        onPauseDelegate();

    }

    /**
     * A tool was picked on the toolbar: the view takes the drawing input from now on.
     */
    public void onToolChanged(int tool) {
        // Whatever tool is chosen, editing is turned on.
        setEditModel(true);
    }

    /**
     * 切换是否开启可编辑模式
     *
     * @param bEidt true 可编辑  false 不可编辑
     */
    public void setEditModel(boolean bEidt) {
        LogHelper.e(TAG, "setEditModel bEidt=%s", bEidt);

        AnnotateCoordinator inst = getCoordinator();
        if (inst != null) {
            // The lambda captures bEidt, and provideInfo supplies the controller it is applied to.
            inst.provideInfo(controller -> setEditableStatic(bEidt, controller));
        }
        
    }

    private void sendDrawAction(){
        AnnotateCoordinator inst = getCoordinator();
        if (inst != null) {
            // Same effect on the controller as setEditModel(false), without the log line.
            inst.provideInfo(AnnoDrawingViewerDelegate::applyClearEditable);
        }
    }
    
    /**
     * 复用静态方法
     */
    public static void setEditableStatic(boolean editable, AnnoViewController annoViewController){
        // These public static wrappers let other classes hand the same controller updates to
        // provideInfo as lambdas or method references.
        applyEditable(editable, annoViewController);
    }
    
    /**
     * 复用静态方法
     */
    public static void setTypeStatic(int type, AnnoViewController annoViewController){
        applyType(type, annoViewController);
    }

    /**
     * 复用静态方法
     */
    public static void clearEditableStatic(AnnoViewController annoViewController){
        applyClearEditable(annoViewController);
    }

    private static void applyEditable(boolean editable, AnnoViewController annoViewController) {
        annoViewController.setEditable(editable);
    }

    private static void applyType(int type, AnnoViewController annoViewController) {
        annoViewController.setType(type);
    }

    private static void applyClearEditable(AnnoViewController annoViewController) {
        // Sets false regardless of the controller's current state.
        annoViewController.setEditable(false);
    }

}
