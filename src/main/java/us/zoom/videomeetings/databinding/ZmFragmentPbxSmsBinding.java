package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;
import us.zoom.zphone.zpbx.ui.sms.PhonePBXMessageSessionRecyclerView;

/**
 * Holds the views of zm_fragment_pbx_sms. Instances come only from bind, and only after all the
 * children were found.
 */
public final class ZmFragmentPbxSmsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ViewStub layoutHeaderViewStub;

    @NonNull
    public final PhonePBXMessageSessionRecyclerView rvSessionList;

    @NonNull
    public final LinearLayout layoutEmpty;

    @NonNull
    public final ImageView ivEmpty;

    private ZmFragmentPbxSmsBinding(@NonNull LinearLayout rootView, @NonNull ViewStub layoutHeaderViewStub,
            @NonNull PhonePBXMessageSessionRecyclerView rvSessionList, @NonNull LinearLayout layoutEmpty,
            @NonNull ImageView ivEmpty) {
        this.rootView = rootView;
        this.layoutHeaderViewStub = layoutHeaderViewStub;
        this.rvSessionList = rvSessionList;
        this.layoutEmpty = layoutEmpty;
        this.ivEmpty = ivEmpty;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmFragmentPbxSmsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmFragmentPbxSmsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View view = inflater.inflate(R.layout.zm_fragment_pbx_sms, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ZmFragmentPbxSmsBinding bind(@NonNull View rootView) {
        int id;
        // id keeps the last id tried, so after a break it names the first missing view.
        missingId: {
            id = R.id.layoutHeaderViewStub;
            ViewStub layoutHeaderViewStub = ViewBindings.findChildViewById(rootView, id);
            if (layoutHeaderViewStub == null) {
                break missingId;
            }

            id = R.id.rvSessionList;
            PhonePBXMessageSessionRecyclerView rvSessionList = ViewBindings.findChildViewById(rootView, id);
            if (rvSessionList == null) {
                break missingId;
            }

            id = R.id.layoutEmpty;
            LinearLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
            if (layoutEmpty == null) {
                break missingId;
            }

            id = R.id.ivEmpty;
            ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
            if (ivEmpty == null) {
                break missingId;
            }

            return new ZmFragmentPbxSmsBinding((LinearLayout) rootView, layoutHeaderViewStub, rvSessionList,
                    layoutEmpty, ivEmpty);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
