/*
 * Wraps the more-info layout, whose root is a LinearLayout, and holds direct references to its
 * back button, buddies grid, title bar, title text and right-hand view. Both inflate overloads
 * inflate the layout resource and pass the result to bind. bind looks each child up by ID once, so
 * callers read fields instead of repeating findViewById. Every field is final and set only by the
 * private constructor, which only bind calls, so a binding either holds all six views or is never
 * created.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.view.mm.MMChatBuddiesGridView;

public final class ZmMmChatMoreInfoBinding implements ViewBinding {
    @NonNull
    public final Button btnBack;

    @NonNull
    public final MMChatBuddiesGridView gvBuddies;

    /**
     * Private and reached through getRoot, whose return type is narrowed to LinearLayout so
     * callers need no cast.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ZMIOSStyleTitlebarLayout panelTitleBar;

    @NonNull
    public final ZMDynTextSizeTextView txtTitle;

    @NonNull
    public final View viewRight;

    /**
     * Looks children up in a fixed order and stops at the first one missing. id always holds the
     * ID just tried, so the failure message names that view.
     */
    @Nullable
    public static ZmMmChatMoreInfoBinding bind(@NonNull View view) {
        // Declared before the chain because it is assigned inside the combined condition on the
        // last lookup.
        View viewRight;
        int id = R.id.btnBack;
        Button btnBack = (Button) ViewBindings.findChildViewById(view, id);
        if (btnBack != null) {
            id = R.id.gvBuddies;
            MMChatBuddiesGridView gvBuddies = (MMChatBuddiesGridView) ViewBindings.findChildViewById(view, id);
            if (gvBuddies != null) {
                id = R.id.panelTitleBar;
                ZMIOSStyleTitlebarLayout panelTitleBar = (ZMIOSStyleTitlebarLayout) ViewBindings.findChildViewById(view, id);
                if (panelTitleBar != null) {
                    id = R.id.txtTitle;
                    ZMDynTextSizeTextView txtTitle = (ZMDynTextSizeTextView) ViewBindings.findChildViewById(view, id);
                    // Because && short-circuits, id moves to viewRight's ID only after txtTitle is
                    // found. If txtTitle is null, the message still names txtTitle and viewRight
                    // is never looked up.
                    if (txtTitle != null && (viewRight = ViewBindings.findChildViewById(view, (id = R.id.viewRight))) != null) {
                        // The cast throws ClassCastException, not this method's
                        // NullPointerException, if view is not a LinearLayout.
                        return new ZmMmChatMoreInfoBinding((LinearLayout) view, btnBack, gvBuddies, panelTitleBar, txtTitle, viewRight);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Nullable
    public static ZmMmChatMoreInfoBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent and does not attach, so the caller must add getRoot() to a
        // hierarchy itself.
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private ZmMmChatMoreInfoBinding(@NonNull LinearLayout rootView, @NonNull Button btnBack, @NonNull MMChatBuddiesGridView gvBuddies, @NonNull ZMIOSStyleTitlebarLayout panelTitleBar, @NonNull ZMDynTextSizeTextView txtTitle, @NonNull View viewRight) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.gvBuddies = gvBuddies;
        this.panelTitleBar = panelTitleBar;
        this.txtTitle = txtTitle;
        this.viewRight = viewRight;
    }

    @Nullable
    public static ZmMmChatMoreInfoBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is always false here. The parent is passed only so the inflater can build
        // layout params for the root, and attaching is done separately below.
        View inflate = layoutInflater.inflate(R.layout.zm_mm_chat_more_info, viewGroup, false);
        if (attachToParent) {
            // viewGroup must be non-null whenever attachToParent is true. The view is added before
            // bind runs, so if bind throws, the view stays attached.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
