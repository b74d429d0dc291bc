package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

/**
 * Holds the views of zm_fragment_more_tabs. Instances come only from bind, and only after all the
 * children were found.
 */
public final class ZmFragmentMoreTabsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout reorderTabBarBtn;

    @NonNull
    public final TextView reorderTv;

    @NonNull
    public final RecyclerView tabListRv;

    @NonNull
    public final LinearLayout emptyContainer;

    private ZmFragmentMoreTabsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout reorderTabBarBtn,
            @NonNull TextView reorderTv, @NonNull RecyclerView tabListRv, @NonNull LinearLayout emptyContainer) {
        this.rootView = rootView;
        this.reorderTabBarBtn = reorderTabBarBtn;
        this.reorderTv = reorderTv;
        this.tabListRv = tabListRv;
        this.emptyContainer = emptyContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmFragmentMoreTabsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmFragmentMoreTabsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View view = inflater.inflate(R.layout.zm_fragment_more_tabs, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ZmFragmentMoreTabsBinding bind(@NonNull View rootView) {
        int id;
        // id keeps the last id tried, so after a break it names the first missing view.
        missingId: {
            id = R.id.reorderTabBarBtn;
            LinearLayout reorderTabBarBtn = ViewBindings.findChildViewById(rootView, id);
            if (reorderTabBarBtn == null) {
                break missingId;
            }

            id = R.id.reorderTv;
            TextView reorderTv = ViewBindings.findChildViewById(rootView, id);
            if (reorderTv == null) {
                break missingId;
            }

            id = R.id.tabListRv;
            RecyclerView tabListRv = ViewBindings.findChildViewById(rootView, id);
            if (tabListRv == null) {
                break missingId;
            }

            id = R.id.emptyContainer;
            LinearLayout emptyContainer = ViewBindings.findChildViewById(rootView, id);
            if (emptyContainer == null) {
                break missingId;
            }

            return new ZmFragmentMoreTabsBinding((LinearLayout) rootView, reorderTabBarBtn, reorderTv, tabListRv,
                    emptyContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
