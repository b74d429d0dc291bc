/*
 * Binds the zm_meeting_toolbar_tablet layout, which has the same five ToolbarButton children and
 * transferListView as the other toolbar binding but uses a ConstraintLayout root. inflate produces
 * the tree and passes it to bind. bind resolves each child by id and fails fast on the first one
 * that is missing. The root is stored twice, as rootView and as the public linearLayout field, so
 * code using either reaches the same container.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.belrozo.videobox.view.ToolbarButton;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import us.zoom.uicommon.widget.recyclerview.ZMRecyclerView;
import us.zoom.videomeetings.R;

public final class ZmMeetingToolbarTabletBinding implements ViewBinding {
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
     * Holds the ConstraintLayout root itself, the same instance getRoot returns, despite the
     * field's name.
     */
    @NonNull
    public final ConstraintLayout linearLayout;

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ZMRecyclerView transferListView;

    private ZmMeetingToolbarTabletBinding(@NonNull ConstraintLayout rootView2, @NonNull ToolbarButton btnCallRoom2, @NonNull ToolbarButton btnJoin2, @NonNull ToolbarButton btnSchedule2, @NonNull ToolbarButton btnShareScreen2, @NonNull ToolbarButton btnStart2, @NonNull ConstraintLayout linearLayout2, @NonNull ZMRecyclerView transferListView2) {
        rootView = rootView2;
        btnCallRoom = btnCallRoom2;
        btnJoin = btnJoin2;
        btnSchedule = btnSchedule2;
        btnShareScreen = btnShareScreen2;
        btnStart = btnStart2;
        linearLayout = linearLayout2;
        transferListView = transferListView2;
    }

    @NonNull
    public static ZmMeetingToolbarTabletBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmMeetingToolbarTabletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to derive layout params. Attaching happens through addView below
        // so that bind receives the root rather than the parent. Passing true for attachToParent
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.zm_meeting_toolbar_tablet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmMeetingToolbarTabletBinding bind(@NonNull View rootView2) {
        // id is overwritten just before each lookup, so when the nested ifs fall through, it names
        // the first missing view in the order shown.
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
                            // The root is not searched for because findChildViewById looks only at
                            // descendants. id keeps btnStart's id here, so a root that is not a
                            // ConstraintLayout fails with ClassCastException instead of the
                            // missing-view message.
                            ConstraintLayout linearLayout2 = (ConstraintLayout) rootView2;
                            id = R.id.transferListView;
                            ZMRecyclerView transferListView2 = (ZMRecyclerView) ViewBindings.findChildViewById(rootView2, id);
                            if (transferListView2 != null) {
                                // linearLayout2 is passed as both the root and the linearLayout
                                // field, which makes the two fields the same object.
                                return new ZmMeetingToolbarTabletBinding(linearLayout2, btnCallRoom2, btnJoin2, btnSchedule2, btnShareScreen2, btnStart2, linearLayout2, transferListView2);
                            }
                        }
                    }
                }
            }
        }
        // Reached only if one of the six lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
