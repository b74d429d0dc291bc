/*
 * Binds a list item layout whose ZMPrismConstraintLayout root holds two text views and a
 * Guideline. bind checks the three ids in a fixed order: channelName, then count, then guideline.
 * It builds the binding only when all three are found, so every public field of an instance is
 * non-null. Both inflate overloads pass the newly inflated root through the same bind checks as a
 * view bound from an existing hierarchy.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import us.zoom.prism.layout.ZMPrismConstraintLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.R;

public final class ZmPttChannelDetailDropListItemBinding implements ViewBinding {
    public final ZMPrismTextView channelName;
    public final ZMPrismTextView count;
    public final Guideline guideline;
    private final ZMPrismConstraintLayout rootView;

    private ZmPttChannelDetailDropListItemBinding(ZMPrismConstraintLayout rootView, ZMPrismTextView channelName, ZMPrismTextView count, Guideline guideline) {
        this.rootView = rootView;
        this.channelName = channelName;
        this.count = count;
        this.guideline = guideline;
    }

    public static ZmPttChannelDetailDropListItemBinding bind(View view) {
        // id is overwritten before each lookup, so it still holds the failing id when the
        // exception below is built. For example, if channelName and count are found but guideline
        // is not, id is R.id.guideline and the message names guideline.
        int id = R.id.channelName;
        ZMPrismTextView channelName = (ZMPrismTextView) ViewBindings.findChildViewById(view, id);
        if (channelName != null) {
            id = R.id.count;
            ZMPrismTextView count = (ZMPrismTextView) ViewBindings.findChildViewById(view, id);
            if (count != null) {
                id = R.id.guideline;
                Guideline guideline = (Guideline) ViewBindings.findChildViewById(view, id);
                if (guideline != null) {
                    // The cast assumes the root view is a ZMPrismConstraintLayout. Any other root
                    // type throws ClassCastException here, and only after all three children were
                    // found.
                    return new ZmPttChannelDetailDropListItemBinding((ZMPrismConstraintLayout) view, channelName, count, guideline);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ZmPttChannelDetailDropListItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public ZMPrismConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ZmPttChannelDetailDropListItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent is passed so the root's layout params can be resolved against it.
        // attachToParent is always false here, so the returned view is the layout root itself,
        // which bind needs as its search root.
        View view = layoutInflater.inflate(R.layout.zm_ptt_channel_detail_drop_list_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }
}
