package us.zoom.uicommon.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import androidx.fragment.app.FragmentManager;

import us.zoom.core.event.EventData;
import us.zoom.uicommon.capture.preventor.CapturePreventorManager;
import us.zoom.libtools.helper.EventTaskManager;

/** The base of the SDK's bottom sheets: runs the tasks queued on its event task manager while it is resumed. */
public class ZMBaseBottomSheetFragment extends BottomSheetDialogFragment implements EventData {

    private final FragmentHost host = new FragmentHost();
    private boolean topbar = true;

    /** True when fm holds no fragment under tag, so the caller may create and show a new one. */
    public static boolean shouldShow(@Nullable FragmentManager fm, @Nullable String tag, @Nullable Object params) {
        return FragmentHost.shouldShow(fm, tag);
    }

    /** Dismisses the dialog under tag in fm; true when there was one. */
    public static boolean dismiss(@Nullable FragmentManager fm, @Nullable String tag) {
        return FragmentHost.dismiss(fm, tag);
    }

    /**
     * Whether the sheet shows a top bar above its content; a sheet with its own title bar and pull
     * bar turns it off. The base adds no top bar of its own, so only the choice is kept here.
     */
    public void setTopbar(boolean topbar) {
        this.topbar = topbar;
    }

    public boolean hasTopbar() {
        return topbar;
    }

    /** Whether the sheet may be dragged (down to close it); call once its dialog is made. */
    public void setDraggable(boolean draggable) {
        Dialog dialog = getDialog();
        if (dialog instanceof BottomSheetDialog) {
            ((BottomSheetDialog) dialog).getBehavior().setDraggable(draggable);
        }
    }

    public boolean isShowing() {
        Dialog dialog = getDialog();
        return dialog != null && dialog.isShowing();
    }

    /** Whether the capture preventor leaves this window alone; fragments that opt out override it. */
    public boolean ignorCapturePreventor() {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        host.onCreate(this, savedInstanceState);
    }

    /** The sheet's content; a sheet overrides this instead of onCreateView. None by default. */
    @Nullable
    public View onGetContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View content = onGetContentView(inflater, container);
        return content != null ? content : super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        CapturePreventorManager.INSTANCE.getDi().attachToBottomSheet(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        host.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        host.onPause(this);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        host.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        host.onDestroy(this);
    }

    @Nullable
    public EventTaskManager getEventTaskManager() {
        return host.getEventTaskManager();
    }

    @NonNull
    public EventTaskManager getNonNullEventTaskManagerOrThrowException() {
        return host.getNonNullEventTaskManager();
    }

    @NonNull
    public String getFragmentResultTargetId() {
        return host.getResultTargetId(this);
    }

    /** 1: the activity's fragment manager; 2: this fragment's child fragment manager. */
    @Nullable
    public FragmentManager getFragmentManagerByType(int type) {
        return FragmentHost.getFragmentManagerByType(this, type);
    }

    public void zm_requestPermissions(@NonNull String[] permissions, int requestCode) {
        requestPermissions(permissions, requestCode);
    }

    public int zm_checkSelfPermission(@NonNull String permission) {
        return ContextCompat.checkSelfPermission(requireContext(), permission);
    }

    public int checkSelfPermission(@NonNull String permission) {
        return zm_checkSelfPermission(permission);
    }
}
