/*
 * Wraps viewstub_im_voice_record_talk_view, whose root is an IMVoiceTalkRecordView. inflate
 * produces the view, and bind checks and stores it for getRoot.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.R;
import us.zoom.zimmsg.view.IMVoiceTalkRecordView;

public final class ViewstubImVoiceRecordTalkViewBinding implements ViewBinding {
    private final IMVoiceTalkRecordView rootView;

    private ViewstubImVoiceRecordTalkViewBinding(IMVoiceTalkRecordView rootView) {
        this.rootView = rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public IMVoiceTalkRecordView getRoot() {
        return this.rootView;
    }

    public static ViewstubImVoiceRecordTalkViewBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * viewGroup receives the view, via addView, only when z is true, and viewGroup must then be
     * non-null.
     */
    public static ViewstubImVoiceRecordTalkViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.viewstub_im_voice_record_talk_view, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * The view is stored as given. A null argument throws NullPointerException("rootView"), and a
     * mismatched class throws ClassCastException.
     */
    public static ViewstubImVoiceRecordTalkViewBinding bind(View view) {
        if (view != null) {
            return new ViewstubImVoiceRecordTalkViewBinding((IMVoiceTalkRecordView) view);
        }
        throw new NullPointerException("rootView");
    }
}
