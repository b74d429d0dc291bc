/*
 * Binds viewstub_im_presence_state_view to its IMPresenceStateView root. The three entry points
 * converge on bind, which validates and stores that root.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.R;
import us.zoom.zimmsg.view.IMPresenceStateView;

public final class ViewstubImPresenceStateViewBinding implements ViewBinding {
    private final IMPresenceStateView rootView;

    private ViewstubImPresenceStateViewBinding(IMPresenceStateView rootView) {
        this.rootView = rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public IMPresenceStateView getRoot() {
        return this.rootView;
    }

    public static ViewstubImPresenceStateViewBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * With z false, the returned root is unattached. With z true, it becomes the last child of
     * viewGroup, which must not be null.
     */
    public static ViewstubImPresenceStateViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.viewstub_im_presence_state_view, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Null gives NullPointerException("rootView"), and a view of another class gives
     * ClassCastException.
     */
    public static ViewstubImPresenceStateViewBinding bind(View view) {
        if (view != null) {
            return new ViewstubImPresenceStateViewBinding((IMPresenceStateView) view);
        }
        throw new NullPointerException("rootView");
    }
}
