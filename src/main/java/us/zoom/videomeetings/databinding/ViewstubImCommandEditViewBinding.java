/*
 * Binds the viewstub_im_command_edit_view layout, whose single root is an IMCommandEditText, and
 * exposes that root through getRoot.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.R;
import us.zoom.zimmsg.view.IMCommandEditText;

public final class ViewstubImCommandEditViewBinding implements ViewBinding {
    private final IMCommandEditText rootView;

    private ViewstubImCommandEditViewBinding(IMCommandEditText rootView) {
        this.rootView = rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public IMCommandEditText getRoot() {
        return this.rootView;
    }

    public static ViewstubImCommandEditViewBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * For example, inflate(inflater, parent, true) inflates the view detached, then calls
     * parent.addView, leaving the text field as parent's last child. With false, parent only
     * informs the layout params.
     */
    public static ViewstubImCommandEditViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.viewstub_im_command_edit_view, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Both inflate paths pass through this method, so its null check and cast apply to every
     * binding created.
     */
    public static ViewstubImCommandEditViewBinding bind(View view) {
        if (view != null) {
            return new ViewstubImCommandEditViewBinding((IMCommandEditText) view);
        }
        throw new NullPointerException("rootView");
    }
}
