/*
 * Gives typed access to the IMVoiceRecordView root of viewstub_im_voice_record_view, created
 * either by inflating the layout or by wrapping an existing view through bind.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.R;
import us.zoom.zimmsg.view.IMVoiceRecordView;

public final class ViewstubImVoiceRecordViewBinding implements ViewBinding {
    private final IMVoiceRecordView rootView;

    private ViewstubImVoiceRecordViewBinding(IMVoiceRecordView rootView) {
        this.rootView = rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public IMVoiceRecordView getRoot() {
        return this.rootView;
    }

    /**
     * Equivalent to inflate(layoutInflater, null, false): no parent and no attachment.
     */
    public static ViewstubImVoiceRecordViewBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ViewstubImVoiceRecordViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.viewstub_im_voice_record_view, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Beyond the null test, the view's type is checked only by the cast to IMVoiceRecordView, so a
     * wrong type fails here with ClassCastException.
     */
    public static ViewstubImVoiceRecordViewBinding bind(View view) {
        if (view != null) {
            return new ViewstubImVoiceRecordViewBinding((IMVoiceRecordView) view);
        }
        throw new NullPointerException("rootView");
    }
}
