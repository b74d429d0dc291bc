/*
 * Binds the zm_sip_incoming_call_send_message_action_sheet layout, whose root is a
 * ConstraintLayout, to typed fields. inflate creates the view tree and passes its root to bind.
 * bind resolves btnCancel and then menu_list by id and throws a NullPointerException naming the
 * first one missing. The root also serves as actionSheetContainer, so that field and getRoot
 * return the same object.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.recyclerview.ZMRecyclerView;
import us.zoom.videomeetings.R;

public final class ZmSipIncomingCallSendMessageActionSheetBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * Always the same object as rootView, because bind passes root for both parameters rather than
     * looking it up.
     */
    public final ConstraintLayout actionSheetContainer;

    public final Button btnCancel;

    public final ZMRecyclerView menuList;

    private ZmSipIncomingCallSendMessageActionSheetBinding(ConstraintLayout rootView,
            ConstraintLayout actionSheetContainer, Button btnCancel,
            ZMRecyclerView menuList) {
        this.rootView = rootView;
        this.actionSheetContainer = actionSheetContainer;
        this.btnCancel = btnCancel;
        this.menuList = menuList;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ZmSipIncomingCallSendMessageActionSheetBinding inflate(
            LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ZmSipIncomingCallSendMessageActionSheetBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Same pattern as elsewhere: parent only supplies layout params here, and the explicit
        // addView below needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.zm_sip_incoming_call_send_message_action_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ZmSipIncomingCallSendMessageActionSheetBinding bind(View rootView) {
        // The cast runs before any lookup, so a root of another type fails with ClassCastException
        // even when both children exist.
        ConstraintLayout root = (ConstraintLayout) rootView;
        int id = R.id.btnCancel;
        Button btnCancel = (Button) ViewBindings.findChildViewById(rootView, id);
        if (btnCancel != null) {
            id = R.id.menu_list;
            ZMRecyclerView menuList = (ZMRecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (menuList != null) {
                return new ZmSipIncomingCallSendMessageActionSheetBinding(root, root, btnCancel, menuList);
            }
        }
        // id is still R.id.btnCancel if the first lookup failed and R.id.menu_list if the second
        // did.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
