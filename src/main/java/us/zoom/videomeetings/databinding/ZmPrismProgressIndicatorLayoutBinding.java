/*
 * Inflates or wraps the progress indicator layout, rooted in a ZMPrismFrameLayout, and exposes a
 * Material LinearProgressIndicator together with a ZMPrismView named stopDot. Both inflate
 * overloads delegate to bind, which requires both children and throws with the resource name of
 * the first one that is absent.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import us.zoom.prism.baseview.ZMPrismView;
import us.zoom.prism.layout.ZMPrismFrameLayout;
import us.zoom.videomeetings.R;

public final class ZmPrismProgressIndicatorLayoutBinding implements ViewBinding {
    private final ZMPrismFrameLayout rootView;
    public final LinearProgressIndicator progressBar;
    public final ZMPrismView stopDot;

    private ZmPrismProgressIndicatorLayoutBinding(ZMPrismFrameLayout rootView,
            LinearProgressIndicator progressBar, ZMPrismView stopDot) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.stopDot = stopDot;
    }

    @Override
    public ZMPrismFrameLayout getRoot() {
        return rootView;
    }

    public static ZmPrismProgressIndicatorLayoutBinding inflate(LayoutInflater inflater) {
        // Equivalent to inflating with no parent and no attaching, so the returned root is
        // detached.
        return inflate(inflater, null, false);
    }

    public static ZmPrismProgressIndicatorLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Not attached at inflation time; when attachToParent is true, the addView below attaches
        // it and requires a non-null parent.
        View root = inflater.inflate(R.layout.zm_prism_progress_indicator_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ZmPrismProgressIndicatorLayoutBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.progressBar;
            // The cast assumes the view with this id is a LinearProgressIndicator; a view of
            // another type throws ClassCastException rather than the missing-view exception.
            LinearProgressIndicator progressBar = (LinearProgressIndicator) ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.stopDot;
            // Only checked once progressBar is found, so a tree missing both views reports
            // progressBar.
            ZMPrismView stopDot = (ZMPrismView) ViewBindings.findChildViewById(rootView, id);
            if (stopDot == null) {
                break missingId;
            }

            // The root is cast to ZMPrismFrameLayout, which throws ClassCastException for any
            // other root type.
            return new ZmPrismProgressIndicatorLayoutBinding((ZMPrismFrameLayout) rootView,
                    progressBar, stopDot);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
