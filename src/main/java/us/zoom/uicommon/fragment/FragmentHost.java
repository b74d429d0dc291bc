package us.zoom.uicommon.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.UUID;

import us.zoom.core.event.EventData;
import us.zoom.libtools.helper.EventTaskManager;

/** What the base fragments share: their event task manager, their result target id and their fragment managers. */
final class FragmentHost {

    private static final String KEY_RESULT_TARGET_ID = "zm_fragment_result_target_id";

    @Nullable
    private EventTaskManager eventTaskManager;
    @Nullable
    private String resultTargetId;

    @Nullable
    EventTaskManager getEventTaskManager() {
        return eventTaskManager;
    }

    @NonNull
    EventTaskManager getNonNullEventTaskManager() {
        if (eventTaskManager == null) {
            eventTaskManager = new EventTaskManager();
        }
        return eventTaskManager;
    }

    void onCreate(@NonNull Fragment fragment, @Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            resultTargetId = savedInstanceState.getString(KEY_RESULT_TARGET_ID, resultTargetId);
        }
        getNonNullEventTaskManager().attach((EventData) fragment, savedInstanceState != null);
    }

    void onResume(@NonNull Fragment fragment) {
        getNonNullEventTaskManager().onResume((EventData) fragment);
    }

    void onPause(@NonNull Fragment fragment) {
        getNonNullEventTaskManager().onPause((EventData) fragment);
    }

    void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putString(KEY_RESULT_TARGET_ID, resultTargetId);
    }

    void onDestroy(@NonNull Fragment fragment) {
        if (eventTaskManager == null) {
            return;
        }
        FragmentActivity activity = fragment.getActivity();
        if (activity != null && activity.isChangingConfigurations()) {
            eventTaskManager.onRecreate((EventData) fragment);
        } else {
            eventTaskManager.destroy();
        }
    }

    /** The id that results for this fragment are sent under; it stays the same across recreation. */
    @NonNull
    String getResultTargetId(@NonNull Fragment fragment) {
        if (resultTargetId == null) {
            resultTargetId = fragment.getClass().getName() + "#" + UUID.randomUUID();
        }
        return resultTargetId;
    }

    /**
     * Type 1: the activity's fragment manager; type 2: the fragment's child manager. Null while the fragment
     * is not attached.
     */
    @Nullable
    static FragmentManager getFragmentManagerByType(@NonNull Fragment fragment, int type) {
        if (!fragment.isAdded()) {
            return null;
        }
        if (type == 1) {
            FragmentActivity activity = fragment.getActivity();
            return activity == null ? null : activity.getSupportFragmentManager();
        }
        return fragment.getChildFragmentManager();
    }

    /** True when fm holds no fragment under tag, so the caller may show a new one. */
    static boolean shouldShow(@Nullable FragmentManager fm, @Nullable String tag) {
        return fm != null && !fm.isDestroyed() && fm.findFragmentByTag(tag) == null;
    }

    /** Dismisses the dialog fragment under tag in fm; true when there was one. */
    static boolean dismiss(@Nullable FragmentManager fm, @Nullable String tag) {
        if (fm == null) {
            return false;
        }
        Fragment f = fm.findFragmentByTag(tag);
        if (f instanceof androidx.fragment.app.DialogFragment) {
            ((androidx.fragment.app.DialogFragment) f).dismissAllowingStateLoss();
            return true;
        }
        return false;
    }
}
