/*
 * Binds viewstub_im_voice_talk_view to its IMVoiceTalkView root and returns that root from getRoot
 * with its exact type.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.R;
import us.zoom.zimmsg.view.IMVoiceTalkView;

public final class ViewstubImVoiceTalkViewBinding implements ViewBinding {
    private final IMVoiceTalkView rootView;

    private ViewstubImVoiceTalkViewBinding(IMVoiceTalkView rootView) {
        this.rootView = rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public IMVoiceTalkView getRoot() {
        return this.rootView;
    }

    public static ViewstubImVoiceTalkViewBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The inflater never attaches. If z is true, viewGroup.addView appends the new root, so
     * viewGroup cannot be null in that case.
     */
    public static ViewstubImVoiceTalkViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.viewstub_im_voice_talk_view, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Every inflate call ends here, so the null handling and the cast are the same for each path.
     */
    public static ViewstubImVoiceTalkViewBinding bind(View view) {
        if (view != null) {
            return new ViewstubImVoiceTalkViewBinding((IMVoiceTalkView) view);
        }
        throw new NullPointerException("rootView");
    }
}
