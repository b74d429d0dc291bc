/*
 * Binds a layout whose ZMPrismFrameLayout root holds one ZMPrismRecyclerView. Both inflate
 * overloads inflate the layout and pass the new root to bind. bind looks up the list by id and
 * throws if it is absent. getRoot returns the same root view that bind received.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import us.zoom.prism.layout.ZMPrismFrameLayout;
import us.zoom.prism.recyclerview.ZMPrismRecyclerView;
import us.zoom.videomeetings.R;

public final class ZmPttChannelDetailChannelListPopBinding implements ViewBinding {
    private final ZMPrismFrameLayout rootView;
    /**
     * Non-null in every instance, because bind calls the constructor only after the lookup has
     * found this view.
     */
    public final ZMPrismRecyclerView dropDownList;

    private ZmPttChannelDetailChannelListPopBinding(ZMPrismFrameLayout rootView, ZMPrismRecyclerView dropDownList) {
        this.rootView = rootView;
        this.dropDownList = dropDownList;
    }

    public static ZmPttChannelDetailChannelListPopBinding bind(View view) {
        int id = R.id.dropDownList;
        ZMPrismRecyclerView dropDownList = (ZMPrismRecyclerView) ViewBindings.findChildViewById(view, id);
        if (dropDownList != null) {
            return new ZmPttChannelDetailChannelListPopBinding((ZMPrismFrameLayout) view, dropDownList);
        }
        // Reached only when the lookup returned null. getResourceName gives the package-qualified
        // name of the missing id, so the message identifies the layout entry to check.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ZmPttChannelDetailChannelListPopBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public ZMPrismFrameLayout getRoot() {
        return this.rootView;
    }

    public static ZmPttChannelDetailChannelListPopBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.zm_ptt_channel_detail_channel_list_pop, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }
}
