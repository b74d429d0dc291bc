/*
 * Binds an item layout whose ZMPrismLinearLayout root holds two text views, tvMsg and tvTitle.
 * bind looks up tvMsg first and then tvTitle, and constructs the binding only when both exist, so
 * every instance has both fields set. Both inflate overloads hand their inflated root to bind.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.R;

public final class ZmPttChannelListEmptyItemBinding implements ViewBinding {
    private final ZMPrismLinearLayout rootView;
    public final ZMPrismTextView tvMsg;
    public final ZMPrismTextView tvTitle;

    private ZmPttChannelListEmptyItemBinding(ZMPrismLinearLayout rootView, ZMPrismTextView tvMsg, ZMPrismTextView tvTitle) {
        this.rootView = rootView;
        this.tvMsg = tvMsg;
        this.tvTitle = tvTitle;
    }

    public static ZmPttChannelListEmptyItemBinding bind(View view) {
        int id = R.id.tvMsg;
        ZMPrismTextView tvMsg = (ZMPrismTextView) ViewBindings.findChildViewById(view, id);
        if (tvMsg != null) {
            id = R.id.tvTitle;
            ZMPrismTextView tvTitle = (ZMPrismTextView) ViewBindings.findChildViewById(view, id);
            if (tvTitle != null) {
                // The root cast is checked only here, after both text views were found, and throws
                // ClassCastException if the layout root is another type.
                return new ZmPttChannelListEmptyItemBinding((ZMPrismLinearLayout) view, tvMsg, tvTitle);
            }
        }
        // If tvMsg is missing, id still holds R.id.tvMsg and the message names it. If only tvTitle
        // is missing, id was reassigned first, so the message names tvTitle.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ZmPttChannelListEmptyItemBinding inflate(LayoutInflater layoutInflater) {
        // With a null parent the inflater ignores the root's layout_ attributes. attachToParent
        // must stay false, since there is no parent to add the view to.
        return inflate(layoutInflater, null, false);
    }

    @Override
    public ZMPrismLinearLayout getRoot() {
        return this.rootView;
    }

    public static ZmPttChannelListEmptyItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.zm_ptt_channel_list_empty_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }
}
