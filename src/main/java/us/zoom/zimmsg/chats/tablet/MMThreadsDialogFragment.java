package us.zoom.zimmsg.chats.tablet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.zimmsg.chats.IMThreadsFragment;

/**
 * The tablet's dialog of one Team Chat session: it shows the IM chat screen, given this dialog's
 * arguments (the session, or the anchor message to open at).
 */
public class MMThreadsDialogFragment extends ZMDialogFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout content = new FrameLayout(inflater.getContext());
        content.setId(View.generateViewId());
        return content;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only on first creation: a recreated dialog gets its screen back from the child manager.
        if (savedInstanceState == null) {
            IMThreadsFragment fragment = new IMThreadsFragment();
            fragment.setArguments(getArguments() == null ? new Bundle() : new Bundle(getArguments()));
            getChildFragmentManager().beginTransaction().add(view.getId(), fragment).commitNow();
        }
    }
}
