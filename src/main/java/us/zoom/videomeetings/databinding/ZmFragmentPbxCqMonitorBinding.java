/*
 * Binds a FrameLayout screen to typed fields: an empty-state panel with title and message texts, a
 * shared-line recycler view, a tip layer and a top bar. The inflate methods load
 * zm_fragment_pbx_cq_monitor and pass its root to bind. bind looks up each child by id and either
 * returns a filled binding or throws, so every public field of an instance is non-null.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.widget.view.ZMTipLayer;
import us.zoom.videomeetings.R;
import us.zoom.zphone.zpbx.ui.PhonePBXSharedLineRecyclerView;

public final class ZmFragmentPbxCqMonitorBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot with the narrower FrameLayout type; it is the same
     * view that was passed to bind.
     */
    private final FrameLayout rootView;
    public final LinearLayout panelEmptyView;
    public final PhonePBXSharedLineRecyclerView sharedLineRecyclerView;
    public final ZMTipLayer tipLayer;
    public final ZMPrismDefaultTopBar topBar;
    public final TextView txtEmptyView;
    public final TextView txtEmptyViewTitle;

    private ZmFragmentPbxCqMonitorBinding(FrameLayout frameLayout, LinearLayout linearLayout, PhonePBXSharedLineRecyclerView phonePBXSharedLineRecyclerView, ZMTipLayer zMTipLayer, ZMPrismDefaultTopBar zMPrismDefaultTopBar, TextView textView, TextView textView2) {
        this.rootView = frameLayout;
        this.panelEmptyView = linearLayout;
        this.sharedLineRecyclerView = phonePBXSharedLineRecyclerView;
        this.tipLayer = zMTipLayer;
        this.topBar = zMPrismDefaultTopBar;
        this.txtEmptyView = textView;
        this.txtEmptyViewTitle = textView2;
    }

    public static ZmFragmentPbxCqMonitorBinding bind(View view) {
        // i always holds the id of the lookup in progress. When one returns null, the nested ifs
        // fall through to the throw with i still set, so the message names the first missing view
        // in this order.
        int i = R.id.panelEmptyView;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
        if (linearLayout != null) {
            i = R.id.sharedLineRecyclerView;
            PhonePBXSharedLineRecyclerView phonePBXSharedLineRecyclerView = (PhonePBXSharedLineRecyclerView) ViewBindings.findChildViewById(view, i);
            if (phonePBXSharedLineRecyclerView != null) {
                i = R.id.tipLayer;
                ZMTipLayer zMTipLayer = (ZMTipLayer) ViewBindings.findChildViewById(view, i);
                if (zMTipLayer != null) {
                    i = R.id.topBar;
                    ZMPrismDefaultTopBar zMPrismDefaultTopBar = (ZMPrismDefaultTopBar) ViewBindings.findChildViewById(view, i);
                    if (zMPrismDefaultTopBar != null) {
                        i = R.id.txtEmptyView;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                        if (textView != null) {
                            i = R.id.txtEmptyViewTitle;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                            if (textView2 != null) {
                                // The cast assumes the bound view is itself the FrameLayout; a
                                // layout with another root class fails here with
                                // ClassCastException, not with the missing-view exception.
                                return new ZmFragmentPbxCqMonitorBinding((FrameLayout) view, linearLayout, phonePBXSharedLineRecyclerView, zMTipLayer, zMPrismDefaultTopBar, textView, textView2);
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup; getResourceName turns i into its package:type/entry
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ZmFragmentPbxCqMonitorBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ZmFragmentPbxCqMonitorBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is false, so inflate returns the new root rather than the parent, which is
        // what bind must receive; the parent only supplies layout parameters.
        View inflate = layoutInflater.inflate(R.layout.zm_fragment_pbx_cq_monitor, viewGroup, false);
        // When z is true, viewGroup must be non-null because addView is called on it; the
        // one-argument inflate passes false, so its null parent is never used.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
