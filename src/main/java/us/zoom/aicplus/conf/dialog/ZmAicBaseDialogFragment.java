/*
 * Gives every AI Companion dialog in the meeting a shared lifecycle with the dialog manager.
 * onCreateDialog is final, so each subclass's dialog is registered in AicConfDialogManager under
 * its getDialogType() value as it is built. The same type removes the entry in onDestroy. While
 * the fragment lives, it watches the meeting UI view model and closes itself when the view mode
 * becomes silent view. Subclasses supply only the dialog and its type.
 */
package us.zoom.aicplus.conf.dialog;

import android.app.Dialog;
import android.os.Bundle;

import com.belrozo.videobox.conference.model.data.ZmConfViewMode;

import us.zoom.aicplus.base.viewmodel.ViewModelRegistry;
import us.zoom.aicplus.conf.data.AicDialogFragmentType;
import us.zoom.aicplus.conf.mgr.AicConfDialogManager;
import us.zoom.aicplus.conf.viewmodel.AicPlusMeetingUiLayerViewModel;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.uicommon.fragment.ZMDialogFragment;

/**
 * 会议AICPlus对话框基类
 * 提供会议状态监听和对话框管理功能
 * 
 * 主要功能：
 * 1. 监听会议视图模式变化
 * 2. 管理对话框生命周期
 * 3. 提供对话框创建和销毁的基础方法
 */
public abstract class ZmAicBaseDialogFragment extends ZMDialogFragment {

    protected ConfInstInfo meetingApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 获取ViewModel并监听视图模式变化
        final AicPlusMeetingUiLayerViewModel viewModel = ViewModelRegistry.getInstance()
                .getViewModel(this, AicPlusMeetingUiLayerViewModel.class);
        // Passing the fragment as lifecycle owner means mode updates arrive only while it is
        // active, and the observer is removed on destroy.
        viewModel.getModeLiveData().observe(this, this::handleViewMode);
    }

    /**
     * 创建对话框的抽象方法，由子类实现具体的对话框创建逻辑
     * 
     * @param savedInstanceState 保存的实例状态
     * @return 创建的对话框，如果返回null则使用默认对话框
     */
    public abstract Dialog createDialog(Bundle savedInstanceState);

    /**
     * 创建对话框的主要方法
     * 调用子类的createDialog方法，如果返回null则使用默认对话框
     */
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = createDialog(savedInstanceState);
        if (dialog == null) {
            // The fallback is the plain dialog from ZMDialogFragment, so a subclass may return
            // null and still get registered below.
            dialog = super.onCreateDialog(savedInstanceState);
        }
        // 将对话框实例注册到管理器中
        AicConfDialogManager.getInstance().putDialogFragment(getDialogType(), this);
        // Registration and the removal in onDestroy both key on getDialogType(), so a subclass
        // must return the same constant from every call or the entry is never removed.
        return dialog;
    }

    /**
     * 获取对话框类型的抽象方法
     * 
     * @return 对话框类型枚举值
     */
    public abstract AicDialogFragmentType getDialogType();

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 从管理器中移除对话框实例
        AicConfDialogManager.getInstance().removeDialogFragment(getDialogType());
    }

    /**
     * 处理会议视图模式变化
     * 当进入静默视图时自动关闭对话框
     * 
     * @param mode 会议视图模式
     */
    private void handleViewMode(ZmConfViewMode mode) {
        // 当进入静默视图时，自动关闭对话框
        if (mode == ZmConfViewMode.SILENT_VIEW && isAdded()) {
            // isAdded() skips fragments already detached. dismissAllowingStateLoss() lets the
            // close run even after instance state was saved, where dismiss() would throw
            // IllegalStateException.
            dismissAllowingStateLoss();
        }
    }
}
