package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

/**
 * Holds the views of zm_captions_display_fragment. Instances come only from bind, and only after
 * all the children were found.
 */
public final class ZmCaptionsDisplayFragmentBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView captionRecyclerView;

    @NonNull
    public final FrameLayout settingsFragmentContainer;

    private ZmCaptionsDisplayFragmentBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView captionRecyclerView,
            @NonNull FrameLayout settingsFragmentContainer) {
        this.rootView = rootView;
        this.captionRecyclerView = captionRecyclerView;
        this.settingsFragmentContainer = settingsFragmentContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmCaptionsDisplayFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmCaptionsDisplayFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View view = inflater.inflate(R.layout.zm_captions_display_fragment, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ZmCaptionsDisplayFragmentBinding bind(@NonNull View rootView) {
        int id;
        // id keeps the last id tried, so after a break it names the first missing view.
        missingId: {
            id = R.id.captionRecyclerView;
            RecyclerView captionRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (captionRecyclerView == null) {
                break missingId;
            }

            id = R.id.settingsFragmentContainer;
            FrameLayout settingsFragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (settingsFragmentContainer == null) {
                break missingId;
            }

            return new ZmCaptionsDisplayFragmentBinding((FrameLayout) rootView, captionRecyclerView,
                    settingsFragmentContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
