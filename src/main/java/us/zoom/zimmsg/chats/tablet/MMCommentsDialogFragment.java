package us.zoom.zimmsg.chats.tablet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.zimmsg.fragment.IMCommentsFragment;

/**
 * The tablet's dialog of one Team Chat thread: it shows the IM thread screen, given this dialog's
 * arguments (the session, and the anchor message or the thread).
 */
public class MMCommentsDialogFragment extends ZMDialogFragment {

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
            IMCommentsFragment fragment = new IMCommentsFragment();
            fragment.setArguments(getArguments() == null ? new Bundle() : new Bundle(getArguments()));
            getChildFragmentManager().beginTransaction().add(view.getId(), fragment).commitNow();
        }
    }
}
