/*
 * Binds a layout whose ConstraintLayout root holds two plain background views, an
 * AppCompatImageView, a FrameLayout and a TextView. All of these are platform and AndroidX widgets
 * rather than the prism widgets used by the neighbouring bindings. bind resolves the five ids in
 * order and builds the binding only if each is present; otherwise its exception names the first
 * absent id. Both inflate overloads route through bind, so freshly inflated and already existing
 * hierarchies pass the same checks.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.R;

public final class ZmPttChannelDetailMicrophoneBinding implements ViewBinding {
    public final View bkg1;
    public final View bkg2;
    public final AppCompatImageView micButton;
    public final FrameLayout micButtonLayout;
    public final TextView micTxt;
    private final ConstraintLayout rootView;

    private ZmPttChannelDetailMicrophoneBinding(ConstraintLayout rootView, View bkg1, View bkg2, AppCompatImageView micButton, FrameLayout micButtonLayout, TextView micTxt) {
        this.rootView = rootView;
        this.bkg1 = bkg1;
        this.bkg2 = bkg2;
        this.micButton = micButton;
        this.micButtonLayout = micButtonLayout;
        this.micTxt = micTxt;
    }

    public static ZmPttChannelDetailMicrophoneBinding bind(View view) {
        int id = R.id.bkg1;
        // bkg1 and bkg2 are kept as plain View with no cast, so any view type under those ids is
        // accepted. Only the three later typed lookups can also fail with ClassCastException.
        View bkg1 = ViewBindings.findChildViewById(view, id);
        if (bkg1 != null) {
            id = R.id.bkg2;
            View bkg2 = ViewBindings.findChildViewById(view, id);
            if (bkg2 != null) {
                id = R.id.micButton;
                AppCompatImageView micButton = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                if (micButton != null) {
                    id = R.id.micButtonLayout;
                    FrameLayout micButtonLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
                    if (micButtonLayout != null) {
                        id = R.id.micTxt;
                        TextView micTxt = (TextView) ViewBindings.findChildViewById(view, id);
                        if (micTxt != null) {
                            return new ZmPttChannelDetailMicrophoneBinding((ConstraintLayout) view, bkg1, bkg2, micButton, micButtonLayout, micTxt);
                        }
                    }
                }
            }
        }
        // id holds whichever lookup returned null first. For example, if bkg1, bkg2 and micButton
        // are found but micButtonLayout is not, id is R.id.micButtonLayout.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ZmPttChannelDetailMicrophoneBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ZmPttChannelDetailMicrophoneBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent is passed with attachToParent false, so the root's layout params are resolved
        // against it without attaching. The addView below attaches the view only when asked, and
        // viewGroup must then be non-null.
        View view = layoutInflater.inflate(R.layout.zm_ptt_channel_detail_microphone, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }
}
