package us.zoom.uicommon.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import us.zoom.core.event.EventData;
import us.zoom.libtools.helper.EventTaskManager;
import us.zoom.uicommon.model.FragmentManagerHost;

/** The base of the SDK's fragments: runs the tasks queued on its event task manager while it is resumed. */
public class ZMFragment extends Fragment implements EventData, FragmentManagerHost {

    private final FragmentHost host = new FragmentHost();

    /** True from the fragment's first onResume until its first onPause: its first time in front. */
    protected boolean mIsFirstOnResumed = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        host.onCreate(this, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        host.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        mIsFirstOnResumed = false;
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
