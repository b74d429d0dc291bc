/*
 * Hosts the AI Companion web screen inside the multitasking bottom sheet and forwards each
 * lifecycle, permission and activity-result callback to the one AicPlusMultiTaskLogic built in the
 * constructor. The container hands over its controller through setCallback, and only the logic
 * keeps it. onStart and notifyContainerStateChanged read the controller back to pass the sheet
 * state, and the height for that state, to the logic. After the logic creates the view,
 * onCreateView attaches inset handling to the host activity's window.
 */
package us.zoom.aicplus.conf.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Objects;

import us.zoom.aicplus.base.ui.AicPlusErrorViewLogic;
import us.zoom.unite.logic.BaseUniteUi;
import us.zoom.uicommon.fragment.ZMFragment;
import us.zoom.uicommon.interfaces.IMultitaskingBottomSheet;
import us.zoom.uicommon.interfaces.IMultitaskingBottomSheetCallback;
import us.zoom.uicommon.interfaces.IMultitaskingBottomSheetTopBar;
import us.zoom.uicommon.model.ZmMultitaskingContainerStateEnum;

/**
 * Multi-task screen for AI Plus.
 */
public final class AicPlusMultiTaskFragment extends ZMFragment implements
        IMultitaskingBottomSheet {
    public static final int $stable = 0;
    
    private final AicPlusMultiTaskLogic logic;
    
    public AicPlusMultiTaskFragment() {
        super();
        // The UI given to the logic hides its title, and the sheet's title comes from the top bar
        // that onGetTopbarView returns. The final true is passed as shouldFetchBlockWebUrl.
        this.logic = new AicPlusMultiTaskLogic(
                this,
                new AicPlusErrorViewLogic<>(this, Objects.requireNonNull(
                        new BaseUniteUi.UiBuilder(this).setViewVisible(new BaseUniteUi.UiBuilder.ViewVisible().setTitleShow(false))
                )),
                true
        );
    }
    
    @Override
    public void notifyContainerStateChanged(
            @Nullable ZmMultitaskingContainerStateEnum zmMultitaskingContainerStateEnum
    ) {
        // A null state, or no controller yet set by setCallback, leaves the logic unchanged.
        if (zmMultitaskingContainerStateEnum != null) {
            IMultitaskingBottomSheetCallback halfScreenController = logic.getHalfScreenController();
            if (halfScreenController != null) {
                logic.onMultitaskingStateChanged(
                        zmMultitaskingContainerStateEnum,
                        halfScreenController.getBottomSheetHeight(zmMultitaskingContainerStateEnum)
                );
            }
        }
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        logic.onActivityResult(requestCode, resultCode, intent);
    }
    
    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        logic.onCreate(bundle);
    }
    
    @Nullable
    @Override
    public View onCreateView(
            @NotNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup,
            @Nullable Bundle bundle
    ) {
        layoutInflater.getClass();
        
        View v = logic.onCreateView(
                layoutInflater,
                viewGroup,
                bundle
        );
        
        Activity activity = getActivity();
        if (activity != null) {
            // This runs only after the view exists and only while the fragment is attached to an
            // activity. With no activity, no keyboard or inset handling is installed.
            logic.applyToWindow(activity.getWindow());
        }
        return v;
    }
    
    @Override
    public void onDestroy() {
        // The logic is torn down before the fragment's own onDestroy, the reverse of onCreate,
        // where super runs first.
        logic.onDestroy();
        super.onDestroy();
    }
    
    @Override
    public void onDestroyView() {
        logic.onDestroyView();
        super.onDestroyView();
    }
    
    @Nullable
    @Override
    public IMultitaskingBottomSheetTopBar onGetTopbarView(@NotNull Context context) {
        context.getClass();
        // A new top bar is made on each call, and it needs only the context to read its title
        // string.
        return new AicPlusMultiTaskTopBar(context);
    }
    
    @Override
    public void onPause() {
        super.onPause();
        logic.onPause();
    }
    
    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            @NotNull String[] permissions,
            @NotNull int[] grantResults
    ) {
        permissions.getClass();
        grantResults.getClass();
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        logic.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
    
    @Override
    public void onResume() {
        super.onResume();
        logic.onResume();
    }
    
    public void onSofKeyboardOpen() {
    }
    
    public void onSoftKeyboardClosed() {
    }
    
    @Override
    public void onStart() {
        super.onStart();
        // On every start the controller reapplies its current state, and the logic receives that
        // state and its height again. Nothing happens if setCallback has not run yet.
        IMultitaskingBottomSheetCallback halfScreenController = logic.getHalfScreenController();
        if (halfScreenController != null) {
            halfScreenController.setBottomSheetState(halfScreenController.getBottomSheetState());
            notifyContainerStateChanged(halfScreenController.getBottomSheetState());
        }
    }
    
    @Override
    public void setCallback(@NotNull IMultitaskingBottomSheetCallback callback) {
        // The controller is held only by the logic, so setCallback must come before onStart for
        // the start-time sync to run.
        logic.setHalfScreenController(callback);
    }
}
