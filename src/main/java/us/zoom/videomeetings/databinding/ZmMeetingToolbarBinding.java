/*
 * Binds the zm_meeting_toolbar layout: a RelativeLayout root with five ToolbarButton children and
 * a ZMRecyclerView named transferListView. inflate creates the tree and hands its root to bind.
 * bind checks each of the six children in turn, returning a binding only when every one is found.
 * If one is missing, it throws with that view's resource name, so a returned binding never holds a
 * null field.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.view.ToolbarButton;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import us.zoom.uicommon.widget.recyclerview.ZMRecyclerView;
import us.zoom.videomeetings.R;

public final class ZmMeetingToolbarBinding implements ViewBinding {
    @NonNull
    public final ToolbarButton btnCallRoom;

    @NonNull
    public final ToolbarButton btnJoin;

    @NonNull
    public final ToolbarButton btnSchedule;

    @NonNull
    public final ToolbarButton btnShareScreen;

    @NonNull
    public final ToolbarButton btnStart;

    /**
     * The RelativeLayout root, returned by getRoot. No public field aliases it in this binding.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ZMRecyclerView transferListView;

    private ZmMeetingToolbarBinding(@NonNull RelativeLayout rootView2, @NonNull ToolbarButton btnCallRoom2, @NonNull ToolbarButton btnJoin2, @NonNull ToolbarButton btnSchedule2, @NonNull ToolbarButton btnShareScreen2, @NonNull ToolbarButton btnStart2, @NonNull ZMRecyclerView transferListView2) {
        rootView = rootView2;
        btnCallRoom = btnCallRoom2;
        btnJoin = btnJoin2;
        btnSchedule = btnSchedule2;
        btnShareScreen = btnShareScreen2;
        btnStart = btnStart2;
        transferListView = transferListView2;
    }

    @NonNull
    public static ZmMeetingToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmMeetingToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root, which bind needs. The
        // parent still supplies layout params. A true attachToParent calls addView on parent, so
        // parent must be non-null then.
        View root = inflater.inflate(R.layout.zm_meeting_toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmMeetingToolbarBinding bind(@NonNull View rootView2) {
        // Lookups go btnCallRoom, btnJoin, btnSchedule, btnShareScreen, btnStart,
        // transferListView. For example, with btnShareScreen absent, three lookups succeed, id
        // becomes btnShareScreen's id, and the throw names it, without checking btnStart or
        // transferListView.
        int id = R.id.btnCallRoom;
        ToolbarButton btnCallRoom2 = (ToolbarButton) ViewBindings.findChildViewById(rootView2, id);
        if (btnCallRoom2 != null) {
            id = R.id.btnJoin;
            ToolbarButton btnJoin2 = (ToolbarButton) ViewBindings.findChildViewById(rootView2, id);
            if (btnJoin2 != null) {
                id = R.id.btnSchedule;
                ToolbarButton btnSchedule2 = (ToolbarButton) ViewBindings.findChildViewById(rootView2, id);
                if (btnSchedule2 != null) {
                    id = R.id.btnShareScreen;
                    ToolbarButton btnShareScreen2 = (ToolbarButton) ViewBindings.findChildViewById(rootView2, id);
                    if (btnShareScreen2 != null) {
                        id = R.id.btnStart;
                        ToolbarButton btnStart2 = (ToolbarButton) ViewBindings.findChildViewById(rootView2, id);
                        if (btnStart2 != null) {
                            id = R.id.transferListView;
                            ZMRecyclerView transferListView2 = (ZMRecyclerView) ViewBindings.findChildViewById(rootView2, id);
                            if (transferListView2 != null) {
                                // Reached only after all six children are found. The root is cast
                                // here and must be a RelativeLayout.
                                return new ZmMeetingToolbarBinding((RelativeLayout) rootView2, btnCallRoom2, btnJoin2, btnSchedule2, btnShareScreen2, btnStart2, transferListView2);
                            }
                        }
                    }
                }
            }
        }
        // The id left from the failed lookup is turned into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the same RelativeLayout that bind cast and stored.
        return rootView;
    }
}
