package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

/**
 * Holds the views of zm_mm_navigation_shared_space_channels_fragment. Instances come only from
 * bind, and only after all the children were found.
 */
public final class ZmMmNavigationSharedSpaceChannelsFragmentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LayoutZmCommTopbarBinding topBar;

    @NonNull
    public final RecyclerView sharedSpacesChannelsRecyclerview;

    @NonNull
    public final LinearLayout emptySharedSpacesChannelsView;

    private ZmMmNavigationSharedSpaceChannelsFragmentBinding(@NonNull LinearLayout rootView,
            @NonNull LayoutZmCommTopbarBinding topBar, @NonNull RecyclerView sharedSpacesChannelsRecyclerview,
            @NonNull LinearLayout emptySharedSpacesChannelsView) {
        this.rootView = rootView;
        this.topBar = topBar;
        this.sharedSpacesChannelsRecyclerview = sharedSpacesChannelsRecyclerview;
        this.emptySharedSpacesChannelsView = emptySharedSpacesChannelsView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmMmNavigationSharedSpaceChannelsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmMmNavigationSharedSpaceChannelsFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View view = inflater.inflate(R.layout.zm_mm_navigation_shared_space_channels_fragment, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ZmMmNavigationSharedSpaceChannelsFragmentBinding bind(@NonNull View rootView) {
        int id;
        // id keeps the last id tried, so after a break it names the first missing view.
        missingId: {
            id = R.id.topBar;
            View topBarView = ViewBindings.findChildViewById(rootView, id);
            if (topBarView == null) {
                break missingId;
            }
            LayoutZmCommTopbarBinding topBar = LayoutZmCommTopbarBinding.bind(topBarView);

            id = R.id.sharedSpacesChannelsRecyclerview;
            RecyclerView sharedSpacesChannelsRecyclerview = ViewBindings.findChildViewById(rootView, id);
            if (sharedSpacesChannelsRecyclerview == null) {
                break missingId;
            }

            id = R.id.emptySharedSpacesChannelsView;
            LinearLayout emptySharedSpacesChannelsView = ViewBindings.findChildViewById(rootView, id);
            if (emptySharedSpacesChannelsView == null) {
                break missingId;
            }

            return new ZmMmNavigationSharedSpaceChannelsFragmentBinding((LinearLayout) rootView, topBar,
                    sharedSpacesChannelsRecyclerview, emptySharedSpacesChannelsView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
