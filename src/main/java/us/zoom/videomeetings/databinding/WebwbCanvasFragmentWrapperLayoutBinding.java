package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.R;

/**
 * Holds the views of webwb_canvas_fragment_wrapper_layout. Instances come only from bind, and only
 * after all the children were found.
 */
public final class WebwbCanvasFragmentWrapperLayoutBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private WebwbCanvasFragmentWrapperLayoutBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WebwbCanvasFragmentWrapperLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WebwbCanvasFragmentWrapperLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View view = inflater.inflate(R.layout.webwb_canvas_fragment_wrapper_layout, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static WebwbCanvasFragmentWrapperLayoutBinding bind(@NonNull View rootView) {
        return new WebwbCanvasFragmentWrapperLayoutBinding((FrameLayout) rootView);
    }
}
