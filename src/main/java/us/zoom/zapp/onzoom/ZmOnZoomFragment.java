package us.zoom.zapp.onzoom;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.core.helper.LogHelper;
import us.zoom.uicommon.fragment.ZMFragment;

/**
 * The events lobby page (the OPEN_LOBBY_CONTEXT page). OnZoomLogic shows, minimizes and removes it
 * through the main service; while the page exists its logic is the one OnZoomLogicHolder hands
 * out, and the page keeps the logic's state in step with the app going to the background and back.
 */
public final class ZmOnZoomFragment extends ZMFragment {

    private static final String TAG = "ZmOnZoomFragment";

    private OnZoomLogic logic;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A logic left by a removed lobby is not taken over: the new page starts afresh.
        OnZoomLogic current = OnZoomLogicHolder.getLogic();
        if (current == null || current.isRemoved()) {
            current = new OnZoomLogic();
            OnZoomLogicHolder.setLogic(current);
        }
        logic = current;
        LogHelper.info(TAG, "onCreate, state foreground: " + logic.isInForeground());
    }

    /**
     * The lobby's content (its web entry screen) is laid into this container.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Back from the background; a minimized lobby stays minimized until it is shown again.
        if (logic != null && logic.isInBackground()) {
            logic.setState(OnZoomLogic.State.FOREGROND);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Activity activity = getActivity();
        if (logic != null && (activity == null || !activity.isChangingConfigurations())) {
            logic.setState(OnZoomLogic.State.BACKGROUND);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Activity activity = getActivity();
        if (logic != null && (logic.isRemoved() || (activity != null && activity.isFinishing()))) {
            logic.clearListeners();
            OnZoomLogicHolder.clearLogic(logic);
        }
        logic = null;
    }
}
