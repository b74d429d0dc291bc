package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

/**
 * Holds the views of zm_view_draft_selection_container. Instances come only from bind, and only
 * after all the children were found.
 */
public final class ZmViewDraftSelectionContainerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button selectAllButton;

    @NonNull
    public final Button selectDeleteButton;

    private ZmViewDraftSelectionContainerBinding(@NonNull LinearLayout rootView, @NonNull Button selectAllButton,
            @NonNull Button selectDeleteButton) {
        this.rootView = rootView;
        this.selectAllButton = selectAllButton;
        this.selectDeleteButton = selectDeleteButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmViewDraftSelectionContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmViewDraftSelectionContainerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View view = inflater.inflate(R.layout.zm_view_draft_selection_container, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ZmViewDraftSelectionContainerBinding bind(@NonNull View rootView) {
        int id;
        // id keeps the last id tried, so after a break it names the first missing view.
        missingId: {
            id = R.id.selectAllButton;
            Button selectAllButton = ViewBindings.findChildViewById(rootView, id);
            if (selectAllButton == null) {
                break missingId;
            }

            id = R.id.selectDeleteButton;
            Button selectDeleteButton = ViewBindings.findChildViewById(rootView, id);
            if (selectDeleteButton == null) {
                break missingId;
            }

            return new ZmViewDraftSelectionContainerBinding((LinearLayout) rootView, selectAllButton,
                    selectDeleteButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
